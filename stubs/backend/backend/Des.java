/*
 * Part of the backend stand-in: the inverse of the app's DesUtils.strEnc, which the real backend
 * uses to read ParmGet. Each 16 hex digits are one 64-bit block; it is decrypted with the key
 * pieces in the reverse order strEnc used them, and gives back 4 UTF-16 characters (zero padding
 * at the end is dropped).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Des {

    public static String strDec(String hex, String firstKey, String secondKey, String thirdKey) {
        List<byte[]> keys = new ArrayList<>();
        keys.addAll(keyPieces(firstKey));
        keys.addAll(keyPieces(secondKey));
        keys.addAll(keyPieces(thirdKey));
        Collections.reverse(keys);
        StringBuilder out = new StringBuilder();
        try {
            for (int i = 0; i + 16 <= hex.length(); i += 16) {
                byte[] block = new byte[8];
                for (int j = 0; j < 8; j++) {
                    block[j] = (byte) Integer.parseInt(hex.substring(i + 2 * j, i + 2 * j + 2), 16);
                }
                for (byte[] key : keys) {
                    Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"));
                    block = cipher.doFinal(block);
                }
                for (int j = 0; j < 8; j += 2) {
                    out.append((char) (((block[j] & 0xff) << 8) | (block[j + 1] & 0xff)));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad ParmGet", e);
        }
        int end = out.length();
        while (end > 0 && out.charAt(end - 1) == 0) {
            end--;
        }
        return out.substring(0, end);
    }

    private static List<byte[]> keyPieces(String key) {
        List<byte[]> pieces = new ArrayList<>();
        for (int i = 0; key != null && i < key.length(); i += 4) {
            byte[] bt = new byte[8];
            String part = key.substring(i, Math.min(i + 4, key.length()));
            for (int j = 0; j < part.length(); j++) {
                bt[2 * j] = (byte) (part.charAt(j) >> 8);
                bt[2 * j + 1] = (byte) part.charAt(j);
            }
            pieces.add(bt);
        }
        return pieces;
    }
}
