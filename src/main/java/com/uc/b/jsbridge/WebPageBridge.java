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
    String callerUrl = "";
    Map<Integer, JsBridgeWebViewClient> windows = new HashMap<>();
    JsBridge jsBridge = new JsBridge();

    private WebPageBridge() {
    }

    WebPageBridge(byte marker) {
        this();
    }

    public static WebPageBridge getInstance() {
        return BridgeHolder.INSTANCE;
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void setWebPageCallback(WebPageListener pageCallback) {
        NetworkConfigHolder.getInstance().pageListener = pageCallback;
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void addJavascriptInterface(WebView webView, int windowId) {
        webView.addJavascriptInterface(new JsInvoker(new WindowBridgeCallback(this, windowId)), "UCShellJava");
        JsBridgeDispatcher jsDispatcher = new JsBridgeDispatcher((byte) 0);
        jsDispatcher.setRequestHandler(new WebRequestHandler(this, windowId));
        webView.addJavascriptInterface(jsDispatcher, "ucweb");
        this.windows.put(Integer.valueOf(windowId), new JsBridgeWebViewClient(webView, windowId));
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void removeJavascriptInterface(WebView webView, int windowId) {
        webView.removeJavascriptInterface("UCShellJava");
        webView.removeJavascriptInterface("ucweb");
        this.windows.remove(Integer.valueOf(windowId));
        NightModeInjector.detach(windowId);
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void onPageStarted(WebView webView, String url, int windowId) {
        if (url != null) {
            this.callerUrl = url;
        }
        JsBridgeWebViewClient client = this.windows.get(Integer.valueOf(windowId));
        client.resourceInjected = false;
        client.initialInjected = false;
        client.pageFinished = false;
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void onPageFinished(WebView webView, String url, int windowId) {
        this.windows.get(Integer.valueOf(windowId)).onPageFinished(webView, url);
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void onLoadResource(WebView webView, String url, int windowId) {
        this.windows.get(Integer.valueOf(windowId)).onLoadResource(webView, url);
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void setNightMode(boolean enable, boolean nodeImage, WebView webView, int windowId) {
        NightModeInjector.attach(webView, windowId, enable, nodeImage);
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void switchNightMode(boolean nightMode, int windowId) {
        WebView webView;
        if ((webView = this.windows.get(Integer.valueOf(windowId)).webViewRef.get()) != null) {
            NightModeInjector.notifyTheme(nightMode, webView);
        }
    }

    @Override // com.uc.application.infoflow.model.network.api.IWebPageHandler
    public void setNoImage(boolean shouldNoImage, int windowId) {
        if (shouldNoImage) {
            ImageBlocker.enableNoImage(windowId);
        } else {
            ImageBlocker.disableNoImage(windowId);
        }
    }

    // Forwards a JS-SDK call to the bridge handler, or returns the pending results when polled
    String invokeJsSdk(String method, String[] params, String target, int windowId) {
        if (target.equals("JS-SDK")) {
            String methodArgs = params[0];
            String callbackId = params[1];
            String nativeToJsMode = params[2];
            if (!method.equals("__polling_result__")) {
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
                return "";
            }
            return this.jsBridge.callbackQueue.flushToJson();
        }
        return "";
    }
}
