/*
 * Mutable holder for one host url; an empty url marks the fallback slot.
 */
package com.uc.application.infoflow.model.network.framework;

final class HostEntry {

    String url;

    HostEntry(String url) {
        this.url = url;
    }
}
