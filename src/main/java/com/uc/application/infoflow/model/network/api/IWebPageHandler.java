package com.uc.application.infoflow.model.network.api;

import android.webkit.WebView;

public interface IWebPageHandler extends IWebPageAssistantHandler {
    /**
     * Names under which the shell JavaScript bridge is exposed to pages.
     */
    String SHELL_JS_SYSTEM_NAME = "ucweb";
    String SHELL_JS_INVOKE_NAME = "UCShellJava";

    /**
     * 添加javascript接口
     *
     * @param view          webView
     * @param windowId      webView的id
     */
    void addJavascriptInterface(WebView view, int windowId);

    /**
     * 移除javascript接口
     *
     * @param view          webView
     * @param windowId      webView的id
     */
    void removeJavascriptInterface(WebView view, int windowId);

    /**
     * 页面开始
     *
     * @param view          webView
     * @param url           url
     * @param windowId      webView的id
     */
    void onPageStarted(WebView view, String url, int windowId);

    /**
     * 页面完成
     *
     * @param view          webView
     * @param url           url
     * @param windowId      webView的id
     */
    void onPageFinished(WebView view, String url, int windowId);

    /**
     * 加载资源
     *
     * @param view          webView
     * @param resourceUrl   url
     * @param windowId      webView的id
     */
    void onLoadResource(WebView view, String resourceUrl, int windowId);

    /**
     * 设置页面回调
     *
     * @param webPageListener 页面回调监听
     */
    void setWebPageCallback(WebPageListener webPageListener);
}
