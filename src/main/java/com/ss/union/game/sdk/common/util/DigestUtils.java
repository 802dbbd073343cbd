package com.ss.union.game.sdk.common.util;

import java.security.MessageDigest;

public class DigestUtils {
    /**
     * Lower-case hex of the MD5 of the bytes, or null when MD5 is not there.
     */
    public static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
