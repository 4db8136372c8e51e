/*
 * Answers basic bridge queries: which APIs the page may call, the client version, and the display
 * and image modes. invoke matches the action name exactly and picks one private method; unknown
 * actions and base.displayMode yield null. checkApi consults the ApiWhitelist given at
 * construction, and getVersion reads the host package info through the context held by
 * NetworkConfigHolder. The mode-change actions echo the boolean they receive back as a word, and
 * invokeJsCallback always acknowledges with an empty STATUS_OK.
 */
package com.uc.jsbridge.handlers;

import android.content.pm.PackageInfo;

import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.jsbridge.core.ApiWhitelist;
import com.uc.jsbridge.core.BridgeContext;
import com.uc.jsbridge.core.BridgeHandler;
import com.uc.jsbridge.core.BridgeSettings;
import com.uc.jsbridge.core.BridgeSettingsProvider;
import com.uc.jsbridge.core.JsResult;
import com.uc.jsbridge.core.ResultCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>
 *     基础 api接口
 * </h1>
 * <ul>
 * <li><h4>ACTION: base.checkAPI</h4>
 * <table>
 * <tr>
 * <td>apiList</td>
 * <td>string 数组，JS接口列表，只检查前10个</td>
 * </tr>
 * </table>
 * RESPONSE: checkResult，接口名称 -&gt; OK：支持，NONE：不支持
 * </li>
 *
 * <li><h4>ACTION: base.getVersion</h4>
 * 请求参数为空. RESPONSE: platform, ver（客户端版本号）, subver, lang
 * </li>
 *
 * <li><h4>ACTION: base.displayMode</h4> 没有返回</li>
 *
 * <li><h4>ACTION: base.onDisplayModeChange</h4>
 * <table>
 * <tr>
 * <td>isNightMode</td>
 * <td>boolean</td>
 * </tr>
 * </table>
 * RESPONSE: mode，night 或 day
 * </li>
 *
 * <li><h4>ACTION: base.imageMode</h4>
 * RESPONSE: image，on
 * </li>
 *
 * <li><h4>ACTION: base.onImageModeChange</h4>
 * <table>
 * <tr>
 * <td>image</td>
 * <td>boolean</td>
 * </tr>
 * </table>
 * RESPONSE: image，on：开，off：关
 * </li>
 *
 * <li><h4>ACTION: base.invokeJsCallback</h4>
 * <table>
 * <tr>
 * <td>callbackId</td>
 * <td>Java调用JS的入口函数中callId参数的值</td>
 * </tr>
 * <tr>
 * <td>result</td>
 * <td>JS回调的参数</td>
 * </tr>
 * </table>
 * </li>
 * </ul>
 */
public final class BaseApiHandler extends JsApiHandler implements BridgeHandler {
    /**
     * Whitelist that checkApi asks about each requested API name.
     */
    private ApiWhitelist apiRegistry;

    private BridgeContext environment;


    public BaseApiHandler(ApiWhitelist apiRegistry, BridgeContext environment) {
        this.apiRegistry = apiRegistry;
        this.environment = environment;
    }

    @Override
    public final JsResult invoke(String action, JSONObject param, int id, String url) {
        JsResult result = null;
        if ("base.checkAPI".equals(action)) {
            result = checkApi(param, url);
        } else if ("base.getVersion".equals(action)) {
            result = getVersion();
        } else if ("base.displayMode".equals(action)) {
            // base.displayMode is recognised but answers null, the same as an unknown action.
            result = null;
        } else if ("base.onDisplayModeChange".equals(action)) {
            result = handleDisplayModeChange(param);
        } else if ("base.imageMode".equals(action)) {
            result = getImageMode();
        } else if ("base.onImageModeChange".equals(action)) {
            result = handleImageModeChange(param);
        } else if ("base.invokeJsCallback".equals(action)) {
            result = invokeJsCallback(param);
        }
        return result;
    }

