/*
 * Calories are weight × (distance/3) × 4.025, with a weight of 0 treated as 65. Distance 3 at 65
 * gives 261.625.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class DistanceCalorie3  {
	
	public static double calcCalories(double distance) {
		
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
		if(userWeight == 0){
			userWeight = 65;
		}
		
		return userWeight*(distance/3)*4.025;
	}

}
