// Stand-in for Google Maps' CameraUpdateFactory (Google Maps is not part of this build).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
    /**
     * latLng is ignored; the library's update moves the camera to it.
     */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate();
    }
}
