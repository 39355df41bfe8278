package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;

/**
 * A view binding implementation for the {@code dialog_accounts.xml} layout resource file.
 * <p>
 * This class provides a convenient, type-safe way to access the views defined in the
 * {@code dialog_accounts.xml} layout without using {@code findViewById}. Instances of this class
 * hold a direct reference to the root view of the layout and all views with an ID.
 */
public final class DialogAccountsBinding implements ViewBinding {
  /**
   * The root view of the layout. This is the outermost view in the XML file.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A reference to the view with id "d_account_edittext_search".
   */
  @NonNull
  public final EditText dAccountEdittextSearch;

  /**
   * A reference to the view with id "d_account_imageview_close".
   */
  @NonNull
  public final AppCompatImageView dAccountImageviewClose;

  /**
   * A reference to the view with id "d_accounts_linear_view_add_account".
   */
  @NonNull
  public final LinearLayout dAccountsLinearViewAddAccount;

  /**
   * A reference to the view with id "d_accounts_listview".
   */
  @NonNull
  public final SwipeMenuListView dAccountsListview;

  /**
   * A reference to the view with id "d_categories_imageview_add".
   */
  @NonNull
  public final AppCompatImageView dCategoriesImageviewAdd;

  /**
   * A reference to the view with id "d_categories_linear_search".
   */
  @NonNull
  public final LinearLayout dCategoriesLinearSearch;

  /**
   * A reference to the view with id "fabAddCategory".
   */
  @NonNull
  public final FloatingActionButton fabAddCategory;

  /**
   * Only bind calls this, after all seven child views were found, so every public field is
   * non-null for the life of the binding.
   */
  private DialogAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dAccountEdittextSearch,
      @NonNull AppCompatImageView dAccountImageviewClose,
      @NonNull LinearLayout dAccountsLinearViewAddAccount,
      @NonNull SwipeMenuListView dAccountsListview,
      @NonNull AppCompatImageView dCategoriesImageviewAdd,
      @NonNull LinearLayout dCategoriesLinearSearch,
      @NonNull FloatingActionButton fabAddCategory) {
    this.rootView = rootView;
    this.dAccountEdittextSearch = dAccountEdittextSearch;
    this.dAccountImageviewClose = dAccountImageviewClose;
    this.dAccountsLinearViewAddAccount = dAccountsLinearViewAddAccount;
    this.dAccountsListview = dAccountsListview;
    this.dCategoriesImageviewAdd = dCategoriesImageviewAdd;
    this.dCategoriesLinearSearch = dCategoriesLinearSearch;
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
   * @return A new instance of DialogAccountsBinding.
   */
  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root of dialog_accounts are not applied. The
    // caller provides LayoutParams when it places the root.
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
   * @return A new instance of DialogAccountsBinding.
   */
  @NonNull
  public static DialogAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build LayoutParams of the parent's type. Attaching is left
    // to the branch below, so the root is never added twice.
    View root = inflater.inflate(R.layout.dialog_accounts, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root {@link View} to a new instance of {@link DialogAccountsBinding}.
   * <p>
   * This is a low-level method that binds a view, directly. It is useful for cases where the
   * root view of the layout is already known, for example, when it is provided by a
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
   *
   * @param rootView The root {@link View} of the layout to be bound.
   * @return A new instance of DialogAccountsBinding.
   */
  @NonNull
  public static DialogAccountsBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException if a required view is missing.
    int id;
    // id is assigned before each search, and the first null breaks out with it still set. The
    // message therefore names the earliest missing view, in the order d_account_edittext_search
    // through fabAddCategory.
    missingId: {
      id = R.id.d_account_edittext_search;
      EditText dAccountEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dAccountEdittextSearch == null) {
        break missingId;
      }

      id = R.id.d_account_imageview_close;
      AppCompatImageView dAccountImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dAccountImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_accounts_linear_view_add_account;
      LinearLayout dAccountsLinearViewAddAccount = ViewBindings.findChildViewById(rootView, id);
      if (dAccountsLinearViewAddAccount == null) {
        break missingId;
      }

      id = R.id.d_accounts_listview;
      // The view with this id must be a SwipeMenuListView. A plain ListView with the same id fails
      // with ClassCastException on assignment.
      SwipeMenuListView dAccountsListview = ViewBindings.findChildViewById(rootView, id);
      if (dAccountsListview == null) {
        break missingId;
      }

      id = R.id.d_categories_imageview_add;
      AppCompatImageView dCategoriesImageviewAdd = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesImageviewAdd == null) {
        break missingId;
      }

      id = R.id.d_categories_linear_search;
      LinearLayout dCategoriesLinearSearch = ViewBindings.findChildViewById(rootView, id);
      if (dCategoriesLinearSearch == null) {
        break missingId;
      }

      id = R.id.fabAddCategory;
      FloatingActionButton fabAddCategory = ViewBindings.findChildViewById(rootView, id);
      if (fabAddCategory == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The root element must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new DialogAccountsBinding((RelativeLayout) rootView, dAccountEdittextSearch,
          dAccountImageviewClose, dAccountsLinearViewAddAccount, dAccountsListview,
          dCategoriesImageviewAdd, dCategoriesLinearSearch, fabAddCategory);
    }
    // Looks up the full resource name for the id held at the break, so the exception names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
