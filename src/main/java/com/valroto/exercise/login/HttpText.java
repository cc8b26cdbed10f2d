package com.valroto.exercise.login;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Reads a sign-in service's reply text (GET); null when the service can't be reached. */
class HttpText {
	/**
	 * A sign-in service's address: the setting (string resource) of that name, unless a system
	 * property of the same name points it elsewhere, as the tests point it at this machine.
	 */
	static String base(Context context, int setting) {
		return System.getProperty(context.getResources().getResourceEntryName(setting), context.getString(setting));
	}

	static String get(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			try {
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			if (connection != null) {
				connection.disconnect();
			}
			return null;
		}
	}
}
