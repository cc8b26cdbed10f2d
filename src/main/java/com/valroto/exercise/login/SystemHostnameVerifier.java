/*
 * Checks a hostname against the session by passing it to the platform's default HTTPS hostname
 * verifier, so it returns whatever that verifier returns.
 */
package com.valroto.exercise.login;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {
	
	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
