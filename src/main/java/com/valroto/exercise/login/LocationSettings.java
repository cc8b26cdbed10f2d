/*
 * Shared location values and preference key names, held in mutable public static fields.
 */
package com.valroto.exercise.login;

public class LocationSettings {
	
	public static String locationValue = "";
	public static String locationCode = "";
	public static String autoLocateKey = "auto_locate";
	public static String autoKey = "auto";
	public static String noticeKey = "notice";
}
