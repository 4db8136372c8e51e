package com.uc.application.infoflow.model.network.api;

import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

/**
 * WebPage需要接入方提供的一些数据
 *
 */
public interface WebPageListener {

    /**
     * 发生js调用,点击了一些按钮等
     *
     * @return 是否已处理
     */
    boolean onJsInvoked(Object object);

    /**
     * 打开图集的接口的回调
     */
    boolean onOpenGallery(long articleId, ArticleItem articleItem, int index);

    /**
     * 点击一张图片的回调接口
     */
    void onImageClicked(String url, String extra, int index);

    /**
     * 通知评论数。
     *
     * @param openurl   item标识
     * @param extra     item 标识扩展用
     * @param itemIndex item在列表中的位置
     * @param count     评论数
     */
    boolean onNotifyCommentCount(String openurl, String extra, int itemIndex, int count);

    /**
     * 通知刷新评论数
     */
    void onNotifyFlushWebItemInfo(InfoflowMetaInfo metaInfo, int itemIndex);

    /**
     * 是否需要拦截
     */
    boolean onInterceptUrl(String requestUrl, String x_requested_with, int webPageId);

    /**
     * 统计事件
     */
    void onStatEvent(String ac, String duration, int index);

    /**
     * 夜间模式css处理完毕后的通知
     */
    void onNightProcessFinished(int index);

    /**
     * 处理页面加载错误
     */
    boolean handlePageError(final String errorPage, final String failingUrl, final int pageId);
}
