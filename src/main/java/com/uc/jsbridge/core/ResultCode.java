package com.uc.jsbridge.core;

// Result status codes; the page receives the code minus one
public final class ResultCode {

    private static final int[] VALUES = {1, 2, 3, 4, 5};
    public static final int STATUS_DENIED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_INVALID_ARGS = 4;
    public static final int STATUS_NOT_FOUND = 5;
    /**
     * The values run from 1 to 5, so the page sees 0 for success.
     */
    public static final int STATUS_OK = 1;
}
