/*
 * One map point made of a latitude, a longitude and a name. All three are stored exactly as given
 * in the constructor and cannot be changed afterwards.
 */
package com.dravovex.ipl.utils;

public class MapLocationMarker {
    private double latitude;
    private double longitude;
    private String name;

    public MapLocationMarker(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }
}
