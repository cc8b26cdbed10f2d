/*
 * Process-wide flag that starts true; BootCompletedReceiver sets it to false just before starting
 * WatchService after boot.
 */
package com.valroto.exercise.api;

public class ServiceSwitch {
	public static boolean autoStart = true;
}
