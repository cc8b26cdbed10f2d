/*
 * Fetches the air-quality reading for the city saved in the "sports" preferences and reports the
 * outcome to the fragment's aqiHandler. The request URL is built from the stored city name and
 * fetched with ApiClient. The result, or a failure signal, is then posted to the handler as a
 * Message.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;
import app.model.AirQualityInfo;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

class AqiFetchRunnable2 implements Runnable {
    final AirQualityFragment fragment;

    AqiFetchRunnable2(final AirQualityFragment airQualityFragment) {
        fragment = airQualityFragment;
    }

    @Override
    public void run() {
        AirQualityInfo airQualityInfo = null;
        try {
            SharedPreferences preferences = fragment.getActivity().getSharedPreferences("sports", Context.MODE_PRIVATE);
            preferences.getString("cityname", "");
            StringBuilder urlBuilder = new StringBuilder().append("http://www.pm25.in/api/querys/only_aqi.json?city=");
            String url = preferences.getString("cityname", "");
            url = urlBuilder.append(url).append("&token=YOUR_PM25_TOKEN&stations=no").toString();
            // ServerException and NetworkException are only logged, which leaves airQualityInfo
            // null so the failure branch below runs.
            airQualityInfo = ApiClient.getAirQuality(url);
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }

        // A missing result and an empty AQI string both count as failure and send an empty
        // message. Otherwise the info travels to the handler in message.obj.
        if (airQualityInfo == null || TextUtils.isEmpty(airQualityInfo.getAqi())) {
            fragment.aqiHandler.sendEmptyMessage(201312123);
        } else {
            Message message = fragment.aqiHandler.obtainMessage();
            message.obj = airQualityInfo;
            message.what = 201312122;
            fragment.aqiHandler.sendMessage(message);
        }
    }
}
