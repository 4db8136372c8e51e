/*
 * Turns infoflow bridge actions from a page into messages for the rest of the client. Most action
 * names are matched ignoring case, but statEvent and interceptUrl must match exactly. Each handled
 * action fills a Message with an id from SequenceIds and data from the parameters, the call id and
 * the caller URL. It sends the message through ListenerDispatcherHolder: deliver for flush and
 * stat events, route for the rest. Missing required fields give STATUS_FAILED or STATUS_NOT_FOUND,
 * and getNewsData, openChannelWindow and unknown actions yield null.
 */
package com.uc.jsbridge.handlers;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.InfoflowMetaInfo;
import com.uc.ids.SequenceIds;
import com.uc.jsbridge.core.BridgeHandler;
import com.uc.jsbridge.core.JsResult;
import com.uc.jsbridge.core.ListenerDispatcherHolder;
import com.uc.jsbridge.core.ResultCode;

import java.util.HashMap;

import org.json.JSONObject;

public final class InfoflowHandler extends JsApiHandler implements BridgeHandler {
    @Override
    public final JsResult invoke(String action, JSONObject param, int id, String url) {
        JsResult result = null;
        if ("infoflow.notifyFlushWebItemInfo".equalsIgnoreCase(action)) {
            if (param == null) {
                // With no param the call is acknowledged with STATUS_OK but no message is sent.
                result = new JsResult(ResultCode.STATUS_OK, "");
            } else {
                JSONObject data = param.optJSONObject("data");
                if (data == null) {
                    // The "data" object must be present, though the whole param is what gets
                    // parsed below.
                    result = new JsResult(ResultCode.STATUS_NOT_FOUND, "");
                } else {
                    InfoflowMetaInfo metaInfo = new InfoflowMetaInfo();
                    // parse receives the full param, not the "data" object read above.
                    metaInfo.parse(param);
                    Message msg = Message.obtain();
                    msg.what = SequenceIds.MSG_NOTIFY_FLUSH_WEB_ITEM_INFO;
                    msg.obj = metaInfo;
                    // arg1 carries the bridge call id so the receiver can find the calling window.
                    msg.arg1 = id;
                    // Sent with deliver, as statEvent is; the other actions here use route.
                    ListenerDispatcherHolder.INSTANCE.deliver(msg);
                    result = new JsResult(ResultCode.STATUS_OK, "");
                }
            }
        } else if ("infoflow.openInfoFlowImageGallery".equalsIgnoreCase(action)) {
            Message msg = Message.obtain();
            msg.what = SequenceIds.MSG_OPEN_IMAGE_GALLERY;
            Bundle data = new Bundle();
            data.putInt("windowId", id);
            data.putString("callerUrl", url);
            msg.setData(data);
            if (param != null) {
                // msg.obj is the "data" object, or null when param is null or has no such object;
                // the message is routed either way.
                msg.obj = param.optJSONObject("data");
            }
            ListenerDispatcherHolder.INSTANCE.route(msg);
            result = new JsResult(ResultCode.STATUS_OK, "");
        } else if ("infoflow.notifyContentPosState".equalsIgnoreCase(action)) {
            Message msg = Message.obtain();
            msg.what = SequenceIds.MSG_CONTENT_POS_STATE;
            Bundle data = new Bundle();
            data.putInt("windowId", id);
            data.putString("callerUrl", url);
            msg.setData(data);
            if (param != null) {
                msg.obj = param.optJSONObject("data");
            }
            ListenerDispatcherHolder.INSTANCE.route(msg);
            result = new JsResult(ResultCode.STATUS_OK, "");
        } else if ("infoflow.getNewsData".equalsIgnoreCase(action)) {
            // 不处理，返回 null
        } else if ("infoflow.backToList".equalsIgnoreCase(action)) {
            Message msg = Message.obtain();
            msg.what = SequenceIds.MSG_BACK_TO_LIST;
            ListenerDispatcherHolder.INSTANCE.route(msg);
            result = new JsResult(ResultCode.STATUS_OK, "");
        } else if ("infoflow.priseFinishNotify".equalsIgnoreCase(action)) {
            // Acknowledged without sending any message.
            result = new JsResult(ResultCode.STATUS_OK, "");
        } else if ("infoflow.openChannelWindow".equalsIgnoreCase(action)) {
            // 不处理，返回 null
        } else if ("infoflow.notifyFollowInfo".equalsIgnoreCase(action)) {
            // With a null param no branch sets result, so the reply is null.
            if (param != null) {
                int type = param.optInt("type");
                String name = param.optString("name");
                // "follow" goes into arg2 and "type" into arg1; optInt gives 0 for either when
                // missing.
                int operation = param.optInt("follow");
                // Only the name is required; an empty or missing name fails without sending a
                // message.
                if (TextUtils.isEmpty(name)) {
                    result = new JsResult(ResultCode.STATUS_FAILED, "");
                } else {
                    Message msg = Message.obtain();
                    msg.what = SequenceIds.MSG_NOTIFY_FOLLOW_INFO;
                    msg.arg1 = type;
                    msg.arg2 = operation;
                    msg.obj = name;
                    ListenerDispatcherHolder.INSTANCE.route(msg);
                    result = new JsResult(ResultCode.STATUS_OK, "");
                }
            }
        } else if ("infoflow.statEvent".equals(action)) {
            if (param != null) {
                String type = param.optString("type");
                // "data" may be empty; only "type" is required.
                String data = param.optString("data");
                if (TextUtils.isEmpty(type)) {
                    result = new JsResult(ResultCode.STATUS_FAILED, "");
                } else {
                    Message msg = Message.obtain();
                    msg.what = SequenceIds.MSG_STAT_EVENT;
                    HashMap<String, String> parameter = new HashMap<String, String>();
                    parameter.put("type", type);
                    parameter.put("data", data);
                    msg.obj = parameter;
                    msg.arg1 = id;
                    ListenerDispatcherHolder.INSTANCE.deliver(msg);
                    result = new JsResult(ResultCode.STATUS_OK, "");
                }
            }
        } else if ("infoflow.interceptUrl".equals(action)) {
            if (param != null) {
                String type = param.optString("type");
                String data = param.optString("url");
                // Both "type" and "url" must be non-empty, or the call fails without sending a
                // message.
                if (TextUtils.isEmpty(data) || TextUtils.isEmpty(type)) {
                    result = new JsResult(ResultCode.STATUS_FAILED, "");
                } else {
                    Message msg = Message.obtain();
                    msg.what = SequenceIds.MSG_INTERCEPT_URL;
                    HashMap<String, String> parameter = new HashMap<String, String>();
                    parameter.put("type", type);
                    parameter.put("url", data);
                    msg.obj = parameter;
                    msg.arg1 = id;
                    // The reply is whatever route returns, rather than a fixed STATUS_OK as the
                    // other actions give.
                    result = ListenerDispatcherHolder.INSTANCE.route(msg);
                }
            }
        }
        return result;
    }

}
