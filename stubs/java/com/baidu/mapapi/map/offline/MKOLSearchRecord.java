// Stand-in for the Baidu map SDK's offline city search result.
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    /** Bytes to download. */
    public int size;
    /** A province's cities; null for a city. */
    public java.util.ArrayList<MKOLSearchRecord> childCities;
}
