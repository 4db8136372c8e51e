/*
 * Holds the URL and body parameters for one request. Values are normalised on the way in, with
 * null turned into "", and fallbacks are applied on the way out. getEmpty hands out one lazily
 * created shared instance, so anything put into it is seen by every caller of getEmpty.
 */
package com.uc.application.infoflow.model.network.api;

import java.util.HashMap;
import java.util.Map;

public class InfoFlowParameters {

    private static InfoFlowParameters emptyInstance;

    private Map<String, String> urlParams = new HashMap<>();

    private Map<String, Object> bodyParams = new HashMap<>();

    public Object extra;

    public static InfoFlowParameters getEmpty() {
        if (emptyInstance == null) {
            emptyInstance = new InfoFlowParameters();
        }
        return emptyInstance;
    }

    /**
     * 添加URL参数
     */
    public void putUrlParams(String key, Object value) {
        if (value == null) {
            value = "";
        }
        // Non-string values are stored in their toString form, e.g. 5 becomes "5".
        urlParams.put(key, value.toString());
    }

    /**
     * 添加body参数
     */
    public void putBodyParams(String key, String value) {
        if (value == null) {
            value = "";
        }
        bodyParams.put(key, value);
    }

    /**
     * 获取URL上的参数
     */
    public String getUrlParams(String key, String defValue) {
        // Returns the stored value, else defValue, else "", so the result is never null.
        String ret = urlParams.get(key);
        ret = valueOr(ret, defValue);
        if (ret == null) {
            return "";
        }
        return ret;
    }

    /**
     * 获取Body上的参数
     */
    public <T> T getBodyParams(String key, T defValue) {
        Object ret = bodyParams.get(key);
        return valueOr(ret, defValue);
    }

    public Map<String, String> getUrlParamsMap() {
        return urlParams;
    }

    public Map<String, Object> getBodyParamsMap() {
        return bodyParams;
    }

    /**
     * The cast is unchecked, so a T that does not match the stored type fails only where the
     * caller uses the result.
     */
    private static <T> T valueOr(Object obj, T defValue) {
        if (obj == null) {
            return defValue;
        }
        return (T) obj;
    }

}
