/*
 * Holds filters for paging through analytics outputs as named request parameters kept by
 * PageableQueryCriteria. Times are stored as epoch milliseconds, ids as one comma-joined string
 * and the order as a boolean, and the getters convert them back.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.analytics;

import com.norriro.agent.com.norriro.smart.sdk.android.PageableQueryCriteria;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.util.Date;

public class QueryAnalyticsOutputsCriteria extends PageableQueryCriteria {

    static final String END_TIME = "createTime.lt";

    static final String IDS = "ids";

    static final String REVERSE = "reverse";

    static final String START_TIME = "createTime.gte";

    /**
     * Reads the stored value through toString and Long.valueOf, so a Long 1500 or the string
     * "1500" both give new Date(1500); an unset bound gives null.
     */
    public Date getCreateTimeEnd() {
        return this.getParameterValue("createTime.lt") == null ? null : new Date(Long.valueOf(this.getParameterValue("createTime.lt").toString()).longValue());
    }

    public Date getCreateTimeStart() {
        return this.getParameterValue("createTime.gte") == null ? null : new Date(Long.valueOf(this.getParameterValue("createTime.gte").toString()).longValue());
    }

    public String getIds() {
        return (String)this.getParameterValue("ids");
    }

    /**
     * Parses the stored value's text, so a case-insensitive "true" yields true and any other text
     * yields false.
     */
    public boolean isReverse() {
        Object value = this.getParameterValue("reverse");
        return Boolean.parseBoolean(value.toString());
    }

    /**
     * Start is required and end is optional, giving a half-open range: start 1000 and end 2000
     * keep outputs with 1000 <= createTime < 2000. A null end leaves any earlier end bound in
     * place.
     */
    public QueryAnalyticsOutputsCriteria setCreateTimeRange(Date start, Date end) {
        Precondition.assertParamNotNull(start, "startTime");
        this.setParameter("createTime.gte", start.getTime());
        if (end != null) {
            this.setParameter("createTime.lt", end.getTime());
        }

        return this;
    }

    /**
     * Each id gets a trailing comma and the last comma is cut off, so {"a","b"} becomes "a,b"; the
     * array needs at least one element for that cut to work.
     */
    public QueryAnalyticsOutputsCriteria setIds(String[] ids) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < ids.length; ++i) {
            buffer.append(ids[i]).append(",");
        }
        this.setParameter("ids", buffer.substring(0, buffer.length() - 1));
        return this;
    }

    public QueryAnalyticsOutputsCriteria setReverse(boolean reverse) {
        this.setParameter("reverse", reverse);
        return this;
    }
}
