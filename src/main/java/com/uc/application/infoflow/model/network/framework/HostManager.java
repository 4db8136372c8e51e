/*
 * Process-wide, lazily created holder of the candidate hosts and the index of the one in use. Slot
 * 0 is an empty entry that makes DefaultInfoFlowRequest.getHost fall back to the configured host.
 * The remaining slots hold the built-in hosts in random order. fail() steps round this ring and
 * sets hostSwitched, which DefaultInfoFlowRequest clears once a request finishes without retrying.
 */
package com.uc.application.infoflow.model.network.framework;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting.EncryptMethod;

import java.util.Random;

public final class HostManager {

    private static HostManager instance = null;

    /**
     * True once fail() has moved the index and no request has since finished without a retry.
     */
    boolean hostSwitched = false;

    HostEntry[] hosts;

    int currentIndex = 0;

    private HostManager() {
        initHosts();
        currentIndex = 0;
    }

    public static HostManager getInstance() {
        if (instance == null) {
            instance = new HostManager();
        }
        return instance;
    }

    /**
     * 根据url初始化hosts
     */
    private void initHosts() {
        String urls;
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(EncryptMethod.HTTPS)) {
            urls = "https://m.feedhub.example/iflow/api/v1/|https://m.feedhub-comcn.example/iflow/api/v1/|https://m.feedhub-net.example/iflow/api/v1/";
        } else {
            urls = "http://m.feedhub.example/iflow/api/v1/|http://m.feedhub-comcn.example/iflow/api/v1/|http://m.feedhub-net.example/iflow/api/v1/";
        }
        if (TextUtils.isEmpty(urls)) {
            hosts = new HostEntry[1];
        } else {
            // The pipe is escaped because split takes a regex, where a bare | would split at every
            // position.
            String[] urlArray = urls.split("\\|");
            if (urlArray == null) {
                hosts = new HostEntry[1];
            } else {
                // One extra slot holds the empty fallback entry at index 0, so three urls give an
                // array of four entries.
                hosts = new HostEntry[urlArray.length + 1];
                if (urlArray.length > 1) {
                    String tmp;
                    // Seeded with the current time, so the order differs between process starts.
                    // Each position swaps with a randomly chosen one.
                    Random rand = new Random(System.currentTimeMillis());
                    int len = urlArray.length;
                    int randPos = 0;
                    for (int i = 0; i < len; i++) {
                        randPos = rand.nextInt(len);
                        tmp = urlArray[i];
                        urlArray[i] = urlArray[randPos];
                        urlArray[randPos] = tmp;
                    }

                }
                for (int i = 0; i < urlArray.length; i++) {
                    hosts[i + 1] = new HostEntry(urlArray[i]);
                }
            }
        }
        hosts[0] = new HostEntry("");
    }

    public final void fail() {
        // Wraps around: with four entries, the index goes 0, 1, 2, 3 and back to 0.
        currentIndex = (currentIndex + 1) % hosts.length;
        if (hosts.length > 1) {
            hostSwitched = true;
        }
    }

}
