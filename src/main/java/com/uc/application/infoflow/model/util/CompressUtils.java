/*
 * Turns strings into Base64 text for request parameters, first passing their UTF-8 bytes through
 * encryptBytes, whose behaviour follows the encrypt method reported by InfoFlowNetworkSetting. In
 * the AES mode the bytes go through the Method held in aesEncryptMethod, which has to be assigned
 * before any encoding happens. In the HTTPS mode they pass through unchanged. Inside the two
 * encoders, null bytes and any exception both end as an empty string, so callers cannot tell a
 * failure from empty input.
 */
package com.uc.application.infoflow.model.util;

import android.text.TextUtils;
import android.util.Base64;

import com.uc.application.infoflow.model.network.api.InfoFlowNetworkSetting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public final class CompressUtils {
    public static Method aesDecryptMethod;
    public static Method aesEncryptMethod;

    public static byte[] encryptBytes(byte[] bClearBuffer) {
        if (bClearBuffer == null || bClearBuffer.length == 0) {
            return bClearBuffer;
        }
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.SECURE_AES128)) {
            return aesEncrypt(bClearBuffer);
        }
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.HTTPS)) {
            return bClearBuffer;
        }
        return null;
    }

    // The encryption method is set from outside and called reflectively.
    private static byte[] aesEncrypt(byte[] bClearBuffer) {
        if (aesEncryptMethod != null) {
            try {
                // Invoking with a null receiver means the target must be a static method taking
                // one byte array. The cast to Object keeps the array as that single argument
                // instead of spreading its elements as varargs.
                return (byte[]) aesEncryptMethod.invoke(null, (Object) bClearBuffer);
            } catch (IllegalAccessException | InvocationTargetException e) {
            }
        }
        return null;
    }

    public static String base64UrlEncode(String decode) {
        if (TextUtils.isEmpty(decode)) {
            return "";
        }
        String baseEncodeStr = "";
        try {
            byte[] encrypted = encryptBytes(decode.getBytes("utf-8"));
            if (encrypted != null) {
                // No line breaks; URL encoding then escapes '+', '/' and '='.
                baseEncodeStr = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP));
            }
        } catch (Exception e) {
        }
        return baseEncodeStr;
    }

    public static String base64Encode(String decode) {
        if (TextUtils.isEmpty(decode)) {
            return "";
        }
        String baseEncodeStr = "";
        try {
            byte[] encrypted = encryptBytes(decode.getBytes("utf-8"));
            if (encrypted != null) {
                baseEncodeStr = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            }
        } catch (Exception e) {
        }
        return baseEncodeStr;
    }
}
