/*
 * Connects each WebView window to native code. addJavascriptInterface exposes two script objects
 * per window and records a JsBridgeWebViewClient under the window id. Page callbacks, night-mode
 * switching and PageUrlLoader all look that client up, so it must be registered before them. Both
 * script objects end in invokeJsSdk, which turns a JS-SDK call into a Message for the shared
 * jsBridge handler, or returns queued results when polled. No-image and night-mode settings are
 * passed on to ImageBlocker and NightModeInjector.
 */
package com.uc.b.jsbridge;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.uc.application.infoflow.model.network.api.IWebPageHandler;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.jsbridge.core.JsBridge;
import com.uc.jsbridge.core.JsInvoker;
import com.uc.b.imageblock.ImageBlocker;
import com.uc.b.imageblock.state.NightModeInjector;

import java.util.HashMap;
import java.util.Map;

public final class WebPageBridge implements IWebPageHandler {
    /**
     * Holds the last non-null URL passed to onPageStarted by any window; it is attached to every
     * JS-SDK call as "callerUrl".
     */
    String callerUrl = "";
    /**
     * Window id to client. Entries are added by addJavascriptInterface, replaced if the same id is
     * added again, and removed by removeJavascriptInterface.
     */
    Map<Integer, JsBridgeWebViewClient> windows = new HashMap<>();
    /**
     * One bridge is shared by all windows; calls are told apart by the "windowId" in each message.
     */
    JsBridge jsBridge = new JsBridge();

    WebPageBridge() {
    }

    public static WebPageBridge getInstance() {
        return BridgeHolder.INSTANCE;
    }

    @Override
    public void setWebPageCallback(WebPageListener pageCallback) {
        // Stored on the NetworkConfigHolder singleton, so the last listener set applies globally.
        NetworkConfigHolder.getInstance().pageListener = pageCallback;
    }

    @Override
    public void addJavascriptInterface(WebView webView, int windowId) {
        // The invoke object routes through WindowBridgeCallback. The system object routes through
        // JsBridgeDispatcher and then WebRequestHandler. Both paths reach invokeJsSdk with this
        // window's id.
        webView.addJavascriptInterface(new JsInvoker(new WindowBridgeCallback(this, windowId)), SHELL_JS_INVOKE_NAME);
        JsBridgeDispatcher jsDispatcher = new JsBridgeDispatcher();
        jsDispatcher.setRequestHandler(new WebRequestHandler(this, windowId));
        webView.addJavascriptInterface(jsDispatcher, SHELL_JS_SYSTEM_NAME);
        this.windows.put(windowId, new JsBridgeWebViewClient(webView, windowId));
    }

    @Override
    public void removeJavascriptInterface(WebView webView, int windowId) {
        webView.removeJavascriptInterface(SHELL_JS_INVOKE_NAME);
        webView.removeJavascriptInterface(SHELL_JS_SYSTEM_NAME);
        this.windows.remove(windowId);
        // Also detaches this window's night-mode state from NightModeInjector.
        NightModeInjector.detach(windowId);
    }

    @Override
    public void onPageStarted(WebView webView, String url, int windowId) {
        if (url != null) {
            this.callerUrl = url;
        }
        JsBridgeWebViewClient client = this.windows.get(windowId);
        // Resets the client's three per-page flags to false before each new load.
        client.resourceInjected = false;
        client.initialInjected = false;
        client.pageFinished = false;
    }

    @Override
    public void onPageFinished(WebView webView, String url, int windowId) {
        this.windows.get(windowId).onPageFinished(webView, url);
    }

    @Override
    public void onLoadResource(WebView webView, String url, int windowId) {
        this.windows.get(windowId).onLoadResource(webView, url);
    }

    @Override
    public void setNightMode(boolean enable, boolean nodeImage, WebView webView, int windowId) {
        NightModeInjector.attach(webView, windowId, enable, nodeImage);
    }

    @Override
    public void switchNightMode(boolean nightMode, int windowId) {
        WebView webView;
        // Does nothing if the window's WebView reference yields null.
        if ((webView = this.windows.get(windowId).webViewRef.get()) != null) {
            NightModeInjector.notifyTheme(nightMode, webView);
        }
    }

    @Override
    public void setNoImage(boolean shouldNoImage, int windowId) {
        if (shouldNoImage) {
            ImageBlocker.enableNoImage(windowId);
        } else {
            ImageBlocker.disableNoImage(windowId);
        }
    }

    // Forwards a JS-SDK call to the bridge handler, or returns the pending results when polled
    String invokeJsSdk(String method, String[] params, String target, int windowId) {
        // Any target other than "JS-SDK" gives "". params must hold at least three entries: the
        // arguments, the callback id and the native-to-JS mode. This applies to polling too.
        if (target.equals("JS-SDK")) {
            String methodArgs = params[0];
            String callbackId = params[1];
            String nativeToJsMode = params[2];
            if (!method.equals("__polling_result__")) {
                // The Bundle goes in message.obj, not setData, so handlers read it from obj.
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("method", method);
                bundle.putString("method_args", methodArgs);
                bundle.putString("callbackId", callbackId);
                bundle.putString("nativeToJsMode", nativeToJsMode);
                bundle.putString("callerUrl", this.callerUrl);
                bundle.putInt("windowId", windowId);
                message.obj = bundle;
                this.jsBridge.handler.sendMessage(message);
                // The real result reaches script later through the callback queue, so the call
                // returns "" at once.
                return "";
            }
            // A "__polling_result__" call returns the queued callback results from the shared
            // bridge as JSON.
            return this.jsBridge.callbackQueue.flushToJson();
        }
        return "";
    }
}
