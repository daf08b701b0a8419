/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry: the
 * default emoji set. Here it is Unicode emoji, which any text view draws, so no picture table is
 * needed and EaseSmileUtils has nothing to replace. */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseEmojicon;

public class EaseDefaultEmojiconDatas {
    private static final String[] EMOJIS = {"😀", "😂", "😊", "😍", "😘", "😜", "😎", "😭",
            "😡", "😱", "😴", "👍", "👏", "🙏", "🌹", "🎉"};

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[EMOJIS.length];
        for (int i = 0; i < EMOJIS.length; i++) {
            data[i] = new EaseEmojicon(0, EMOJIS[i], EaseEmojicon.Type.NORMAL);
        }
        return data;
    }
}
