/*
 * Assembles query-string fragments of the form &key=value from a list of parameter keys, and
 * checks whether a URL's host belongs to fixed host lists. buildUcParams drives
 * generateUcParamToUrl, which renames or drops keys and rejects repeats, and getParamValue, which
 * reads each value from device data, constants or the general parameter map of
 * NetworkConfigHolder's setting. Device-id values go through CompressUtils.base64UrlEncode once
 * and stay in a static cache shared by every call. The host check first cuts an "ext:" target down
 * to the embedded address.
 */
package com.uc.application.infoflow.model.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.deviceid.sdk.base.util.StringUtils;
import com.deviceid.sdk.core.DeviceInfo;
import com.deviceid.sdk.core.DeviceInfoProvider;
import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UcParamUtil {
    /**
     * Set only once a non-empty encoding is produced; an empty result leaves it empty, so the
     * lookup and encoding are retried on the next request.
     */
    private static String cachedDeviceId;

    /**
     * Keys are used in list order, and every fragment starts with '&'. A key is skipped when its
     * own "&key=" text is already in the output. generateUcParamToUrl also rejects a key whose
     * mapped name was added. For example, with needBase64 false, the list gp, gi yields only the
     * gp fragment.
     */
    public static String buildUcParams(List<String> ucParamKeys, boolean needCompress, boolean needBase64, boolean needReplaceGs) {
        StringBuilder result = new StringBuilder();
        Set<String> uniqueKey = new HashSet<>();
        for (String paramKey : ucParamKeys) {
            if (result.indexOf("&" + paramKey + "=") < 0) {
                result.append(generateUcParamToUrl(needCompress, needBase64, needReplaceGs, paramKey, uniqueKey));
            }
        }
        return result.toString();
    }

    // Keys are mapped (gi to gp, ds to ut) and some are dropped unless needBase64 is set.
    private static String generateUcParamToUrl(boolean needCompress, boolean needBase64, boolean needReplaceGs, String key, Set<String> addedKeys) {
        String realParamKey = key;
        String param;
        if (needBase64) {
            // The value is fetched before the duplicate check below, so a rejected repeat still
            // performs its lookup, including the device-id computation.
            param = "&" + key + "=" + getParamValue(key, needCompress, needReplaceGs);
        } else {
            switch (key) {
                case "me":
                case "gs":
                case "dd":
                    return "";
                case "gi":
                    realParamKey = "gp";
                    break;
                case "ds":
                    realParamKey = "ut";
                    break;
            }
            param = "&" + realParamKey + "=" + getParamValue(realParamKey, needCompress, needReplaceGs);
        }
        // addedKeys is shared across one buildUcParams call and holds mapped names, so any later
        // key that maps to an existing name yields an empty string.
        if (addedKeys.contains(realParamKey)) {
            return "";
        }
        addedKeys.add(realParamKey);
        return param;
    }

    /**
     * Never returns null: a missing value becomes an empty string. Only nt is matched
     * case-sensitively; every other name ignores case.
     */
    private static String getParamValue(String key, boolean needCompress, boolean needReplaceGs) {
        String value = null;
        if (TextUtils.equals(key, "nt")) {
            value = String.valueOf(NetworkStatus.getNetworkType());
        } else if (key.equalsIgnoreCase("mi")) {
            try {
                // The model name can contain spaces and other reserved characters, so it is
                // form-encoded; the fallback keeps the raw name if the charset name is rejected.
                value = URLEncoder.encode(Build.MODEL, "UTF8");
            } catch (UnsupportedEncodingException e) {
                value = Build.MODEL;
            }
        } else if (key.equalsIgnoreCase("sv")) {
            value = "official";
        } else if (key.equalsIgnoreCase("fr")) {
            value = "android";
        } else if (key.equalsIgnoreCase("ve")) {
            value = "1.1.0";
        } else if (key.equalsIgnoreCase("ds") || key.equalsIgnoreCase("ut") || key.equalsIgnoreCase("dd")) {
            // ds, ut and dd share one cached value, so whichever is requested first fixes it for
            // all three.
            if (TextUtils.isEmpty(cachedDeviceId)) {
                NetworkConfig config = NetworkConfigHolder.getInstance();
                Context context = config.mContext;
                DeviceInfo deviceInfo = DeviceInfoProvider.getDeviceInfo(context);
                String unamidString = "ffffffffffffffffffffffff";
                // When the provider returns nothing usable, a fixed string of f characters is
                // encoded instead, so the parameter still carries a value.
                if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.deviceId)) {
                    cachedDeviceId = CompressUtils.base64UrlEncode(unamidString);
                } else {
                    cachedDeviceId = CompressUtils.base64UrlEncode(deviceInfo.deviceId);
                }
            }
            value = cachedDeviceId;
        } else if (key.equalsIgnoreCase("gi") || key.equalsIgnoreCase("gp")) {
            // gi and gp both read the map's gi entry; an empty entry leaves value null, which ends
            // as an empty string.
            String gi = NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get("gi");
            if (!TextUtils.isEmpty(gi)) {
                value = CompressUtils.base64UrlEncode(gi);
            }
        } else if (key.equalsIgnoreCase("bi")) {
            value = NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get("brand_id");
        } else if (key.equalsIgnoreCase("ch")) {
            value = NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get("channel");
        } else if (needCompress && "gs".equalsIgnoreCase(key)) {
            String gs = NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get("gi");
            // gs carries the gi entry without base64UrlEncode. With needReplaceGs it is
            // percent-encoded with ':' and ';' restored, so "a:b c" becomes "a:b%20c".
            value = TextUtils.isEmpty(gs) ? gs : !needReplaceGs ? gs : Uri.encode(gs).replaceAll("%3A", ":").replaceAll("%3B", ";");
        } else if (needCompress && key.equalsIgnoreCase("me")) {
            // A missing or empty imei entry makes base64UrlEncode return an empty string.
            value = CompressUtils.base64UrlEncode(NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get("imei"));
        } else {
            value = NetworkConfigHolder.getInstance().getSetting().getGeneralParamMap().get(key);
        }
        return value == null ? "" : value;
    }

    /**
     * Returns true only when the lower-cased host of the possibly cut-down target equals a bare
     * host or ends with a dotted suffix. Null, empty or unparsable targets give false.
     */
    public static boolean isTrustedUrl(String target) {
        if (target != null && target.startsWith("ext:")) {
            int httpIndex = target.indexOf("http://");
            int length = target.length();
            if (httpIndex >= 0 && httpIndex < length) {
                target = target.substring(httpIndex);
            } else {
                int httpsIndex = target.indexOf("https://");
                if (httpsIndex >= 0 && httpsIndex < length) {
                    target = target.substring(httpsIndex);
                } else {
                    int fileIndex = target.indexOf("file://");
                    if (fileIndex >= 0 && fileIndex < length) {
                        target = target.substring(fileIndex);
                    } else {
                        int ftpIndex = target.indexOf("ftp://");
                        if (ftpIndex >= 0 && ftpIndex < length) {
                            target = target.substring(ftpIndex);
                        } else {
                            int mailtoIndex = target.indexOf("mailto://");
                            if (mailtoIndex >= 0 && mailtoIndex < length) {
                                target = target.substring(mailtoIndex);
                            } else {
                                int wwwIndex = target.indexOf("www.");
                                if (wwwIndex < 0 || wwwIndex >= length) {
                                    // With no marker, everything after the last colon is kept. The
                                    // ext: prefix itself contains a colon, so this index is always
                                    // found. For example, "ext:x:y" becomes "y", which has no
                                    // scheme, so parsing fails and the result is false.
                                    int colonIndex = target.lastIndexOf(":");
                                    if (colonIndex >= 0 && colonIndex < length) {
                                        target = target.substring(colonIndex + 1);
                                    }
                                } else {
                                    target = target.substring(wwwIndex);
                                }
                            }
                        }
                    }
                }
            }
        }
        String targetHost = null;
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        try {
            // A parse failure leaves targetHost null, which the next check turns into false.
            targetHost = new URL(target).getHost();
        } catch (MalformedURLException e) {
        }
        if (TextUtils.isEmpty(targetHost)) {
            return false;
        }
        String lowerHost = targetHost.toLowerCase();
        List<String> bareHosts = new ArrayList<>();
        bareHosts.add("trusted-m.example");
        bareHosts.add("trusted-l.example");
        bareHosts.add("trusted-n.example");
        // Bare hosts must match exactly. trusted-l, trusted-m and trusted-n also appear in the
        // suffix list, so both they and their subdomains pass.
        if (bareHosts.contains(lowerHost)) {
            return true;
        }
        List<String> standardUrlHostList = new ArrayList<>();
        standardUrlHostList.add(".trusted-a.example");
        standardUrlHostList.add(".trusted-b.example");
        standardUrlHostList.add(".trusted-c.example");
        standardUrlHostList.add(".trusted-d.example");
        standardUrlHostList.add(".trusted-e.example");
        standardUrlHostList.add(".trusted-f.example");
        standardUrlHostList.add(".trusted-g.example");
        standardUrlHostList.add(".trusted-h.example");
        standardUrlHostList.add(".trusted-i.example");
        standardUrlHostList.add(".trusted-j.example");
        standardUrlHostList.add(".trusted-k.example");
        standardUrlHostList.add(".trusted-l.example");
        standardUrlHostList.add(".trusted-m.example");
        standardUrlHostList.add(".trusted-n.example");
        standardUrlHostList.add(".trusted-o.example");
        standardUrlHostList.add(".trusted-p.example");
        standardUrlHostList.add(".trusted-q.example");
        standardUrlHostList.add(".trusted-r.example");
        standardUrlHostList.add(".trusted-s.example");
        standardUrlHostList.add(".trusted-t.example");
        standardUrlHostList.add(".trusted-u.example");
        standardUrlHostList.add(".trusted-v.example");
        for (String host : standardUrlHostList) {
            if (lowerHost.endsWith(host)) {
                return true;
            }
        }
        return false;
    }
}
