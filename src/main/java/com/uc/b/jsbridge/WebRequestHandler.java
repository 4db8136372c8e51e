package com.uc.b.jsbridge;

import java.util.Arrays;

/**
 * Routes named requests from a window's system script object. The bridge type goes to
 * WebPageBridge.invokeJsSdk; the image types go to ImageBridge's static handlers with this
 * window's id.
 */
final class WebRequestHandler implements RequestHandler {
    final WebPageBridge owner;
    final int windowId;

    WebRequestHandler(WebPageBridge webPageBridge, int webViewId) {
        this.owner = webPageBridge;
        this.windowId = webViewId;
    }

    @Override
    public final String handleRequest(String type, String[] request) {
        if ("shell.jsdk.bridge".equals(type)) {
            // Requires exactly four entries, method, arguments, callback id and mode. Entries 1 to
            // 3 become the three params that invokeJsSdk reads.
            if (request.length != 4) {
                return "";
            }
            return this.owner.invokeJsSdk(request[0], Arrays.copyOfRange(request, 1, 4), "JS-SDK", this.windowId);
        }
        if ("shell.jsdk.bimg.clicked".equals(type)) {
            ImageBridge.onImageClicked(request, this.windowId);
            return null;
        } else if ("shell.jsdk.bimg.result".equals(type)) {
            ImageBridge.onImageResult(request, this.windowId);
            return null;
        } else if ("shell.jsdk.bimg.onmore".equals(type)) {
            ImageBridge.onLoadMore();
            return null;
        } else if (!"shell.jsdk.bimg.onmore.finish".equals(type)) {
            return null;
        } else {
            ImageBridge.onLoadMoreFinish();
            return null;
        }
    }
}
