/*
 * Looks up the air-quality index for the city saved in the "sports" preferences and reports the
 * outcome to the fragment's result handler. It makes a blocking network call, so it is meant for a
 * worker thread. The handler receives either the failure code alone or the success code with the
 * info object in obj.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import app.model.AirQualityInfo;

//获取空气质量指数
class AqiFetchRunnable implements Runnable {
	
	SportsFragment outer;
	
	AqiFetchRunnable(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	public void run() {

		AirQualityInfo aqiInfo = null;
		try {
			SharedPreferences sharedPreferences = outer.getActivity()
					.getSharedPreferences("sports", Context.MODE_PRIVATE);
			// An unset city gives an empty string, and the query still goes out with an empty city
			// value.
			String strCity = sharedPreferences.getString("cityname", "");
			aqiInfo = ApiClient.getAirQuality("http://www.pm25.in/api/querys/only_aqi.json?city="
					+ strCity + "&token=YOUR_PM25_TOKEN&stations=no");
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		// Both caught exceptions leave aqiInfo null, so a server error, a network error and a
		// reply without an index all send the same failure code.
		if (null == aqiInfo || TextUtils.isEmpty(aqiInfo.getAqi())) {
			outer.resultHandler.sendEmptyMessage(201312123);
		} else {
			Message msg = outer.resultHandler.obtainMessage();
			msg.obj = aqiInfo;
			msg.what = 201312122;
			outer.resultHandler.sendMessage(msg);
		}
	}

}
