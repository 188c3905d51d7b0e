/*
 * Handles the reply to the payment-signature request: a non-empty "payInfo" string starts the
 * Alipay payment, while an empty or missing one, or a failed request, shows a toast and releases
 * SubmitGuard.
 */
package com.solvano.xiaoyou;

import android.text.TextUtils;

import com.solvano.xiaoyou.dta.CallBackListener;
import com.solvano.xiaoyou.util.SubmitGuard;
import com.solvano.xiaoyou.util.ToastUtil;

import java.util.Map;

class PaySignCallback implements CallBackListener {
    final OrderPayActivity activity;

    PaySignCallback(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultMap) {
        Map resultData = (Map)resultMap;
        String payInfo = (String)resultData.get("payInfo");
        // SubmitGuard is left held on this path while the payment starts.
        if (!TextUtils.isEmpty(payInfo))
          this.activity.startAlipay(payInfo);
        else {
          ToastUtil.show(this.activity, "获取订单信息失败!");
          SubmitGuard.release();
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtil.showText("获取签名失败，请确认签名是否正确！");
        SubmitGuard.release();
    }
  }
