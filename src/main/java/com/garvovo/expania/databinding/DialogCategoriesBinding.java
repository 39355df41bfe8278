/*
 * Holds the views of the categories dialog layout under a RelativeLayout root: a search field and
 * its container, add and close icons, a ListView, an AnimatedExpandableListView and a
 * FloatingActionButton. inflate creates the layout and hands it to bind. bind checks seven
 * children in a fixed order and only then calls the private constructor, so no field is ever null.
 * A missing child ends bind with a NullPointerException naming the first absent id.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;
import com.garvovo.expania.views.AnimatedExpandableListView;

public final class DialogCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dCategoriesEdittextSearch;

  @NonNull
  public final AppCompatImageView dCategoriesImageviewAdd;

  @NonNull
  public final AppCompatImageView dCategoriesImageviewClose;

  @NonNull
  public final LinearLayout dCategoriesLinearSearch;

  @NonNull
  public final ListView dCategoriesListview;

  /**
   * Uses the app's own AnimatedExpandableListView, so the view with this id must be that class or
   * a subclass; a view of any other class makes bind fail with a ClassCastException.
   */
  @NonNull
  public final AnimatedExpandableListView expandableList;

  @NonNull
  public final FloatingActionButton fabAddCategory;

  /**
   * Only stores the given views; bind is its sole caller and has already rejected nulls.
   */
  private DialogCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dCategoriesEdittextSearch, @NonNull AppCompatImageView dCategoriesImageviewAdd,
      @NonNull AppCompatImageView dCategoriesImageviewClose, @NonNull LinearLayout dCategoriesLinearSearch,
      @NonNull ListView dCategoriesListview, @NonNull AnimatedExpandableListView expandableList,
      @NonNull FloatingActionButton fabAddCategory) {
    this.rootView = rootView;
    this.dCategoriesEdittextSearch = dCategoriesEdittextSearch;
    this.dCategoriesImageviewAdd = dCategoriesImageviewAdd;
    this.dCategoriesImageviewClose = dCategoriesImageviewClose;
    this.dCategoriesLinearSearch = dCategoriesLinearSearch;
    this.dCategoriesListview = dCategoriesListview;
    this.expandableList = expandableList;
    this.fabAddCategory = fabAddCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root-level layout params from the layout file
   * are not applied.
   */
  @NonNull
  public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root that bind expects. When
    // attachToParent is true, the root is added to parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.dialog_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      id = R.id.d_categories_edittext_search;
      EditText dCategoriesEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesEdittextSearch == null) {
        break missingId;
      }

      id = R.id.d_categories_imageview_add;
      AppCompatImageView dCategoriesImageviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewAdd == null) {
        break missingId;
      }

      id = R.id.d_categories_imageview_close;
      AppCompatImageView dCategoriesImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_categories_linear_search;
      LinearLayout dCategoriesLinearSearch = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesLinearSearch == null) {
        break missingId;
      }

      // bind requires both this ListView and the expandable list below; lacking either one ends
      // the binding with an exception.
      id = R.id.d_categories_listview;
      ListView dCategoriesListview = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesListview == null) {
        break missingId;
      }

      id = R.id.expandableList;
      AnimatedExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.fabAddCategory;
      FloatingActionButton fabAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCategory == null) {
        break missingId;
      }

      // Reached after seven successful lookups; the cast fails with a ClassCastException if the
      // root is not a RelativeLayout. The argument order must follow the constructor, since the
      // two AppCompatImageView parameters could be swapped without a compile error.
      return new DialogCategoriesBinding((RelativeLayout) rootView, dCategoriesEdittextSearch,
          dCategoriesImageviewAdd, dCategoriesImageviewClose, dCategoriesLinearSearch,
          dCategoriesListview, expandableList, fabAddCategory);
    }
    // For example, if the expandableList lookup fails first, the name ends in id/expandableList
    // and fabAddCategory is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
