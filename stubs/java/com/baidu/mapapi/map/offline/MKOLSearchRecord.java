// Stand-in for the Baidu map SDK's offline city search result.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
}
