/*
 * One-way task lifecycle: execute moves PENDING to RUNNING and finish sets FINISHED.
 */
package app.image;

public enum Status {
	PENDING, RUNNING, FINISHED;
}
