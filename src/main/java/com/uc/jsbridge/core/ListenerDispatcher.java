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

/**
 * Routes bridge messages to the page listener, which is read lazily from network config.
 */
public final class ListenerDispatcher {
    private WebPageListener listener;

    private ListenerDispatcher() {
    }

    /**
     * Returns OK only when the listener reports that it handled the message; a null message gives
     * STATUS_FAILED.
     */
    public final JsResult route(Message message) {
        boolean ok = false;
        if (message != null) {
            // The lookup is retried while the listener is still null; if config has none, the
            // calls below throw.
            if (this.listener == null) {
                this.listener = NetworkConfigHolder.getInstance().pageListener;
            }
            if (message.what == SequenceIds.MSG_OPEN_IMAGE_GALLERY) {
                Message msg = message;
                ListenerDispatcher self = this;
                if (msg != null && msg.obj != null && (msg.obj instanceof JSONObject)) {
                    JSONObject obj = (JSONObject) msg.obj;
                    ArticleItem articleItem = new ArticleItem();
                    articleItem.id = obj.optString("id");
                    articleItem.url = obj.optString("url");
                    articleItem.original_url = obj.optString("ori_url");
                    articleItem.title = obj.optString("title");
                    articleItem.cmt_url = obj.optString("cmt_url");
                    articleItem.cmt_cnt = obj.optInt("cmt_cnt");
                    articleItem.source_name = obj.optString("source_name");
                    // A missing "cid" defaults to 100.
                    long cid = obj.optLong("cid", 100L);
                    articleItem.content_type = 1;
                    JSONArray imagesArray = obj.optJSONArray("image");
                    // With no images, the gallery is not opened and the route reports
                    // STATUS_FAILED.
                    if (imagesArray == null || imagesArray.length() <= 0) {
                        ok = false;
                    } else {
                        List<Image> imagesList = new ArrayList<>();
                        for (int j = 0; j < imagesArray.length(); j++) {
                            imagesList.add(new Image(imagesArray.optJSONObject(j)));
                        }
                        articleItem.images = imagesList;
                        int wid = msg.getData().getInt("windowId");
                        ok = self.listener.onOpenGallery(cid, articleItem, wid);
                    }
                }
            } else if (message.what == SequenceIds.MSG_NOTIFY_COMMENT_COUNT) {
                Message msg2 = message;
                ListenerDispatcher self2 = this;
                String callerUrl = msg2.getData().getString("callerUrl");
                String id = msg2.getData().getString("aid");
                int count = msg2.getData().getInt("count");
                int windowId = msg2.getData().getInt("windowId");
                ok = self2.listener.onNotifyCommentCount(callerUrl, id, windowId, count);
            } else if (message.what == SequenceIds.MSG_INTERCEPT_URL) {
                Message msg3 = message;
                ListenerDispatcher self3 = this;
                Map<String, String> info = (Map) msg3.obj;
                String type = (String) info.get("type");
                String url = (String) info.get("url");
                // For this message the window id travels in arg1, not in the Bundle.
                int wid2 = msg3.arg1;
                ok = self3.listener.onInterceptUrl(url, type, wid2);
            } else if (message.what == SequenceIds.MSG_HANDLE_PAGE_ERROR) {
                Message msg4 = message;
                ListenerDispatcher self4 = this;
                msg4.what = SequenceIds.MSG_HANDLE_PAGE_ERROR;
                Bundle data = msg4.getData();
                String eventType = data.getString("type");
                String jsonData = data.getString("data");
                int wid3 = data.getInt("windowId");
                ok = self4.listener.handlePageError(eventType, jsonData, wid3);
            } else {
                Message msg5 = message;
                ListenerDispatcher self5 = this;
                if (msg5.getData().size() > 0) {
                    Bundle data2 = msg5.getData();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("method", data2.getString("method"));
                    map.put("method_args", data2.getString("method_args"));
                    map.put("callbackId", data2.getString("callbackId"));
                    map.put("nativeToJsMode", data2.getString("nativeToJsMode"));
                    map.put("callerUrl", data2.getString("callerUrl"));
                    ok = self5.listener.onJsInvoked(map);
                } else {
                    // With an empty Bundle, the raw obj is passed on whatever its type.
                    ok = self5.listener.onJsInvoked(msg5.obj);
                }
            }
        }
        if (ok) {
            return new JsResult(ResultCode.STATUS_OK, "");
        }
        return new JsResult(ResultCode.STATUS_FAILED, "");
    }

    /**
     * Fire-and-forget counterpart of route; it returns nothing and ignores unknown message types.
     */
    public final void deliver(Message message) {
        if (message != null) {
            if (this.listener == null) {
                this.listener = NetworkConfigHolder.getInstance().pageListener;
            }
            if (message.what == SequenceIds.MSG_IMAGE_CLICKED) {
                Message msg = message;
                ListenerDispatcher self = this;
                if (msg.obj instanceof HashMap) {
                    HashMap<String, Object> data = (HashMap) msg.obj;
                    // Throws if "windowId" is missing or is not an Integer.
                    int windowId = ((Integer) data.get("windowId")).intValue();
                    String url = (String) data.get("src");
                    String imageId = (String) data.get("id");
                    self.listener.onImageClicked(url, imageId, windowId);
                }
                return;
            }
            if (message.what == SequenceIds.MSG_INJECT_JS) {
                Message msg2 = message;
                if (message.obj instanceof Map) {
                    Map<String, Object> data2 = (Map) msg2.obj;
                    String js = (String) data2.get("js");
                    int wid = ((Integer) data2.get("windowId")).intValue();
                    if (!TextUtils.isEmpty(js)) {
                        WebPageBridge pageBridge = WebPageBridge.getInstance();
                        new StringBuilder("onInjectJs  ").append(js);
                        // The injection is posted to a ThreadManager queue instead of running
                        // inline.
                        ThreadManager.post(2, new PageUrlLoader(pageBridge, wid, js));
                    }
                }
                return;
            }
            if (message.what == SequenceIds.MSG_NOTIFY_FLUSH_WEB_ITEM_INFO) {
                Message msg3 = message;
                ListenerDispatcher self2 = this;
                if (msg3.obj instanceof InfoflowMetaInfo) {
                    self2.listener.onNotifyFlushWebItemInfo((InfoflowMetaInfo) msg3.obj, msg3.arg1);
                }
                return;
            }
            if (message.what == SequenceIds.MSG_NIGHT_PROCESS_FINISHED) {
                Message msg4 = message;
                ListenerDispatcher self3 = this;
                int windowId2 = msg4.getData().getInt("windowId");
                msg4.getData().getString("method_args");
                self3.listener.onNightProcessFinished(windowId2);
                return;
            }
            if (message.what == SequenceIds.MSG_STAT_EVENT) {
                Message msg5 = message;
                ListenerDispatcher self4 = this;
                Map<String, String> event = (Map) msg5.obj;
                String type = (String) event.get("type");
                self4.listener.onStatEvent(type, (String) event.get("data"), msg5.arg1);
            }
        }
    }

    ListenerDispatcher(byte b) {
        this();
    }
}
