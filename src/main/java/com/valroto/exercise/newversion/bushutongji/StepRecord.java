package com.valroto.exercise.newversion.bushutongji;

/**
 * One user's steps of one day (a StepDatabase row): distance in km, calories in kcal, date as
 * yyyy-MM-dd; synced is 1 once the row was uploaded.
 */
public class StepRecord {
    private final int userId;
    private int id;
    private final int steps;
    private final double distance;
    private final double calories;
    private final String date;
    private final int synced;

    public StepRecord(int userId, int id, int steps, double distance, double calories, String date, int synced) {
        this.userId = userId;
        this.id = id;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.date = date;
        this.synced = synced;
    }

    public int getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSteps() {
        return steps;
    }

    public double getDistance() {
        return distance;
    }

    public double getCalories() {
        return calories;
    }

    public String getDate() {
        return date;
    }

    public int getSynced() {
        return synced;
    }
}
