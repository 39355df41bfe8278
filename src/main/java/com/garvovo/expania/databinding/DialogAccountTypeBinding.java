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

/**
 * A view binding implementation for the {@code dialog_account_type.xml} layout resource file.
 * <p>
 * This class provides a convenient, type-safe way to access the views defined in the
 * {@code dialog_account_type.xml} layout without using {@code findViewById}. Instances of this class
 * hold a direct reference to the root view of the layout and all views with an ID.
 */
public final class DialogAccountTypeBinding implements ViewBinding {
  /**
   * The root view of the layout. This is the outermost view in the XML file.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A reference to the view with id "d_categories_linear_search".
   */
  @NonNull
  public final LinearLayout dCategoriesLinearSearch;

  /**
   * A reference to the view with id "d_type_edittext_search".
   */
  @NonNull
  public final EditText dTypeEdittextSearch;

  /**
   * A reference to the view with id "d_type_imageview_close".
   */
  @NonNull
  public final AppCompatImageView dTypeImageviewClose;

  /**
   * A reference to the view with id "d_type_listview".
   */
  @NonNull
  public final ListView dTypeListview;

  /**
   * A reference to the view with id "fabAddCategory".
   */
  @NonNull
  public final FloatingActionButton fabAddCategory;

  /**
   * Only bind calls this, after all five child views were found, so none of the public fields is
   * ever null.
   */
  private DialogAccountTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dCategoriesLinearSearch, @NonNull EditText dTypeEdittextSearch,
      @NonNull AppCompatImageView dTypeImageviewClose, @NonNull ListView dTypeListview,
      @NonNull FloatingActionButton fabAddCategory) {
    this.rootView = rootView;
    this.dCategoriesLinearSearch = dCategoriesLinearSearch;
    this.dTypeEdittextSearch = dTypeEdittextSearch;
    this.dTypeImageviewClose = dTypeImageviewClose;
    this.dTypeListview = dTypeListview;
    this.fabAddCategory = fabAddCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   * <p>
   * See {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   *
   * @param inflater The layout inflater used to create the new view hierarchy.
   * @return A new instance of DialogAccountTypeBinding.
   */
  @NonNull
  public static DialogAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root of dialog_account_type are not applied.
    // The caller supplies LayoutParams when it places the root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   * <p>
   * If {@code attachToParent} is true, the inflated root view is also added to {@code parent}.
   *
   * @param inflater The layout inflater used to create the new view hierarchy.
   * @param parent The parent view that the new hierarchy should be attached to.
   * @param attachToParent Whether the inflated root view should be added to {@code parent}.
   * @return A new instance of DialogAccountTypeBinding.
   */
  @NonNull
  public static DialogAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams of its type. Passing false leaves attaching to the
    // branch below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_account_type, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root {@link View} to a new instance of {@link DialogAccountTypeBinding}.
   * <p>
   * This is a low-level method that binds a view, directly. It is useful for cases where the
   * root view of the layout is already known, for example, when it is provided by a
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
   *
   * @param rootView The root {@link View} of the layout to be bound.
   * @return A new instance of DialogAccountTypeBinding.
   */
  @NonNull
  public static DialogAccountTypeBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException if a required view is missing.
    int id;
    // Each step assigns id, searches, then breaks on null. When several views are missing, the
    // message names the earliest in this order, starting with d_categories_linear_search.
    missingId: {
      id = R.id.d_categories_linear_search;
      LinearLayout dCategoriesLinearSearch = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesLinearSearch == null) {
        break missingId;
      }

      id = R.id.d_type_edittext_search;
      EditText dTypeEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dTypeEdittextSearch == null) {
        break missingId;
      }

      id = R.id.d_type_imageview_close;
      // Declared as AppCompatImageView, so a plain view with this id fails with ClassCastException
      // on assignment rather than being reported missing.
      AppCompatImageView dTypeImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dTypeImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_type_listview;
      ListView dTypeListview = ViewBindings.findChildViewById(rootView, id);
      if (dTypeListview == null) {
        break missingId;
      }

      // Checked last, so fabAddCategory is reported only when all four views above exist.
      id = R.id.fabAddCategory;
      FloatingActionButton fabAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCategory == null) {
        break missingId;
      }

      // The root element of dialog_account_type must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new DialogAccountTypeBinding((RelativeLayout) rootView, dCategoriesLinearSearch,
          dTypeEdittextSearch, dTypeImageviewClose, dTypeListview, fabAddCategory);
    }
    // Converts the id held at the break into its resource name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
