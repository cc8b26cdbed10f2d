/*
 * Runs doInBackground once per instance on a shared static thread pool and reports back through a
 * shared handler. execute accepts only a PENDING task, marks it RUNNING and calls onPreExecute on
 * the caller's thread. It then hands the arguments to the worker and queues the future. Completion
 * later calls either finish (onPostExecute, then FINISHED) or onCancelled.
 */
package app.image;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundTask {
	private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);
	private static final ThreadFactory threadFactory = new NamedThreadFactory();
	/**
	 * Threads beyond the five core ones start only once the ten-slot queue is full; with 128
	 * running and the queue full, the oldest queued task is dropped without running.
	 */
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5,
			128, 1L, TimeUnit.SECONDS, workQueue, threadFactory,
			new ThreadPoolExecutor.DiscardOldestPolicy());
	/**
	 * MainHandler's implicit super() binds it to the Looper of the thread that loads this class,
	 * and that is the thread where the callbacks it dispatches run.
	 */
	static final MainHandler handler = new MainHandler();
	private volatile Status status = Status.PENDING;
	private final TaskCallable worker = new WorkerCallable(this);
	private final FutureTask future = new WorkerFutureTask(this, worker);

	void finish(Object result) {
		onPostExecute(isCancelled() ? null : result);
		status = Status.FINISHED;
	}

	protected abstract Object doInBackground(Object... arr);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Object result) {
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	protected void onCancelled() {
	}

	protected void onProgressUpdate(Object... values) {
	}

	
	public final BackgroundTask execute(Object... arr) 
	{
		switch (status) {
		case RUNNING:
			throw new IllegalStateException(
					"Cannot execute task: the task is already running.");
		case FINISHED:
			throw new IllegalStateException(
					"Cannot execute task: the task has already been executed (a task can be executed only once)");
		default:
			break;
		}
		status = Status.RUNNING;
		
		onPreExecute();
		worker.params = arr;
		executor.execute(future);
		return this;
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}
}
