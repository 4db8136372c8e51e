package com.uc.b.jsbridge;

public interface JsRequestDispatcher {
    void setRequestHandler(RequestHandler requestHandler);

    String startRequest(String str);

    String startRequest(String str, String[] strArr);
}
