/*
 * Gives typed access to the empty-state layout, recycler view and swipe-refresh layout of the
 * accounts fragment layout. The inflate overloads inflate that layout and pass the root to bind.
 * bind looks up all three children by id in a fixed order and builds the binding only when each is
 * found; otherwise it throws a NullPointerException that names the first missing one.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentAccountsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fAccountLinearEmpty;

  @NonNull
  public final RecyclerView fAccountRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fAccountSwipeRefreshLayout;

  /**
   * Reached only from bind, so all three fields are non-null once an instance exists.
   */
  private FragmentAccountsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fAccountLinearEmpty, @NonNull RecyclerView fAccountRecyclerview,
      @NonNull SwipeRefreshLayout fAccountSwipeRefreshLayout) {
    this.rootView = rootView;
    this.fAccountLinearEmpty = fAccountLinearEmpty;
    this.fAccountRecyclerview = fAccountRecyclerview;
    this.fAccountSwipeRefreshLayout = fAccountSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
    if (attachToParent) {
      // Added here rather than through inflate, whose attach mode would return the parent instead
      // of the layout root; parent must be non-null in this case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.f_account_linear_empty;
      LinearLayout fAccountLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fAccountLinearEmpty == null) {
        break missingId;
      }

      id = R.id.f_account_recyclerview;
      RecyclerView fAccountRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fAccountRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_account_swipe_refresh_layout;
      SwipeRefreshLayout fAccountSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fAccountSwipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException even after all lookups succeeded.
      return new FragmentAccountsBinding((RelativeLayout) rootView, fAccountLinearEmpty,
          fAccountRecyclerview, fAccountSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
