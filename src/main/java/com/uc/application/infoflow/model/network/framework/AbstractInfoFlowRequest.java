/*
 * Sits between the transport and a ResponseListener. NetRequestTask passes in raw bytes or a
 * network error, and subclasses supply the status and JSON parsing. Each outcome either reaches
 * the listener as a posted Runnable or escapes as a RetryException, which makes the task send the
 * request again. The retry budget and the extra value belong to the object, so every attempt of
 * one request shares them.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowNetWorkApi;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting.EncryptMethod;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;
import com.uc.application.infoflow.model.util.NetworkStatus;
import com.uc.application.infoflow.model.util.ThreadManager;

import org.json.JSONObject;

/**
 * Base request that turns raw bytes into a status and JSON. It posts results and errors to the
 * listener through ThreadManager and asks for at most one retry through RetryPolicy.
 */
public abstract class AbstractInfoFlowRequest implements InfoFlowRequest {

    /**
     * Caller value attached to every success response and every error reason, so the listener can
     * tell requests apart.
     */
    protected Object extra;

    private RequestState state;

    /**
     * Package-private so the two dispatchers can call it. When it is null, results and errors are
     * dropped, but retries still happen.
     */
    ResponseListener listener;

    private RetryPolicy retryPolicy = null;

    public AbstractInfoFlowRequest(ResponseListener lis, Object extras) {
        this.extra = extras;
        state = RequestState.INIT;
        listener = lis;
        retryPolicy = new RetryPolicy();
    }

    protected abstract Status parseStatus(String result);

    protected abstract JSONObject parseJson(String result);

    protected abstract boolean isSameRequest(Object obj);

    @Override
    public void handleError(ErrorReason reason) throws RetryException {
        // While the network is up, the first failure throws from checkRetry and skips
        // dispatchError. The listener therefore only hears about the failure of the retried
        // attempt; with no network the error is dispatched at once.
        if (shouldRetry() && NetworkStatus.isNetworkAvailable()) {
            retryPolicy.checkRetry();
        }
        dispatchError(reason);
    }

    @Override
    public void handleResponse(byte[] response) throws RetryException {
        String res = "";
        if (response != null && response.length != 0) {
            try {
                // Decodes with the platform default charset, and null or empty bytes stay as the
                // empty string. An OutOfMemoryError becomes an OUT_OF_MEMORY data error with no
                // retry.
                res = new String(response);
            } catch (OutOfMemoryError e) {
                dispatchError(ErrorReason.dataError(ErrorReason.OUT_OF_MEMORY, "outOfMemory"));
                return;
            }
        }
        Status status = parseStatus(res);
        // An unparseable status first asks for a retry. On the retried attempt it falls through to
        // an ILLEGAL_DATA status that carries the raw text as its message.
        if (status == null) {
            if (shouldRetry()) {
                retryPolicy.checkRetry();
            }
            status = new Status(ErrorReason.ILLEGAL_DATA, res);
        }

        // Only 0 counts as success. For example, status 3 dispatches a data error with code 3 and
        // the server's message.
        if (status.getStatus() == 0) {
            if (listener != null) {
                JSONObject json = parseJson(res);
                InfoFlowNetResponse<JSONObject> netResponse = new InfoFlowNetResponse<JSONObject>();
                netResponse.setResult(json);
                netResponse.setExtra(this.extra);
                ThreadManager.post(2, new ResponseDispatcher(this, netResponse));
            }
        } else {
            dispatchError(ErrorReason.dataError(status.getStatus(), status.getMessage()));
        }
    }

    @Override
    public final RequestState getState() {
        return state;
    }

    @Override
    public final void setState(RequestState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append(getClass().getSimpleName());
        buf.append(" state:");
        buf.append(state);
        return buf.toString();
    }

    protected boolean shouldRetry() {
        return true;
    }

    @Override
    public boolean equals(Object another) {
        // Delegates to isSameRequest, so distinct objects compare equal whenever the subclass says
        // they describe the same call.
        if (this == another)
            return true;
        return isSameRequest(another);
    }

    @Override
    public byte[] getBody() {
        // Null means no body, so NetRequestTask writes nothing and adds no Content-Encoding
        // header.
        return null;
    }

    private void dispatchError(ErrorReason reason) {
        if (listener != null) {
            reason.setExtra(extra);
            // Because the error is posted, the listener is called later from the Runnable, not
            // inside this method.
            ThreadManager.post(2, new ErrorDispatcher(this, reason));
        }
    }

    /**
     * 同步通知非法数据错误
     */
    @Override
    public final void notifyDataError() {
        // Unlike dispatchError, this calls the listener right away on the caller's thread and sets
        // no url on the reason.
        if (listener != null) {
            ErrorReason reason = ErrorReason.dataError(ErrorReason.REQUEST_RESTRICTED, "");
            reason.setExtra(extra);
            listener.onErrorResponse(reason);
        }
    }

    /**
     * 拼接公共参数、access_token及https下的imei，得到完整url
     */
    @Override
    public final String getFullUrl() {
        String url = getUrl();
        // Common parameters are appended only when the url contains COMMON_PARAM, and only in that
        // case are spaces escaped as %20.
        if (!TextUtils.isEmpty(url) && url.contains(InfoFlowNetConstDef.COMMON_PARAM)) {
            url = NetworkConfig.appendUcParams(url);
            url = url.replace(" ", "%20");
        }

        String accessToken = InfoFlowNetWorkApi.getSetting().getAccessToken();
        // The token is joined with "&", so the url must already have a query. For example, "a?b=1"
        // with token "t" under HTTPS becomes "a?b=1&access_token=t&imei=" followed by the imei
        // general parameter.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(accessToken)) {
            url += String.format("&access_token=%s", accessToken);
        }
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(EncryptMethod.HTTPS)) {
            url += "&imei=";
            url += NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get("imei");
        }
        return url;
    }
}
