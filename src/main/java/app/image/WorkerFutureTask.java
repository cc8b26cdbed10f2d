/*
 * Turns the future's completion into a handler message: code 3 for cancellation, otherwise code 1
 * carrying the result.
 */
package app.image;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class WorkerFutureTask extends FutureTask {
	final BackgroundTask task;

	WorkerFutureTask(BackgroundTask task,
			Callable callable) {
		super(callable);
		this.task = task;
	}

	/**
	 * get() doesn't block here because done runs after completion, possibly on the thread that
	 * called cancel. An interrupt is only logged and then finishes with null. A doInBackground
	 * exception escapes as a RuntimeException on the pool thread, and no message is sent.
	 */
	protected void done() 
	{
		Object obj = null;
		try {
			obj = get();
		} catch (InterruptedException ex) {
			Log.w("AsyncTask", ex);
		} catch (ExecutionException ex) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()",
					ex.getCause());
		} catch (CancellationException ex) {
			// The bare null arrives as a null args array, which code 3 never reads.
			BackgroundTask.handler.obtainMessage(3,
					new TaskResult(this.task, null)).sendToTarget();
			return;
		} catch (Throwable ex) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()", ex);
		} 
		BackgroundTask.handler.obtainMessage(1, 
				new TaskResult(this.task, obj)).sendToTarget();
	}
}
