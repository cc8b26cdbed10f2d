/*
 * Turns worker results, keyed by msg.what, into UI changes on CelebrationMainActivity. Codes 1002
 * and 20141113 only hide the progress layout. Code 1000 hands a non-empty QueryResult to
 * ResponseSaveTask on a new thread, and 1001 wraps one id in a list for SendMessageTask. Code
 * 20141112 builds a FolderInfo from a FindRecord and stores it on the app object. Both worker
 * tasks receive this handler as well as their data.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.model.FindRecord;

import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.publish.FolderInfo;

import java.util.ArrayList;

class CelebrationMainHandler extends Handler {
	final CelebrationMainActivity activity;

	CelebrationMainHandler(CelebrationMainActivity newYuePaoBaiDuActivity) {
		activity = newYuePaoBaiDuActivity;

	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1002:
			activity.progressLayout.setVisibility(View.GONE);
			break;

		case 1000:

			QueryResult tempRsult = (QueryResult) msg.obj;

			// The progress layout stays visible only when a save thread starts; a null result, or
			// data that is null or empty, hides it at once.
			if ((null != tempRsult)) {
				if ((null != tempRsult.getData())
						&& (!"".equals(tempRsult.getData()))) {
					Thread saveRespnseThread = new Thread(
							new ResponseSaveTask(this, tempRsult));
					saveRespnseThread.start();

				} else {
					activity.progressLayout.setVisibility(View.GONE);
				}
			} else {

				activity.progressLayout.setVisibility(View.GONE);
			}

			break;
		case 1001:

			String pid = (String) msg.obj;

			ArrayList<String> pids = new ArrayList<String>();
			pids.add(pid);

			// prefs is reassigned here before the send thread starts; case 20141112 later reads
			// "cityname" from it.
			activity.prefs = activity.getSharedPreferences("sports",
					Context.MODE_PRIVATE);

			Thread saveRespnseThread = new Thread(new SendMessageTask(this,
					pids));

			saveRespnseThread.start();

			break;

		case 20141112:

			activity.progressLayout.setVisibility(View.GONE);
			FindRecord result = (FindRecord) msg.obj;
			if (result != null) {

				// With no find handler on the app, the record is dropped, though the progress
				// layout was already hidden above.
				if (activity.sportsApp.getFindHandler() != null) {
					FolderInfo finfo = new FolderInfo();

					finfo.setFolderName("新年新征程  为运动喝彩！");
					// The current time in milliseconds becomes the bucket id, so two folders built
					// in the same millisecond share one.
					finfo.setBucketId(System.currentTimeMillis());
					finfo.setFolderPath(result.folderPath);
					finfo.setImagePaths(result.imagePaths);
					finfo.setImageNames(result.imageNames);
					// a single image also carries its own cover and path
					if (result.imagePaths != null && result.imagePaths.length() == 1) {
						finfo.setCoverPath(result.coverPath);
						finfo.setFolderPath(result.singleFolderPath);
					} else {
						finfo
								.setCoverPath(activity.prefs.getString(
										"cityname", ""));
					}

					activity.sportsApp.setmSendMsgDetail(finfo);
				}
			}

			break;

		case 20141113:

			activity.progressLayout.setVisibility(View.GONE);
			break;
		}

	}
}
