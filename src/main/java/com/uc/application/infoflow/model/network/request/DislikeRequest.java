/*
 * Posts the user's dislike feedback items as UTF-8 JSON, either to a given address or to a default
 * one. Instances come only from create, which stores the items and resolves the URL. getBody
 * builds {"infos":[...]} with one type/code/msg object per item. Replies are parsed leniently, and
 * the status is read through StatusParser.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.network.framework.AbstractInfoFlowRequest;
import com.uc.application.infoflow.model.util.StatusParser;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 厌恶请求对象
 *
 */
public final class DislikeRequest extends AbstractInfoFlowRequest {

    /**
     * 子项集合
     */
    private List<DislikeItem> dislikeItems;

    /**
     * 地址
     */
    private String url;

    /**
     * 构造函数。
     *
     * @param responseListener 监听器
     */
    private DislikeRequest(final ResponseListener responseListener) {
        // Passes null parameters, so this request carries no InfoFlowParameters.
        super(responseListener, null);
    }

    /**
     * 获取实例。
     *
     * @param items            子项集合
     * @param url              地址
     * @param responseListener 监听器
     * @return 实例
     */
    public static DislikeRequest create(final List<DislikeItem> items, final String url, final ResponseListener responseListener) {
        final DislikeRequest result = new DislikeRequest(responseListener);
        result.dislikeItems = items;
        // A null or empty url falls back to the built-in feedback address, so canStart is true for
        // every instance made here.
        result.url = TextUtils.isEmpty(url) ? "http://feedback.example/dislike" : url;
        return result;
    }

    @Override
    protected final JSONObject parseJson(String rawJson) {
        JSONObject jsonObject = null;
        // Empty or malformed text yields an empty JSONObject rather than null.
        if (!TextUtils.isEmpty(rawJson)) {
            try {
                jsonObject = new JSONObject(rawJson);
            } catch (final JSONException e) {
            }
        }
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    @Override
    protected final boolean isSameRequest(final Object request) {
        boolean result = false;
        if (request instanceof DislikeRequest) {
            final DislikeRequest target = (DislikeRequest) request;
            if (this.dislikeItems == null) {
                result = target.dislikeItems == null;
            } else {
                // Equal item lists, by List.equals, mean the same request; the URL is not
                // compared.
                result = this.dislikeItems.equals(target.dislikeItems);
            }
        }
        return result;
    }

    @Override
    public final boolean canStart() {
        return !TextUtils.isEmpty(this.url);
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }

    @Override
    public final byte[] getBody() {
        byte[] result = null;
        // Null or empty items give a null body; a JSON or encoding failure also leaves it null.
        if (this.dislikeItems != null && !this.dislikeItems.isEmpty()) {
            try {
                final JSONArray infoList = new JSONArray();
                for (final DislikeItem item : this.dislikeItems) {
                    final JSONObject infoMap = new JSONObject();
                    infoMap.put("type", item.getType());
                    // code is sent as a string, e.g. 3 becomes "3".
                    infoMap.put("code", String.valueOf(item.getCode()));
                    infoMap.put("msg", item.getMessage());
                    infoList.put(infoMap);
                }
                final JSONObject targetJson = new JSONObject();
                targetJson.put("infos", infoList);
                final String txt = targetJson.toString();
                if (!TextUtils.isEmpty(txt)) {
                    try {
                        result = txt.getBytes("utf-8");
                    } catch (final IOException e) {
                    }
                }
            } catch (final JSONException e) {
            }
        }
        return result;
    }

    @Override
    protected final Status parseStatus(final String rawJson) {
        return StatusParser.parseStatus(rawJson);
    }

}
