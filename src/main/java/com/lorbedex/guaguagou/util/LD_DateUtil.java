/*
 * Formats the current time or a given date with SimpleDateFormat patterns held in public static
 * fields, and reads single Calendar fields for the current moment. Each call builds its own
 * formatter, and results use the default locale and time zone.
 */
package com.lorbedex.guaguagou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LD_DateUtil {
    /**
     * These patterns are public and not final, so reassigning one changes the output of every
     * method that reads it.
     */
    public static String FORMATYYYYMMDD = "yyyy-MM-dd";
    public static String FORMATYYYYMM = "yy年MM月";
    /**
     * This pattern gives minutes, seconds and milliseconds: 5 minutes 7.042 seconds past the hour
     * formats as "05:07 042".
     */
    public static String FORMATYYYYMMXXX="mm:ss SSS";

    /**
     * 加载当前日期
     * @return
     */
    public static String getCurDate() {
        SimpleDateFormat formater = new SimpleDateFormat(FORMATYYYYMMDD);
        Date current = new Date();
        String currentDate = formater.format(current);
        return currentDate;

    }
    public static String getCurDatex() {
        SimpleDateFormat formater = new SimpleDateFormat(FORMATYYYYMMXXX);
        Date current = new Date();
        String currentDate = formater.format(current);
        return currentDate;

    }

    public static String getCurDate(String str) {
        SimpleDateFormat formater = new SimpleDateFormat(str);
        Date current = new Date();
        String currentDate = formater.format(current);
        return currentDate;

    }

    /**
     * 根据类型来获取加载时候的日期
     * @return
     */
    public static int getDateByType(int type) {
        // type is a Calendar field constant such as Calendar.YEAR. For Calendar.MONTH the result
        // is zero-based, so the first month gives 0.
        int num;
        Calendar calendar = Calendar.getInstance();
        num = calendar.get(type);
        return num;
    }


    /**
     * 日期转yyyy-MM-dd 字符串
     * @return
     */
    public static String getyyyyMMddData(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            // Input must match "yyyy-MM-dd HH:mm:ss". If it fails to parse, the current date is
            // used, so bad input yields today's date rather than an error.
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            date= new Date();
        }
        SimpleDateFormat formater = new SimpleDateFormat(FORMATYYYYMMDD);
        String currentDate = formater.format(date);
        return currentDate;
    }

    /**
     * 获取yy年MM月日期
     * @return
     */
    public static String getyyyyMMData(Calendar calendar) {

        // The output is a two-digit year followed by the literal 年, then a two-digit month
        // followed by 月.
        SimpleDateFormat formater = new SimpleDateFormat(FORMATYYYYMM);
        String currentDate = formater.format(calendar.getTime());
        return currentDate;

    }
}
