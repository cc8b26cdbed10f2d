package com.valroto.exercise.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * How many verification codes a phone number was sent today (preferences "sms_limit"); a number
 * gets at most MAX_PER_DAY a day.
 */
public class SmsLimitUtil {
	public static final int MAX_PER_DAY = 3;

	private static String key(String phone) {
		return phone + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static int getSendCount(Context context, String phone) {
		return context.getSharedPreferences("sms_limit", Context.MODE_PRIVATE).getInt(key(phone), 0);
	}

	public static void saveSendCount(Context context, int count, String phone) {
		context.getSharedPreferences("sms_limit", Context.MODE_PRIVATE).edit().putInt(key(phone), count).commit();
	}
}
