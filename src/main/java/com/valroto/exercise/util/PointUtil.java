package com.valroto.exercise.util;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** The track as text for saving and upload: "lat,lng" points joined by ";". */
public class PointUtil {

	/** Coordinate of the point that marks a break between two segments of a track. */
	public static final double NO_VALUE = -999.0;

	public static String toPointString(List<LatLng> points) {
		StringBuilder sb = new StringBuilder();
		for (LatLng point : points) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(toPointString(point));
		}
		return sb.toString();
	}

	/** One point, e.g. "39.9,116.4"; no point gives "". */
	public static String toPointString(LatLng point) {
		return point == null ? "" : point.latitude + "," + point.longitude;
	}
}
