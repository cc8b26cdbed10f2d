package cn.solvodor.indroidsync;

/**
 * A field of a Projo record: the key it is stored under and the type of its value.
 */
public interface Column {
	String key();

	Class type();
}
