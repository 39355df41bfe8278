/*
 * Holds the views of the budget categories dialog layout, whose root is a RelativeLayout: a search
 * field and its container, add and save icons, a ListView and a FloatingActionButton. bind finds
 * each of the six children in turn and passes them to the private constructor only when all are
 * present. inflate builds the layout and then calls bind. Any missing child stops the process with
 * a NullPointerException naming its id.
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

public final class DialogBudgetsCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dCategoriesEdittextSearch;

  @NonNull
  public final AppCompatImageView dCategoriesImageviewAdd;

  @NonNull
  public final AppCompatImageView dCategoriesImageviewSave;

  @NonNull
  public final LinearLayout dCategoriesLinearSearch;

  @NonNull
  public final ListView dCategoriesListview;

  /**
   * The layout must give this id to a FloatingActionButton or a subclass; any other view class
   * makes bind fail with a ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabAddCategory;

  /**
   * Only assigns the views; bind, its sole caller, has already rejected any null lookup.
   */
  private DialogBudgetsCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dCategoriesEdittextSearch, @NonNull AppCompatImageView dCategoriesImageviewAdd,
      @NonNull AppCompatImageView dCategoriesImageviewSave, @NonNull LinearLayout dCategoriesLinearSearch,
      @NonNull ListView dCategoriesListview, @NonNull FloatingActionButton fabAddCategory) {
    this.rootView = rootView;
    this.dCategoriesEdittextSearch = dCategoriesEdittextSearch;
    this.dCategoriesImageviewAdd = dCategoriesImageviewAdd;
    this.dCategoriesImageviewSave = dCategoriesImageviewSave;
    this.dCategoriesLinearSearch = dCategoriesLinearSearch;
    this.dCategoriesListview = dCategoriesListview;
    this.fabAddCategory = fabAddCategory;
  }

  /**
   * Typed as RelativeLayout to match the cast in bind, so callers can use RelativeLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBudgetsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches with addView only if asked, so attachToParent true
   * needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogBudgetsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the layout's own RelativeLayout, which is the type
    // bind casts to.
    View root = inflater.inflate(R.layout.dialog_budgets_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBudgetsCategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // The d_categories_* ids also appear in the categories dialog layout; each bind searches
      // only under its own rootView, so the shared names never reach across dialogs.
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

      id = R.id.d_categories_imageview_save;
      AppCompatImageView dCategoriesImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewSave == null) {
        break missingId;
      }

      id = R.id.d_categories_linear_search;
      LinearLayout dCategoriesLinearSearch = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesLinearSearch == null) {
        break missingId;
      }

      id = R.id.d_categories_listview;
      ListView dCategoriesListview = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesListview == null) {
        break missingId;
      }

      id = R.id.fabAddCategory;
      FloatingActionButton fabAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCategory == null) {
        break missingId;
      }

      // Reached only once all six lookups have found a view. The cast throws a ClassCastException
      // if the root is not a RelativeLayout. The add and save icons share a type, so their order
      // here must match the constructor.
      return new DialogBudgetsCategoriesBinding((RelativeLayout) rootView,
          dCategoriesEdittextSearch, dCategoriesImageviewAdd, dCategoriesImageviewSave,
          dCategoriesLinearSearch, dCategoriesListview, fabAddCategory);
    }
    // Names the first failing id, for example one ending in id/d_categories_linear_search when
    // that container is the first absent view; views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
