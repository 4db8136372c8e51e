/*
 * Shared networking state plus two static helpers. One instance, built through the package-private
 * constructor and reached via NetworkConfigHolder, keeps the context, page listener, request
 * factory, setting and host URL in public fields; init fills mContext and setting. appendUcParams
 * extends URLs that ask for parameters via uc_param_str, and getEncryptKey picks a key string by
 * the active encryption method.
 */
package com.uc.application.infoflow.model.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.http.core.RequestFactory;
import com.uc.application.infoflow.model.util.UcParamUtil;

import java.util.ArrayList;
import java.util.List;

public final class NetworkConfig {
    public Context mContext;
    public WebPageListener pageListener;
    public RequestFactory requestFactory;
    public InfoFlowNetworkSetting setting;
    public String hostUrl;

    NetworkConfig() {
    }

    public final InfoFlowNetworkSetting getSetting() {
        // Creates and keeps a default from mContext when none is stored, so later calls return
        // that same object.
        if (setting == null) {
            setting = new InfoFlowNetworkSetting(mContext);
        }
        return setting;
    }

    /**
     * Appends parameters only when the url is non-empty, contains "uc_param_str=" and passes
     * isTrustedUrl. In every other case the url comes back unchanged.
     */
    public static String appendUcParams(String url) {
        //不为空、存在uc_param_str=且满足条件时拼接参数
        if (!TextUtils.isEmpty(url)) {
            int index = url.indexOf("uc_param_str=");
            if (index >= 0) {
                boolean isUcProduct = UcParamUtil.isTrustedUrl(url);
                if (isUcProduct) {
                    String scheme = "";
                    int schemeEnd = url.indexOf("://");
                    if (schemeEnd > 0) {
                        scheme = url.substring(0, schemeEnd);
                    }
                    // Only an explicit "https" scheme, in any letter case, counts as HTTPS; a URL
                    // with no "://", or with it at position 0, gets an empty scheme and false.
                    boolean isHttps = "https".equalsIgnoreCase(scheme);
                    String str = url.substring(index);
                    if (!TextUtils.isEmpty(str)) {
                        List<String> codes = null;
                        if (!TextUtils.isEmpty(str)) {
                            int startIndex = str.indexOf("uc_param_str");
                            if (startIndex >= 0) {
                                String value = str.substring(startIndex + "uc_param_str".length() + 1);
                                int i = value.indexOf("&");
                                if (i > 0) {
                                    value = value.substring(0, value.indexOf("&"));
                                }
                                int count = value.length();
                                if (count % 2 == 0) {
                                    codes = new ArrayList<String>();
                                    for (int k = 0; k < count / 2; k++) {
                                        codes.add(value.substring(k * 2, k * 2 + 2));
                                    }
                                }
                            }
                        }
                        if (codes != null && codes.size() != 0) {
                            String part = UcParamUtil.buildUcParams(codes, isUcProduct, isHttps, true);
                            if (!TextUtils.isEmpty(part)) {
                                // The part is appended exactly as buildUcParams returns it, with
                                // no separator added here.
                                return url + part;
                            } else {
                                return url;
                            }
                        }
                    }
                }
            }
        }
        return url;
    }

    public static String getEncryptKey() {
        String value = "";
        // A fixed key string is returned for HTTPS and for SECURE_AES128, and an empty string for
        // any other method.
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(
                InfoFlowNetworkSetting.EncryptMethod.HTTPS)) {
            value = "frvesvmibichntgsdd";
        } else if (InfoFlowNetworkSetting.getEncryptMethod().equals(
                InfoFlowNetworkSetting.EncryptMethod.SECURE_AES128)) {
            value = "frvesvmibichntgputme";
        }
        return value;
    }
}
