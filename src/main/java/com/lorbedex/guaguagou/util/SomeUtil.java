/*
 * Parses one fixed date format and checks number strings with regexes that must match the whole
 * string.
 */
package com.lorbedex.guaguagou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期和数字格式的小工具
 */
public class SomeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss"格式的时间转毫秒时间戳
     */
    public static long dateToStamp(String date) throws ParseException {
        // A new formatter is made per call and uses the default time zone. Text that doesn't fit
        // the pattern throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
    }

    /**
     * 是否全为数字(非负整数)
     */
    public static boolean isInteger(String str) {
        // The empty string fails, and a null str throws NullPointerException.
        return str.matches("[0-9]+");
    }

    /**
     * 是否为非负小数或整数, 如"12"、"12.5"、输入中的"12."
     */
    public static boolean isNumberDecimal(String str) {
        // ".5", "-1" and "" all fail, while "0.", "12." and "12.50" pass.
        return str.matches("[0-9]+(\\.[0-9]*)?");
    }
}
