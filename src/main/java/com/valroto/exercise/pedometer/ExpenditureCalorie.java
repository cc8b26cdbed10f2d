/*
 * Uses a fixed MET of 8, with VO2 = 8 × 3.5 × weight, scaled by (distance/4) × 60 / 200. A weight
 * of 65 and distance 4 give 546.
 */
package com.valroto.exercise.pedometer;

import android.util.Log;

import cn.solvodor.indroidsync.SportsApp;

public class ExpenditureCalorie {
	
	public static double calcCalories(double distance) {
				
		final double met = 8;
		
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
		if(userWeight == 0){
			userWeight = 65;
		}
		
		final double vo2 = met * 3.5 * userWeight;
		
		double expenditure = (vo2/200)*(distance/4)*60;
		
		Log.i("expenditure", "expenditure = "+expenditure);
		
		return expenditure;
	}

}
