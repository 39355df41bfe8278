/*
 * Keeps the chosen place in three fields shared by the UI thread and short-lived geocoding
 * threads, and shows it only through showPlace, which is called after every change. onCreate seeds
 * the place from the intent, then addMap attaches the map and onMapReady wires taps. A tap, the
 * current-location button or a typed address changes the point or the address, and background
 * Geocoder lookups fill in whichever half is missing. Results from those threads are applied with
 * runOnUiThread, so the fields are only written on the main thread.
 */
package com.garvovo.expania.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.commons.MapUtility;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

/**
 * Picks a place for a transaction: the address is typed by the user (tvSearchLocation), the point
 * is a tap on the map or the device's last location. Started with MapUtility.ADDRESS, LATITUDE and
 * LONGITUDE as Strings (empty for a first pick); answers RESULT_OK with the address and the
 * coordinates as doubles.
 */
public class LocationPickerActivity extends BaseFragmentActivity implements View.OnClickListener, OnMapReadyCallback {

    private AppCompatTextView tvAddress, tvCityDetails, tvSearchLocation;
    private AppCompatImageView imgClose, imgCurrentLocation;
    private AppCompatButton btnSaveLocation;

    private GoogleMap mMap;
    /**
     * Never null: an absent extra becomes "", and the code tests it with isEmpty rather than for
     * null.
     */
    private String mAddress = "";
    /**
     * The last address the geocoder filled in, so fillAddress can tell an address it may replace
     * from one the user typed.
     */
    private String mFilledAddress = "";
    /**
     * Null means no point chosen yet; save and showPlace both test for it.
     */
    private LatLng mLatLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);

        tvAddress = findViewById(R.id.tvAddress);
        tvCityDetails = findViewById(R.id.tvCityDetails);
        tvSearchLocation = findViewById(R.id.tvSearchLocation);
        imgClose = findViewById(R.id.imgClose);
        imgCurrentLocation = findViewById(R.id.imgCurrentLocation);
        btnSaveLocation = findViewById(R.id.btnSaveLocation);

        tvSearchLocation.setHint(R.string.lbl_search_location);
        btnSaveLocation.setText(R.string.lbl_save_location);
        setRippleEffect(imgClose);
        setRippleEffect(imgCurrentLocation);

        tvSearchLocation.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgCurrentLocation.setOnClickListener(this);
        btnSaveLocation.setOnClickListener(this);

        String address = getIntent().getStringExtra(MapUtility.ADDRESS);
        mAddress = address == null ? "" : address;
        // A missing extra makes parseDouble throw a NullPointerException and an empty one a
        // NumberFormatException; both are caught, so a first pick starts with no point.
        try {
            mLatLng = new LatLng(Double.parseDouble(getIntent().getStringExtra(MapUtility.LATITUDE)),
                    Double.parseDouble(getIntent().getStringExtra(MapUtility.LONGITUDE)));
        } catch (Exception e) {
            mLatLng = null;
        }
        // Before the map is ready this only fills the texts; onMapReady calls it again to draw the
        // marker.
        showPlace();
        addMap();
    }

    /**
     * The map fragment goes into the layout's map frame.
     */
    private void addMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.location_picker_map);
        // After the activity is recreated, the existing map fragment is found, so a second one is
        // not added.
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.location_picker_map, mapFragment).commitNow();
        }
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(latLng -> {
            mLatLng = latLng;
            showPlace();
            fillAddress(latLng);
        });
        // Draws the point that was set before the map became ready, such as the one from the
        // intent.
        showPlace();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        if (v == tvSearchLocation) {
            showAddressDialog();
        } else if (v == imgCurrentLocation) {
            // The screens that open this picker ask for the location permission first.
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    showPlace();
                    fillAddress(mLatLng);
                }
            });
        } else if (v == imgClose) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v == btnSaveLocation) {
            // A place needs at least an address or a point.
            if (mAddress.isEmpty() && mLatLng == null) {
                getAppAlertDialog().showDialog(getString(R.string.validation_select_location), false);
                return;
            }
            if (mAddress.isEmpty()) {
                // A point without an address saves its coordinates as the address, for example
                // "48.858400, 2.294500".
                mAddress = formatPoint(mLatLng);
            }
            Intent intent = new Intent();
            intent.putExtra(MapUtility.ADDRESS, mAddress);
            // An address whose point was never found is returned with 0.0, 0.0.
            intent.putExtra(MapUtility.LATITUDE, mLatLng == null ? 0.0 : mLatLng.latitude);
            intent.putExtra(MapUtility.LONGITUDE, mLatLng == null ? 0.0 : mLatLng.longitude);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showAddressDialog() {
        EditText editText = new EditText(this);
        editText.setHint(R.string.lbl_search_location);
        editText.setText(mAddress);
        editText.setSelection(mAddress.length());
        new AlertDialog.Builder(this)
                .setTitle(R.string.lbl_search_location)
                .setView(editText)
                .setPositiveButton(R.string.lbl_ok, (dialog, which) -> {
                    String typed = editText.getText().toString().trim();
                    // Blank text clears the address but keeps the point, because findPoint answers
                    // null for an empty string.
                    mAddress = typed;
                    showPlace();
                    // A typed address moves the point only when the device can look it up.
                    new Thread(() -> {
                        // Runs off the main thread; the point changes only when the lookup finds
                        // something.
                        LatLng found = findPoint(typed);
                        if (found != null) {
                            runOnUiThread(() -> {
                                mLatLng = found;
                                showPlace();
                            });
                        }
                    }).start();
                })
                .setNegativeButton(R.string.lbl_cancel, null)
                .show();
    }

    private void showPlace() {
        tvAddress.setText(mAddress);
        tvCityDetails.setText(mLatLng == null ? "" : formatPoint(mLatLng));
        if (mMap != null && mLatLng != null) {
            // Clearing first keeps a single marker on the map.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(mLatLng).title(mAddress));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f));
        }
    }

    private String formatPoint(LatLng latLng) {
        // Locale.US keeps a dot as the decimal separator whatever the device language is, with six
        // decimals.
        return String.format(Locale.US, "%.6f, %.6f", latLng.latitude, latLng.longitude);
    }

    /**
     * Looks the point's address up off the main thread (geocoding may use the network) and shows
     * it if the user has not typed or received one meanwhile.
     */
    private void fillAddress(LatLng latLng) {
        // A typed address, or one passed in the intent, differs from mFilledAddress and stays when
        // the point moves. For example, with "Home" typed, a tap only moves the marker. A
        // previously geocoded address is replaced.
        if (!mAddress.isEmpty() && !mAddress.equals(mFilledAddress)) {
            return;
        }
        // Cleared so the old point's geocoded address is not shown next to the new point.
        mAddress = "";
        showPlace();
        new Thread(() -> {
            String found = findAddress(latLng);
            if (!found.isEmpty()) {
                runOnUiThread(() -> {
                    // Applied only if nothing was typed meanwhile and the point has not moved
                    // since. A later tap changes mLatLng, so an older lookup that finishes late is
                    // dropped.
                    if (mAddress.isEmpty() && latLng.equals(mLatLng)) {
                        mAddress = found;
                        mFilledAddress = found;
                        showPlace();
                    }
                });
            }
        }).start();
    }

    private String findAddress(LatLng latLng) {
        // Without a geocoder backend the answer is "", which callers treat as nothing found.
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            // Asks for one result. Network or service failures throw and end in "" through the
            // catch below.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private LatLng findPoint(String address) {
        if (address.isEmpty() || !Geocoder.isPresent()) {
            return null;
        }
        try {
            // Only the first match is used. A failure or no match gives null, and the point stays
            // as it was.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocationName(address, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Required by the base class; this screen has no fragments to swap and no header.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {
    }

    @Override
    public void setHeaderTitle(int title) {
    }
}
