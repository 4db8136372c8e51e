/*
 * Supplies the current Unix time in whole seconds as an int. Also renders the MD5 digest of a byte
 * array as 32 uppercase hexadecimal characters, giving null for null input or when MD5 is
 * unavailable.
 */
package com.uc.application.infoflow.model.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    protected static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String md5(byte[] value) {
        if (value == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(value);
            byte[] byteArray = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte aByteArray : byteArray) {
                // Masking with 240 before shifting keeps only the high nibble even for negative
                // bytes. For example, byte -17 (0xEF) gives 14, or 'E', here and 15, or 'F',
                // below.
                int bt = (aByteArray & 240) >> 4;
                char highDigit = hexDigits[bt];
                char lowDigit = hexDigits[aByteArray & 15];
                sb.append(highDigit);
                sb.append(lowDigit);
            }
            return sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
