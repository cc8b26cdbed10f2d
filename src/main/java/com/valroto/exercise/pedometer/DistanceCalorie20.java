/*
 * Calories are weight × (distance/20) × 9.375, with a weight of 0 treated as 65. Distance 40 at 70
 * gives 1312.5.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class DistanceCalorie20   {
	
	public static double calcCalories(double distance) {
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
		if(userWeight == 0){
			userWeight = 65;
		}
		
		return userWeight*(distance/20)*9.375;
	}
	
}
