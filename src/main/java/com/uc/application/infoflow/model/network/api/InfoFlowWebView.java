/*
 * Gives each web view a process-unique id and uses it to tie the view to the shared web page
 * handler, the image blocker and its InfoFlowWebViewClient. The constructor registers the
 * JavaScript bridge under that id. Night-mode and no-image calls pass the same id, so handler and
 * blocker state stays separate for each view. setWebViewClient and setInfoFlowWebViewClient both
 * stamp the id on the client before installing it.
 */
package com.uc.application.infoflow.model.network.api;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uc.b.imageblock.ImageBlocker;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * webView的封装。实现了一部分
 *
 */
public class InfoFlowWebView extends WebView {

    /**
     * Shared by all instances; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads.
     */
    private static AtomicInteger nextId = new AtomicInteger();
    private final int webViewId;

    public InfoFlowWebView(Context context) {
        super(context);
        webViewId = nextId.incrementAndGet();
        // Registration happens before JavaScript is enabled below; the id is already assigned, so
        // the handler can key the bridge by it.
        InfoFlowNetWorkApi.getWebPageHandler().addJavascriptInterface(this, webViewId);
        /**
         * 默认开启javascript功能
         */
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 设置夜间模式
     *
     * @param open  夜间模式开或者关闭
     * @param force 是否强制刷新
     */
    public void setNightMode(boolean open, boolean force) {
        InfoFlowNetWorkApi.getWebPageHandler().setNightMode(open, force, this, webViewId);
    }

    /**
     * 切换夜间模式
     *
     * @param open 开启或关闭夜间模式
     */
    public void switchNightMode(boolean open) {
        InfoFlowNetWorkApi.getWebPageHandler().switchNightMode(open, webViewId);
    }

    /**
     * 设置无图模式
     *
     * @param noImage true  表示无图模式
     *                false  表示有图模式
     */
    public void setNoImage(boolean noImage) {
        if (noImage) {
            ImageBlocker.enableNoImage(this.webViewId);
        } else {
            ImageBlocker.disableNoImage(this.webViewId);
        }
    }

    /**
     * 加载url。使用者是否使用无图模式，自己控制
     *
     * @param noimage true  表示无图模式
     *                false  表示有图模式
     */
    public void loadUrl(String url, boolean noimage) {
        // Only this call is affected; the no-image choice is not remembered for later loads.
        if (noimage) {
            url = ImageBlocker.appendNoImageParam(url, this.webViewId);
        }
        super.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders, boolean noimage) {
        if (noimage) {
            url = ImageBlocker.appendNoImageParam(url, this.webViewId);
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * 设置WebViewClient。Do not call this method.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Any other WebViewClient passes through unchanged and gets no id.
        if (client instanceof InfoFlowWebViewClient) {
            ((InfoFlowWebViewClient) client).setId(this.webViewId);
        }
        super.setWebViewClient(client);
    }

    /**
     * 设置信息流自定义WebViewClient。永远将其作为首选方法
     */
    public void setInfoFlowWebViewClient(InfoFlowWebViewClient client) {
        // A null client is ignored, which leaves the current client in place.
        if (client == null) {
            return;
        }
        client.setId(this.webViewId);
        super.setWebViewClient(client);
    }
}
