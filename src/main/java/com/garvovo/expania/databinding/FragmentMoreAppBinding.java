/*
 * Binds the fragment_more_app layout, whose RelativeLayout root must contain a RecyclerView and a
 * SwipeRefreshLayout, each found by id. Inflation never attaches through the inflater; it adds the
 * root to the parent by hand when asked, and always finishes in bind. bind either returns a
 * binding with both views set or throws naming the first id it could not find.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentMoreAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fMoreAppsRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fMoreAppsSwiperefereshlayout;

  private FragmentMoreAppBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fMoreAppsRecyclerview,
      @NonNull SwipeRefreshLayout fMoreAppsSwiperefereshlayout) {
    this.rootView = rootView;
    this.fMoreAppsRecyclerview = fMoreAppsRecyclerview;
    this.fMoreAppsSwiperefereshlayout = fMoreAppsSwiperefereshlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_more_app, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The RecyclerView is looked up first, so if both views are absent the error names
      // f_more_apps_recyclerview.
      id = R.id.f_more_apps_recyclerview;
      RecyclerView fMoreAppsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fMoreAppsRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_more_apps_swiperefereshlayout;
      SwipeRefreshLayout fMoreAppsSwiperefereshlayout = ViewBindings.findChildViewById(rootView, id);
      if (fMoreAppsSwiperefereshlayout == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another class fails here with
      // ClassCastException rather than with the missing-view message.
      return new FragmentMoreAppBinding((RelativeLayout) rootView, fMoreAppsRecyclerview,
          fMoreAppsSwiperefereshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
