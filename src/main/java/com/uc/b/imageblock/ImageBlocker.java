/*
 * Decides for each window whether an image URL should be blocked, and tags page URLs for windows
 * in no-image mode. enableNoImage and disableNoImage edit one static set of window ids.
 * shouldBlockImage and appendNoImageParam both check that set, so a window gets no blocking or
 * tagging until its id is added.
 */
package com.uc.b.imageblock;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public final class ImageBlocker {
    private static Pattern imagePattern;
    /**
     * Holds the ids of windows in no-image mode; adding an id twice keeps one entry, and removing
     * an absent id does nothing.
     */
    private static Set<Integer> noImageWindows = new HashSet<>();

    public static boolean shouldBlockImage(String url, int windowId) {
        if (!TextUtils.isEmpty(url) && isNoImageWindow(windowId)) {
            // This opt-out suffix is checked only for no-image windows, and it overrides the
            // extension test.
            if (url.endsWith("force-show=1")) {
                return false;
            }
            // Compiled lazily on first use
            if (imagePattern == null) {
                imagePattern = Pattern.compile("^[^?#]*\\.(jpg|png|webp)([?#]|$)");
            }
            return imagePattern.matcher(url).find();
        }
        return false;
    }

    public static void disableNoImage(int windowId) {
        noImageWindows.remove(windowId);
    }

    public static void enableNoImage(int windowId) {
        noImageWindows.add(windowId);
    }

    private static boolean isNoImageWindow(int windowId) {
        return noImageWindows.contains(windowId);
    }

    public static String appendNoImageParam(String url, int windowId) {
        if (isNoImageWindow(windowId)) {
            return url + (url.contains("?") ? "&" : "?") + "show-img=0";
        }
        return url;
    }
}
