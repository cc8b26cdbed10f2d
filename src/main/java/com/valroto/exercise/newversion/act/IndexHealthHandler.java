/*
 * Main-thread handler that applies background results to a SportsFragment. Depending on the
 * message code it triggers a fragment refresh, updates the step, weather, air-quality or avatar
 * views, or starts the ShowCoinsDialog activity. Weather and air-quality payloads are also written
 * to the "sports" SharedPreferences, so the failure case 201312123 can show the saved PM value.
 * Nothing runs while the fragment has no activity.
 */
package com.valroto.exercise.newversion.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.ShowCoinsDialog;
import com.valroto.exercise.pedometer.ImageLoaderBuilder;

import app.image.ResourceImageWorker;
import app.model.AirQualityInfo;
import app.model.WeatherInfo;
import app.state.WeatherData;

class IndexHealthHandler extends Handler {
	final SportsFragment fragment;

	IndexHealthHandler(SportsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Reloaded at the start of every message. The cases that write to it rely on that lookup
	 * having succeeded.
	 */
	SharedPreferences preferences;

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive while the fragment has no activity are dropped, because every
		// branch needs the activity or the fragment's views.
		if (fragment.getActivity() != null) {
			try {
				preferences = fragment.getActivity().getSharedPreferences("sports", Context.MODE_PRIVATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			switch (msg.what) {
			case 3:
				Log.i("name.bagi.levente.pedometer.StepService", "handle receive");
				fragment.refreshSteps();
				break;
			case 4: {
				Log.i("name.bagi.levente.pedometer.StepService", "Shandle receive");
				// msg.obj must be an Intent that carries a "useredit" bundle extra.
				Intent data = (Intent) msg.obj;
				Bundle extras = data.getBundleExtra("useredit");
				extras.getBoolean("isfacechanged");
				extras.getString("username");
				break;
			}
			case 6: {
				int arg1 = msg.arg1;
				break;
			}
			case 9:
				fragment.refreshData();
				break;
			case 16:
				fragment.changeTargetMode(1);
				break;
			case 17:
				fragment.targetText.setText("");
				break;
			case 18:
			case 19:
				break;
			case 121:
				// load the user's head image
				Boolean needLoad = (Boolean) msg.obj;
				// Unboxing requires msg.obj to be a non-null Boolean.
				if (needLoad) {
					ResourceImageWorker mImageWorker = new ImageLoaderBuilder(fragment.getActivity(), 0, 0).build();
					// Without LoginOption, only the fixed resource is set and no avatar URL is
					// loaded.
					if (!SportsApp.getInstance().LoginOption) {
						fragment.headImage.setImageResource(2130837984);
						break;
					}
					// The resource chosen by sex ("man" or anything else) is set first, then
					// loadImage targets the same view with the avatar URL.
					if (SportsApp.getInstance().getSportUser().getSex().equals("man")) {
						fragment.headImage.setImageResource(2130837984);
					} else {
						fragment.headImage.setImageResource(2130837985);
					}

					mImageWorker.loadImage(SportsApp.getInstance().getSportUser().getAvatarUrl(), fragment.headImage, null,
							null, false);
				}
				break;
			case 122: {
				// arg1 carries the step count as an int and is turned into text, so 1234 is shown
				// as "1234".
				StringBuilder sb = new StringBuilder();
				sb.append(msg.arg1);
				fragment.showSteps(sb.toString());
				break;
			}
			case 123:
				fragment.refreshList();
				break;
			case 256: {
				Intent goodIntent = new Intent(fragment.getActivity(), ShowCoinsDialog.class);
				goodIntent.putExtra("message", fragment.getString(2131296933));
				fragment.startActivity(goodIntent);
				break;
			}
			case 20131212: {
				WeatherData data = (WeatherData) msg.obj;
				if (null != data) {
					// Temperature is shown only when both min and max are non-empty, so min 3 and
					// max 10 give 3°~10°. Otherwise the text is cleared.
					if(data.getMinTemperature()==null || "".equals(data.getMinTemperature()) ||
							data.getMaxTemperature()==null || "".equals(data.getMaxTemperature())){
						fragment.temperatureText.setText("");
					}else{
						fragment.temperatureText.setText(data.getMinTemperature() + "\u00b0" + "~" + data.getMaxTemperature() + "\u00b0");
					}
					if(data.getDescription() == null || "".equals(data.getDescription())){
						fragment.weatherText.setText("");
					}else{
						fragment.weatherText.setText("\u5929\u6c14 : " + data.getDescription());
					}

					// Only the max temperature, with a degree sign added, and the description are
					// saved, whatever the checks above decided.
					SharedPreferences.Editor spe = preferences.edit();
					spe.putString("weather_degree", data.getMaxTemperature() + "\u00b0");
					spe.putString("weather_content", data.getDescription());
					spe.commit();
				} else {
					fragment.temperatureText.setText("");
					fragment.weatherText.setText("");
				}
				break;
			}
			case 20131216: {
				// highest and lowest temperature
				WeatherInfo weatherInfo = (WeatherInfo) msg.obj;
				// msg.obj must be a non-null WeatherInfo. Its icon URL is shown and then saved
				// along with the high and low temperatures.
				String imgurl = weatherInfo.imageUrl;
				fragment.showWeatherIcon(imgurl);
				String max = weatherInfo.highTemp;
				String min = weatherInfo.lowTemp;

				SharedPreferences.Editor spe = preferences.edit();
				spe.putString("weather_imgurl", imgurl);
				spe.putString("temp_high", max);
				spe.putString("temp_low", min);
				spe.commit();
				break;
			}
			case 20141106: {
				// Reloads today's steps through the fragment, then shows the text the fragment
				// reports.
				fragment.loadTodaySteps();
				String test = fragment.getStepsText();
				fragment.showSteps(test);
				break;
			}
			case 201312122: {
				// fill in the PM data
				AirQualityInfo info1 = (AirQualityInfo) msg.obj;
				if (null != info1) {
					// The PM2.5 value is shown only when a quality string is present. A null
					// payload or an empty quality shows "0".
					if (null == info1.getQuality() || "".equals(info1.getQuality())) {
						fragment.pmText.setText("0");
					} else {
						fragment.pmText.setText(info1.getPm25());
					}
				} else {
					fragment.pmText.setText("0");
				}

				// Saved only when a payload arrived, so case 201312123 falls back to the last
				// stored pm2d5 value, or "0" if none was ever saved.
				if (null != info1) {
					SharedPreferences.Editor spe1 = preferences.edit();
					spe1.putString("weather_pm", info1.getQuality());
					spe1.putString("pm2d5", info1.getPm25());
					spe1.commit();
				}
				break;
			}
			case 201312123:
				// loading failed, show the saved value
				fragment.pmText.setText(preferences.getString("pm2d5", "0"));
				Log.i("name.bagi.levente.pedometer.StepService", "---\u83b7\u53d6\u5931\u8d25");
				break;
			// Unknown codes go to the base Handler, whose handleMessage does nothing.
			default:
				super.handleMessage(msg);
				break;
			}
		}
	}

}
