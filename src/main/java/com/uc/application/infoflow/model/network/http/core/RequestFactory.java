/*
 * Creates an HttpRequest whose outcome is reported to the given callback.
 */
package com.uc.application.infoflow.model.network.http.core;

import com.uc.application.infoflow.model.network.http.ResponseCallback;

public interface RequestFactory {
    HttpRequest createRequest(ResponseCallback callback);
}
