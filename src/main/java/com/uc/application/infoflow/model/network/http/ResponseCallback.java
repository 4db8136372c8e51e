package com.uc.application.infoflow.model.network.http;

/**
 * 回复Callback
 */
public interface ResponseCallback {
    /**
     * 失败回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    void onError(int errorCode, String errorMsg);

    /**
     * 成功回调
     *
     * @param data 数据
     */
    void onSuccess(byte[] data);
}
