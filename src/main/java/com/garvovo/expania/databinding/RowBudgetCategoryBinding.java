/*
 * Holds typed handles to the row_budget_category row: three image views, named checked, icon and
 * main icon, and a name text view inside a RelativeLayout root. inflate creates the row and passes
 * it on to bind, which resolves the four children by ID in order and throws on the first one it
 * cannot find. As construction goes only through bind, no field of an instance is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowBudgetCategoryBinding implements ViewBinding {
  /**
   * Returned from getRoot; since bind casts to RelativeLayout, the layout's top element must be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rCategoryImageviewChecked;

  @NonNull
  public final ImageView rCategoryImageviewIcon;

  @NonNull
  public final ImageView rCategoryImageviewMainIcon;

  @NonNull
  public final TextView rCategoryTextviewName;

  /**
   * Private so every instance comes from bind with all four views already found.
   */
  private RowBudgetCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rCategoryImageviewChecked, @NonNull ImageView rCategoryImageviewIcon,
      @NonNull ImageView rCategoryImageviewMainIcon, @NonNull TextView rCategoryTextviewName) {
    this.rootView = rootView;
    this.rCategoryImageviewChecked = rCategoryImageviewChecked;
    this.rCategoryImageviewIcon = rCategoryImageviewIcon;
    this.rCategoryImageviewMainIcon = rCategoryImageviewMainIcon;
    this.rCategoryTextviewName = rCategoryTextviewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the call returns the row rather than parent, which is the view bind
    // has to search.
    View root = inflater.inflate(R.layout.row_budget_category, parent, false);
    // A true flag calls addView on parent, so parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBudgetCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The checked image is looked up first and the name text last; the first null breaks out with
    // its ID still in id.
    missingId: {
      id = R.id.r_category_imageview_checked;
      ImageView rCategoryImageviewChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewChecked == null) {
        break missingId;
      }

      id = R.id.r_category_imageview_icon;
      ImageView rCategoryImageviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_category_imageview_main_icon;
      ImageView rCategoryImageviewMainIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryImageviewMainIcon == null) {
        break missingId;
      }

      id = R.id.r_category_textview_name;
      TextView rCategoryTextviewName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rCategoryTextviewName == null) {
        break missingId;
      }

      // Every lookup succeeded; a root other than RelativeLayout makes this cast throw.
      return new RowBudgetCategoryBinding((RelativeLayout) rootView, rCategoryImageviewChecked,
          rCategoryImageviewIcon, rCategoryImageviewMainIcon, rCategoryTextviewName);
    }
    // id is the first missing view, for example
    // "com.garvovo.expania:id/r_category_imageview_main_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
