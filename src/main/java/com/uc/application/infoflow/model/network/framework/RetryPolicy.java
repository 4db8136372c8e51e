/*
 * Grants one retry per instance: the first checkRetry throws, and every later call returns
 * quietly.
 */
package com.uc.application.infoflow.model.network.framework;

final class RetryPolicy {

    private int retryCount = 0;

    final void checkRetry() throws RetryException {
        if (retryCount <= 0) {
            retryCount++;
            throw new RetryException();
        }
    }
}
