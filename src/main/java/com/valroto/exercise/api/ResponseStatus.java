/*
 * Holds a success flag and an error message. The fields are public, so they can be set either
 * directly or through the setters.
 */
package com.valroto.exercise.api;

public class ResponseStatus {
	public String errorMessage;
	public boolean success;

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setSuccess(boolean flag) {
		this.success = flag;
	}

	public boolean isSuccess() {
		return this.success;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}
}
