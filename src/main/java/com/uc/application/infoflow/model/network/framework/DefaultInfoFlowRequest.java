/*
 * Completes AbstractInfoFlowRequest with a shared status parser and lenient JSON parsing, and ties
 * the retry outcome to HostManager. When a handler throws RetryException, the host index moves on
 * before the exception reaches NetRequestTask. An outcome that needs no retry clears hostSwitched.
 * Because getHost reads the current index, a retried attempt that builds its url from getHost goes
 * to the next host.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting.EncryptMethod;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.bean.Status;
import com.uc.application.infoflow.model.util.StatusParser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultInfoFlowRequest extends AbstractInfoFlowRequest implements
        InfoFlowRequest {

    public DefaultInfoFlowRequest(ResponseListener lis) {
        this(lis, null);
    }

    public DefaultInfoFlowRequest(ResponseListener lis, InfoFlowParameters params) {
        // Only the parameters' extra is kept; a null params object gives a null extra.
        super(lis, params != null ? params.extra : null);
    }

    @Override
    public final Status parseStatus(String result) {
        return StatusParser.parseStatus(result);
    }

    @Override
    protected JSONObject parseJson(String result) {
        // Never returns null. Empty or invalid text yields an empty JSONObject, so callers get an
        // object even when a body carried only a status.
        if (!TextUtils.isEmpty(result)) {
            try {
                return new JSONObject(result);
            } catch (JSONException e) {
                // 解析失败时返回空对象
            }
        }
        return new JSONObject();
    }

    @Override
    public final void handleError(ErrorReason reason) throws RetryException {
        try {
            super.handleError(reason);
            // Reached only when no retry was requested, meaning the outcome was dispatched.
            // Clearing the flag lets the next failure start fresh.
            HostManager.getInstance().hostSwitched = false;
        } catch (RetryException e) {
            // Moves to the next host before rethrowing, so the retried attempt sees the new index.
            HostManager.getInstance().fail();
            throw e;
        }
    }

    @Override
    public final void handleResponse(byte[] result) throws RetryException {
        try {
            super.handleResponse(result);
            HostManager.getInstance().hostSwitched = false;
        } catch (RetryException e) {
            HostManager.getInstance().fail();
            throw e;
        }
    }

    public static String getHost() {
        HostManager manager = HostManager.getInstance();
        // Slot 0 of hosts holds an empty url. At start, and after the index wraps around, this
        // falls back to the configured host.
        String host = manager.hosts[manager.currentIndex].url;
        if (TextUtils.isEmpty(host)) {
            NetworkConfig config = NetworkConfigHolder.getInstance();
            // The default host is built once, with the scheme chosen by the encryption method, and
            // cached in the shared config so later calls return it directly.
            if (TextUtils.isEmpty(config.hostUrl)) {
                config.hostUrl = "m.feedhub-cn.example/iflow/api/v1/";
                if (InfoFlowNetworkSetting.getEncryptMethod().equals(EncryptMethod.HTTPS)) {
                    config.hostUrl = "https://" + config.hostUrl;
                } else {
                    config.hostUrl = "http://" + config.hostUrl;
                }
            }
            host = config.hostUrl;
        }
        return host;
    }

    public static String getAppParam() {
        // Produces "app=" followed by the value of the "app" general parameter.
        StringBuilder buf = new StringBuilder(InfoFlowNetConstDef.APP);
        buf.append(NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap()
                .get("app"));
        return buf.toString();
    }
}
