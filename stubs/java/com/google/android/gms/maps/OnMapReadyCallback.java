// Stand-in for Google Maps' OnMapReadyCallback (Google Maps is not part of this build).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
