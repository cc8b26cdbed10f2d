// Stand-in for the Baidu map SDK's offline city download state.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public int cityID;
    public String cityName;
    /** Percent downloaded. */
    public int ratio;
}
