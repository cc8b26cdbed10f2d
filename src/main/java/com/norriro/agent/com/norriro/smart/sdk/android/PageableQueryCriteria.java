/*
 * Adds nextToken and pageSize parameters to the parent's parameter map. Both are sent as strings
 * by toRequestParameters, and both are left out while null.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

public abstract class PageableQueryCriteria extends QueryCriteria {

    static final String NEXT_TOKEN = "nextToken";
    static final String PAGE_SIZE = "pageSize";

    public String getNextToken() {
        // The cast holds because setNextToken is the only setter shown for this key, and it stores
        // a String.
        return (String) getParameterValue(NEXT_TOKEN);
    }

    public Integer getPageSize() {
        return (Integer) getParameterValue(PAGE_SIZE);
    }

    public PageableQueryCriteria setNextToken(String nextToken) {
        setParameter(NEXT_TOKEN, nextToken);
        return this;
    }

    public PageableQueryCriteria setPageSize(Integer pageSize) {
        setParameter(PAGE_SIZE, pageSize);
        return this;
    }

}
