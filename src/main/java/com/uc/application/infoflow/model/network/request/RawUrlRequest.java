/*
 * Posts to a url the caller supplies. NetworkConfigHolder appends the uc parameters, and spaces
 * are encoded. The response is not parsed: the status is always 0 and no JSON object is produced.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.network.framework.AbstractInfoFlowRequest;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;

import org.json.JSONObject;

public final class RawUrlRequest extends AbstractInfoFlowRequest {

    private final String url;

    public RawUrlRequest(String url, Object parameter, ResponseListener listener) {
        super(listener, parameter);
        this.url = url;
    }

    @Override
    public final boolean canStart() {
        // A null or empty url keeps the request from starting.
        return !TextUtils.isEmpty(this.url);
    }

    @Override
    protected final boolean isSameRequest(Object other) {
        // Any two raw url requests match, even when their urls differ.
        if(other instanceof RawUrlRequest)
            return true;
        return false;
    }

    @Override
    public final String getUrl() {
        String urlParam = NetworkConfigHolder.getInstance().appendUcParams(this.url);
        // Only spaces are encoded, so "a b" becomes "a%20b", and other reserved characters pass
        // unchanged.
        return urlParam.replace(" ", "%20");
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }


    /**
     * 不解析响应，直接返回状态0
     */
    @Override
    protected final Status parseStatus(String str) {
        return new Status(0);
    }

    @Override
    protected final JSONObject parseJson(String str) {
        // The response text is not turned into a JSON object.
        return null;
    }
}
