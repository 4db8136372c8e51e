// Stand-in for the common SDK's StringUtils; hands on to TextUtils.
package com.sdk.core.common.util;

import android.text.TextUtils;

public final class StringUtils {

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }
}
