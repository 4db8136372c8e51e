package com.uc.application.infoflow.model.network.response;

/**
 * What a listener gets: the parsed result and the extra of the request's parameters.
 */
public class InfoFlowNetResponse<T> {
    private T result;
    /**
     * Not parsed from the response; it comes from the request's parameters.
     */
    private Object extra;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
