/*
 * Pairs a task with its arguments as the payload of a handler message.
 */
package app.image;

class TaskResult {
	final BackgroundTask task;
	final Object[] args;

	TaskResult(BackgroundTask task, Object... params) {
		this.task = task;
		this.args = params;
	}
}
