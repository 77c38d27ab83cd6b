/*
 * Plain mutable record for one workout, filled through setters. Every field is a boxed type, so a
 * field that was never set reads as null, and unboxing it for arithmetic throws
 * NullPointerException. The id, route, end time and date tag can be set but have no getters here;
 * only the start and end points, start time, distance, duration, calorie, speed and the pace held
 * in distribution can be read back.
 */
package com.dramemex.chunfeng.sport_motion;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 一次运动记录（取自本地运动库）：路线、起止点、时间，距离（米）、时长（秒）、卡路里、速度、配速
 */
public class PathRecord {
    private Long id;
    private Double distance;
    private Long duration;
    private List<LatLng> pathline;
    private LatLng startpoint;
    private LatLng endpoint;
    private Long startTime;
    private Long endTime;
    private Double calorie;
    private Double speed;
    private Double distribution;
    private String dateTag;

    public void setId(Long id) {
        this.id = id;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setPathline(List<LatLng> pathline) {
        this.pathline = pathline;
    }

    public LatLng getStartpoint() {
        return startpoint;
    }

    public void setStartpoint(LatLng startpoint) {
        this.startpoint = startpoint;
    }

    public LatLng getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(LatLng endpoint) {
        this.endpoint = endpoint;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Double getCalorie() {
        return calorie;
    }

    public void setCalorie(Double calorie) {
        this.calorie = calorie;
    }

    public Double getSpeed() {
        return speed;
    }

    public void setSpeed(Double speed) {
        this.speed = speed;
    }

    public Double getDistribution() {
        return distribution;
    }

    public void setDistribution(Double distribution) {
        this.distribution = distribution;
    }

    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }
}
