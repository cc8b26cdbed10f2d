// Stand-in for the AMap SDK's offline map entry: size, download progress, state and data URL.
package com.amap.api.maps.offlinemap;

public class City {
    private long size;
    private int completeCode;
    private int state;
    private String url = "";

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Percent downloaded. */
    public int getcompleteCode() {
        return completeCode;
    }

    public void setCompleteCode(int completeCode) {
        this.completeCode = completeCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
