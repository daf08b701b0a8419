/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry:
 * turns text into the Spannable the app shows. The emoji set is Unicode emoji (see
 * EaseDefaultEmojiconDatas), so there are no codes to swap for pictures. */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Returns the text as it is in a SpannableString, whereas EaseUI swaps emoji codes for
        // image spans.
        return new SpannableString(text);
    }
}
