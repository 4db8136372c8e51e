/*
 * Builds a javascript: URL that deletes the previous night-mode style element by its id, adds a
 * fresh one when night mode is on, and finally reports "night" or "day" to the page's notifier
 * object. attach records the window's flags and exposes the notifier before the first such call.
 * detach drops the window's flags again.
 */
package com.uc.b.imageblock.state;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies night mode to a page by injecting a style element, then tells the listener through
 * the window's NightModeNotifier.
 */
public final class NightModeInjector {
    /**
     * Set by InfoFlowNetworkSetting.setNightModeCss; the default style is used while it is null.
     */
    public static String customStyle;
    /**
     * Every element gets a dark background and grey text, marked !important so ordinary page rules
     * do not override them.
     */
    private static final String DEFAULT_STYLE = "*{background-color:#1f1f1f !important;color:#9e9e9e !important}";
    private static final String NOTIFIER = "UCNightMode";
    private static final String STYLE_ID = "uc_night_mode_style";
    /**
     * Keyed by window id and held statically, so an entry remains until detach is called for that
     * id.
     */
    private static final Map<Integer, NightModeFlags> windows = new HashMap<>();

    public static void attach(WebView webView, int windowId, boolean nightMode, boolean noImage) {
        windows.put(windowId, new NightModeFlags(nightMode, noImage));
        webView.addJavascriptInterface(new NightModeNotifier(windowId), NOTIFIER);
        notifyTheme(nightMode, webView);
    }

    public static void notifyTheme(boolean nightMode, WebView webView) {
        // The old element is removed in both modes. Day mode therefore clears night styling, and
        // repeated night calls leave a single style element.
        StringBuilder js = new StringBuilder("javascript:(function(){var s=document.getElementById('")
                .append(STYLE_ID).append("');if(s){s.parentNode.removeChild(s);}");
        if (nightMode) {
            String style = customStyle != null ? customStyle : DEFAULT_STYLE;
            js.append("s=document.createElement('style');s.id='").append(STYLE_ID).append("';s.innerHTML=")
                    .append(JSONObject.quote(style)).append(";document.documentElement.appendChild(s);");
        }
        // The guard lets the script run on pages where the notifier interface is absent.
        js.append("if(window.").append(NOTIFIER).append("){").append(NOTIFIER).append(".nigthProcessFinished('")
                .append(nightMode ? "night" : "day").append("');}})();");
        webView.loadUrl(js.toString());
    }

    public static void detach(int windowId) {
        windows.remove(windowId);
    }
}
