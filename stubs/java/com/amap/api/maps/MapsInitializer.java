// Stand-in for the AMap SDK's global settings.
package com.amap.api.maps;

public class MapsInitializer {
    /** Where offline map data goes. */
    public static String sdcardDir = "";
}
