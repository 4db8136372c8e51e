/*
 * Builds a GET request for the city list that can always start. Its url is the host followed by
 * "cities?", the app parameters and the uc_param_str key.
 */
package com.uc.application.infoflow.model.network.request;

import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;

public final class CityListRequest extends DefaultInfoFlowRequest {

    public CityListRequest(InfoFlowParameters parameters, ResponseListener listener) {
        super(listener, parameters);
    }

    @Override
    public final boolean canStart() {
        return true;
    }

    @Override
    public final String getUrl() {
        StringBuilder sb = new StringBuilder(getHost());
        // With getAppParam giving "a=1" and key "k", the url becomes
        // "<host>cities?a=1&uc_param_str=k", so the host must end with a path separator.
        sb.append("cities?").append(getAppParam()).append("&uc_param_str=").append(NetworkConfigHolder.getInstance().getEncryptKey());

        return sb.toString();
    }

    @Override
    public final String getRequestMethod() {
        return "GET";
    }

    @Override
    public final boolean isSameRequest(Object obj) {
        if (obj == null) return false;
        // Any two city list requests count as the same, whatever their parameters.
        if (obj instanceof CityListRequest) return true;

        return false;
    }
}
