/*
 * Confirms a payment by showing the order's total agent price. It offers two buttons, wired to a
 * ReturnToLiveRoomListener and a ViewOrderClickListener that both hold this activity.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.PayOrder;

/**
 * 支付成功回调
 */
public class PayOrderOkActivity extends XiaoYouActivity {
    PayOrder order;

    TextView payMoneyText;
    TextView liveRoomBtn;
    TextView myOrderBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderpayok);
        this.order = (PayOrder) getIntent().getSerializableExtra("order");
        liveRoomBtn = (TextView) findViewById(R.id.toLiveRoomBtn);
        myOrderBtn = (TextView) findViewById(R.id.toMyOrderBtn);
        payMoneyText = (TextView) findViewById(R.id.payMoney);
        liveRoomBtn.setOnClickListener(new ReturnToLiveRoomListener(this));
        myOrderBtn.setOnClickListener(new ViewOrderClickListener(this));
        showPayMoney();
    }

    public void showPayMoney() {
        // Needs the "order" extra to be present, since order is used here without a null check.
        payMoneyText.setText("￥" + order.totalAgentPrice());
    }

    @Override
    public void loginBack(View backBtn) {
        finish();
    }
}
