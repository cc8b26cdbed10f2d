package com.valroto.exercise.api;

/**
 * Thrown by ApiClient when the server answers msg "session_out": the session id is unknown or has
 * expired, and the user has to log in again.
 */
public class NetworkException extends Exception
{
	public NetworkException(String msg)
	{
		super(msg);
	}
}
