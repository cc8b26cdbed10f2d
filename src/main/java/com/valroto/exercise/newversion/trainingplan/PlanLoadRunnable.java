/*
 * Runs one action download. It seeds the activity's remaining byte count from the file size, then
 * downloads to the activity's path and name with a callback that forwards progress.
 */
package com.valroto.exercise.newversion.trainingplan;

class PlanLoadRunnable implements Runnable {
    final LoadActionTask task;
    
    PlanLoadRunnable(LoadActionTask task) {
		this.task = task;
	}
    
	@Override
	public void run() {
		FileDownloader downloader = new FileDownloader(task.activity.downloadUrl);
		// Set before the download starts, so every posted count subtracts from the full size.
		task.activity.remainingSize = downloader.getFileSize();
		// On a false return, the loading flag is cleared here so next and previous clicks respond
		// again.
		if (!downloader.download(task.activity.downloadPath, task.activity.downloadName, new LoaderResultCallback(this, downloader)))
			task.activity.isLoading = false;
	}
}
