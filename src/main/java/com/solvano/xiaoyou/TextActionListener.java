package com.solvano.xiaoyou;

public interface TextActionListener {
    void onActionA(String text);
    void onActionB(String text);
    void onActionC(String text);
    void onActionD(String text);
    void onActionE(String text);
    void onActionF(String text);
}
