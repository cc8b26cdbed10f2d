/*
 * Checked exception that carries a detail string, read through getDetail; getMessage stays null
 * because no message is passed up.
 */
package com.valroto.exercise.api;

public class ServerException extends Exception {

	private String detail;

	public ServerException(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}
}
