/*
 * Binds the residemenu layout, whose views are inflated straight into a parent the caller supplies
 * rather than under a root of their own. inflate adds the layout's views to that parent and then
 * binds the parent. getRoot therefore returns the parent, and the four fields are views found
 * beneath it: background and shadow images, a LinearLayout and a ScrollView.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ResidemenuBinding implements ViewBinding {
  /**
   * Typed as View and never cast, since the root is whatever parent the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final LinearLayout layoutLeftMenu;

  @NonNull
  public final ScrollView svLeftMenu;

  private ResidemenuBinding(@NonNull View rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivShadow, @NonNull LinearLayout layoutLeftMenu,
      @NonNull ScrollView svLeftMenu) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivShadow = ivShadow;
    this.layoutLeftMenu = layoutLeftMenu;
    this.svLeftMenu = svLeftMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResidemenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here, since the inflated views are added to it; a null parent throws
    // NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the views to parent, which is why
    // parent, not a new root, is bound next.
    inflater.inflate(R.layout.residemenu, parent);
    return bind(parent);
  }

  @NonNull
  public static ResidemenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.layout_left_menu;
      LinearLayout layoutLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftMenu == null) {
        break missingId;
      }

      id = R.id.sv_left_menu;
      ScrollView svLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (svLeftMenu == null) {
        break missingId;
      }

      return new ResidemenuBinding(rootView, ivBackground, ivShadow, layoutLeftMenu, svLeftMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
