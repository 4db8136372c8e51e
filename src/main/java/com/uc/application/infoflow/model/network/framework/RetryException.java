/*
 * Checked signal that request handlers throw so NetRequestTask sends the same request again.
 */
package com.uc.application.infoflow.model.network.framework;

final class RetryException extends Exception {

    public RetryException() {
    }
}
