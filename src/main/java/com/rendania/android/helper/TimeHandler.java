/*
 * Breaks a moment into year, month, day, hour and minute. The moment comes either from the current
 * time or from a server time string whose length picks the date pattern. Each instance wraps one
 * Calendar that is never reassigned after construction.
 */
package com.rendania.android.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间的拆分：当前时间，或按 "yyyy-MM-dd"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd HH:mm:ss" 解析的时间（默认时区）。
 */
public class TimeHandler {

	private Calendar calendar;

	private TimeHandler(Calendar calendar) {
		this.calendar = calendar;
	}

	/** 当前时间 */
	public static TimeHandler getInstance() {
		return new TimeHandler(Calendar.getInstance());
	}

	/** 解析服务器给出的时间，格式由长度决定 */
	public static TimeHandler getInstance(String time) {
		String pattern;
		// The length picks the pattern. Up to 10 characters uses yyyy-MM-dd, 11 to 16 characters
		// adds hours and minutes, and anything longer expects seconds too. A null time fails here
		// with a NullPointerException.
		if (time.length() <= 10) {
			pattern = "yyyy-MM-dd";
		} else if (time.length() <= 16) {
			pattern = "yyyy-MM-dd HH:mm";
		} else {
			pattern = "yyyy-MM-dd HH:mm:ss";
		}
		Calendar calendar = Calendar.getInstance();
		try {
			// SimpleDateFormat uses the default time zone and is lenient by default. It also
			// parses from the start of the string without requiring all of it, so some malformed
			// input parses to an unexpected moment instead of failing.
			calendar.setTime(new SimpleDateFormat(pattern).parse(time));
		} catch (ParseException e) {
			throw new IllegalArgumentException("时间格式错误: " + time, e);
		}
		return new TimeHandler(calendar);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR);
	}

	public String getYearStr() {
		return String.valueOf(getYear());
	}

	/** 月份，从1开始 */
	public int getMonth() {
		// Calendar.MONTH counts from 0, so January is stored as 0 and this method returns 1.
		return calendar.get(Calendar.MONTH) + 1;
	}

	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/** 两位的小时 */
	public String getHour() {
		return twoDigits(calendar.get(Calendar.HOUR_OF_DAY));
	}

	/** 两位的分钟 */
	public String getMinute() {
		return twoDigits(calendar.get(Calendar.MINUTE));
	}

	public long getTimeInMillis() {
		return calendar.getTimeInMillis();
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
