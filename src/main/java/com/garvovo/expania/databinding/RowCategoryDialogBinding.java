/*
 * Inflates or wraps the row_category_dialog layout and exposes its root LinearLayout a second time
 * as the field linear, alongside an icon and two text views. Both inflate overloads pass the new
 * root to bind. bind casts the root, looks up the three children in order, and throws a
 * NullPointerException naming the first one it cannot find.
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
 * rootView and linear refer to the same LinearLayout object; only linear is public.
 */
public final class RowCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView rCategoryImageviewIcon;

  @NonNull
  public final TextView rCategoryTextviewName;

  @NonNull
  public final TextView rCategoryTextviewTransaction;

  private RowCategoryDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull ImageView rCategoryImageviewIcon, @NonNull TextView rCategoryTextviewName,
      @NonNull TextView rCategoryTextviewTransaction) {
    this.rootView = rootView;
    this.linear = linear;
    this.rCategoryImageviewIcon = rCategoryImageviewIcon;
    this.rCategoryTextviewName = rCategoryTextviewName;
    this.rCategoryTextviewTransaction = rCategoryTextviewTransaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the inflated root to parent after inflation, so parent must then be
   * non-null.
   */
  @NonNull
  public static RowCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_category_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other children, linear needs no lookup because it is the root, so failures can come
   * only from the icon, name or transaction IDs, checked in that order.
   */
  @NonNull
  public static RowCategoryDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      // Casting here throws ClassCastException before any lookup if the root is not a
      // LinearLayout; id is still unassigned, but no break can happen before the first lookup sets
      // it.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.r_category_imageview_icon;
      ImageView rCategoryImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewIcon == null) {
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

      // The same root object is passed twice, once as the private root and once as linear.
      return new RowCategoryDialogBinding((LinearLayout) rootView, linear, rCategoryImageviewIcon,
          rCategoryTextviewName, rCategoryTextviewTransaction);
    }
    // id names whichever of the three lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
