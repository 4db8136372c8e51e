package com.uc.application.infoflow.model.network.api;

import android.webkit.WebView;

/**
 * Display-mode handling for pages; startLocaltion is passed through as given.
 */
public interface IWebPageAssistantHandler {
    /**
     * 设置夜间模式
     *
     * @param nightMode     是否夜间模式
     * @param animation     是否需要动画效果
     * @param view          webView
     * @param startLocaltion 起始位置
     */
    void setNightMode(boolean nightMode, boolean animation, WebView view,
                      int startLocaltion);

    /**
     * 切换夜间模式
     */
    void switchNightMode(boolean showRect, int startLocaltion);

    /**
     * 无图模式
     *
     * @param noImage 无图模式
     */
    void setNoImage(boolean noImage, int startLocaltion);
}
