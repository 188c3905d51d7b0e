/*
 * Endpoint addresses for the app's server, most built by appending a path to HOST.
 */
package com.solvano.xiaoyou.dta;

public class URLS {

    public static final String HOST = "http://app.shop.example/";
    /**
     * Ends with "?" so SuperDataMan.handle can append module and viewid pairs directly; the
     * method-style entries likewise end with "&" for further pairs.
     */
    public static final String MODULE_URL = HOST + "xiaoyouapp/module.s?";
    public static final String FORMCODE_XCODE = HOST + "xiaoyouapp/formCode.s?";
    public static final String APP_UPDATE = HOST + "xiaoyouapp/app.s?method=update&";
    public static final String APP_UPDATE_APK = HOST + "shopapp.apk";
    public static final String IMAGE_URL = "http://images.shop.example/is/file.s";
    public static final String PAY_SIGN = HOST + "xiaoyouapp/paySign.s?";
    public static final String USER_RESET_PASSWD = HOST + "xiaoyouapp/xiaoyou.s?method=upatePasswd&";
    public static final String USER_SEND_VALIDCODE = HOST + "xiaoyouapp/xiaoyou.s?method=sendValidCode&";

    public static final String USER_REG = HOST + "xiaoyouapp/xiaoyou.s?method=register&";
    public static final String USER_LOGIN = HOST + "xiaoyouapp/xiaoyou.s?method=login&";
    public static final String USER_LOGIN_OUT = HOST + "xiaoyouapp/xiaoyou.s?method=loginOut&";

    /**
     * Uses a tcp scheme with an explicit port instead of HOST, and IMAGE_URL likewise stands apart
     * on its own host.
     */
    public static final String MSG_SERVER_URL = "tcp://app.shop.example:1883";
}
