/*
 * Builds one group of sixteen big-expression emoticons once, when the class loads, and hands back
 * the same instance on every call. Three parallel arrays give each emoticon its cover image, its
 * large image and its label, all matched by index. createData walks the three arrays together and
 * sets the group's own icon and type.
 */
package com.lorbedex.guaguagou.domain;

import com.lorbedex.guaguagou.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

public class EmojiconExampleGroupData {
    /**
     * The loop length comes from this array, so bigIcons and bigIconsName need at least as many
     * entries, in the same order, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static int[] icons = new int[]{R.mipmap.sc_001_cover, R.mipmap.sc_002_cover, R.mipmap.sc_003_cover, R.mipmap.sc_004_cover,
            R.mipmap.sc_005_cover, R.mipmap.sc_006_cover, R.mipmap.sc_007_cover, R.mipmap.sc_008_cover, R.mipmap.sc_009_cover,
            R.mipmap.sc_010_cover, R.mipmap.sc_011_cover,R.mipmap.sc_012_cover, R.mipmap.sc_013_cover, R.mipmap.sc_014_cover,
            R.mipmap.sc_015_cover,R.mipmap.sc_016_cover,};

    private static int[] bigIcons = new int[]{R.drawable.sc_001, R.mipmap.sc_002,R.mipmap.sc_003, R.mipmap.sc_004, R.mipmap.sc_005,
            R.mipmap.sc_006,R.mipmap.sc_007, R.mipmap.sc_008, R.mipmap.sc_009,R.mipmap.sc_010, R.mipmap.sc_011, R.mipmap.sc_012,
            R.mipmap.sc_013,R.mipmap.sc_014, R.mipmap.sc_015,R.mipmap.sc_016};

    private static String[] bigIconsName = new String[]{"闪人了", "冒个泡", "嗨，我来啦","打屁屁",  "打江山","怪我咯",
            "宝宝不服","么么哒",  "宝宝怒了","睡觉咯","走开啦", "哎呦",  "谢主隆恩","发红包啦", "呵呵哒", "泪奔"};

    /**
     * Static initializers run in textual order, so this must stay below the three arrays; if it
     * moved above them, createData would read null arrays.
     */
    private static final EaseEmojiconGroupEntity DATA = createData();

    private static EaseEmojiconGroupEntity createData(){
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(bigIcons[i]);
            datas[i].setName(bigIconsName[i]);
            // Codes are numbered from 1001 up: index 0 gives "em1001" and index 15 gives "em1016".
            datas[i].setIdentityCode("em" + (1000+i+1));
        }
        // Arrays.asList returns a fixed-size list backed by datas, so adding to or removing from
        // the list throws.
        emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
        emojiconGroupEntity.setIcon(R.drawable.ee_2);
        emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return emojiconGroupEntity;
    }

    /**
     * Every caller shares this one instance, so any change made through it is seen by all callers.
     */
    public static EaseEmojiconGroupEntity getData(){
        return DATA;
    }
}
