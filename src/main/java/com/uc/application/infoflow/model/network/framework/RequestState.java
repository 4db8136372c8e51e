/*
 * Request lifecycle: INIT when a task is built, STARTED after each send, and COMPLETE once the
 * request is finished.
 */
package com.uc.application.infoflow.model.network.framework;

public enum RequestState {

    INIT,

    STARTED,

    COMPLETE
}
