package cn.solvodor.indroidsync.services;

/**
 * Thrown when data can't be sent for a module, e.g. one that is not registered.
 */
public class SyncException extends Exception {
	public SyncException(String message) {
		super(message);
	}
}
