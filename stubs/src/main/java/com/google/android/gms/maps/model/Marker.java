// Stand-in for Google Maps Marker (a marker kept by the map: position and title, movable and removable)
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mOwner;
    private final Runnable mOnChange;
    private LatLng mPosition;
    private String mTitle;

    /** Made by GoogleMap.addMarker, which passes its marker list and its redraw action. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable onChange) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mOwner = owner;
        mOnChange = onChange;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mOnChange.run();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        mOnChange.run();
    }

    public void remove() {
        mOwner.remove(this);
        mOnChange.run();
    }
}
