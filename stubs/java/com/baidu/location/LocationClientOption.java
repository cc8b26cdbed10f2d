// Stand-in for the Baidu location SDK's request options.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Baidu's enum also offers battery-saving and device-sensor modes, but this stub keeps only
     * one.
     */
    public enum LocationMode { Hight_Accuracy }

    boolean openGps;
    int scanSpan = 1000;
    String coorType;
    LocationMode mode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
