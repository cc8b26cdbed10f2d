package com.valroto.exercise.login;

/**
 * The nearby search that is in force: the keyword typed, and the condition the list is narrowed
 * by. Both empty is the plain nearby list.
 */
public class QueryCache {
	public static String keyword = "";
	public static String condition = "";
}
