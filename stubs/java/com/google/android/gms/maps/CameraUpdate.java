// Stand-in for Google Maps' CameraUpdate (Google Maps is not part of this build): no map is drawn, so nothing moves.
package com.google.android.gms.maps;

public class CameraUpdate {
}