    private JsResult invokeJsCallback(JSONObject param) {
        BridgeSettings callback = BridgeSettingsProvider.getSettings();
        // param must be non-null here; optString on a null param throws NullPointerException.
        String call = param.optString("callbackId");
        JSONObject result = param.optJSONObject("result");
        if (callback.value != null) {
            callback.value.equals(call);
        }
        // The reply is an empty STATUS_OK whatever the callback id or settings hold.
        return new JsResult(ResultCode.STATUS_OK, "");
    }

    private JsResult checkApi(final JSONObject param, final String url) {
        JsResult result;
        try {
            // A missing or non-array "apiList" throws JSONException, which becomes
            // STATUS_INVALID_ARGS below.
            JSONArray apiList = param.getJSONArray("apiList");
            JSONObject json = new JSONObject();
            // Only the first 10 names are checked: with 12 entries, indexes 0 to 9 are answered
            // and the last two are absent from checkResult.
            for (int i = 0; i < apiList.length() && i < 10; ++i) {
                String api = apiList.getString(i);
                if (apiRegistry.isAllowed(api)) {
                    // A name listed twice writes the same key twice, so the answer holds one entry
                    // for it.
                    json.putOpt(api, "OK");
                } else {
                    json.putOpt(api, "NONE");
                }
            }
            JSONObject response = new JSONObject();
            // Response shape: {"checkResult":{"base.getVersion":"OK","x.y":"NONE"}}.
            response.put("checkResult", json);
            result = new JsResult(ResultCode.STATUS_OK, response);
        } catch (JSONException e) {
            result = new JsResult(ResultCode.STATUS_INVALID_ARGS, "");
        }
        return result;
    }

    private static JsResult getVersion() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "android");
            NetworkConfig ins = NetworkConfigHolder.getInstance();
            // The version name comes from the host app's own package, looked up with flags 0.
            PackageInfo packageInfo = ins.mContext.getPackageManager().getPackageInfo(ins.mContext.getPackageName(), 0);
            json.put("ver", packageInfo.versionName);
            json.put("subver", "official");
            json.put("lang", "zh-cn");
        } catch (Exception e) {
            new JsResult(ResultCode.STATUS_NOT_FOUND, "");
        }
        // The answer is STATUS_OK even after an exception, carrying only the keys put before it,
        // e.g. just "platform" if the package lookup fails.
        return new JsResult(ResultCode.STATUS_OK, json);
    }

    private static JsResult handleDisplayModeChange(final JSONObject param) {
        JSONObject json = new JSONObject();
        // A param without "isNightMode" yields null, so the page gets no reply; a null param
        // throws here.
        if (!param.has("isNightMode")) {
            return null;
        }
        try {
            // A value that cannot be read as a boolean, such as {"isNightMode":1}, throws and is
            // answered with STATUS_NOT_FOUND.
            boolean isNightMode = param.getBoolean("isNightMode");
            json.put("mode", isNightMode ? "night" : "day");
        } catch (JSONException e) {
            return new JsResult(ResultCode.STATUS_NOT_FOUND, "");
        }
        return new JsResult(ResultCode.STATUS_OK, json);
    }

    private static JsResult getImageMode() {
        JSONObject json = new JSONObject();
        try {
            // The image mode is always reported as on.
            json.put("image", "on");
        } catch (JSONException e) {
            new JsResult(ResultCode.STATUS_NOT_FOUND, "");
        }

        return new JsResult(ResultCode.STATUS_OK, json);
    }

    private static JsResult handleImageModeChange(final JSONObject param) {
        JSONObject json = new JSONObject();
        if (!param.has("image")) {
            return null;
        }
        try {
            boolean isOn = param.getBoolean("image");
            // Example: {"image":false} is answered with {"image":"off"}.
            json.put("image", isOn ? "on" : "off");
        } catch (JSONException e) {
            return new JsResult(ResultCode.STATUS_NOT_FOUND, "");
        }
        return new JsResult(ResultCode.STATUS_OK, json);
    }
}
