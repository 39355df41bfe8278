// Stand-in for Google Maps Marker (the handle addMarker returns; callers keep none of its state)
package com.google.android.gms.maps.model;

public final class Marker {
}
