package com.valroto.exercise.login;

import android.net.Uri;
import android.os.Bundle;

/** The parameters of a redirect URL (query and fragment) as a Bundle. */
class UrlUtil {
	static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		Uri uri = Uri.parse(url.replace('#', url.contains("?") ? '&' : '?'));
		for (String name : uri.getQueryParameterNames()) {
			values.putString(name, uri.getQueryParameter(name));
		}
		return values;
	}
}
