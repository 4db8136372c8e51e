package com.uc.b.jsbridge;

import android.webkit.WebView;

/**
 * Task that loads a URL into a window's WebView. It looks the WebView up from the owner's window
 * map when it runs, not when it is built, so it uses whatever client is registered at that moment.
 */
public final class PageUrlLoader implements Runnable {
    final WebPageBridge owner;
    final String url;
    final int windowId;

    public PageUrlLoader(WebPageBridge webPageBridge, int webViewId, String url) {
        this.owner = webPageBridge;
        this.windowId = webViewId;
        this.url = url;
    }

    @Override
    public final void run() {
        WebView webView;
        // If the stored reference yields null, the load is skipped. WebView.loadUrl has to run on
        // the view's thread, so this task must be executed there.
        if ((webView = this.owner.windows.get(this.windowId).webViewRef.get()) != null) {
            webView.loadUrl(this.url);
        }
    }
}
