package com.uc.application.infoflow.model.util;

/**
 * Marker for the beans that are read from and written to the feed's JSON.
 */
public interface InfoFlowJsonConstDef {
}
