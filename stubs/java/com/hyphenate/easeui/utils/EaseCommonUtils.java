/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry:
 * sets the letter a contact is sorted and indexed by: the first letter of the nickname (of its
 * pinyin for Chinese), upper case, or "#" when that is not a letter. */
package com.hyphenate.easeui.utils;

import android.icu.text.Transliterator;

import com.hyphenate.easeui.domain.EaseUser;

public class EaseCommonUtils {
    private static Transliterator toLatin;

    public static void setUserInitialLetter(EaseUser user) {
        String letter = "#";
        String nick = user.getNick();
        if (nick != null && !nick.isEmpty()) {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            String latin = toLatin.transliterate(nick.substring(0, 1)).toUpperCase();
            if (!latin.isEmpty() && latin.charAt(0) >= 'A' && latin.charAt(0) <= 'Z') {
                letter = latin.substring(0, 1);
            }
        }
        user.setInitialLetter(letter);
    }
}
