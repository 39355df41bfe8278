// Stand-in for Google Maps GoogleMap (keeps markers and the camera; draws markers as dots on a plain ground; a tap reports its point to the click listener)
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 2f;
    private OnMapClickListener mClickListener;
    View mView;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        mMarkers.add(options);
        redraw();
        return new Marker();
    }

    public void clear() {
        mMarkers.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        mTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            mZoom = update.zoom;
        }
        redraw();
    }

    // Moves at once; nothing is animated.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    private void redraw() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    /** Degrees per pixel at the current zoom (256 pixels span the world at zoom 0). */
    private double scale() {
        // Latitude and longitude both scale linearly here, unlike the library's Mercator map, so
        // far from the centre points land elsewhere.
        return 360.0 / (256.0 * Math.pow(2, mZoom));
    }

    void tap(float x, float y, int width, int height) {
        if (mClickListener != null) {
            // A tap on a marker also reaches this listener, where the library sends it to marker
            // clicks instead.
            mClickListener.onMapClick(new LatLng(mTarget.latitude - (y - height / 2f) * scale(), mTarget.longitude + (x - width / 2f) * scale()));
        }
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0xFFE5E9EC);
        mPaint.setColor(Color.RED);
        for (MarkerOptions marker : mMarkers) {
            LatLng p = marker.getPosition();
            canvas.drawCircle((float) (width / 2f + (p.longitude - mTarget.longitude) / scale()),
                    (float) (height / 2f - (p.latitude - mTarget.latitude) / scale()), 12f, mPaint);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
