package com.uc.application.infoflow.model.util;

/**
 * Static, so one value applies to the whole process.
 */
public final class RequestConfig {
    /**
     * The least number of seconds between two accepted submits; 0 leaves throttling off.
     */
    public static int minRequestInterval = 0;
}
