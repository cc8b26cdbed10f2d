package com.valroto.exercise.util;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The track text of PointUtil ("lat,lng" points joined by ";", breaks as NO_VALUE) for the AMap
 * screens. A record made on the other map (map type 1) is shown with its offsets taken off.
 */
public class MapCoordinateConverter {

	public static final double NO_VALUE = PointUtil.NO_VALUE;

	public static List<LatLng> convert(String points, double offsetLat, double offsetLng) {
		List<LatLng> list = new ArrayList<LatLng>();
		for (String point : points.split(";")) {
			if (point.trim().length() > 0) {
				list.add(toOffsetLatLng(point, offsetLat, offsetLng));
			}
		}
		return list;
	}

	/** One "lat,lng" point less the offsets; a break stays a break. */
	public static LatLng toOffsetLatLng(String point, double offsetLat, double offsetLng) {
		double[] ll = CoordinateUtil.parse(point, offsetLat, offsetLng);
		return new LatLng(ll[0], ll[1]);
	}

	public static String toPointString(List<LatLng> points) {
		StringBuilder sb = new StringBuilder();
		for (LatLng point : points) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(point.latitude).append(',').append(point.longitude);
		}
		return sb.toString();
	}
}
