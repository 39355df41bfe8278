/*
 * Wraps the row_piechart layout: a LinearLayout root holding a category icon, text views for
 * amount, name and percent, an inner LinearLayout and a plain View. inflate builds the view tree
 * from the layout resource and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. Each child is looked up by id in declaration order, and the first absent one stops
 * construction with a NullPointerException carrying its resource name.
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

public final class RowPiechartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rCategoryImageviewIcon;

  @NonNull
  public final TextView rCategoryTextviewAmount;

  @NonNull
  public final TextView rCategoryTextviewName;

  @NonNull
  public final TextView rCategoryTextviewPercent;

  /**
   * A child container distinct from rootView; the root itself is reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout rPiechartLinearMain;

  /**
   * Typed as plain View, so only View methods such as setBackgroundColor are available without a
   * cast.
   */
  @NonNull
  public final View viewColor;

  private RowPiechartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rCategoryImageviewIcon, @NonNull TextView rCategoryTextviewAmount,
      @NonNull TextView rCategoryTextviewName, @NonNull TextView rCategoryTextviewPercent,
      @NonNull LinearLayout rPiechartLinearMain, @NonNull View viewColor) {
    this.rootView = rootView;
    this.rCategoryImageviewIcon = rCategoryImageviewIcon;
    this.rCategoryTextviewAmount = rCategoryTextviewAmount;
    this.rCategoryTextviewName = rCategoryTextviewName;
    this.rCategoryTextviewPercent = rCategoryTextviewPercent;
    this.rPiechartLinearMain = rPiechartLinearMain;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPiechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPiechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false, since the next step calls
    // parent.addView.
    View root = inflater.inflate(R.layout.row_piechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPiechartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.r_category_imageview_icon;
      // findChildViewById searches the children of rootView rather than the root itself, so each
      // id must belong to a descendant view.
      ImageView rCategoryImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_category_textview_amount;
      TextView rCategoryTextviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewAmount == null) {
        break missingId;
      }

      id = R.id.r_category_textview_name;
      TextView rCategoryTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewName == null) {
        break missingId;
      }

      id = R.id.r_category_textview_percent;
      TextView rCategoryTextviewPercent = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewPercent == null) {
        break missingId;
      }

      id = R.id.r_piechart_linear_main;
      LinearLayout rPiechartLinearMain = ViewBindings.findChildViewById(rootView, id);
      if (rPiechartLinearMain == null) {
        break missingId;
      }

      id = R.id.viewColor;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new RowPiechartBinding((LinearLayout) rootView, rCategoryImageviewIcon,
          rCategoryTextviewAmount, rCategoryTextviewName, rCategoryTextviewPercent,
          rPiechartLinearMain, viewColor);
    }
    // Turns the integer id into its resource name for the message, e.g.
    // "com.garvovo.expania:id/viewColor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
