/*
 * Binds the default categories dialog layout to a close ImageView and a ListView. Both are
 * resolved in bind after either inflate overload creates the LinearLayout root. An instance exists
 * only when both children are present, since the constructor is private and bind throws otherwise.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class DialogDefaultCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Close control; any click handling is attached by callers, not here.
   */
  @NonNull
  public final ImageView dCategoriesImageviewClose;

  /**
   * Only the view is bound here; the adapter and item data are supplied elsewhere.
   */
  @NonNull
  public final ListView dCategoriesListview;

  private DialogDefaultCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dCategoriesImageviewClose, @NonNull ListView dCategoriesListview) {
    this.rootView = rootView;
    this.dCategoriesImageviewClose = dCategoriesImageviewClose;
    this.dCategoriesListview = dCategoriesListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDefaultCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefaultCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_default_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids under a LinearLayout root, so it can also bind a
   * layout that other code has already inflated.
   */
  @NonNull
  public static DialogDefaultCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d_categories_imageview_close;
      ImageView dCategoriesImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_categories_listview;
      ListView dCategoriesListview = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesListview == null) {
        break missingId;
      }

      return new DialogDefaultCategoriesBinding((LinearLayout) rootView,
          dCategoriesImageviewClose, dCategoriesListview);
    }
    // If the close view is missing, for example, the message ends with
    // ":id/d_categories_imageview_close" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
