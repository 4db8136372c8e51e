/*
 * Runs one HTTP exchange on an HttpConnectionImpl and reports to the ResponseCallback. Callers set
 * the timeout, open and configure the connection, then call execute off the main thread. A 200
 * response body is read fully into memory and passed to onSuccess; other statuses and I/O failures
 * go to onError.
 */
package com.uc.application.infoflow.model.network.http.impl;

import android.os.Looper;

import com.uc.application.infoflow.model.network.http.ResponseCallback;
import com.uc.application.infoflow.model.network.http.core.HttpConnection;
import com.uc.application.infoflow.model.network.http.core.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

public final class HttpRequestImpl implements HttpRequest {
    private final ResponseCallback callback;
    private HttpConnectionImpl connection;
    private int timeout;

    public HttpRequestImpl(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public final HttpConnection openConnection(String url) {
        connection = new HttpConnectionImpl(url);
        // A URL that can't be opened is reported as any other I/O failure, and no connection is
        // given.
        if (connection.error != null) {
            // An open failure is reported as 503 with the exception message and null is returned,
            // so callers check the result before configuring it.
            callback.onError(HttpURLConnection.HTTP_UNAVAILABLE, connection.error.getMessage());
            return null;
        }
        // The timeout is copied here, so setTimeout must be called first; left at 0,
        // HttpURLConnection waits without limit.
        connection.connection.setConnectTimeout(timeout);
        connection.connection.setReadTimeout(timeout);
        return connection;
    }

    @Override
    public final void execute() {
        InputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            // This RuntimeException is not one of the caught types, so it leaves execute and the
            // callback is not called.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw new RuntimeException("Do not send a network request in main thread!");
            }

            connection.connection.connect();
            int errorCode = connection.connection.getResponseCode();
            // Any status other than 200, such as 204 or 304, goes to onError with the code and the
            // server's message, and no body is read.
            if (errorCode != HttpURLConnection.HTTP_OK) {
                callback.onError(errorCode, connection.connection.getResponseMessage());
                return;
            }
            in = connection.connection.getInputStream();
            out = new ByteArrayOutputStream();

            int read;
            byte[] buff = new byte[1024];
            while ((read = in.read(buff)) > 0) {
                out.write(buff, 0, read);
            }

            byte[] response = out.toByteArray();
            callback.onSuccess(response);
        } catch (SocketTimeoutException e) {
            callback.onError(HttpURLConnection.HTTP_CLIENT_TIMEOUT, e.getMessage());
        } catch (IOException e) {
            callback.onError(HttpURLConnection.HTTP_UNAVAILABLE, e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
