package cn.solvodor.indroidsync;

/**
 * Names the module or transaction that a request is for; the watch routes the records by it.
 */
public class Config {
	private final String mName;

	public Config(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}
}
