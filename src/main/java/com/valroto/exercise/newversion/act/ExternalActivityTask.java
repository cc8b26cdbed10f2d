/*
 * Fetches the exercise summary for the current session in the background. Back on the UI thread,
 * it decides whether to show the external activity: only on the first run that falls inside the
 * summary's date range.
 */
package com.valroto.exercise.newversion.act;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.newversion.TimeFormatUtil;
import order.ExerciseSummary;

import java.util.Date;

class ExternalActivityTask extends AsyncTask<Void, Void, ExerciseSummary> {
	
	SportsFragment outer;
	
	ExternalActivityTask(SportsFragment xOut) {
		outer = xOut;
	}

	@Override
	protected ExerciseSummary doInBackground(Void... params) {
		ExerciseSummary summary = null;
		// Either failure only prints the stack trace and returns null, which onPostExecute treats
		// as no summary, leaving every field unchanged.
		try {
			summary = ApiClient.getExerciseSummary(outer.userSession.getSessionId());
		} catch (ServerException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return summary;
	}

	@Override
	protected void onPostExecute(ExerciseSummary result) {
		if (result != null) {
			outer.exerciseSummary = result;
			long currentTime = System.currentTimeMillis();
			Date currentDate = new Date(currentTime);
			try {
				if (result.getStartDate() != null
						&& result.getEndDate() != null
						&& TimeFormatUtil.isDateInRange(currentDate, result.getStartDate(),
						result.getEndDate()) == true) {
					// The "ExternalActivi" flag records an earlier showing. The first in-range run
					// sets the flag and the shown state, and each later in-range run clears
					// externalActivityShown.
					boolean isFirst = outer.appPrefs.getBoolean("ExternalActivi",
							false);
					if (isFirst == true) {
						// 不是第一次
						outer.externalActivityShown = false;
					} else {
						// 第一次
						SharedPreferences.Editor mEditor = outer.appPrefs.edit();
						mEditor.putBoolean("ExternalActivi", true);
						mEditor.commit();
						outer.externalActivityShown = true;
					}
				}
			} catch (Exception e) {
				// ignored
			}
		}
	}

}
