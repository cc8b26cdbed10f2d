/*
 * Static helpers that turn millisecond durations into zero-padded clock strings and test whether a
 * date falls within a range of whole days.
 */
package com.valroto.exercise.newversion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {
	/**
	 * Splits time by division and remainder into days, hours, minutes, seconds and hundredths;
	 * hours are left out when zero and days appear as an "Nday-" prefix. 3725120 ms gives 1 h, 2
	 * min, 5 s and 12 hundredths, so "01:02:05:12"; zero or negative input gives "00:00:00".
	 */
	public static String formatTimeWithHundredths(long time){
		long day = time/(1000*60*60*24);
		long hour = time%(1000*60*60*24)/(1000*60*60);
		long minute = time%(1000*60*60)/(1000*60);
		long second = time%(1000*60)/1000;
		long mm_second = time%1000/10;
		String strDay = day <= 0? "" : day + "";
		String strHour = hour <= 0? "00" : hour < 10? "0" + hour : hour + "";
		String strMinute = minute <= 0? "00" : minute < 10? "0" + minute : minute + "";
		String strSecond = second <= 0? "00" : second < 10? "0" + second : second + "";
		String strMm_second = mm_second <= 0? "00" : mm_second < 10? "0" + mm_second : mm_second + "";
		if(day <= 0){
			if(hour <= 0){
				return strMinute+":"+strSecond+":"+strMm_second;
			} else {
				return strHour+":"+strMinute+":"+strSecond+":"+strMm_second;
			}
		} else {
			return strDay+"day"+"-"+strHour+":"+strMinute+":"+strSecond+":"+strMm_second;
		}
	}
	
	/**
	 * Both bounds are parsed as yyyy-MM-dd in the default time zone and one day is added to the
	 * end, so the whole end day is included; an unparsable bound returns false.
	 */
	public static boolean isDateInRange(Date curdate, String startDate, String endDate) {
		boolean flag = false;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date start = simpleDateFormat.parse(startDate);
			Date end = simpleDateFormat.parse(endDate);
			if (curdate.getTime() >= start.getTime()
					&& curdate.getTime() < end.getTime() + 24 * 60 * 60 * 1000L) {
				flag = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return flag;
	}
	
	/**
	 * Same split without hundredths: 3725120 ms gives "01:02:05" and 90061000 ms gives
	 * "1day-01:01:01".
	 */
	public static String formatTime(long time){
		long day = time/(1000*60*60*24);
		long hour = time%(1000*60*60*24)/(1000*60*60);
		long minute = time%(1000*60*60)/(1000*60);
		long second = time%(1000*60)/1000;
		String strDay = day <= 0? "" : day + "";
		String strHour = hour <= 0? "00" : hour < 10? "0" + hour : hour + "";
		String strMinute = minute <= 0? "00" : minute < 10? "0" + minute : minute + "";
		String strSecond = second <= 0? "00" : second < 10? "0" + second : second + "";
		if(day <= 0){
			if(hour <= 0){
				return strMinute+":"+strSecond;
			} else {
				return strHour+":"+strMinute+":"+strSecond;
			}
		} else {
			return strDay+"day"+"-"+strHour+":"+strMinute+":"+strSecond;
		}
	}
}
