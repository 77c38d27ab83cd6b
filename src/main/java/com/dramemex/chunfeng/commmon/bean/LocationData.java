/*
 * Serializable and unchanged after construction: the constructor sets latitude, longitude, place
 * name and map image URI, and only getters follow.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;

/**
 * 位置消息（chatType 4）的内容：经纬度、地点名和地图截图地址
 */
public class LocationData implements Serializable {
    /**
     * Both coordinates are doubles taken in latitude-then-longitude order by the constructor, so
     * swapped arguments are stored swapped without any error.
     */
    private double latitude;
    private double longitude;
    private String geolocation;
    private String imageUri;

    public LocationData(double latitude, double longitude, String geolocation, String imageUri) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.geolocation = geolocation;
        this.imageUri = imageUri;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getGeolocation() {
        return geolocation;
    }

    public String getImageUri() {
        return imageUri;
    }
}
