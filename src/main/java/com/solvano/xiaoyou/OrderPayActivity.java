/*
 * Shows the amounts for an order passed as a serialized PayOrder extra and starts an Alipay
 * payment. The pay button's PayButtonListener holds this activity. requestPaySign asks PayDataMan
 * for a payment signature, and a PaySignCallback receives it. startAlipay runs an AlipayRunnable
 * on a new thread, off the main thread. handler is a PayResultHandler bound to this activity.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.solvano.xiaoyou.dta.PayDataMan;
import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.util.SubmitGuard;

/**
 * 订单支付-选择支付方式
 */
public class OrderPayActivity extends XiaoYouActivity {
    PayOrder order;
    private Button payButton;
    private TextView totalMoneyText;
    private TextView serviceMoneyText;
    private TextView payMoneyText;
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_CHECK_RESULT = 2;
    Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderpay);
        this.order = (PayOrder) getIntent().getSerializableExtra("order");
        payButton = (Button) findViewById(R.id.justPayBtn);
        payButton.setOnClickListener(new PayButtonListener(this));

        totalMoneyText = (TextView) findViewById(R.id.totalMoney);
        serviceMoneyText = (TextView) findViewById(R.id.serviceMoney);
        payMoneyText = (TextView) findViewById(R.id.payMoney);
        // Clears SubmitGuard each time the screen is created. A guard still held from an earlier
        // submit would otherwise make requestPaySign ignore taps here.
        SubmitGuard.release();
        showMoney();
    }

    /**
     * 展示钱数
     */
    public void showMoney() {
        // Without the extra, the three labels keep their layout text.
        if (order != null) {
            totalMoneyText.setText("￥" + order.totalPriceStr());
            serviceMoneyText.setText("￥" + order.totalServiceFeeStr());
            payMoneyText.setText("￥" + order.totalAgentPrice());
        }
    }

    /**
     * 获取阿里支付签名
     */
    public void requestPaySign() {
        // If the guard is already held, the tap is dropped. This keeps a second signature request
        // from starting while one is out.
        if (SubmitGuard.tryAcquire()) {
            // String.valueOf turns a null order id into "null" instead of throwing.
            PayDataMan.getPayDataMan().paySign(String.valueOf(order.getOrderId()), new PaySignCallback(this));
        }
    }

    /**
     * 执行阿里支付
     */
    public void startAlipay(String orderInfo) {
        Runnable payRunnable = new AlipayRunnable(this, orderInfo);
        // Each call starts a separate thread, so two calls run two payment attempts.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 回调检查
     */
    public void check(View v) {
        // The View parameter fits an android:onClick binding. The check runs on its own thread.
        Runnable checkRunnable = new AccountCheckRunnable(this);
        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();
    }

    /**
     * 获取SDK版本号
     */
    public void showSdkVersion() {
        // The PayTask is created only to read the SDK version string, which is then shown as a
        // short toast.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginBack(View backBtn) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
