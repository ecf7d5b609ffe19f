// Stand-in for Google Maps' MarkerOptions (Google Maps is not part of this build).
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
