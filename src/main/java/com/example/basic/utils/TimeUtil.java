/*
 * Formats dates as strings and parses strings back into dates, milliseconds and seconds-of-day,
 * using a new SimpleDateFormat on each call with the default locale and time zone. The parsing
 * helpers all go through timeToDate, which turns a ParseException into null, and each caller maps
 * that null to its own failure value ("" or -1). The calendar helpers take 1-based months and
 * convert them to Calendar's 0-based months. Day, month and year bounds are all built by
 * getDayTime, and getMaximum supplies a month's last day.
 */
package com.example.basic.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeUtil {
	public final static String DEF_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public final static String PATTERN_YYYYMMdd = "yyyy-MM-dd";
	
	public static String defaultFormatTime(){
		return formatTime(DEF_PATTERN);
	}
	/**
	 * 获取将当前时间转成指定格式的字符串
	 * */
	public static String formatTime(String pattern){
		return formatTime(new Date(),pattern);
	}
	/**
	 * 获取将日期时间转成yyyy-MM-dd HH:mm:ss格式的字符串
	 * @return yyyy-MM-dd HH:mm:ss
	 */
	public static String formatTime(Date time) {
		// The same pattern as DEF_PATTERN, written out literally.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(time);
	}
	 /** 
     * 定义日期时间格式 
     * @param time 想要格式化的日期  
     * @param format 想要格式化的日期格式,例如: yyyy-MM-dd HH:mm:ss 
     * @return 格式化后的日期 
     */  
    public static String formatTime (Date time,String format){  
    	// A fresh formatter per call avoids sharing a SimpleDateFormat, whose instances are not
    	// thread-safe.
    	SimpleDateFormat sdf = new SimpleDateFormat(format);  
        return sdf.format(time);  
    } 
    public static String formatTime(long timeMillis,String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(timeMillis));
    	
    }
    public static String formatStrTime(String timeStr,String rawFormat,String newFormat){
    	// An empty or null string returns "" without attempting a parse.
    	if(TextUtils.isEmpty(timeStr))
    		return "";
    	Date date = timeToDate(timeStr, rawFormat);
    	if (date == null) {
			return "";
		}
		return formatTime(date, newFormat);
    	
    }
    /**
     * 将特定格式的日期字符串解析为日期时间类型的数据，解析失败返回null
     */
    public static Date timeToDate(String time,String pattern){
    	SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    	Date date = null;
    	try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			// The failure is only printed; the caller receives null.
			e.printStackTrace();
		}
    	return date;
    }
    /**
     * 将时间字符串转换成long型的毫秒数
     * @return long 返回时间的毫秒数，解析失败的话返回-1
     */
    public static long timeToLong(String time,String format) {
    	Date date = timeToDate(time, format);
    	if (date != null) {
			return date.getTime();
		}
    	// -1 marks a failed parse.
    	return -1;
    	
    }
 
    /** 
     * 把日期中的时分秒转换成当天的秒数，解析失败返回-1
     */  
    public static int timeToInt(String time,String format){  
    	int timeInt = -1;
    	Date date = timeToDate(time,format);
    	if (date != null) {
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTime(date);
    		// Only the time of day counts: 13:05:30 gives 13*3600 + 5*60 + 30 = 47130, whatever
    		// the date part was.
    		timeInt = calendar.get(Calendar.HOUR_OF_DAY)*60*60+calendar.get(Calendar.MINUTE)*60+calendar.get(Calendar.SECOND);
		}
        return timeInt;  
    } 
    
    /** 
     * 获取精确到秒的时间 
     */  
    public static String formatTime (int year,int month,int day,int hour,int minute,int second,String format){  
        SimpleDateFormat sdf = new SimpleDateFormat(format);  
        Calendar calendar = Calendar.getInstance();
        // Subtracting 1 converts the 1-based month to Calendar's 0-based month. Milliseconds keep
        // the current time's value and appear only if the pattern includes them.
        calendar.set(year, month-1, day, hour, minute, second);
        return sdf.format(calendar.getTime());  
    }  
    /** 
     * 获得精确到分的时间 
     */  
    public static String formatTime (int year,int month,int day,int hour,int minute,String format){  
        SimpleDateFormat sdf = new SimpleDateFormat(format);  
        Calendar calendar = Calendar.getInstance(); 
        // Seconds are not set here, so they stay those of the current moment.
        calendar.set(year, month -1, day, hour, minute); 
        return sdf.format(calendar.getTime());  
    } 
    public static String formatTime(int year, int month, int day, String format) {
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	Calendar calendar = Calendar.getInstance();
    	// Hour, minute and second are left as those of the current moment.
    	calendar.set(year, month - 1, day);
    	return sdf.format(calendar.getTime());
    	
    }
    /**
     * 获取当前时间格式化后的的字符串
     * 
     * @param formate 想要格式化的日期格式,例如: yyyy-MM-dd HH:mm:ss 
     */
    public static String getNowTime(String formate){
    	return formatTime(Calendar.getInstance().getTime(), formate);
    }
    /**
     * 获取当前时间格式化后的字符串
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime(){
    	return getNowTime(DEF_PATTERN);
    }
    /** 
     * 获得某天最小时间 如：2017-10-15 00:00:00 / 2017-10-15 23:59:59 
     */ 
    public static String getDayTime(int year , int month,int day,boolean beginTime){  
        Calendar calendar; 
        if (beginTime){
        	// The GregorianCalendar constructor sets the unspecified time fields to zero, giving
        	// 00:00:00.
        	calendar = new GregorianCalendar(year,month-1,day); 
        	return formatTime(calendar.getTime());
        }else {
        	calendar = new GregorianCalendar(year,month-1,day, 23, 59, 59);
        	return formatTime(calendar.getTime());
        }
    }  
    /**
     *  获得某月最小时间 如:2017-10-01 00:00:00 / 2017-10-31 23:59:59
     * @param beginTime 默认true时间为00:00:00 false时间为23:59:59
     */
    public static String getMonthTime(int year , int month,boolean beginTime){  
        if (beginTime) {
        	return getDayTime(year, month, 1, true);
        } else {
        	// The end of the month uses its actual last day, so a leap-year February ends on day
        	// 29.
        	return getDayTime(year, month, getMaximum(year,month), false);
        }
    }  
    /**
     * 获得一年中的最小时间 如:2017-01-01 00:00:00 / 2017-12-31 23:59:59
     * @param beginTime 默认true时间为00:00:00 false时间为23:59:59
     */
    public static String getYearTime(int year , boolean beginTime){  
    	if (beginTime) {
    		return getDayTime(year, 1, 1, true);
    	} else {
    		return getDayTime(year, 12, 31, false);
    	}
    } 
    /**
     * 获得月份最大天数
     */
    public static int getMaximum(int year,int month) {
    	Calendar calendar = new GregorianCalendar();
    	// The day is set to 1 so that the current day-of-month cannot overflow into the next
    	// month, for example day 31 in a 30-day month, which would change the month being
    	// measured.
    	calendar.set(year, month -1, 1);
    	return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
    /**
     * 获取当前时间的前后几天时间
     * @param day 3:为当前后3天           -3：为当前前3天   
     */
    public static Date getDateTime(int day) {
    	Calendar calendar = Calendar.getInstance();
    	// A negative count moves backwards; Calendar.add carries across month and year boundaries.
    	calendar.add(Calendar.DAY_OF_MONTH, day);
    	return calendar.getTime();
    }
    /**
     * 获取当前时间到1970年1月1日到现在的时间毫秒数
     */
    public static long getNewDate() {
    	Calendar calendar = Calendar.getInstance();
    	return calendar.getTime().getTime();
    }
    
    /**
     * 获取时区
     * */
    public static String getLocale(){
		// Built from the standard (non-daylight) offset of the zone, giving e.g. "+08:00".
		// A negative offset is written with "-".
		int rawOffset = Calendar.getInstance().getTimeZone().getRawOffset();
		// The raw offset ignores daylight saving, so the result stays the same all year.
		String tag = rawOffset >= 0 ? "+" : "-";
		
		int absOffset = Math.abs(rawOffset);
		int h = absOffset / (60 * 60 * 1000);
		// For example, an offset of 19,800,000 ms gives h = 5 and m = 330 % 60 = 30, producing
		// "+05:30"; an offset of -12,600,000 ms produces "-03:30".
		int m = (absOffset / (60 * 1000)) % 60;
		
		StringBuilder sb = new StringBuilder();
		sb.append(tag.equals("+") ? "+" : "-");
		sb.append(String.format("%02d", h)).append(":").append(String.format("%02d", m));
		
		
		return sb.toString();
	}
    
    
}
