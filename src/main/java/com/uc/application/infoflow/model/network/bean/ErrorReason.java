/*
 * Holds an error code and message plus a flag that tells a network failure from a data failure,
 * with an optional request url and extra payload. The constructor is private, so instances come
 * from netError or dataError, and each factory sets netFlag to match its kind. The setters can
 * change every field afterwards. toString reports only the code and the message.
 */
package com.uc.application.infoflow.model.network.bean;

/**
 * 错误码封装类
 */
public class ErrorReason {

    public static final int ILLEGAL_DATA       = -1001; // 非法数据
    public static final int REQUEST_RESTRICTED = -1002; // 请求受限
    public static final int OUT_OF_MEMORY      = -1003; // 内存不足

    // 错误码
    private int errorCode;
    // 错误信息
    private String message;
    // 网络错误标识
    private boolean netFlag;
    // 请求url
    private String url;
    // 附属数据
    private Object extra;


    /**
     * Private so that every instance passes through a factory that sets netFlag explicitly.
     */
    private ErrorReason() {}


    /**
     * 获取网络错误异常
     */
    public static ErrorReason netError(int statusCode, String errorMsg) {
        // Stores the status code as errorCode and sets netFlag to true; url and extra stay null
        // until their setters are called.
        ErrorReason e = new ErrorReason();
        e.errorCode = statusCode;
        e.message = errorMsg;
        e.netFlag = true;
        return e;
    }


    /**
     * 获取数据错误异常
     */
    public static ErrorReason dataError(int dataError, String errorMsg) {
        ErrorReason e = new ErrorReason();
        e.errorCode = dataError;
        e.message = errorMsg;
        e.netFlag = false;
        return e;
    }

    // errorCode
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    // message
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // netFlag
    public boolean isNetError() {
        return netFlag;
    }

    public void setNetError(boolean netEx) {
        this.netFlag = netEx;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // url, netFlag and extra are left out, so code -1001 with message "x" prints as "code :
        // -1001 msg : x".
        sb.append("code : ").append(errorCode).append(" msg : ").append(message);
        return sb.toString();
    }
}
