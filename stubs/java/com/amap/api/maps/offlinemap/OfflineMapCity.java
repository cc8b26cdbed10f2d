// Stand-in for the AMap SDK's offline map city.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity extends City {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
