/*
 * Names pool threads "AsyncTask #1", "AsyncTask #2" and so on; the atomic counter keeps the
 * numbers unique when threads start concurrently.
 */
package app.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount = new AtomicInteger(1);

	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
	}
}
