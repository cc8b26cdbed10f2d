/*
 * Process-wide static holders for the last city and address, which logout resets to empty, plus
 * three key name strings.
 */
package com.valroto.exercise;

public class LocationConfig {
	public static String lastCity = "";
	public static String lastAddress = "";
	public static String autoLocateKey = "auto_locate";
	public static String autoKey = "auto";
	public static String noticeKey = "notice";
}
