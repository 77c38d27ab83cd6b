/*
 * Holds one recorded exercise session: owner id, distance, duration, path and end points as text,
 * start and end times, calorie, speed, a distribution value, a date tag and three extra text
 * columns. Apart from the primitive master, every numeric column is boxed, so each can be null
 * when it was never set. The class only stores values: nothing here derives duration from the two
 * times or speed from distance and duration, so any agreement between them is up to the code that
 * sets them. It has no DaoSession hook and carries no relations.
 */
package com.dramemex.chunfeng.socket.db.greendao;

/**
 * Recorded run of one user (master); also parsed from the server's listSportsByDay reply.
 */
public class SportMotionRecord {
    /**
     * Boxed key, null until assigned.
     */
    private Long id;
    /**
     * The only primitive column, so it reads 0 rather than null when unset.
     */
    private int master;
    /**
     * Unboxing a null here, as in double d = getDistance(), throws NullPointerException; check for
     * null first.
     */
    private Double distance;
    /**
     * Kept separately from startTime and endTime; nothing here checks that it equals their
     * difference.
     */
    private Long duration;
    /**
     * Path, start and end points are opaque strings to this class; it neither parses nor validates
     * them.
     */
    private String pathLine;
    private String startPoint;
    private String endPoint;
    private Long startTime;
    private Long endTime;
    private Double calorie;
    private Double speed;
    private Double distribution;
    private String dateTag;
    private String str1;
    private String str2;
    private String str3;
    public SportMotionRecord(Long id, int master, Double distance, Long duration, String pathLine,
            String startPoint, String endPoint, Long startTime, Long endTime, Double calorie,
            Double speed, Double distribution, String dateTag, String str1, String str2,
            String str3) {
        // Assigns all sixteen arguments as given, nulls included.
        this.id = id;
        this.master = master;
        this.distance = distance;
        this.duration = duration;
        this.pathLine = pathLine;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.startTime = startTime;
        this.endTime = endTime;
        this.calorie = calorie;
        this.speed = speed;
        this.distribution = distribution;
        this.dateTag = dateTag;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
    }
    /**
     * Leaves every field null except master, which starts at 0.
     */
    public SportMotionRecord() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getMaster() {
        return this.master;
    }
    public void setMaster(int master) {
        this.master = master;
    }
    public Double getDistance() {
        return this.distance;
    }
    public void setDistance(Double distance) {
        this.distance = distance;
    }
    public Long getDuration() {
        return this.duration;
    }
    public void setDuration(Long duration) {
        this.duration = duration;
    }
    public String getPathLine() {
        return this.pathLine;
    }
    public void setPathLine(String pathLine) {
        this.pathLine = pathLine;
    }
    public String getStartPoint() {
        return this.startPoint;
    }
    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }
    public String getEndPoint() {
        return this.endPoint;
    }
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
    public Long getStartTime() {
        return this.startTime;
    }
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
    public Long getEndTime() {
        return this.endTime;
    }
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
    public Double getCalorie() {
        return this.calorie;
    }
    public void setCalorie(Double calorie) {
        this.calorie = calorie;
    }
    public Double getSpeed() {
        return this.speed;
    }
    public void setSpeed(Double speed) {
        this.speed = speed;
    }
    public Double getDistribution() {
        return this.distribution;
    }
    public void setDistribution(Double distribution) {
        this.distribution = distribution;
    }
    public String getDateTag() {
        return this.dateTag;
    }
    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }
    public String getStr1() {
        return this.str1;
    }
    public void setStr1(String str1) {
        this.str1 = str1;
    }
    public String getStr2() {
        return this.str2;
    }
    public void setStr2(String str2) {
        this.str2 = str2;
    }
    public String getStr3() {
        return this.str3;
    }
    public void setStr3(String str3) {
        this.str3 = str3;
    }
}
