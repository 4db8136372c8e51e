/*
 * Builds the GET request that fetches the channel list from only the common app parameters and the
 * encrypt key, so it can always start, and any two such requests count as the same.
 */
package com.uc.application.infoflow.model.network.request;

import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;

public final class ChannelListRequest extends DefaultInfoFlowRequest {

    public ChannelListRequest(InfoFlowParameters params, ResponseListener listener) {
        super(listener, params);
    }

    @Override
    public final boolean isSameRequest(Object request) {
        if (!(request instanceof ChannelListRequest)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean canStart() {
        return true;
    }

    @Override
    public final String getUrl() {
        final StringBuilder url = new StringBuilder(getHost());
        // E.g. host + "channels?" + app params + "&uc_param_str=" + key.
        url.append("channels?").append(getAppParam());
        url.append("&uc_param_str=");
        url.append(NetworkConfigHolder.getInstance().getEncryptKey());
        return url.toString();
    }

    @Override
    public final String getRequestMethod() {
        return "GET";
    }

}
