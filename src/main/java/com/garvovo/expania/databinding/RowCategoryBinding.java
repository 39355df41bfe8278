/*
 * Inflates or wraps the row_category layout, whose root is a RelativeLayout, and exposes a
 * checkbox, an AppCompat image view, two further image views and two text views. Both inflate
 * overloads hand the new root to bind. bind finds each child by ID in a fixed order and returns a
 * binding only when all six exist; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

/**
 * Fields are final and public, so callers read and change the views directly, but they cannot swap
 * which view a field points to.
 */
public final class RowCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox chIsVisible;

  @NonNull
  public final AppCompatImageView imgChart;

  @NonNull
  public final ImageView rCategoryImageviewIcon;

  @NonNull
  public final ImageView rCategoryImageviewMainIcon;

  @NonNull
  public final TextView rCategoryTextviewName;

  @NonNull
  public final TextView rCategoryTextviewTransaction;

  private RowCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chIsVisible, @NonNull AppCompatImageView imgChart,
      @NonNull ImageView rCategoryImageviewIcon, @NonNull ImageView rCategoryImageviewMainIcon,
      @NonNull TextView rCategoryTextviewName, @NonNull TextView rCategoryTextviewTransaction) {
    this.rootView = rootView;
    this.chIsVisible = chIsVisible;
    this.imgChart = imgChart;
    this.rCategoryImageviewIcon = rCategoryImageviewIcon;
    this.rCategoryImageviewMainIcon = rCategoryImageviewMainIcon;
    this.rCategoryTextviewName = rCategoryTextviewName;
    this.rCategoryTextviewTransaction = rCategoryTextviewTransaction;
  }

  /**
   * Returns the RelativeLayout root that bind was given, typed as that class and not as plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent afterwards only when attachToParent is
   * true. A null parent is accepted only with false, since addView is called on it otherwise.
   */
  @NonNull
  public static RowCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run checkbox, chart image, icon, main icon, name, transaction, and the first
   * null among them decides which ID the exception names.
   */
  @NonNull
  public static RowCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      // findChildViewById returns whatever type the assignment asks for, so if the view with this
      // ID is not an AppCompatCheckBox, the assignment throws ClassCastException instead of the
      // missing-view error.
      id = R.id.chIsVisible;
      AppCompatCheckBox chIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (chIsVisible == null) {
        break missingId;
      }

      id = R.id.imgChart;
      AppCompatImageView imgChart = ViewBindings.findChildViewById(rootView, id);
      if (imgChart == null) {
        break missingId;
      }

      id = R.id.r_category_imageview_icon;
      ImageView rCategoryImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_category_imageview_main_icon;
      ImageView rCategoryImageviewMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewMainIcon == null) {
        break missingId;
      }

      id = R.id.r_category_textview_name;
      TextView rCategoryTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewName == null) {
        break missingId;
      }

      id = R.id.r_category_textview_transaction;
      TextView rCategoryTextviewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewTransaction == null) {
        break missingId;
      }

      // All lookups succeeded here. The root itself must be a RelativeLayout, or this cast throws.
      return new RowCategoryBinding((RelativeLayout) rootView, chIsVisible, imgChart,
          rCategoryImageviewIcon, rCategoryImageviewMainIcon, rCategoryTextviewName,
          rCategoryTextviewTransaction);
    }
    // Builds the message from the resource name of the ID that failed, not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
