/*
 * Binds the seven named views of the activity_location_picker layout, rooted at a LinearLayout,
 * into final fields. inflate builds the tree and hands it to bind, which checks each view in
 * declaration order and builds the binding only when all are present; otherwise it throws, naming
 * the first absent id. getRoot returns the same LinearLayout that bind cast.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ActivityLocationPickerBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveLocation;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgCurrentLocation;

  @NonNull
  public final LinearLayoutCompat inputLayout;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvCityDetails;

  @NonNull
  public final AppCompatTextView tvSearchLocation;

  /**
   * Private: bind is the only caller, and it passes references already checked non-null.
   */
  private ActivityLocationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSaveLocation, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView imgCurrentLocation, @NonNull LinearLayoutCompat inputLayout,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvCityDetails,
      @NonNull AppCompatTextView tvSearchLocation) {
    this.rootView = rootView;
    this.btnSaveLocation = btnSaveLocation;
    this.imgClose = imgClose;
    this.imgCurrentLocation = imgCurrentLocation;
    this.inputLayout = inputLayout;
    this.tvAddress = tvAddress;
    this.tvCityDetails = tvCityDetails;
    this.tvSearchLocation = tvSearchLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree gets no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; attaching, when asked, is
    // done separately on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The first null lookup leaves this block with id set to that view's id; for example, if
    // input_layout is missing, the three earlier lookups pass and input_layout is the one
    // reported.
    missingId: {
      id = R.id.btnSaveLocation;
      AppCompatButton btnSaveLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveLocation == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCurrentLocation;
      AppCompatImageView imgCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentLocation == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayoutCompat inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCityDetails;
      AppCompatTextView tvCityDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCityDetails == null) {
        break missingId;
      }

      id = R.id.tvSearchLocation;
      AppCompatTextView tvSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocation == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a missing view is reported
      // before a wrong root type would be detected.
      return new ActivityLocationPickerBinding((LinearLayout) rootView, btnSaveLocation, imgClose,
          imgCurrentLocation, inputLayout, tvAddress, tvCityDetails, tvSearchLocation);
    }
    // Builds the message from the resource name of the failing id, so the error names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
