/*
 * Entry point for page calls. dispatch checks the method against the whitelist and parses its JSON
 * arguments. It then either forwards a fixed set of methods as Messages to the shared
 * ListenerDispatcher, or hands a namespace handler to ThreadManager.execute inside a DispatchTask.
 * Failures and handler results go through sendResult, which either queues them in callbackQueue
 * for flushToJson or builds a javascript: callback for ListenerDispatcher to inject. dispatch
 * returns an empty string on every path, so answers only reach the page afterward.
 */
package com.uc.jsbridge.core;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.util.ThreadManager;
import com.uc.ids.SequenceIds;
import com.uc.jsbridge.handlers.AppQueryHandler;
import com.uc.jsbridge.handlers.BaseApiHandler;
import com.uc.jsbridge.handlers.BatteryHandler;
import com.uc.jsbridge.handlers.CommentCountHandler;
import com.uc.jsbridge.handlers.InfoflowHandler;
import com.uc.jsbridge.handlers.VideoPlayHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    private ApiWhitelist whitelist;
    private BridgeContext context;
    private HandlerRegistry registry;
    public CallbackQueue callbackQueue;
    /**
     * Bound to the main looper; MessageHandler feeds a Bundle of call fields back into dispatch.
     */
    public MessageHandler handler = new MessageHandler(this, Looper.getMainLooper());

    public JsBridge() {
        whitelist = new ApiWhitelist();
        context = BridgeContextHolder.INSTANCE;
        registry = new HandlerRegistry(whitelist, context);
        callbackQueue = new CallbackQueue();
    }

    public final String dispatch(String method, String jsonParam, String callbackId, String nativeToJsMode, int windowId, String callerUrl) {
        // Without a method or a callback id the call is dropped, and no callback is sent.
        if (TextUtils.isEmpty(method) || TextUtils.isEmpty(callbackId)) {
            return "";
        }
        if (!whitelist.isAllowed(method)) {
            sendResult(new JsResult(ResultCode.STATUS_FAILED, "", nativeToJsMode, callbackId, windowId));
            return "";
        }
        JSONObject args;
        // Missing or empty parameters become an empty object, while malformed JSON is answered
        // with STATUS_INVALID_ARGS and never reaches a handler.
        if (TextUtils.isEmpty(jsonParam)) {
            args = new JSONObject();
        } else {
            try {
                args = new JSONObject(jsonParam);
            } catch (JSONException e) {
                sendResult(new JsResult(ResultCode.STATUS_INVALID_ARGS, "", nativeToJsMode, callbackId, windowId));
                return "";
            }
        }
        boolean routed = false;
        // These Bundle keys are the ones that ListenerDispatcher.route copies into the map it
        // passes to onJsInvoked.
        Bundle data = new Bundle();
        data.putString("method_args", args.toString());
        data.putString("callbackId", callbackId);
        data.putString("nativeToJsMode", nativeToJsMode);
        data.putString("callerUrl", callerUrl);
        data.putString("method", method);
        data.putInt("windowId", windowId);
        Message msg = Message.obtain();
        msg.setData(data);
        // These methods are handled directly by the page listener instead of an API handler
        if ("theme.setEnableSwipeGesture".equals(method)) {
            msg.what = SequenceIds.MSG_SET_ENABLE_SWIPE_GESTURE;
            routed = true;
        } else if ("theme.applySkin".equals(method)) {
            msg.what = SequenceIds.MSG_APPLY_SKIN;
            routed = true;
        } else if ("theme.onlineSkinPreview".equals(method)) {
            msg.what = SequenceIds.MSG_ONLINE_SKIN_PREVIEW;
            routed = true;
        } else if (method.equals("biz.checkUpdate")) {
            msg.what = SequenceIds.MSG_CHECK_UPDATE;
            routed = true;
        } else if (method.equals("video.getFollowedVideos")) {
            msg.what = SequenceIds.MSG_GET_FOLLOWED_VIDEOS;
            routed = true;
        } else if (method.equals("biz.openWindow")) {
            msg.what = SequenceIds.MSG_OPEN_WINDOW;
            routed = true;
        } else if (method.equals("biz.quickDownload")) {
            msg.what = SequenceIds.MSG_QUICK_DOWNLOAD;
            routed = true;
        } else if (method.equals("biz.customBar")) {
            msg.what = SequenceIds.MSG_CUSTOM_BAR;
            routed = true;
        } else if (method.equals("biz.setStatusBarBgColor")) {
            msg.what = SequenceIds.MSG_SET_STATUS_BAR_BG_COLOR;
            routed = true;
        } else if (method.equals("comment.configInput")) {
            msg.what = SequenceIds.MSG_CONFIG_COMMENT_INPUT;
            routed = true;
        } else if (method.equals("comment.notifySendResult")) {
            msg.what = SequenceIds.MSG_NOTIFY_COMMENT_SEND_RESULT;
            routed = true;
        } else if (method.equals("infoflow.openChannelWindowWithToken")) {
            msg.what = SequenceIds.MSG_OPEN_CHANNEL_WINDOW_WITH_TOKEN;
            routed = true;
        }
        // Routed calls get no sendResult here, so any answer to the page is up to the listener.
        if (routed) {
            ListenerDispatcherHolder.INSTANCE.route(msg);
            return "";
        }
        // The cache key is the full method name, so base.getVersion and base.checkAPI each get
        // their own BaseApiHandler.
        BridgeHandler handler = registry.handlers.get(method);
        if (handler == null) {
            // The handler is chosen by the namespace before the first dot
            String[] parts = method.split("\\.");
            // The split uses a literal dot. For "account.getUserInfo" the namespace "account"
            // matches no branch below, so handler stays null.
            if (parts.length > 0 && !TextUtils.isEmpty(parts[0])) {
                String ns = parts[0];
                if ("base".equals(ns)) {
                    handler = new BaseApiHandler(registry.whitelist, registry.context);
                } else if ("device".equals(ns)) {
                    handler = new BatteryHandler();
                } else if ("biz".equals(ns)) {
                    handler = new AppQueryHandler(registry.context);
                } else if ("infoflow".equals(ns)) {
                    handler = new InfoflowHandler();
                } else if ("comment".equals(ns)) {
                    handler = new CommentCountHandler();
                } else if ("video".equals(ns)) {
                    handler = new VideoPlayHandler();
                }
            }
            // A null handler is cached too, so the next call to that method finds null again and
            // repeats this lookup.
            registry.handlers.put(method, handler);
        }
        if (handler != null) {
            handler.prepare();
            ThreadManager.execute(new DispatchTask(this, handler, method, args, windowId, callerUrl, nativeToJsMode, callbackId));
        } else {
            // If no namespace matched, the call ends with STATUS_FAILED (3), which the page
            // receives as 2.
            sendResult(new JsResult(ResultCode.STATUS_FAILED, "", nativeToJsMode, callbackId, windowId));
        }
        return "";
    }

    /**
     * A null result is ignored, and a non-queued result without a callback id is dropped. Any
     * other result becomes javascript:UCShellJava.sdkCallback('id',status-1,'encoded result'); and
     * is sent as MSG_INJECT_JS to ListenerDispatcher.deliver.
     */
    public final void sendResult(JsResult result) {
        if (result != null) {
            // Mode "1" keeps the result queued instead of injecting a callback
            if (result.mode != null && result.mode.equals("1")) {
                synchronized (callbackQueue) {
                    callbackQueue.pending.add(result);
                }
            } else if (!TextUtils.isEmpty(result.callbackId)) {
                String encoded;
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:UCShellJava.sdkCallback('");
                sb.append(escapeJsString(result.callbackId));
                sb.append("',");
                sb.append(result.status - 1);
                sb.append(",'");
                try {
                    // For example, "a b+c" encodes to "a+b%2Bc" and then becomes "a%20b%2Bc". A
                    // literal plus is already %2B, so replacing "+" only changes spaces.
                    encoded = URLEncoder.encode(result.result, "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    encoded = "";
                }
                sb.append(encoded);
                sb.append("');");
                String js = sb.toString();
                HashMap<String, Object> data = new HashMap<>();
                data.put("js", js);
                data.put("url", "");
                // The window id is boxed as an Integer, which deliver casts back to choose the
                // page window.
                data.put("windowId", result.windowId);
                Message message = Message.obtain();
                message.what = SequenceIds.MSG_INJECT_JS;
                message.obj = data;
                ListenerDispatcherHolder.INSTANCE.deliver(message);
            }
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString();
    }
}
