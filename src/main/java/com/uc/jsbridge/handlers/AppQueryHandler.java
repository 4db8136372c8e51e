/*
 * Serves bridge calls about other apps and page errors. invoke matches the action name exactly and
 * passes the parameters to one helper, returning null for any action it does not know. Only
 * startApp touches the system: it launches a package through the package manager of the context
 * held by NetworkConfigHolder and answers {"result":true} or {"result":false}. queryAppIsDl and
 * installApp reject a null param and otherwise always answer false. handlePageError forwards the
 * error to the listener dispatcher as a message tagged with the calling window id.
 */
package com.uc.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.ids.SequenceIds;
import com.uc.jsbridge.core.BridgeContext;
import com.uc.jsbridge.core.BridgeHandler;
import com.uc.jsbridge.core.JsResult;
import com.uc.jsbridge.core.ListenerDispatcherHolder;
import com.uc.jsbridge.core.ResultCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用相关的API
 */
public final class AppQueryHandler extends JsApiHandler implements BridgeHandler {
    private BridgeContext environment;

    public AppQueryHandler(BridgeContext environment) {
        this.environment = environment;
    }

    @Override
    public final JsResult invoke(String action, JSONObject param, int id, String url) {
        JsResult result = null;
        if ("biz.queryApp".equals(action)) {
            result = queryApp(param);
        } else if ("biz.startApp".equals(action)) {
            result = startApp(param);
        } else if ("biz.queryAppIsDl".equals(action)) {
            result = queryAppIsDl(param);
        } else if ("biz.installApp".equals(action)) {
            result = installApp(param);
        } else if ("biz.handlePageError".equals(action)) {
            // The bridge call id is handed on as the window id of the page that reported the
            // error.
            result = handlePageError(id, param);
        }
        return result;
    }

    /**
     * 校验包名列表（1~10个），参数有误时返回错误，否则返回 null
     *
     * @param param 参数，pkgs 为一个数组
     * @return 返回的结果
     */
    private static JsResult queryApp(JSONObject param) {
        JsResult error = null;
        JSONArray pkgs = null;
        // pkgs is assigned inside the condition, so it is read only when param is non-null; a
        // missing key or a non-array value also gives null.
        if (param == null || (pkgs = param.optJSONArray("pkgs")) == null) {
            error = ERR_BAD_ARGS;
        } else {
            int count = pkgs.length();
            // Accepts 1 to 10 entries: an empty array or one with 11 entries is rejected as bad
            // arguments.
            if (count == 0 || count > 10) {
                error = ERR_BAD_ARGS;
            } else {
                List<String> pkgList = new ArrayList<String>(count);
                String[] pkgArray = new String[count];
                for (int i = 0; i < count; ++i) {
                    // optString turns a missing entry into an empty string instead of throwing.
                    String pkg = pkgs.optString(i);
                    pkgList.add(pkg);
                    pkgArray[i] = pkg;
                }
            }
        }
        // A null return means the arguments passed the checks; no payload is produced.
        return error;
    }

    /**
     * 打开应用
     */
    private static JsResult startApp(JSONObject param) {
        if (param == null) {
            return ERR_BAD_ARGS;
        }
        try {
            // A missing "pkg" becomes an empty string rather than stopping the call.
            String pkg = param.optString("pkg");
            NetworkConfig networkConfig = NetworkConfigHolder.getInstance();
            Context context = networkConfig.mContext;
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(pkg);
            // The launch intent is started only if at least one activity resolves it.
            boolean isIntentSafe = packageManager.queryIntentActivities(intent, 0).size() > 0;
            if (isIntentSafe) {
                context.startActivity(intent);
                return new JsResult(ResultCode.STATUS_OK, "{\"result\":true}");
            }
            // An intent that resolves to no activity is still a successful call, reported as
            // result false.
            return new JsResult(ResultCode.STATUS_OK, "{\"result\":false}");
        } catch (Exception e) {
            // Any exception while resolving or starting the activity is reported as ERR_NOT_FOUND.
            return ERR_NOT_FOUND;
        }
    }

    /**
     * 查询app下载状态，总是返回 false
     */
    private static JsResult queryAppIsDl(JSONObject param) {
        if (param == null) {
            return ERR_BAD_ARGS;
        }
        String pkg = param.optString("pkg");
        // Only a null param is rejected; any other param answers false, whatever package it names.
        return new JsResult(ResultCode.STATUS_OK, "{\"result\":false}");
    }

    /**
     * 安装应用，总是返回 false
     */
    private static JsResult installApp(JSONObject param) {
        if (param == null) {
            return ERR_BAD_ARGS;
        }
        String pkg = param.optString("pkg");
        return new JsResult(ResultCode.STATUS_OK, "{\"result\":false}");
    }

    //页面错误通知
    private JsResult handlePageError(int windowId, JSONObject param) {
        if (param == null) {
            // A null param yields null, not an error result, unlike the other helpers.
            return null;
        }
        String type = param.optString("type");
        String url = param.optString("data");
        // Both fields are required; if either is missing or empty the call fails and no message is
        // sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(type)) {
            return new JsResult(ResultCode.STATUS_FAILED, "");
        }
        Message msg = Message.obtain();
        msg.what = SequenceIds.MSG_HANDLE_PAGE_ERROR;
        // getData creates the message's own Bundle on first use, so the values put here travel
        // with msg without a setData call.
        Bundle data = msg.getData();
        data.putString("type", type);
        data.putString("data", url);
        data.putInt("windowId", windowId);
        // The reply is STATUS_OK whatever route returns.
        ListenerDispatcherHolder.INSTANCE.route(msg);
        return new JsResult(ResultCode.STATUS_OK, "");
    }
}
