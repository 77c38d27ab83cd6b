/*
 * Turns track strings made of "lat,lng" pairs separated by semicolons into map coordinates,
 * dropping each point that does not parse. It also formats a count of seconds as a clock string.
 */
package com.dramemex.chunfeng.sport_motion;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 运动轨迹工具：轨迹字符串为 "纬度,经度;纬度,经度;..."
 */
public class MotionUtils {

    /**
     * "纬度,经度;纬度,经度" -> 坐标列表，格式不对的点跳过
     */
    public static List<LatLng> parseLatLngLocations(String latLonStr) {
        List<LatLng> latLonList = new ArrayList<>();
        if (latLonStr == null || latLonStr.isEmpty()) {
            return latLonList;
        }
        // String.split drops trailing empty strings, so "1,2;3,4;" yields two points; an empty
        // entry in the middle fails the length check and is skipped.
        for (String point : latLonStr.split(";")) {
            LatLng latLng = parseLatLngLocation(point);
            if (latLng != null) {
                latLonList.add(latLng);
            }
        }
        return latLonList;
    }

    /**
     * "纬度,经度" -> 坐标，格式不对返回 null
     */
    public static LatLng parseLatLngLocation(String latLonStr) {
        if (latLonStr == null) {
            return null;
        }
        // Only the pair as a whole is trimmed, but Double.parseDouble also ignores surrounding
        // whitespace, so " 30.5 , 120.1" still parses.
        String[] latLon = latLonStr.trim().split(",");
        if (latLon.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 秒 -> "HH:mm:ss"
     */
    public static String formatseconds(long seconds) {
        // Hours do not wrap at 24: 90061 seconds gives 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
