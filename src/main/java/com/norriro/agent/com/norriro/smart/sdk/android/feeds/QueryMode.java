package com.norriro.agent.com.norriro.smart.sdk.android.feeds;

/**
 * Query mode for {@link QueryFeedDataCriteria}.
 */
public enum QueryMode {
	/**
	 * Value that setQueryMode stores under the query parameter.
	 */
	LATEST,

	RANGE
}
