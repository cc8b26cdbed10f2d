/*
 * Carries one recorded sport session with its type, timing, distance, speed, heart rate, location,
 * equipment and task fields. Each field is reached through plain accessors with no checks or
 * conversions, so unset numbers read as 0 and unset strings as null.
 */
package com.valroto.exercise.pedometer;

import order.SportRecord;

public class SportTaskDetail {
    /**
     * Has a setter and appears in toString, but has no getter here.
     */
    private String times;
    /**
     * 卡路里
     */
    private int calorie;
    /**
     * 任务ID
     */
    private int taskId;
    /**
     * 经纬度
     */
    private String latlng;
    /**
     * 运动类型
     */
    private int sportsType;
    /**
     * 运动开始时间
     */
    private String startTime;
    /**
     * 监测仪器
     */
    private int monitoringEquipment;
    /**
     * 运动距离
     */
    private double sportDistance;
    /**
     * 运动时间
     */
    private String sportTime;
    /**
     * 运动速度
     */
    private double sportVelocity;
    /**
     * 心率
     */
    private double heartRate;
    /**
     * Separate from id: setUserId and getUserId touch only this field.
     */
    private int userId;
    private int stepNum;
    /**
     * Public and also exposed through getId and setId; both routes read and write the same value.
     */
    public int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String address;
    
    /**
     * setSettings keeps the caller's SportRecord reference, so later changes to that object are
     * visible here.
     */
    private SportRecord settings;
    
    private int status;

    private String remark;
    private int rank;

    public String getRemark() {
        return remark;
    }

    /**
     * Distance and speed are doubles while calorie and stepNum are ints, so a fractional calorie
     * value cannot be stored.
     */
    public void setSportDistance(double sportDistance) {
        this.sportDistance = sportDistance;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    
    public void setSettings(SportRecord settings) {
        this.settings = settings;
    }

    public void setSportVelocity(double sportVelocity) {
        this.sportVelocity = sportVelocity;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSportTime(String sportTime) {
        this.sportTime = sportTime;
    }

    public void setHeartRate(double heartRate) {
        this.heartRate = heartRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setMonitoringEquipment(int monitoringEquipment) {
        this.monitoringEquipment = monitoringEquipment;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getAddress() {
        return address;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLatlng(String latlng) {
        this.latlng = latlng;
    }

    public int getMonitoringEquipment() {
        return monitoringEquipment;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public double getSportDistance() {
        return sportDistance;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public String getSportTime() {
        return sportTime;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public double getSportVelocity() {
        return sportVelocity;
    }

    public void setSportsType(int sportsType) {
        this.sportsType = sportsType;
    }

    public double getHeartRate() {
        return heartRate;
    }

    public int getUserId() {
        return userId;
    }

    public int getStepNum() {
        return stepNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getLatlng() {
        return latlng;
    }

    public int getSportsType() {
        return sportsType;
    }

    /**
     * Not every label matches its field name: calorie, taskId and sportsType print under other
     * keys. id, address, settings, status, remark, rank, swimType and mapType are not printed at
     * all.
     */
    @Override
    public String toString() {
        return "SportContionTaskDetail [times=" + times + ", sprots_Calorie="
                + calorie + ", taskid=" + taskId + ", latlng=" + latlng
                + ", sports_type=" + sportsType + ", startTime=" + startTime
                + ", monitoringEquipment=" + monitoringEquipment
                + ", sportDistance=" + sportDistance + ", sportTime="
                + sportTime + ", sportVelocity=" + sportVelocity
                + ", heartRate=" + heartRate + ", userId=" + userId
                + ",stepNum=" + stepNum + "]";
    }

    /**
     * Declared after toString and, like mapType, left out of its output.
     */
    private int swimType;

    public int getSwimType() {
        return swimType;
    }

    public void setSwimType(int swimType) {
        this.swimType = swimType;
    }

    private int mapType;

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }
}
