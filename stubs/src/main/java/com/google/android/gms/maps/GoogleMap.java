// Stand-in for Google Maps GoogleMap (keeps markers and the camera; draws markers as dots on a plain ground; a tap reports its point to the click listener)
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> mMarkers = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2f);
    private OnMapClickListener mClickListener;
    View mView;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers, this::redraw);
        mMarkers.add(marker);
        redraw();
        return marker;
    }

    public void clear() {
        mMarkers.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.applyTo(mCamera);
        redraw();
    }

    // Moves at once; nothing is animated.
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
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
        return 360.0 / (256.0 * Math.pow(2, mCamera.zoom));
    }

    void tap(float x, float y, int width, int height) {
        if (mClickListener != null) {
            mClickListener.onMapClick(new LatLng(mCamera.target.latitude - (y - height / 2f) * scale(),
                    mCamera.target.longitude + (x - width / 2f) * scale()));
        }
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(0xFFE5E9EC);
        mPaint.setColor(Color.RED);
        for (Marker marker : mMarkers) {
            LatLng p = marker.getPosition();
            if (p != null) {
                float x = (float) (width / 2f + (p.longitude - mCamera.target.longitude) / scale());
                float y = (float) (height / 2f - (p.latitude - mCamera.target.latitude) / scale());
                canvas.drawCircle(x, y, 12f, mPaint);
            }
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }
}
