/*
 * Inflates or wraps the row_more_apps layout, a LinearLayout root with two text views and one
 * image view exposed as final fields. Both inflate overloads pass the root to bind. bind finds the
 * three children in order and throws a NullPointerException with the first absent ID's resource
 * name if any of them is missing.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * All three view fields are public and final and are filled only by bind, through the private
 * constructor.
 */
public final class RowMoreAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowContactListTextviewPhone;

  @NonNull
  public final ImageView rowMoreAppListImageDp;

  @NonNull
  public final TextView rowMoreAppListTextviewName;

  private RowMoreAppsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowContactListTextviewPhone, @NonNull ImageView rowMoreAppListImageDp,
      @NonNull TextView rowMoreAppListTextviewName) {
    this.rootView = rootView;
    this.rowContactListTextviewPhone = rowContactListTextviewPhone;
    this.rowMoreAppListImageDp = rowMoreAppListImageDp;
    this.rowMoreAppListTextviewName = rowMoreAppListTextviewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root afterwards when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static RowMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_more_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the three IDs in the order phone text, image, name text; the first null ends the block
   * and decides the reported ID.
   */
  @NonNull
  public static RowMoreAppsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.row_contact_list_textview_phone;
      TextView rowContactListTextviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (rowContactListTextviewPhone == null) {
        break missingId;
      }

      id = R.id.row_more_app_list_image_dp;
      ImageView rowMoreAppListImageDp = ViewBindings.findChildViewById(rootView, id);
      if (rowMoreAppListImageDp == null) {
        break missingId;
      }

      id = R.id.row_more_app_list_textview_name;
      TextView rowMoreAppListTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (rowMoreAppListTextviewName == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new RowMoreAppsBinding((LinearLayout) rootView, rowContactListTextviewPhone,
          rowMoreAppListImageDp, rowMoreAppListTextviewName);
    }
    // Resolves the failed numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
