/*
 * Scales the user's weight by steps per hour; e.g. weight 70 with 3600 steps gives 562.625.
 */
package com.valroto.exercise.pedometer;

import cn.solvodor.indroidsync.SportsApp;

public class CalorieCalculator {

    public static double calculateCalories(int stepsPerHour) {
        int weight = SportsApp.getInstance().getSportUser().getWeight();
        // 未设置体重时按 65 计算
        return (weight == 0 ? 65 : weight) * stepsPerHour * 8.0375 / 3600.0;
    }
}
