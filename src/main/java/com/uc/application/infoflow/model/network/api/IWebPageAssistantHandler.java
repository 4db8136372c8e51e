package com.uc.application.infoflow.model.network.api;

import android.webkit.WebView;

/**
 * Display-mode handling for pages; the window id is passed through as given.
 */
public interface IWebPageAssistantHandler {
    /**
     * 设置夜间模式
     *
     * @param nightMode     是否夜间模式
     * @param animation     是否需要动画效果
     * @param view          webView
     * @param windowId      webView的id
     */
    void setNightMode(boolean nightMode, boolean animation, WebView view,
                      int windowId);

    /**
     * 切换夜间模式
     */
    void switchNightMode(boolean nightMode, int windowId);

    /**
     * 无图模式
     *
     * @param noImage 无图模式
     */
    void setNoImage(boolean noImage, int windowId);
}
