/*
 * Holds shared intent type strings and the request codes that ActivityNavigator passes to
 * startActivityForResult.
 */
package com.solvano.xiaoyou;

public class IntentConstants {

    public static final String EMPTY_KEY_A = "";
    public static final String EMPTY_KEY_B = "";
    public static final String BUY_TYPE = "buy";
    public static final String SELLER_TYPE = "seller";

    /**
     * Request codes only need to be distinct within one calling activity's onActivityResult. A new
     * code should avoid the values already used here.
     */
    public static final int REQUEST_10001 = 10001;
    public static final int REQUEST_10002 = 10002;

    public static final String GROUP_TYPE = "group";
    public static final String EMPTY_KEY_H = "";
    /**
     * Both address entry points use this code, and the login and add-product codes run out of
     * numeric order, 10009 before 10008.
     */
    public static final int REQUEST_ADDRESS = 10004;
    public static final int REQUEST_ALBUM = 10006;
    public static final int REQUEST_PHOTO_VIEW = 10007;
    public static final int REQUEST_ADD_PRODUCT = 10009;
    public static final int REQUEST_LOGIN = 10008;

}
