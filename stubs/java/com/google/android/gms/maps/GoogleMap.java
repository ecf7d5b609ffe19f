// Stand-in for Google Maps' GoogleMap (Google Maps is not part of this build): no map is drawn;
// the markers' titles are listed in the map fragment's view, one a line.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public static final int MAP_TYPE_HYBRID = 4;

    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    public void setMinZoomPreference(float minZoomPreference) {
    }

    public void setMapType(int type) {
    }

    public Marker addMarker(MarkerOptions options) {
        view.append(options.getTitle() + "\n");
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
    }
}
