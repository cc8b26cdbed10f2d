/*
 * Sets the progress bar maximum to the remote content length, then downloads into the activity's
 * folder and file name with a progress callback; a false result finishes the activity.
 */
package com.valroto.exercise.newversion.trainingplan;

class DownloadRunnable implements Runnable {

	final FileDownloadActivity activity;
	
	DownloadRunnable(FileDownloadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		FileDownloader loader=new FileDownloader(activity.url);
		activity.progressBar.setMax(loader.getContentLength());//设置进度条的最大刻度为文件的长度
		if (!loader.download(activity.folder, activity.fileName, new DownloadProgressCallback(this, loader)))
			activity.finish();
	}
	
}
