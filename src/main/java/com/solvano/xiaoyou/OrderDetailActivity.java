/*
 * Shows one order and only the action buttons its status and viewer allow. If the intent carries a
 * serialized PayOrder, it is bound at once. If it carries only an orderId string, that order is
 * fetched through OrderDataMan with an OrderQueryCallback. With neither, a toast is shown and the
 * screen closes. onResume and onOrderChanged query the server again, so the page reflects actions
 * taken through the button listeners, each of which holds this activity.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.OrderDataMan;
import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.ToastUtil;

/**
 * 订单详情
 */
public class OrderDetailActivity extends SuperOrderActivity {
    private TextView buyerLabel;
    private TextView totalMoneyText;
    private TextView statusLabel;
    private TextView contactLabel;
    private TextView orderTimeText;
    private TextView remarkText;
    private TextView titleText;
    private TextView priceText;
    private TextView numText;
    private TextView mobileText;
    private TextView usernameText;
    private TextView addressText;
    private TextView orderNoText;
    private ImageView productIcon;

    private View payBtn;
    private View cancelBtn;
    private View deleteBtn;
    private View confirmDeliveryBtn;
    private View confirmDoneBtn;
    private View refundBtn;
    private View deleteStatusLayout;

    /**
     * Null when the activity was started with only an orderId. Until it is set, reloadOrder does
     * nothing and bindOrder must not run.
     */
    PayOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetail);
        deleteStatusLayout = findViewById(R.id.login_top_layout_status_delete);
        statusLabel = (TextView) findViewById(R.id.statusLabel);
        contactLabel = (TextView) findViewById(R.id.contactLabel);
        // getSerializableExtra returns null when the extra is missing, which leads to the orderId
        // branch below.
        this.order = (PayOrder) getIntent().getSerializableExtra("order");
        buyerLabel = (TextView) findViewById(R.id.maijialabel);
        totalMoneyText = (TextView) findViewById(R.id.totalmoney);
        orderTimeText = (TextView) findViewById(R.id.orderTime);
        remarkText = (TextView) findViewById(R.id.remark);
        titleText = (TextView) findViewById(R.id.title);
        priceText = (TextView) findViewById(R.id.price);
        numText = (TextView) findViewById(R.id.num);
        productIcon = (ImageView) findViewById(R.id.native_icon_image);
        mobileText = (TextView) findViewById(R.id.mobile);
        usernameText = (TextView) findViewById(R.id.username);
        addressText = (TextView) findViewById(R.id.detailAddress);
        orderNoText = (TextView) findViewById(R.id.orderNo);
        payBtn = findViewById(R.id.payBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        deleteBtn = findViewById(R.id.deleteBtn);
        View contactBtn = findViewById(R.id.contactBtn);
        confirmDoneBtn = findViewById(R.id.confirmDoneBtn);
        confirmDeliveryBtn = findViewById(R.id.confirmDeliveryBtn);
        refundBtn = findViewById(R.id.refundBtn);
        contactBtn.setOnClickListener(new OrderDetailNoopListener(this));

        payBtn.setOnClickListener(new OrderPayClickListener(this));
        cancelBtn.setOnClickListener(new CancelOrderListener(this));
        deleteBtn.setOnClickListener(new DeleteOrderListener(this));
        confirmDoneBtn.setOnClickListener(new ReceiptListener(this));
        confirmDeliveryBtn.setOnClickListener(new ShipOrderListener(this));
        refundBtn.setOnClickListener(new RefundListener(this));
        productIcon.setOnClickListener(new ProdPicClickListener(this));

        if (order == null) {
            String orderId = getIntent().getStringExtra("orderId");
            // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both
            // close the screen.
            if (!TextUtils.isEmpty(orderId)) {
                loadOrderById(orderId);
            } else {
                ToastUtil.show(this, "该订单不存在!");
                finish();
            }
        } else {
            bindOrder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. An order passed in the intent is therefore
        // bound first and then fetched again by its id.
        reloadOrder();
    }

    /**
     * 重载订单
     */
    public void reloadOrder() {
        if (order != null) {
            Long orderId = order.getOrderId();
            if (orderId != null) {
                loadOrderById(String.valueOf(orderId));
            }
        }
    }

    public void loadOrderById(String orderId) {
        // Long.parseLong throws NumberFormatException on text that is not a number. The ids
        // reaching here come from String.valueOf of a Long, the intent extra or onOrderChanged.
        OrderDataMan.getOrderDataMan().listOrderById(Long.parseLong(orderId), new OrderQueryCallback(this));
    }

    public void bindOrder() {
        // Prefixing "" turns the value into a string, so a null nickname shows as the text "null".
        // The same holds for the other "" + fields.
        buyerLabel.setText("" + order.getNickName());
        totalMoneyText.setText("￥" + order.totalAgentPrice());
        orderTimeText.setText(order.orderTime());
        titleText.setText(order.getProdName());
        priceText.setText("￥" + order.agentPrice());
        numText.setText("" + order.getNumber());
        mobileText.setText("" + order.getMobile());
        usernameText.setText("" + order.getUsername());
        // Plain concatenation with no separator. For example, a province "A" and an address "B 1"
        // show as "AB 1".
        addressText.setText(order.getProvince() + order.getDetailAddress());
        if (!TextUtils.isEmpty(order.getComment())) {
            remarkText.setText("" + order.getComment());
        } else {
            remarkText.setText("暂无");
        }
        contactLabel.setText("￥" + order.totalAgentPrice());
        orderNoText.setText(order.getOrderCode());

        // These buttons are hidden first, so a rebind after a status change shows only the buttons
        // the new status allows.
        payBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        confirmDoneBtn.setVisibility(View.GONE);
        confirmDeliveryBtn.setVisibility(View.GONE);
        // 订单状态
        if (order.isCancel()) {
            // The checks run in this order and the first true one wins. An order that reports
            // several states gets the label and buttons of the earliest one.
            statusLabel.setText("订单已取消");
            deleteBtn.setVisibility(View.VISIBLE);
        } else if (order.isDelete()) {
            statusLabel.setText("订单已删除");
            // finish() only schedules the close. The rest of bindOrder, including the image load,
            // still runs.
            finish(); // 关闭
        } else if (order.isDraft()) {
            statusLabel.setText("订单待支付");
            // Pay and cancel appear only when isCurrentUser accepts the order's toUserId. Any
            // other viewer sees just the label.
            if (isCurrentUser(order.getToUserId())) {
                payBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
            }
        } else if (order.isPayed()) {
            statusLabel.setText("订单已支付");
            // Here the ship button needs isOwnTripById to be true. The delivered case below checks
            // the opposite, so the receipt button appears only when it is false.
            if (isOwnTripById(order.getLiveId())) {
                confirmDeliveryBtn.setVisibility(View.VISIBLE);
            }
        } else if (order.isDelivery()) {
            statusLabel.setText("订单已发货");
            if (!isOwnTripById(order.getLiveId())) {
                confirmDoneBtn.setVisibility(View.VISIBLE);
            }
        } else if (order.isDone()) {
            statusLabel.setText("订单已完成");
            deleteBtn.setVisibility(View.VISIBLE);
        } else if (order.isRefundAudit()) {
            statusLabel.setText("退款待审核");
        } else if (order.isRefundAuditOk()) {
            statusLabel.setText("已退款");
        } else if (order.isRefundAuditReject()) {
            statusLabel.setText("退款不通过");
        }

        // 加载图片
        String firstPic = order.firstPic();
        // With no picture, the icon keeps whatever it already shows.
        if (firstPic != null) {
            ImageUtils.displayScaled(productIcon, firstPic, this);
        }
    }

    @Override
    public void loginBack(View backBtn) {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu is empty.
        return true;
    }

    @Override
    public void onOrderChanged(String newOrderId) {
        // Loads the id given by the change event, which may differ from the order currently shown.
        loadOrderById(newOrderId);
    }
}
