/*
 * Fetches the weather for the city code held by the owner's activity and posts it to that
 * activity's handler with code 20131216. On a server or network exception, or when the result's
 * weather is null, it returns without sending anything, so the handler is only ever told about
 * successes.
 */
package com.valroto.exercise;

import android.os.Message;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import app.model.WeatherInfo;

class CityWeatherTask implements Runnable {
    final CityInfoActivity owner;

    CityWeatherTask(CityInfoActivity cityinfoactivity) {
        super();
        this.owner = cityinfoactivity;
    }

    public void run() {
        WeatherInfo weatherinfo1 = null;
        try {
            weatherinfo1 = ApiClient.getWeather("http://www.weather.com.cn/data/cityinfo/" + owner.activity.cityCode + ".html");
        } catch (ServerException e) {
            e.printStackTrace();
            weatherinfo1 = null;
        } catch (NetworkException e) {
            e.printStackTrace();
            weatherinfo1 = null;
        }
        if (weatherinfo1 == null || weatherinfo1.weather == null) {
            return;
        }
        Message message = owner.activity.handler.obtainMessage();
        message.obj = weatherinfo1;
        message.what = 20131216;
        owner.activity.handler.sendMessage(message);
    }
}
