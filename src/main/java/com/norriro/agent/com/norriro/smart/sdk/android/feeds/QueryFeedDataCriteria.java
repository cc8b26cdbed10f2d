/*
 * Stores feed-query filters in the parameter map inherited from PageableQueryCriteria under the
 * keys below. Dates are kept as epoch milliseconds and turned into new Date objects when read, so
 * setStart(new Date(1000)) stores 1000L under "start" and getStart returns a fresh Date(1000).
 */
package com.norriro.agent.com.norriro.smart.sdk.android.feeds;

import com.norriro.agent.com.norriro.smart.sdk.android.PageableQueryCriteria;

import java.util.Date;

/**
 * Defines the query conditions, such as query data point topic and query time limit.
 */
public class QueryFeedDataCriteria extends PageableQueryCriteria {

	static final String END = "end";

	static final String QUERY = "query";

	static final String START = "start";

	static final String TOPIC = "topic";

	public Date getEnd() {
		Long lastTimestamp = (Long) getParameterValue(END);
		// Returns null when nothing is stored under the key.
		return lastTimestamp != null ? new Date(lastTimestamp.longValue()) : null;
	}

	public QueryMode getQueryMode() {
		return (QueryMode) getParameterValue(QUERY);
	}

	public Date getStart() {
		Long firstTimestamp = (Long) getParameterValue(START);
		return firstTimestamp != null ? new Date(firstTimestamp.longValue()) : null;
	}

	public String getTopic() {
		return (String) getParameterValue(TOPIC);
	}

	public QueryFeedDataCriteria setEnd(Date end) {
		// A null date passes null to setParameter instead of a timestamp.
		setParameter(END, end != null ? end.getTime() : null);
		return this;
	}

	public QueryFeedDataCriteria setQueryMode(QueryMode mode) {
		setParameter(QUERY, mode);
		return this;
	}

	public QueryFeedDataCriteria setStart(Date start) {
		setParameter(START, start != null ? start.getTime() : null);
		return this;
	}

	public QueryFeedDataCriteria setTopic(String topic) {
		setParameter(TOPIC, topic);
		return this;
	}
}
