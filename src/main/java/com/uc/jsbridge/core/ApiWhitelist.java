/*
 * Fixed set of dotted method names that JsBridge.dispatch accepts; any other name is answered with
 * STATUS_FAILED before its arguments are parsed or routed. The set is filled once in the
 * constructor and is only read afterward.
 */
package com.uc.jsbridge.core;

import java.util.HashSet;

public final class ApiWhitelist {
    private HashSet<String> allowedApis = new HashSet<>();

    /**
     * Names take the form namespace.method, and JsBridge picks a handler by the part before the
     * first dot. The three account entries pass this check, but JsBridge has no branch for the
     * account namespace, so those calls still end with STATUS_FAILED.
     */
    public ApiWhitelist() {
        this.allowedApis.add("base.checkAPI");
        this.allowedApis.add("base.getVersion");
        this.allowedApis.add("base.displayMode");
        this.allowedApis.add("base.onDisplayModeChange");
        this.allowedApis.add("device.batteryLevel");
        this.allowedApis.add("base.imageMode");
        this.allowedApis.add("base.onImageModeChange");
        this.allowedApis.add("biz.queryApp");
        this.allowedApis.add("biz.startApp");
        this.allowedApis.add("biz.queryAppIsDl");
        this.allowedApis.add("biz.installApp");
        this.allowedApis.add("biz.checkUpdate");
        this.allowedApis.add("video.getFollowedVideos");
        this.allowedApis.add("theme.setEnableSwipeGesture");
        this.allowedApis.add("theme.applySkin");
        this.allowedApis.add("theme.onlineSkinPreview");
        this.allowedApis.add("biz.openWindow");
        this.allowedApis.add("biz.quickDownload");
        this.allowedApis.add("infoflow.notifyFlushWebItemInfo");
        this.allowedApis.add("infoflow.openChannelWindow");
        this.allowedApis.add("infoflow.openChannelWindowWithToken");
        this.allowedApis.add("infoflow.openInfoFlowImageGallery");
        this.allowedApis.add("infoflow.notifyContentPosState");
        this.allowedApis.add("infoflow.getNewsData");
        this.allowedApis.add("biz.customBar");
        this.allowedApis.add("biz.setStatusBarBgColor");
        this.allowedApis.add("comment.configInput");
        this.allowedApis.add("comment.notifySendResult");
        this.allowedApis.add("comment.notifyCommentCount");
        this.allowedApis.add("account.openLoginWindow");
        this.allowedApis.add("account.getUserInfo");
        this.allowedApis.add("infoflow.backToList");
        this.allowedApis.add("infoflow.priseFinishNotify");
        this.allowedApis.add("base.invokeJsCallback");
        this.allowedApis.add("biz.onShare");
        this.allowedApis.add("account.onAccountStateChange");
        this.allowedApis.add("video.play");
        this.allowedApis.add("infoflow.interceptUrl");
        this.allowedApis.add("infoflow.statEvent");
        this.allowedApis.add("biz.handlePageError");
    }

    /**
     * The match is exact and case-sensitive. A null method returns false, because HashSet accepts
     * a null lookup and no null is ever stored.
     */
    public final Boolean isAllowed(String method) {
        if (this.allowedApis.contains(method)) {
            return true;
        }
        return false;
    }
}
