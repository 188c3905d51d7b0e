/*
 * Confirms the purchase of one product. It shows the product, a quantity and total, a delivery
 * address and a remark field, then sends a PayOrder. The address is loaded through AddrDataMan,
 * looked up again on resume and replaced by the result of the address picker. An order check code
 * is requested from FormCodeDataMan. validateOrder must pass before submitting, and submitOrder
 * sends only when SubmitGuard.tryAcquire returns true.
 */
package com.solvano.xiaoyou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.AddrDataMan;
import com.solvano.xiaoyou.dta.Address;
import com.solvano.xiaoyou.dta.FormCodeDataMan;
import com.solvano.xiaoyou.dta.OrderDataMan;
import com.solvano.xiaoyou.dta.PayOrder;
import com.solvano.xiaoyou.dta.Product;
import com.solvano.xiaoyou.dta.Trip;
import com.solvano.xiaoyou.dta.TripDataMan;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.SubmitGuard;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;

/**
 * 购买确认界面
 *
 */
public class ConfirmOrderActivity extends XiaoYouActivity {
    Product product;
    /**
     * The live room the product belongs to. bindProduct closes the screen when it cannot be found.
     */
    Trip liveRoom;
    Address address;
    /**
     * digestId and timestamp form the order check code that is copied into the order.
     * validateOrder rejects the order while either is missing.
     */
    String digestId;
    Long timestamp;

    TextView totalNumText;
    TextView numberText;
    TextView totalMoneyText;

    private ImageView productImage;
    private TextView titleText;
    private TextView priceText;

    private TextView nameText;
    private TextView mobileText;
    private TextView addressText;
    private EditText remarkInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmorder);

        product = getProductFromIntent();
        productImage = (ImageView) findViewById(R.id.native_icon_image);
        totalMoneyText = (TextView) findViewById(R.id.totalMoneyLabel);
        totalNumText = (TextView) findViewById(R.id.totalNumLabel);
        titleText = (TextView) findViewById(R.id.title);
        priceText = (TextView) findViewById(R.id.price);

        remarkInput = (EditText) findViewById(R.id.buyer_remark);
        numberText = (TextView) findViewById(R.id.numText);
        addressText = (TextView) findViewById(R.id.contact_addr);
        mobileText = (TextView) findViewById(R.id.contact_mobile);
        nameText = (TextView) findViewById(R.id.contact_name);

        findViewById(R.id.container_address).setOnClickListener(new AddressSelectListener(this));
        Button confirmBtn = (Button) findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new OrderSubmitListener(this));

        Button minusBtn = (Button) findViewById(R.id.minusBtn);
        minusBtn.setOnClickListener(new QuantityDecreaseListener(this));

        Button addBtn = (Button) findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new QuantityIncreaseListener(this));

        productImage.setOnClickListener(new ProductImageClickListener(this));

        // bindProduct may finish the activity when the live room is missing, but requestOrderCode
        // still runs afterwards.
        bindProduct();
        requestOrderCode();

        // Releases the guard that submitOrder acquires, as the last step of setup.
        SubmitGuard.release();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A chosen address is looked up again by id so that edits made elsewhere appear; if the
        // lookup returns null, the old address stays. With no address yet, the list is loaded
        // instead.
        if (address != null) {
            Address newAddress = getAddress(address.getAddrId());
            if (newAddress != null) {
                address = newAddress;
                showAddress();
            }
        } else {
            loadAddresses();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TAG", requestCode + " \uff1a " + resultCode);
        switch (requestCode) {
        case IntentConstants.REQUEST_ADDRESS:
            if (data != null) {
                // A missing extra gives id 0. When no address matches, the whole list is reloaded
                // instead of keeping a stale choice; a null intent changes nothing.
                long addrId = data.getLongExtra("addrId", 0);
                Address newAddress = getAddress(addrId);
                if (newAddress != null) {
                    address = newAddress;
                    showAddress();
                } else {
                    loadAddresses();
                }
            }
            break;
        }
    }


    public void requestOrderCode() {
        // Requests a code with an empty argument. validateOrder calls this again when the code is
        // missing.
        FormCodeDataMan.getFormCodeDataMan().getCode("", new OrderCheckCallback(this));
    }


    public void loadAddresses() {
        AddrDataMan.getAddrDataMan().listAddresses(new AddressLoadCallback(this));
    }


    public void bindProduct() {
        String imageUrl = product.firstPic();
        // Without a first picture, the image view is left as it is.
        if (imageUrl != null) {
            ImageUtils.displayImage(productImage, ImageUtils.withSize100(imageUrl));
        }

        titleText.setText(product.getProdName());
        priceText.setText("\uFFE5" + product.prodAgentPrice());
        liveRoom = TripDataMan.getTripDataMan().getLiveRoom(product.getLiveId());
        if (liveRoom == null) {
            AppLog.warning("找不到直播室:" + product.getLiveId());
            finish();
            return;
        }
        // The screen starts at quantity 1, so the total shown is the agent price for one item.
        totalNumText.setText(String.valueOf(1));
        totalMoneyText.setText("\uFFE5" + product.totalAgentPrice(1));

        // Runs only when the live room exists, because the early return above skips it.
        loadAddresses();
    }


    public void showAddress() {
        addressText.setText(address.getFullAddr());
        mobileText.setText(address.getMobile());
        nameText.setText(address.getUsername());
    }


    @Override
    public void loginBack(View v) {
        finish();
    }


    public boolean validateOrder() {
        // The checks run in this order: network, quantity, address, check code. The first failure
        // shows its toast and stops, and only a missing code also starts a new request.
        if (!NetworkUtils.checkNetworkAvailable(this)) {
            ToastUtil.show(this, "网络连接失败");
            return false;
        } else if (Validators.isBlank(numberText.getText().toString())) {
            ToastUtil.show(this, "请输入购买数量！");
            return false;
        } else if (address == null) {
            ToastUtil.show(this, "请选择发货地址");
            return false;
        } else if (TextUtils.isEmpty(digestId) || timestamp == null) {
            ToastUtil.show(this, "订单校验码错误，请重新创建");
            requestOrderCode();
            return false;
        } else {
            return true;
        }
    }


    public void submitOrder() {
        // Expects validateOrder to have passed: address must be non-null and the quantity text
        // must parse as an integer. Nothing is sent when the guard cannot be acquired.
        if (SubmitGuard.tryAcquire()) {
            String num = numberText.getText().toString();
            String comment = remarkInput.getText().toString();
            PayOrder order = new PayOrder();
            order.setAddressId(address.getAddrId());
            order.setComment(comment);
            order.setLiveId(product.getLiveId());
            order.setNumber(Integer.parseInt(num));
            order.setProductId(product.getProdId());
            // The order's user id is the product's owner and toUserId is the logged-in buyer.
            // Price and service fee come from the product, not from the agent price shown on
            // screen.
            order.setUserId(product.getUserId());
            order.setPrice(product.getProdPrice());
            order.setServiceFee(product.getServiceFee());
            order.setToUserId(LoginUser.getUserId());
            order.setDigestId(digestId);
            order.setTs(timestamp);

            OrderDataMan.getOrderDataMan().newOrder(order, new ConfirmOrderCallback(this));
        }
    }

}
