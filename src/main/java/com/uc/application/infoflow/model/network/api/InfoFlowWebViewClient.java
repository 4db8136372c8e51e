/*
 * Forwards page start, page finish and resource-load events to the shared web page handler, tagged
 * with the id of the owning view, and answers image requests that the blocker rejects with an
 * empty response.
 */
package com.uc.application.infoflow.model.network.api;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uc.b.imageblock.ImageBlocker;

/**
 * 信息流内部WebViewClient。
 * 为WebPage::onPageStarted()，WebPage::onPageFinished()，WebPage::onLoadResource()
 * 提供给了切入口。
 *
 */
public class InfoFlowWebViewClient extends WebViewClient {

    /**
     * Stays 0 until setId is called; InfoFlowWebView issues ids from 1 and sets this when the
     * client is attached.
     */
    private int pageId;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        InfoFlowNetWorkApi.getWebPageHandler().onPageStarted(view, url, pageId);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        InfoFlowNetWorkApi.getWebPageHandler().onPageFinished(view, url, pageId);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        InfoFlowNetWorkApi.getWebPageHandler().onLoadResource(view, url, pageId);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (ImageBlocker.shouldBlockImage(url, this.pageId)) {
            // Returning a text/html response with no encoding and no data keeps the image from
            // being fetched.
            return new WebResourceResponse("text/html", null, null);
        }
        return super.shouldInterceptRequest(view, url);
    }

    public void setId(int webpageId) {
        pageId = webpageId;
    }
}
