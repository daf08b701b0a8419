/*
 * Encrypts a string with a chain of single-DES passes and returns uppercase hex. strEnc splits the
 * data and each key into 4-character chunks through strToBt, then runs every data block through
 * all key segments in order.
 */
package com.lorbedex.guaguagou.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 三重密钥 DES 加密：明文每 4 个字符（每字符 16 位）为一块，依次用 firstKey、secondKey、thirdKey
 * 的每 4 个字符一段作为 DES 密钥加密，结果以大写十六进制输出。
 */
public class DesUtils {

    public static String strEnc(String data, String firstKey, String secondKey, String thirdKey) {
        List<byte[]> keys = new ArrayList<>();
        keys.addAll(getKeyBytes(firstKey));
        keys.addAll(getKeyBytes(secondKey));
        keys.addAll(getKeyBytes(thirdKey));
        StringBuilder encData = new StringBuilder();
        try {
            // A final chunk shorter than 4 characters is zero-padded by strToBt, so NoPadding
            // always receives exactly 8 bytes, and every block adds 16 hex digits to the output.
            for (int i = 0; i < data.length(); i += 4) {
                byte[] block = strToBt(data.substring(i, Math.min(i + 4, data.length())));
                // Each key segment is a separate pass, applied in the order first, second, third;
                // a 6-character key gives two segments, and the second one is zero-padded.
                for (byte[] key : keys) {
                    Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
                    block = cipher.doFinal(block);
                }
                for (byte b : block) {
                    encData.append(String.format(Locale.US, "%02X", b & 0xff));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return encData.toString();
    }

    /**
     * 把密钥按 4 个字符分段，每段为一个 DES 密钥；空密钥不参与加密。
     */
    static List<byte[]> getKeyBytes(String key) {
        List<byte[]> keys = new ArrayList<>();
        if (key == null) {
            return keys;
        }
        for (int i = 0; i < key.length(); i += 4) {
            keys.add(strToBt(key.substring(i, Math.min(i + 4, key.length()))));
        }
        return keys;
    }

    /**
     * 至多 4 个字符转成 64 位（8 字节），每字符高位在前，不足补 0。
     */
    static byte[] strToBt(String str) {
        byte[] bt = new byte[8];
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // High byte first: 'A' (0x0041) becomes the bytes 00 41.
            bt[2 * i] = (byte) (c >> 8);
            bt[2 * i + 1] = (byte) c;
        }
        return bt;
    }
}
