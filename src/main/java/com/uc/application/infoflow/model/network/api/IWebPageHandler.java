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
     * @param startLocaltion 起始位置
     */
    void addJavascriptInterface(WebView view, int startLocaltion);

    /**
     * 移除javascript接口
     *
     * @param view          webView
     * @param startLocaltion 起始位置
     */
    void removeJavascriptInterface(WebView view, int startLocaltion);

    /**
     * 页面开始
     *
     * @param view          webView
     * @param url           url
     * @param startLocaltion 起始位置
     */
    void onPageStarted(WebView view, String url, int startLocaltion);

    /**
     * 页面完成
     *
     * @param view          webView
     * @param url           url
     * @param startLocaltion 起始位置
     */
    void onPageFinished(WebView view, String url, int startLocaltion);

    /**
     * 加载资源
     *
     * @param view          webView
     * @param resourceUrl   url
     * @param startLocaltion 起始位置
     */
    void onLoadResource(WebView view, String resourceUrl, int startLocaltion);

    /**
     * 设置页面回调
     *
     * @param webPageListener 页面回调监听
     */
    void setWebPageCallback(WebPageListener webPageListener);
}
