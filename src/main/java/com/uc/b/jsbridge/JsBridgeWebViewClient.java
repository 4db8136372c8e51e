package com.uc.b.jsbridge;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Per-window page state: once a page has finished, the picture scripts are injected once, and
 * the image observer once more when late resources load.
 */
final class JsBridgeWebViewClient {
    final WeakReference<WebView> webViewRef;
    boolean pageFinished;
    boolean initialInjected;
    boolean resourceInjected;

    JsBridgeWebViewClient(WebView webView, int windowId) {
        this.webViewRef = new WeakReference<>(webView);
    }

    void onPageFinished(WebView webView, String url) {
        pageFinished = true;
        // The flags are set once and never cleared here, so each instance injects these scripts
        // only once.
        if (!initialInjected) {
            initialInjected = true;
            webView.loadUrl("javascript:" + PicScripts.getImageSourceScript());
            webView.loadUrl("javascript:" + PicScripts.getLoadMoreScript());
            webView.loadUrl("javascript:" + PicScripts.getImageObserverScript());
        }
    }

    void onLoadResource(WebView webView, String url) {
        // Resources that load before the page finishes are ignored; only the first one after it
        // brings the observer script again.
        if (pageFinished && !resourceInjected) {
            resourceInjected = true;
            webView.loadUrl("javascript:" + PicScripts.getImageObserverScript());
        }
    }
}
