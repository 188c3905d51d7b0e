/*
 * Maps the five order actions of OrderActionListener onto OrderDataMan calls. Each action turns
 * the string id into a long and attaches a listener that holds this activity and the original id.
 * Subclasses inherit these handlers.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.OrderDataMan;

//订单相关的action属于订单
abstract public  class SuperOrderActivity extends XiaoYouActivity  implements OrderActionListener{

	//删除订单
	@Override
	public void onDeleteOrder(String orderId) {
		// Long.parseLong throws NumberFormatException for a null or non-numeric id, before any
		// request is made.
		OrderDataMan.getOrderDataMan().deleteOrder(Long.parseLong(orderId), new OrderDeleteListener(this, orderId));	
	}

	//确认收货的状态
	@Override
	public void onReceiveOrder(String orderId) {
		OrderDataMan.getOrderDataMan().finishOrderStatus(Long.parseLong(orderId), new OrderReceiveConfirmListener(this, orderId));
	}

	//更新为发货状态
	@Override
	public void onShipOrder(String orderId) {
		OrderDataMan.getOrderDataMan().deliveryOrderStatus(Long.parseLong(orderId), new OrderShipConfirmListener(this, orderId));
		
	}

	//取消订单
	@Override
	public void onCancelOrder(String orderId) {
		OrderDataMan.getOrderDataMan().cancelOrder(Long.parseLong(orderId), new OrderCancelListener(this, orderId));
		
	}

	//申请退款
	@Override
	public void onRefundOrder(String orderId) {
		OrderDataMan.getOrderDataMan().refundOrder(Long.parseLong(orderId), new OrderRefundListener(this, orderId));	
	}
	
 };
