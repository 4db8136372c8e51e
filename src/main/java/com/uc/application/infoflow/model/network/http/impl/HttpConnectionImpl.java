/*
 * Wraps one HttpURLConnection opened from a URL string. A malformed URL or I/O failure while
 * opening is kept in error instead of being thrown, which leaves connection null, so the caller
 * checks error before using any setter. The setters forward to the connection as request
 * properties or the method, and writeBody enables output and sends the bytes.
 */
package com.uc.application.infoflow.model.network.http.impl;

import com.uc.application.infoflow.model.network.http.core.HttpConnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class HttpConnectionImpl implements HttpConnection {
    HttpURLConnection connection;
    IOException error;

    public HttpConnectionImpl(String url) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (MalformedURLException e) {
            error = e;
        } catch (IOException e) {
            error = e;
        }
    }

    @Override
    public final void setContentEncoding(String encoding) {
        // Request properties have to be set before the connection is made; getOutputStream in
        // writeBody connects implicitly, so headers go first.
        connection.setRequestProperty("Content-Encoding", encoding);
    }

    @Override
    public final void setContentType(String contentType) {
        connection.setRequestProperty("Content-Type", contentType);
    }

    @Override
    public final void setHeader(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public final void setMethod(String method) {
        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException e) {
        }
    }

    @Override
    public final void writeBody(byte[] body) {
        OutputStream out = null;
        try {
            // setDoOutput(true) must come before getOutputStream, which otherwise throws
            // ProtocolException.
            connection.setDoOutput(true);
            out = connection.getOutputStream();
            out.write(body);
            out.close();
        } catch (IOException e) {
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
        }
    }
}
