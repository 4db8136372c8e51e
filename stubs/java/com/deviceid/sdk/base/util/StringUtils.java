// Stand-in for the device-identity SDK's StringUtils; hands on to TextUtils.
package com.deviceid.sdk.base.util;

import android.text.TextUtils;

public final class StringUtils {

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
