/*
 * Picks a MET from a speed and an activity type, then turns distance into calories through VO2 =
 * met × 3.5 × weight. calcCaloriesForRun chains pace, MET and calories using the stored weight.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class SpeedCalorie {
	
	public static double getMet(double speed,int type) {
		double met;
		
		// Types 1, 3 and 4 split at speeds above 2.5 and above 1.5, type 2 is a flat 13.8, and any
		// other type returns -1.
		if (type == 1) {
			if (speed > 2.5) {
				met = 10;
			} else if (speed > 1.5) {
				met = 8.3;
			} else {
				met = 5.8;
			}
		}else if(type==3){
			if (speed > 2.5) {
				met = 10.3;
			} else if (speed > 1.5) {
				met = 7.8;
			} else {
				met = 5.3;
			}
			
		}else if(type==2){
			met = 13.8;
		}else if(type==4){
			if (speed > 2.5) {
				met = 9.5;
			} else if (speed > 1.5) {
				met = 7.15;
			} else {
				met = 4.8;
			}
		}else {
			met = -1.0;
		}
		return met;
	}
	
	public static double calcCalories(double distance, int weight, double met) {
		
		final double Vo2 = met * 3.5 * weight;
		
		// Distance 6, weight 65 and met 10 give 10 × 3.5 × 65 / 200 = 11.375, which rounds to 11.
		double calories = (distance/6)*(Vo2/200); 
		
		calories = Math.round(calories);
		return calories;
	}
	
	public static double calcCaloriesForRun(double distance, int time, int type){
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		
	
		return calcCalories(distance, userWeight, getMet(calcPace(distance,time),type));	
	}
	public static double calcPace(double distance, int time) {
		double d = distance * 1.0936133;
		return d / 25 / time / 60.0;
	}
}
