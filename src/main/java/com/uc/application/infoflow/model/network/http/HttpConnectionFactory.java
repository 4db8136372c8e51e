/*
 * Serves as the RequestFactory backed by HttpURLConnection: each createRequest call builds a new
 * HttpRequestImpl that reports its outcome to the given callback.
 */
package com.uc.application.infoflow.model.network.http;

import com.uc.application.infoflow.model.network.http.core.HttpRequest;
import com.uc.application.infoflow.model.network.http.core.RequestFactory;
import com.uc.application.infoflow.model.network.http.impl.HttpRequestImpl;

public final class HttpConnectionFactory implements RequestFactory {
    final NetworkConfig config;

    public HttpConnectionFactory(NetworkConfig config) {
        this.config = config;
    }

    @Override
    public final HttpRequest createRequest(ResponseCallback callback) {
        return new HttpRequestImpl(callback);
    }
}
