// Stand-in for huanghaibin CalendarView 3.x's Calendar bean under its obfuscated name (fork not published).
// a/b/c(int) set year/month/day, d(int) the scheme colour, b(String) the scheme text, a(a_2) adds a scheme;
// a()/b()/c() read year/month/day, f() the lunar text.
package com.anhx.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class b_2 implements Serializable {

    /** Calendar.Scheme: one extra mark on a day */
    public static class a_2 implements Serializable {
    }

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private String lunar = "";
    private final List<a_2> schemes = new ArrayList<>();

    public void a(int year) {
        this.year = year;
    }

    public void b(int month) {
        this.month = month;
    }

    public void c(int day) {
        this.day = day;
    }

    public void d(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void b(String scheme) {
        this.scheme = scheme;
    }

    public void a(a_2 scheme) {
        schemes.add(scheme);
    }

    public int a() {
        return year;
    }

    public int b() {
        return month;
    }

    public int c() {
        return day;
    }

    public String f() {
        return lunar;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    String getScheme() {
        return scheme;
    }

    /** yyyyMMdd: the key of setSchemeDate's map */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).year == year && ((b_2) o).month == month && ((b_2) o).day == day;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }
}
