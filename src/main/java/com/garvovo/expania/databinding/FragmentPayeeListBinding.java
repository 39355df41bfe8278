/*
 * Binds the fragment_payee_list layout, whose root is a RelativeLayout, to five typed fields. The
 * view is inflated through either inflate overload and then passed to bind, which looks up each
 * child by ID in a fixed order. It returns a holder once all five are found, and otherwise throws
 * for the first one missing.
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

public final class FragmentPayeeListBinding implements ViewBinding {
  /**
   * The same view as the inflated layout root; bind casts it, so a root that is not a
   * RelativeLayout fails with ClassCastException.
   */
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
   * Private, so instances come only from bind, once all five lookups have succeeded.
   */
  private FragmentPayeeListBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout fPayeeEl, @NonNull EditText fPayeeEtSearch,
      @NonNull LinearLayout fPayeeLinearEmpty, @NonNull RecyclerView fPayeeRecyclerview,
      @NonNull SwipeRefreshLayout fPayeeSwiperefereshlayout) {
    this.rootView = rootView;
    this.fPayeeEl = fPayeeEl;
    this.fPayeeEtSearch = fPayeeEtSearch;
    this.fPayeeLinearEmpty = fPayeeLinearEmpty;
    this.fPayeeRecyclerview = fPayeeRecyclerview;
    this.fPayeeSwiperefereshlayout = fPayeeSwiperefereshlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the check below.
    View root = inflater.inflate(R.layout.fragment_payee_list, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayeeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure wins: if both f_payee_el and
      // f_payee_recyclerview are missing, only f_payee_el is named.
      id = R.id.f_payee_el;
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

      return new FragmentPayeeListBinding((RelativeLayout) rootView, fPayeeEl, fPayeeEtSearch,
          fPayeeLinearEmpty, fPayeeRecyclerview, fPayeeSwiperefereshlayout);
    }
    // Reached only through a break, so id is always one of the five IDs above; the resource name
    // gives package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
