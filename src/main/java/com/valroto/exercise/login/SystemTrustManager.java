/*
 * Wraps the platform's default X509 trust manager: the constructor looks it up once, and each
 * check is passed on to it. If none was found, both certificate checks throw CertificateException
 * and the accepted issuers list is empty.
 */
package com.valroto.exercise.login;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Checks certificates against the platform's default trust store. */
class SystemTrustManager implements X509TrustManager {

	/**
	 * Null when the lookup threw or the factory offered no X509 manager; every method checks this
	 * first.
	 */
	private final X509TrustManager delegate;

	SystemTrustManager() {
		X509TrustManager found = null;
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the system's default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				// The first X509 manager in the factory's list is used and any later ones are
				// ignored.
				if (manager instanceof X509TrustManager) {
					found = (X509TrustManager) manager;
					break;
				}
			}
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		delegate = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (delegate == null) {
			throw new CertificateException("No default trust manager available");
		}
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (delegate == null) {
			throw new CertificateException("No default trust manager available");
		}
		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
	}
}
