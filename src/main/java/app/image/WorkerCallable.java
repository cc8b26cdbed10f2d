/*
 * Sets the pool thread's priority to 10, which stays on that reused thread, then runs
 * doInBackground with the stored params.
 */
package app.image;

class WorkerCallable extends TaskCallable {
	final BackgroundTask task;

	WorkerCallable(BackgroundTask task) {
		this.task = task;
	}

	public Object call() {
		android.os.Process.setThreadPriority(10);

		return this.task.doInBackground(this.params);
	}
}
