/*
 * A Callable with a params slot that execute fills before the task is queued.
 */
package app.image;

import java.util.concurrent.Callable;

abstract class TaskCallable implements Callable {	
	Object[] params;
}
