package cn.solvodor.indroidsync.services;

import cn.solvodor.indroidsync.data.Projo;

/**
 * One message between a module and the watch: values by key, sent as one Projo record.
 */
public class SyncData {
	private final Projo mProjo;

	public SyncData() {
		this(new Projo());
	}

	public SyncData(Projo projo) {
		mProjo = projo;
	}

	public Projo getProjo() {
		return mProjo;
	}

	public void putString(String key, String value) {
		mProjo.put(key, value);
	}

	public String getString(String key) {
		Object value = mProjo.get(key);
		return value == null ? null : value.toString();
	}

	/** A number sent as text is parsed; a missing value is 0. */
	public int getInt(String key) {
		Object value = mProjo.get(key);
		if (value instanceof Number)
			return ((Number) value).intValue();
		return value == null ? 0 : Integer.parseInt(value.toString().trim());
	}

	@Override
	public String toString() {
		return "SyncData" + mProjo;
	}
}
