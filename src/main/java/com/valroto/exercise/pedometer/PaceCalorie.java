/*
 * VO2 here is 10.5 × weight, times distance / 4 × 60 / 200, rounded. A weight of 65 over distance
 * 4 gives round(204.75) = 205.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class PaceCalorie {

	public static double calcCalories(double distance){

		
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
		if(userWeight == 0){
			userWeight = 65;
		}
		
		return roundedCalories(userWeight, distance/4*60);
	}
	
	private static double roundedCalories(int userWeight, double votes) {
	
		double met = 10.5;
		final double vo2 = met * userWeight;
		double calories =(vo2 / 200) * votes;
		
		calories = Math.round(calories);
		
		return calories;
	}
}
