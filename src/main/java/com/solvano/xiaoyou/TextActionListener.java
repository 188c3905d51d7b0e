package com.solvano.xiaoyou;

public interface TextActionListener {
    void onOrderChanged(String text);
    void onRefundOrder(String text);
    void onDeleteOrder(String text);
    void onReceiveOrder(String text);
    void onShipOrder(String text);
    void onCancelOrder(String text);
}
