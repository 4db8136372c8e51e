/*
 * Process-wide switches stored as plain mutable static fields with no synchronization.
 */
package com.uc.application.infoflow.model.config;

/**
 * Infoflow模块的开关信息
 */
public final class InfoflowConfig {
    
    public static boolean enabled = false;
    public static String defaultVersion = "1";
}
