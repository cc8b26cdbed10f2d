/*
 * Calories are weight × steps × 9.375 / 3600, with a weight of 0 treated as 65. At 65, 3600 steps
 * give 609.375.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class StepCalorie {
	
	public static double calcCalories(int stepCount) {	
		int userWeight = SportsApp.getInstance().getSportUser().getWeight();
		if(userWeight == 0){
			userWeight = 65;
		}
		return userWeight*stepCount*9.375/3600;
	}
	
}
