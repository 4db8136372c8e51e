/*
 * Turns bridge Messages into calls on the app's WebPageListener. route handles calls that expect
 * an outcome and maps the listener's boolean to STATUS_OK or STATUS_FAILED. deliver handles
 * one-way events such as injecting callback script into a window. The listener is read from
 * NetworkConfigHolder on every call while it is still null, and ListenerDispatcherHolder supplies
 * the one shared instance.
 */
package com.uc.jsbridge.core;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.ids.SequenceIds;
import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.application.infoflow.model.bean.dataitem.Image;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.util.ThreadManager;
import com.uc.b.jsbridge.PageUrlLoader;
import com.uc.b.jsbridge.WebPageBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListenerDispatcher {
    private WebPageListener listener;

    ListenerDispatcher() {
    }

    /**
     * message.what selects the branch, and any code other than the four named here goes to the
     * final onJsInvoked branch.
     */
    public final JsResult route(Message message) {
        boolean ok = false;
        if (message != null) {
            if (this.listener == null) {
                this.listener = NetworkConfigHolder.getInstance().pageListener;
            }
            if (message.what == SequenceIds.MSG_OPEN_IMAGE_GALLERY) {
                // Only a JSONObject payload is read; with any other payload ok stays false and the
                // call returns STATUS_FAILED.
                if (message != null && message.obj != null && (message.obj instanceof JSONObject)) {
                    JSONObject obj = (JSONObject) message.obj;
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.id = obj.optString("id");
                    articleItem.url = obj.optString("url");
                    articleItem.original_url = obj.optString("ori_url");
                    articleItem.title = obj.optString("title");
                    articleItem.cmt_url = obj.optString("cmt_url");
                    articleItem.cmt_cnt = obj.optInt("cmt_cnt");
                    articleItem.source_name = obj.optString("source_name");
                    // cid falls back to 100 when it is absent or not a number, and content_type is
                    // always set to 1.
                    long cid = obj.optLong("cid", 100L);
                    articleItem.content_type = 1;
                    JSONArray imagesArray = obj.optJSONArray("image");
                    // A missing or empty image array fails the call without reaching the listener.
                    if (imagesArray == null || imagesArray.length() <= 0) {
                        ok = false;
                    } else {
                        List<Image> imagesList = new ArrayList<>();
                        for (int j = 0; j < imagesArray.length(); j++) {
                            // optJSONObject returns null for an entry that is not an object, and
                            // that null is passed to Image unchanged.
                            imagesList.add(new Image(imagesArray.optJSONObject(j)));
                        }
                        articleItem.images = imagesList;
                        // The window id comes from the Bundle even though the article payload is
                        // in obj.
                        int windowId = message.getData().getInt("windowId");
                        ok = this.listener.onOpenGallery(cid, articleItem, windowId);
                    }
                }
            } else if (message.what == SequenceIds.MSG_NOTIFY_COMMENT_COUNT) {
                // All four values come from the Bundle, and a missing int reads as 0.
                String callerUrl = message.getData().getString("callerUrl");
                String id = message.getData().getString("aid");
                int count = message.getData().getInt("count");
                int windowId = message.getData().getInt("windowId");
                ok = this.listener.onNotifyCommentCount(callerUrl, id, windowId, count);
            } else if (message.what == SequenceIds.MSG_INTERCEPT_URL) {
                // Here the payload is a string map in obj, and the window id is in arg1 rather
                // than the Bundle.
                Map<String, String> info = (Map) message.obj;
                String type = info.get("type");
                String url = info.get("url");
                int windowId = message.arg1;
                ok = this.listener.onInterceptUrl(url, type, windowId);
            } else if (message.what == SequenceIds.MSG_HANDLE_PAGE_ERROR) {
                Bundle data = message.getData();
                String eventType = data.getString("type");
                String jsonData = data.getString("data");
                int windowId = data.getInt("windowId");
                ok = this.listener.handlePageError(eventType, jsonData, windowId);
            } else {
                // On Android getData never returns null, so an empty Bundle marks a call that
                // carries its payload in obj, and that obj is passed on unchanged.
                if (message.getData().size() > 0) {
                    Bundle data = message.getData();
                    // Copies the five string fields that JsBridge.dispatch wrote; windowId is not
                    // put into this map.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("method", data.getString("method"));
                    map.put("method_args", data.getString("method_args"));
                    map.put("callbackId", data.getString("callbackId"));
                    map.put("nativeToJsMode", data.getString("nativeToJsMode"));
                    map.put("callerUrl", data.getString("callerUrl"));
                    ok = this.listener.onJsInvoked(map);
                } else {
                    ok = this.listener.onJsInvoked(message.obj);
                }
            }
        }
        // A true from the listener gives STATUS_OK, which the page receives as 0; a false or a
        // null message gives STATUS_FAILED.
        if (ok) {
            return new JsResult(ResultCode.STATUS_OK, "");
        }
        return new JsResult(ResultCode.STATUS_FAILED, "");
    }

    /**
     * deliver returns nothing. Each matched code returns right after it is handled, and unknown
     * codes are ignored.
     */
    public final void deliver(Message message) {
        if (message != null) {
            if (this.listener == null) {
                this.listener = NetworkConfigHolder.getInstance().pageListener;
            }
            if (message.what == SequenceIds.MSG_IMAGE_CLICKED) {
                // An obj that is not a HashMap is ignored; otherwise windowId, src and id are read
                // from it with casts.
                if (message.obj instanceof HashMap) {
                    HashMap<String, Object> data = (HashMap) message.obj;
                    int windowId = (Integer) data.get("windowId");
                    String url = (String) data.get("src");
                    String imageId = (String) data.get("id");
                    this.listener.onImageClicked(url, imageId, windowId);
                }
                return;
            }
            if (message.what == SequenceIds.MSG_INJECT_JS) {
                if (message.obj instanceof Map) {
                    Map<String, Object> data = (Map) message.obj;
                    String js = (String) data.get("js");
                    int windowId = (Integer) data.get("windowId");
                    // An empty script is skipped. Otherwise a PageUrlLoader for that window is
                    // posted through ThreadManager.
                    if (!TextUtils.isEmpty(js)) {
                        WebPageBridge pageBridge = WebPageBridge.getInstance();
                        ThreadManager.post(2, new PageUrlLoader(pageBridge, windowId, js));
                    }
                }
                return;
            }
            if (message.what == SequenceIds.MSG_NOTIFY_FLUSH_WEB_ITEM_INFO) {
                // Only an InfoflowMetaInfo payload is forwarded, with arg1 as its window id.
                if (message.obj instanceof InfoflowMetaInfo) {
                    this.listener.onNotifyFlushWebItemInfo((InfoflowMetaInfo) message.obj, message.arg1);
                }
                return;
            }
            if (message.what == SequenceIds.MSG_NIGHT_PROCESS_FINISHED) {
                int windowId = message.getData().getInt("windowId");
                this.listener.onNightProcessFinished(windowId);
                return;
            }
            if (message.what == SequenceIds.MSG_STAT_EVENT) {
                // The event's type and data come from a string map in obj, and its window comes
                // from arg1.
                Map<String, String> event = (Map) message.obj;
                String type = event.get("type");
                this.listener.onStatEvent(type, event.get("data"), message.arg1);
            }
        }
    }
}
