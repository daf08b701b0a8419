/* Stand-in for EaseUI (com.hyphenate.easeui), the Easemob UI kit, not served by the registry: a
 * group of emojicons for the emoji panel. */
package com.hyphenate.easeui.domain;

import java.util.List;

public class EaseEmojiconGroupEntity {
    private int icon;
    private List<EaseEmojicon> emojiconList;
    private EaseEmojicon.Type type;

    public EaseEmojiconGroupEntity() {
    }

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }
}
