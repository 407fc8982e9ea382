/*
 * Formats a Unix timestamp, given as a decimal string of seconds, into a local date-time or date
 * string.
 */
package com.rendania.android.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyUtils {

	// parseTime
	public static String parseTime(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		// Multiplying seconds by 1000 gives the milliseconds Date needs; a non-numeric string
		// throws NumberFormatException.
		long seconds = Long.valueOf(time);
		return sdf.format(new Date(seconds * 1000L));
	}

	// parseDate
	public static String parseDate(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		long seconds = Long.valueOf(time);
		return sdf.format(new Date(seconds * 1000L));
	}
}
