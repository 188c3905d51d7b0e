/*
 * Declares six callbacks for actions on one order, each receiving only the order id string.
 */
package com.solvano.xiaoyou;

public interface OrderActionListener {
    void onOrderChanged(String orderId);
    void onRefundOrder(String orderId);
    void onDeleteOrder(String orderId);
    void onReceiveOrder(String orderId);
    void onShipOrder(String orderId);
    void onCancelOrder(String orderId);
}
