/*
 * Runs one InfoFlowRequest over the pluggable http layer and receives its callbacks. startRequest
 * checks canStart, execute configures and opens the connection, and onSuccess or onError hands the
 * outcome to the request. A RetryException from the request makes the task call execute again on
 * the same object. Otherwise the request is marked COMPLETE and removed from the
 * RequestDispatcher's pending list while holding the dispatcher's lock.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;
import android.util.Log;

import com.uc.application.infoflow.model.network.RequestDispatcher;
import com.uc.application.infoflow.model.network.http.HttpConnectionFactory;
import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.http.ResponseCallback;
import com.uc.application.infoflow.model.network.http.core.HttpConnection;
import com.uc.application.infoflow.model.network.http.core.HttpRequest;
import com.uc.application.infoflow.model.network.http.core.RequestFactory;
import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.util.NetworkStatus;

public final class NetRequestTask implements ResponseCallback {

    private InfoFlowRequest request;

    private static boolean sEnabled = true;

    private NetRequestTask(InfoFlowRequest request) {
        this.request = request;
        this.request.setState(RequestState.INIT);
    }

    /**
     * Returns false when the request refuses to start or its full url is empty. It returns true
     * even when the connection could not be opened.
     */
    public static boolean startRequest(InfoFlowRequest request) {
        if (request.canStart()) {
            NetRequestTask task = new NetRequestTask(request);
            return task.execute();
        } else {
            return false;
        }
    }

    private boolean execute() {
        NetworkConfig config = NetworkConfigHolder.getInstance();
        // The factory is built lazily and stored in the shared config, so every later task reuses
        // it.
        if (config.requestFactory == null) {
            config.requestFactory = new HttpConnectionFactory(config);
        }
        RequestFactory requestFactory = config.requestFactory;
        HttpRequest httpRequest = requestFactory.createRequest(this);
        // The timeout is 10 s on a fast network and 15 s otherwise.
        if (NetworkStatus.isFastNetwork()) {
            httpRequest.setTimeout(10000);
        } else {
            httpRequest.setTimeout(15000);
        }
        final String url = request.getFullUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpConnection connection = httpRequest.openConnection(url);
        // No connection: the error has already gone to onError.
        if (connection == null) {
            return true;
        }

        // 1. set request Method
        connection.setMethod(request.getRequestMethod());
        // access_token 不写入日志
        Log.println(Log.INFO, InfoFlowNetConstDef.LOG, "Request Server Url: "
                + url.replaceAll("access_token=[^&]*", "access_token=***"));

        // 2. set request Content-Type
        connection.setContentType(InfoFlowNetConstDef.CONTENT_TYPE);
        connection.setContentEncoding(InfoFlowNetConstDef.GZIP_ENCODING);
        // 3. set request Body
        byte[] body = request.getBody();
        // The Content-Encoding header is added only when a non-empty body goes out. The body is
        // logged as text decoded with the default charset.
        if (body != null && 0 < body.length) {
            connection.setHeader(InfoFlowNetConstDef.CONTENT_ENCODING, InfoFlowNetConstDef.GZIP_ENCODING);
            connection.writeBody(body);
            Log.println(Log.INFO, InfoFlowNetConstDef.LOG, "Request Body: " + new String(body));
        }

        // start
        httpRequest.execute();
        // Set again on every retry, because retry goes through execute.
        request.setState(RequestState.STARTED);
        return true;

    }

    // 再试一次
    private void retry() {
        // A retry that cannot start, for example because getFullUrl now returns an empty url,
        // completes the request at once.
        if (!execute()) {
            finish();
        }
    }

    // 完成一个请求，置状态为完成，从分发器中移除
    private void finish() {
        request.setState(RequestState.COMPLETE);
        RequestDispatcher dispatcher = RequestDispatcher.getInstance();
        // The dispatcher's static instance is the lock that guards pendingRequests.
        synchronized (RequestDispatcher.instance) {
            dispatcher.pendingRequests.remove(request);
        }
    }

    @Override
    public final void onError(int errorId, String errorMsg) {
        Log.println(Log.INFO, InfoFlowNetConstDef.LOG, "Http Error: errorId " + errorId + " errorMsg " + errorMsg);
        try {
            // finish runs only when the handler returns normally. A RetryException leaves the
            // request pending and sends it again.
            request.handleError(ErrorReason.netError(errorId, errorMsg));
            finish();
        } catch (RetryException e) {
            retry();
        }
    }

    @Override
    public final void onSuccess(byte[] response) {
        try {
            // For example, an unparseable first response throws and is retried once. An
            // unparseable second response is dispatched as ILLEGAL_DATA and then finished.
            request.handleResponse(response);
            finish();
        } catch (RetryException e) {
            retry();
        }
    }
}
