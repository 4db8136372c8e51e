/*
 * Abstracts setting up one outgoing HTTP request: method, headers, content type, encoding and body
 * bytes.
 */
package com.uc.application.infoflow.model.network.http.core;

public interface HttpConnection {
    void setContentEncoding(String encoding);

    void setContentType(String contentType);

    void setHeader(String key, String value);

    void setMethod(String method);

    void writeBody(byte[] body);
}
