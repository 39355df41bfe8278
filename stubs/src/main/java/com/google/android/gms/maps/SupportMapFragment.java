// Stand-in for Google Maps SupportMapFragment (shows the GoogleMap stand-in and hands it to getMapAsync callbacks on the main thread)
package com.google.android.gms.maps;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMap.mView = new View(requireContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                mMap.draw(canvas, getWidth(), getHeight());
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mMap.tap(event.getX(), event.getY(), getWidth(), getHeight());
                }
                return true;
            }
        };
        return mMap.mView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Posts the map even before onCreateView has made its view, whereas the real fragment
        // waits until its map is ready.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mMap));
    }
}
