/*
 * Fetches the air-quality reading for the city saved under "cityname" in the "sports" preferences
 * and reports back to StateActivity through its handler. The result is passed on as the message
 * object only when it is non-null and has a non-empty AQI. A server or network exception is
 * printed and falls through to the same empty message as a blank result. The handler therefore
 * receives exactly one of the two message codes per run.
 */
package com.valroto.exercise;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.AirQualityInfo;

class AirQualityTask implements Runnable {
    final StateActivity owner;

    AirQualityTask(StateActivity statefragment) {
        super();
        this.owner = statefragment;
    }

    public void run() {
        AirQualityInfo airqualityinfo = null;
        try {
        	SharedPreferences sharedPreferences = owner.getActivity().getSharedPreferences("sports", Context.MODE_PRIVATE);
        	sharedPreferences.getString("cityname", "");
        	String url ="http://www.pm25.in/api/querys/only_aqi.json?city="+sharedPreferences.getString("cityname", "")+"&token=YOUR_PM25_TOKEN&stations=no";
        	
        	airqualityinfo = ApiClient.getAirQuality(url);
        	
        } catch (ServerException e) {
            e.printStackTrace();
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        if (airqualityinfo == null || TextUtils.isEmpty(airqualityinfo.getAqi())) {
            owner.handler.sendEmptyMessage(201312123);
        } else {
            Message message = owner.handler.obtainMessage();
            message.obj = airqualityinfo;
            message.what = 201312122;
            owner.handler.sendMessage(message);
        }
    }
}
