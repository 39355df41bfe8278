/*
 * Binds the views of the dialog_search layout to typed fields. The inflate overloads create the
 * view tree from that layout and send its root to bind. bind resolves the app bar, the
 * auto-complete search field, the back image and the list view by id, then passes them with the
 * root cast to LinearLayout to the private constructor. A view that cannot be found aborts binding
 * with a NullPointerException naming its id.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.garvovo.expania.R;

public final class DialogSearchBinding implements ViewBinding {

  /**
   * Root view returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull

  private final LinearLayout rootView;

  /**
   * Found by the id a_home_appbar_layout_title, the first id bind checks, so a layout without it
   * fails before any search view is looked up.
   */
  @NonNull
  public final AppBarLayout aHomeAppbarLayoutTitle;

  @NonNull
  public final AutoCompleteTextView dSearchEdittextSearch;

  @NonNull
  public final ImageView dSearchImageviewBack;

  @NonNull
  public final ListView dSearchListview;

  private DialogSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout aHomeAppbarLayoutTitle,
      @NonNull AutoCompleteTextView dSearchEdittextSearch,
      @NonNull ImageView dSearchImageviewBack, @NonNull ListView dSearchListview) {
    this.rootView = rootView;
    this.aHomeAppbarLayoutTitle = aHomeAppbarLayoutTitle;
    this.dSearchEdittextSearch = dSearchEdittextSearch;
    this.dSearchImageviewBack = dSearchImageviewBack;
    this.dSearchListview = dSearchListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, and addView on a null parent
    // throws. So attachToParent set to true needs a real parent.
    View root = inflater.inflate(R.layout.dialog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves the missing view's id in id. For
    // example, if only the list view is absent, R.id.d_search_listview is reported.
    missingId: {
      id = R.id.a_home_appbar_layout_title;
      AppBarLayout aHomeAppbarLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aHomeAppbarLayoutTitle == null) {
        break missingId;
      }

      id = R.id.d_search_edittext_search;
      // The generic lookup casts the view to AutoCompleteTextView on assignment, so a different
      // widget under this id throws ClassCastException.
      AutoCompleteTextView dSearchEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dSearchEdittextSearch == null) {
        break missingId;
      }

      id = R.id.d_search_imageview_back;
      ImageView dSearchImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (dSearchImageviewBack == null) {
        break missingId;
      }

      id = R.id.d_search_listview;
      ListView dSearchListview = ViewBindings.findChildViewById(rootView, id);
      if (dSearchListview == null) {
        break missingId;
      }

      return new DialogSearchBinding((LinearLayout) rootView, aHomeAppbarLayoutTitle,
          dSearchEdittextSearch, dSearchImageviewBack, dSearchListview);
    }
    // Builds the message from the resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
