package com.norriro.agent.com.norriro.smart.sdk.android.feeds;

import com.norriro.agent.com.norriro.smart.sdk.android.PagedResult;

/**
 * Defines the operations to feed or query the data points for a device.
 */
public interface DeviceFeedsManager {

    /**
     * Sends data points for the device identified by deviceSerial.
     */
    void feedData(String deviceSerial, DataPoint... dataPoints);

    PagedResult queryData(String deviceSerial, QueryFeedDataCriteria criteria);

}
