// Stand-in for Google Maps' Marker (Google Maps is not part of this build).
package com.google.android.gms.maps.model;

public class Marker {
}
