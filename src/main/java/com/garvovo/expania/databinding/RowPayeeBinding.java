/*
 * Holds typed references to the root LinearLayout of the row_payee layout and its three required
 * children: a category icon image and two text views. Callers either inflate the layout through
 * one of the inflate overloads, which end in bind, or pass an already inflated view to bind
 * directly. bind looks up each child by resource id in a fixed order and throws a
 * NullPointerException naming the first id that is absent, so a built instance never holds a null
 * child.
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

public final class RowPayeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rPayeeImageviewCategoryIcon;

  @NonNull
  public final TextView rPayeeTextviewName;

  @NonNull
  public final TextView rPayeeTextviewType;

  private RowPayeeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rPayeeImageviewCategoryIcon, @NonNull TextView rPayeeTextviewName,
      @NonNull TextView rPayeeTextviewType) {
    this.rootView = rootView;
    this.rPayeeImageviewCategoryIcon = rPayeeImageviewCategoryIcon;
    this.rPayeeTextviewName = rPayeeTextviewName;
    this.rPayeeTextviewType = rPayeeTextviewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. A non-null
    // parent still supplies layout parameters for the root. When attachToParent is true, parent
    // must not be null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.row_payee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPayeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the resource id that was not found.
    missingId: {
      id = R.id.r_payee_imageview_category_icon;
      ImageView rPayeeImageviewCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (rPayeeImageviewCategoryIcon == null) {
        break missingId;
      }

      id = R.id.r_payee_textview_name;
      TextView rPayeeTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (rPayeeTextviewName == null) {
        break missingId;
      }

      id = R.id.r_payee_textview_type;
      TextView rPayeeTextviewType = ViewBindings.findChildViewById(rootView, id);
      if (rPayeeTextviewType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type makes this throw
      // ClassCastException.
      return new RowPayeeBinding((LinearLayout) rootView, rPayeeImageviewCategoryIcon,
          rPayeeTextviewName, rPayeeTextviewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
