/*
 * Shows a fixed registration-agreement page from a remote URL in a WebView. JavaScript is on, zoom
 * is off and scrollbars are hidden.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class RegProtocoActivity extends XiaoYouActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regprotocol);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);// 水平不显示
        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        WebSettings webSettings = webView.getSettings();
        // 允许使用脚本
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false); // 不使用宽视口
        // Turns on the WebView application cache, so the page's resources can come from the cache
        // on later visits.
        webView.getSettings().setAppCacheEnabled(true);
        // The page loads over HTTPS from a fixed address, so changing the agreement text needs no
        // app update.
        webView.loadUrl("https://app.shop.example/regprotocol.html");
    }

    public void agreeProtocol() {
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
}
