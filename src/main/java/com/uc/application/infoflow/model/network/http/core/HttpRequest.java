/*
 * Describes one HTTP exchange: timeout, then connection setup, then execution.
 */
package com.uc.application.infoflow.model.network.http.core;

public interface HttpRequest {
    void execute();

    HttpConnection openConnection(String url);

    void setTimeout(int timeout);
}
