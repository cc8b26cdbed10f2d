/*
 * Uses a fixed MET of 8.3, with VO2 = 3.5 × 8.3 × weight, times 60 × distance / 8 / 200, rounded.
 * A weight of 65 over distance 8 gives round(566.475) = 566.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class MetCalorie {

	static double REFERENCE_SPEED = 8.0;

	public static double calcCalories(double distance){
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
		if(userWeight == 0){
			userWeight = 65;
		}
		
		double met = 8.3;
		
		return roundedCalories(userWeight,met,60*distance/REFERENCE_SPEED);
	}
	
     private static double roundedCalories(int userWeight,double met,double votes) {
             final double Vo2 = 3.5*met*userWeight;
     		double calories = (Vo2/200)*votes;
     		
     		calories = Math.round(calories);
             return  calories;
     }
}
