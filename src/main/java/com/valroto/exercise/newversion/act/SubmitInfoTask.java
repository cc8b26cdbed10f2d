/*
 * Sends the profile held in outer.userDetail to the server for PerfectMainActivity and reports the
 * outcome with toasts. The background step builds the argument strings and calls modifyUserInfo,
 * posting code 2 or 1 to mainHandler on failure. The UI step closes the progress dialog and
 * finishes the activity when the status is 0. userDetail must be loaded before this runs, because
 * it is read without a null check.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

	// 提交用户信息
	class SubmitInfoTask extends AsyncTask<Void, Void, QueryResult> {
		
		PerfectMainActivity outer;
		
		SubmitInfoTask(PerfectMainActivity xOut) {
			outer = xOut;
		}

		@Override
		protected QueryResult doInBackground(Void... paramss) {
			QueryResult qResult = null;
			String appKey = "";
			// appKey is taken from the static field on PerfectMainActivity.
			appKey = PerfectMainActivity.appKey;
			String sex = "";
			String birthday = "";
			// Both image fields stay empty, so this call sends no picture.
			String userImageURL = "";
			String userImage = "";

			// Numbers become strings by concatenation; for example, a height of 170 becomes "170".
			String height = outer.userDetail.getHeight() + "";
			String weight = outer.userDetail.getWeight() + "";
			String city = "";
			String province = "";
			String county = "";
			String pro = "";
			String sign = "";
			String score = outer.userDetail.getScore() + "";
			// Each text field falls back to an empty string when the profile value is null or
			// empty.
			if (outer.userDetail.getSignature() != null
					&& !"".equals(outer.userDetail.getSignature())) {
				sign = outer.userDetail.getSignature();
			}
			if (outer.userDetail.getCity() != null
					&& !"".equals(outer.userDetail.getCity())) {
				// The profile's city is placed in pro, while the city argument stays empty.
				pro = outer.userDetail.getCity();
			}

			if (outer.userDetail.getProvince() != null
					&& !"".equals(outer.userDetail.getProvince())) {
				province = outer.userDetail.getProvince();
			}

			if (outer.userDetail.getArea() != null
					&& !"".equals(outer.userDetail.getArea())) {
				county = outer.userDetail.getArea();
			}
			if (outer.userDetail.getBirthday() != null
					&& !"".equals(outer.userDetail.getBirthday())) {
				birthday = outer.userDetail.getBirthday();
			}

			if (outer.userDetail.getSex() != null
					&& !"".equals(outer.userDetail.getSex())) {
				sex = outer.userDetail.getSex();
			}
			try {
				// Arguments are positional: sex, birthday, city and an empty string, then height,
				// weight, county, province, pro, sign and score.
				qResult = ApiClient.modifyUserInfo(outer.session.getSessionId(),
						outer.userType, userImageURL, userImage, appKey, sex,
						birthday, city, "", height, weight, county,
						province, pro, sign, score);
			} catch (ServerException e) {
				// A ServerException sends code 2 to mainHandler and a NetworkException sends code
				// 1; in both cases the result is null.
				if (outer.progressDialog != null
						&& outer.progressDialog.isShowing()) {
					outer.progressDialog.dismiss();
				}
				Log.e("PerfectMainActivity", "---网络错误");
				SportsApp.eMsg = Message.obtain(outer.mainHandler, 2);
				SportsApp.eMsg.sendToTarget();
				e.printStackTrace();
			} catch (NetworkException e1) {
				if (outer.progressDialog != null
						&& outer.progressDialog.isShowing()) {
					outer.progressDialog.dismiss();
				}
				e1.printStackTrace();
				SportsApp.eMsg = Message.obtain(outer.mainHandler, 1);
				SportsApp.eMsg.sendToTarget();
			}
			return qResult;
		}

		@Override
		protected void onPostExecute(QueryResult result) {
			if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
				outer.progressDialog.dismiss();
			}
			// A failure therefore also shows the network toast here, besides whatever mainHandler
			// does with its code.
			if (result != null) {
				// A non-zero status keeps the activity open and shows the save_success_key text.
				if (result.getStatus() == 0) {
					Toast toast = Toast.makeText(outer, outer.getResources()
							.getString(R.string.save_success),
							Toast.LENGTH_SHORT);
					toast.show();
					outer.finish();
				} else {
					Toast toast = Toast.makeText(outer, outer.getResources()
							.getString(R.string.save_success_key),
							Toast.LENGTH_SHORT);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(outer, outer.getResources()
						.getString(R.string.network_unwell_connect),
						Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}
