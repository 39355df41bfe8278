/*
 * Holds typed references to the views of the category-list layout under a RelativeLayout root: an
 * expandable layout, a search field, an empty-state container, a list, a swipe-refresh layout and
 * a divider. inflate creates the view tree and passes its root to bind, which resolves each id in
 * declaration order and throws on the first one missing. A built instance therefore has every
 * field non-null, and callers holding an inflated view go straight to bind.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLayout fPayeeEl;

  @NonNull
  public final EditText fPayeeEtSearch;

  @NonNull
  public final LinearLayout fPayeeLinearEmpty;

  @NonNull
  public final RecyclerView fPayeeRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fPayeeSwiperefereshlayout;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View fPayeeViewDivider;

  private FragmentCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout fPayeeEl, @NonNull EditText fPayeeEtSearch,
      @NonNull LinearLayout fPayeeLinearEmpty, @NonNull RecyclerView fPayeeRecyclerview,
      @NonNull SwipeRefreshLayout fPayeeSwiperefereshlayout, @NonNull View fPayeeViewDivider) {
    this.rootView = rootView;
    this.fPayeeEl = fPayeeEl;
    this.fPayeeEtSearch = fPayeeEtSearch;
    this.fPayeeLinearEmpty = fPayeeLinearEmpty;
    this.fPayeeRecyclerview = fPayeeRecyclerview;
    this.fPayeeSwiperefereshlayout = fPayeeSwiperefereshlayout;
    this.fPayeeViewDivider = fPayeeViewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive layout parameters for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment happens separately
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.f_payee_el;
      // The lookup order decides which id the error names when several are absent; here the
      // expandable layout is checked first.
      ExpandableLayout fPayeeEl = ViewBindings.findChildViewById(rootView, id);
      if (fPayeeEl == null) {
        break missingId;
      }

      id = R.id.f_payee_et_search;
      EditText fPayeeEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (fPayeeEtSearch == null) {
        break missingId;
      }

      id = R.id.f_payee_linear_empty;
      LinearLayout fPayeeLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fPayeeLinearEmpty == null) {
        break missingId;
      }

      id = R.id.f_payee_recyclerview;
      RecyclerView fPayeeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fPayeeRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_payee_swiperefereshlayout;
      SwipeRefreshLayout fPayeeSwiperefereshlayout = ViewBindings.findChildViewById(rootView, id);
      if (fPayeeSwiperefereshlayout == null) {
        break missingId;
      }

      id = R.id.f_payee_view_divider;
      View fPayeeViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (fPayeeViewDivider == null) {
        break missingId;
      }

      // The root is cast rather than found, so a root that is not a RelativeLayout throws
      // ClassCastException even after all six children were found.
      return new FragmentCategoryListBinding((RelativeLayout) rootView, fPayeeEl, fPayeeEtSearch,
          fPayeeLinearEmpty, fPayeeRecyclerview, fPayeeSwiperefereshlayout, fPayeeViewDivider);
    }
    // For example, if only f_payee_view_divider is absent, the five earlier lookups succeed and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
