package com.valroto.exercise.util;

import com.baidu.mapapi.model.LatLng;

/** One "lat,lng" point of a track (see PointUtil) on the Baidu screens, less the offsets of the other map. */
public class CoordinateUtil {

	public static LatLng parseLatLng(String point, double offsetLat, double offsetLng) {
		double[] ll = parse(point, offsetLat, offsetLng);
		return new LatLng(ll[0], ll[1]);
	}

	/** Latitude and longitude of "lat,lng" less the offsets; a break (NO_VALUE) keeps its value. */
	static double[] parse(String point, double offsetLat, double offsetLng) {
		String[] parts = point.trim().split(",");
		double lat = Double.parseDouble(parts[0]);
		double lng = Double.parseDouble(parts[1]);
		if (lat == PointUtil.NO_VALUE || lng == PointUtil.NO_VALUE) {
			return new double[] { PointUtil.NO_VALUE, PointUtil.NO_VALUE };
		}
		return new double[] { lat - offsetLat, lng - offsetLng };
	}
}
