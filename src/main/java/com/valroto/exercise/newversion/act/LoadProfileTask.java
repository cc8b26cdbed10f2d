/*
 * Loads the user's profile for PerfectMainActivity. The background step fetches it by session id
 * and signals failures to the activity's mainHandler, and the UI step fills in the name and
 * avatar. An avatar URL hands the image to BitmapLoadTask; without one, a default picture is
 * chosen by sex.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Message;

import cn.solvodor.indroidsync.SportsApp;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;
import app.model.UserDetail;

	// 获取用户信息
	class LoadProfileTask extends AsyncTask<Integer, Integer, UserDetail> {
		
		PerfectMainActivity outer;
		
		LoadProfileTask(PerfectMainActivity xOut) {
			outer = xOut;
		}

		@Override
		protected UserDetail doInBackground(Integer... paramss) {
			UserDetail detail = null;
			try {
				// A ServerException sends message 2 and a NetworkException sends message 1 to
				// mainHandler, keeping the message in SportsApp.eMsg; detail then stays null.
				detail = ApiClient.getUserDetail(outer.session.getSessionId());
			} catch (ServerException e) {
				if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
					outer.progressDialog.dismiss();
				}
				e.printStackTrace();
				SportsApp.eMsg = Message.obtain(outer.mainHandler, 2);
				SportsApp.eMsg.sendToTarget();
			} catch (NetworkException e1) {
				if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
					outer.progressDialog.dismiss();
				}
				e1.printStackTrace();
				SportsApp.eMsg = Message.obtain(outer.mainHandler, 1);
				SportsApp.eMsg.sendToTarget();
			}
			return detail;
		}

		@Override
		protected void onPostExecute(UserDetail detail) {
			if (outer.progressDialog != null && outer.progressDialog.isShowing()) {
				outer.progressDialog.dismiss();
			}
			// A null detail, from either failure, leaves the screen and userDetail untouched.
			if (detail != null) {
				outer.userDetail = detail;
				// A null or empty name keeps whatever the name view already shows.
				if (detail.getUserName() != null && !"".equals(detail.getUserName())) {
					outer.nameView.setText(detail.getUserName());
				}
				if (detail.getAvatarUrl() != null && !"".equals(detail.getAvatarUrl())) {
					// 解析图片
					new BitmapLoadTask(this,detail).execute(new Void[0]);
				} else {
					// outer.sex is set only on this path, and any value other than woman or man
					// leaves the avatar as it is.
					outer.sex = detail.getSex();
					if ("woman".equals(outer.sex)) {
						outer.avatarView
								.setImageResource(R.drawable.default_woman);
					} else if ("man".equals(outer.sex)) {
						outer.avatarView
								.setImageResource(R.drawable.default_man);
					}
				}
			}
		}

	}
