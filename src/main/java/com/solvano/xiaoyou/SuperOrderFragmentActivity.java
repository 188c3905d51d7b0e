/*
 * Base for fragment screens that act on orders. Each order action callback parses the string id to
 * a long and calls the matching operation on the shared order store. The listener passed along
 * holds this activity and the original string id for handling the reply.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.OrderDataMan;

public abstract class SuperOrderFragmentActivity extends XiaoYouFragmentActivity
    implements OrderActionListener{

	@Override
	public void onDeleteOrder(String orderId) {
		// Long.parseLong throws NumberFormatException on a null or non-numeric id, before any
		// request is sent.
		OrderDataMan.getOrderDataMan().deleteOrder(
				Long.parseLong(orderId), new FragmentOrderDeleteListener(this, orderId));
	}

	@Override
	public void onReceiveOrder(String orderId) {
		OrderDataMan.getOrderDataMan().finishOrderStatus(
				Long.parseLong(orderId), new FragmentOrderReceiveListener(this, orderId));
	}

	@Override
	public void onShipOrder(String orderId) {
		OrderDataMan.getOrderDataMan().deliveryOrderStatus(Long
				.parseLong(orderId), new FragmentOrderShipListener(this, orderId));
	}
	
	@Override
	public void onCancelOrder(String orderId) {
		OrderDataMan.getOrderDataMan().cancelOrder(Long.parseLong(orderId),
				new FragmentOrderCancelListener(this, orderId));
	}

	@Override
	public void onRefundOrder(String orderId) {
		OrderDataMan.getOrderDataMan().refundOrder(Long.parseLong(orderId),
				new FragmentOrderRefundListener(this, orderId));
	}
}
