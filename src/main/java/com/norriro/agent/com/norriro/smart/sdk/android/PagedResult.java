/*
 * One page of results plus the token for fetching the next page. data starts as an empty list, but
 * setData can replace it with null.
 */
package com.norriro.agent.com.norriro.smart.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class PagedResult<T> {

    private List<T> data = new ArrayList<T>();

    private String nextToken;

    public List<T> getData() {
        return data;
    }

    public String getNextToken() {
        return nextToken;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }
}
