/*
 * Calories are (distance/15) × weight × 1.3375, and a weight of 0 yields 0. Distance 15 at 60
 * gives 80.25.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class RunDistanceCalorie {
	
	public static double calcCalories(double distance) {
		
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
		return (distance/15)*userWeight*1.3375;
	}

}
