/*
 * Binds the row_account_type layout, whose RelativeLayout root holds a checkbox, a chart image, an
 * icon and name and transaction text views, to typed fields. inflate builds the view hierarchy and
 * forwards it to bind, which searches the five children by ID in a fixed order. Unlike the other
 * rows, two children are the AppCompat checkbox and image view types, so the layout must declare
 * those exact classes or the casts in bind fail. A built instance holds only these view
 * references, none of them null.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowAccountTypeBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast from the view with ID chIsVisible; the layout element must be an AppCompatCheckBox or a
   * subclass.
   */
  @NonNull
  public final AppCompatCheckBox chIsVisible;

  /**
   * Must be an AppCompatImageView in the layout, since bind casts the found view to that class.
   */
  @NonNull
  public final AppCompatImageView imgChart;

  @NonNull
  public final ImageView rCategoryImageviewIcon;

  @NonNull
  public final TextView rCategoryTextviewName;

  @NonNull
  public final TextView rCategoryTextviewTransaction;

  /**
   * Private; bind calls it only after finding all five views.
   */
  private RowAccountTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chIsVisible, @NonNull AppCompatImageView imgChart,
      @NonNull ImageView rCategoryImageviewIcon, @NonNull TextView rCategoryTextviewName,
      @NonNull TextView rCategoryTextviewTransaction) {
    this.rootView = rootView;
    this.chIsVisible = chIsVisible;
    this.imgChart = imgChart;
    this.rCategoryImageviewIcon = rCategoryImageviewIcon;
    this.rCategoryTextviewName = rCategoryTextviewName;
    this.rCategoryTextviewTransaction = rCategoryTextviewTransaction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the row, not parent, depends on attachToRoot being false here; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.row_account_type, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // chIsVisible is searched first and the transaction text last; the first null result breaks
    // out with its ID left in id.
    missingId: {
      id = R.id.chIsVisible;
      AppCompatCheckBox chIsVisible = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chIsVisible == null) {
        break missingId;
      }

      id = R.id.imgChart;
      AppCompatImageView imgChart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgChart == null) {
        break missingId;
      }

      id = R.id.r_category_imageview_icon;
      ImageView rCategoryImageviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_category_textview_name;
      TextView rCategoryTextviewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewName == null) {
        break missingId;
      }

      id = R.id.r_category_textview_transaction;
      TextView rCategoryTextviewTransaction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewTransaction == null) {
        break missingId;
      }

      // All five children exist at this point; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new RowAccountTypeBinding((RelativeLayout) rootView, chIsVisible, imgChart,
          rCategoryImageviewIcon, rCategoryTextviewName, rCategoryTextviewTransaction);
    }
    // id names the first missing view in lookup order, for example
    // "com.garvovo.expania:id/imgChart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
