package com.valroto.exercise.newversion.trainingplan;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.ZipException;

class DownloadProgressHandler extends Handler {

	final FileDownloadActivity activity;
	
	DownloadProgressHandler(FileDownloadActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * arg1 holds only the bytes from the latest chunk, so it is added to the bar's current value
	 * to accumulate progress.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int hadFinished=msg.arg1;
		int currentFinished = activity.progressBar.getProgress();
		currentFinished = currentFinished + hadFinished;
		activity.progressBar.setProgress(currentFinished);
		// The percentage is progress × 100 / max. With max 5000 and progress 2500, that is
		// 50%.
		activity.progressText.setText(Long.toString((long) currentFinished * 100 / activity.progressBar.getMax()) + "%");
		if(currentFinished >= activity.progressBar.getMax()){
			int resultCode = 0;
			try {
				// A zip is extracted into a folder named after the file without its last 4
				// characters, e.g. "a.zip" gives "a". An extraction error returns the path with
				// result code 0.
				if (activity.fileName.contains(".zip")) {
					activity.unzip(activity.rootPath+activity.folder+activity.fileName, activity.rootPath+activity.folder+activity.fileName.substring(0, activity.fileName.length() - 4));
				}
				resultCode = 1;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (ZipException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Intent data=new Intent();
			data.putExtra("filePath", activity.rootPath+activity.folder+activity.fileName);
			activity.setResult(resultCode, data);
			activity.finish();
		}
	}
	
}
