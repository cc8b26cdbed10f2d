/*
 * Data holder for a user's sport summary of scores, gains and calorie count. Its scalar fields
 * have no setters here, and only the details list can be replaced. toString prints the scalars
 * under snake_case labels but leaves out both lists.
 */
package com.valroto.exercise.pedometer;

import java.util.ArrayList;
import java.util.List;

public class SportConditionDetail {
    /**
     * 运动类型
     */
    private int sportsType;
    /**
     * 步数积分
     */
    private int scoreStep;
    /**
     * 卡路里积分
     */
    private int scoreCalorie;
    /**
     * 健走步数
     */
    private int gainStep;
    /**
     * 健走卡路里
     */
    private int gainCalorie;
    /**
     * 用户ID
     */
    private int uid;
    private String currentTimes;
    private int calorieCount;

    private List details = new ArrayList();

    private List records = new ArrayList();

    /**
     * Keeps the caller's list reference as given, so later changes to that list show here; null is
     * accepted.
     */
    public void setDetails(List details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "SportConditionDetail [sports_type=" + sportsType
                + ", score_step=" + scoreStep + ", score_calorie="
                + scoreCalorie + ", gain_step=" + gainStep + ", gain_calorie="
                + gainCalorie + ", uid=" + uid + ", current_times="
                + currentTimes + ", calorieCount=" + calorieCount + "]";
    }

}
