package com.syrenor.mactivepro.libble.protocol.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates, week-day bits and value lists as the watch protocol uses them.
 */
public class Utils {

    /** Milliseconds as text in the given pattern. */
    public static String long2String(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** The date the text gives in the pattern, or null when it does not parse. */
    public static Date dateToStamp(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Whole years from birthday to today; with nominal, the difference of the years alone. */
    public static int getAge(Date birthday, boolean nominal) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (!nominal && (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * The week-day bits of a cycle, written in binary, as seven '0'/'1' chars, day i at index i:
     * "111110" (0x3E) gives 0,1,1,1,1,1,0.
     */
    public static char[] getCycleChar(String binary) {
        char[] days = new char[7];
        for (int i = 0; i < 7; i++) {
            int at = binary.length() - 1 - i;
            days[i] = at >= 0 ? binary.charAt(at) : '0';
        }
        return days;
    }

    /** The value rounded half up to scale decimals. */
    public static float getFloatScale(int scale, float value) {
        return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** {average, maximum, minimum} of comma-separated numbers; zeros for none. */
    public static int[] getAverageAndMaxValue(String values) {
        if (values == null || values.trim().isEmpty() || values.equals("null")) {
            return new int[]{0, 0, 0};
        }
        int sum = 0, count = 0, max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (String item : values.split(",")) {
            if (item.trim().isEmpty()) continue;
            int value = Integer.parseInt(item.trim());
            sum += value;
            count++;
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        return count == 0 ? new int[]{0, 0, 0} : new int[]{sum / count, max, min};
    }
}
