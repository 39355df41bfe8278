/*
 * Inflates or wraps the row_category_icon layout, a RelativeLayout root holding a single required
 * image view. Both inflate overloads pass the root to bind. bind looks the image up by ID and
 * either returns the binding or throws a NullPointerException with that ID's resource name.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowCategoryIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rGroupIconImageview;

  private RowCategoryIconBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rGroupIconImageview) {
    this.rootView = rootView;
    this.rGroupIconImageview = rGroupIconImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, which
   * then needs a non-null parent.
   */
  @NonNull
  public static RowCategoryIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With just one lookup, the only possible missing-view message names r_group_icon_imageview.
   */
  @NonNull
  public static RowCategoryIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.r_group_icon_imageview;
      ImageView rGroupIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (rGroupIconImageview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RowCategoryIconBinding((RelativeLayout) rootView, rGroupIconImageview);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
