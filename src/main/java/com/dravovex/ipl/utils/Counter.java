/*
 * Holds one countdown reading: days, hours, minutes and seconds as ready-to-show strings, plus the
 * remaining time in milliseconds as a number. The strings are stored exactly as given, so any
 * padding is the caller's job, and nothing here ties them to timeLeftInMilliseconds.
 */
package com.dravovex.ipl.utils;

public class Counter {
    private String days;
    private String hours;
    private String minutes;
    private String seconds;
    private long timeLeftInMilliseconds;

    public Counter(String days, String hours, String minutes, String seconds, long timeLeftInMilliseconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.timeLeftInMilliseconds = timeLeftInMilliseconds;
    }

    public String getDays() {
        return days;
    }

    public String getHours() {
        return hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getSeconds() {
        return seconds;
    }

    public long getTimeLeftInMilliseconds() {
        return timeLeftInMilliseconds;
    }
}
