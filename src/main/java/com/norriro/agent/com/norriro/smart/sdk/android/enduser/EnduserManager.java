/*
 * Declares listing end users by paged criteria and saving one end user's profile under a given id.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.enduser;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;

public interface EnduserManager {

    PagedResult queryEndusers(QueryEnduserCriteria criteria);

    void saveEnduser(String id, SaveEnduserParameters params);
}
