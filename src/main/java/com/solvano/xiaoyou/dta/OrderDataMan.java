/*
 * Singleton for order requests to the "order" module through SuperDataMan.handle. Each method
 * builds a PayOrder carrying only the filter or target fields, picks an action name, and lets the
 * listener receive the result or error; byId builds the shared one-field request for actions on a
 * single order.
 */
package com.solvano.xiaoyou.dta;

import com.solvano.xiaoyou.prefs.LoginUser;

public class OrderDataMan extends SuperDataMan {

    private static OrderDataMan orderDataMan;

    private OrderDataMan() {}

    public static synchronized OrderDataMan getOrderDataMan() {
        if (orderDataMan == null) {
            orderDataMan = new OrderDataMan();
        }

        return orderDataMan;
    }

    public void listOrder(HttpModuleHandleListener listener) {
        PayOrder order = new PayOrder();
        // Filters on toUserId, not userId, with the logged-in user's id.
        order.setToUserId(LoginUser.getUserId());

        handle("order", "order_query_main", order, listener);
    }

    public void listLiveOrderByUser(String liveId, HttpModuleHandleListener listener) {
        PayOrder order = new PayOrder();
        // The by-user and by-product live queries send the same userId and liveId; only the action
        // name tells them apart.
        order.setUserId(LoginUser.getUserId());
        order.setLiveId(liveId);

        handle("order", "order_query_user", order, listener);
    }

    public void listLiveOrderByProduct(String liveId, HttpModuleHandleListener listener) {
        PayOrder order = new PayOrder();
        order.setUserId(LoginUser.getUserId());
        order.setLiveId(liveId);

        handle("order", "order_query_product", order, listener);
    }

    /**
     * Refund listing filters on toUserId alone, with no status.
     */
    public void listLiveOrderByRefund(HttpModuleHandleListener listener) {
        PayOrder order = new PayOrder();
        order.setToUserId(LoginUser.getUserId());

        handle("order", "order_query_refund", order, listener);
    }

    public void listLiveOrderByProgress(int progressStatus, HttpModuleHandleListener listener) {
        PayOrder order = new PayOrder();
        order.setToUserId(LoginUser.getUserId());
        // progressStatus goes into PayOrder.status, so it uses the same codes that isDraft through
        // isRefundAuditReject test.
        order.setStatus(progressStatus);

        handle("order", "order_query_progress", order, listener);
    }

    public void listOrderById(Long orderId, HttpModuleHandleListener listener) {
        handle("order", "order_query_id", byId(orderId), listener);
    }

    public void newOrder(PayOrder order, HttpModuleHandleListener listener) {
        handle("order", "order_insert_main", order, listener);
    }

    public void deleteOrder(Long orderId, HttpModuleHandleListener listener) {
        handle("order", "order_update_delete", byId(orderId), listener);
    }

    public void finishOrderStatus(Long orderId, HttpModuleHandleListener listener) {
        handle("order", "order_update_finish", byId(orderId), listener);
    }

    public void deliveryOrderStatus(Long orderId, HttpModuleHandleListener listener) {
        handle("order", "order_update_delivery", byId(orderId), listener);
    }

    public void cancelOrder(Long orderId, HttpModuleHandleListener listener) {
        handle("order", "order_update_cancel", byId(orderId), listener);
    }

    public void refundOrder(Long orderId, HttpModuleHandleListener listener) {
        handle("order", "order_update_refund", byId(orderId), listener);
    }

    /**
     * Every single-order action sends a PayOrder with only orderId set; the action name alone says
     * what happens to it.
     */
    private PayOrder byId(Long orderId) {
        PayOrder order = new PayOrder();
        order.setOrderId(orderId);

        return order;
    }
}
