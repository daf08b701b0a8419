/*
 * Stateless string helpers: an MD5 hex digest, a phone-number pattern check, a blank check and a
 * color-string parser.
 */
package com.lorbedex.guaguagou.util;

import android.graphics.Color;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具
 */
public class LD_StringUtil {

    /**
     * 32位小写十六进制的MD5
     */
    public static String getMD5(byte[] source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits. So byte -1 gives "ff", byte 10 gives "0a", and the 16 digest bytes give
                // 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 11位、1开头、第二位3-9的手机号
     */
    public static boolean isMobilePhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * null或只有空白时为空
     */
    public static boolean ischeckEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 颜色字符串转颜色值, 如"#ff5000"或"ff5000", 也可带透明度"#80ff5000"
     */
    public static int hex2Int(String hex) {
        // A null hex throws NullPointerException here. A string that Color.parseColor can't read
        // makes it throw IllegalArgumentException.
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }
}
