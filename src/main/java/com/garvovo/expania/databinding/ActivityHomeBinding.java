/*
 * Holds typed references to the views of the activity_home layout, whose root is a DrawerLayout,
 * so callers do not have to look views up again. Control runs from inflate, which builds the
 * layout, to bind, which looks up seventeen child views by id in a fixed order and passes them
 * with the root to the private constructor. Every field is final and set once, so a binding
 * reflects exactly one inflated tree, and a fresh inflation needs a fresh binding.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.garvovo.expania.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as the drawerLayout field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AdView aHomeAdView;

  @NonNull
  public final RelativeLayout aHomeAppbarLayoutTitle;

  @NonNull
  public final LinearLayout aHomeLinearAds;

  @NonNull
  public final SpinKitView aHomeSyncLoading;

  @NonNull
  public final AppCompatTextView aHomeTextviewTitle;

  @NonNull
  public final CardView bottomMenu;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return the
   * same DrawerLayout instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatImageView imgLeftOption1;

  @NonNull
  public final AppCompatImageView imgLeftOption2;

  @NonNull
  public final AppCompatImageView imgRightOption1;

  @NonNull
  public final AppCompatImageView imgRightOption2;

  @NonNull
  public final LinearLayoutCompat linearStartHeader;

  @NonNull
  public final AppCompatRadioButton rbAccount;

  @NonNull
  public final AppCompatRadioButton rbBudget;

  @NonNull
  public final AppCompatRadioButton rbHome;

  @NonNull
  public final AppCompatTextView tvMenu;

  /**
   * Private so instances come only from bind, after every view has been found non-null; it stores
   * references and does no checks of its own.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AdView aHomeAdView,
      @NonNull RelativeLayout aHomeAppbarLayoutTitle, @NonNull LinearLayout aHomeLinearAds,
      @NonNull SpinKitView aHomeSyncLoading, @NonNull AppCompatTextView aHomeTextviewTitle,
      @NonNull CardView bottomMenu, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull AppCompatImageView imgAdd,
      @NonNull AppCompatImageView imgLeftOption1, @NonNull AppCompatImageView imgLeftOption2,
      @NonNull AppCompatImageView imgRightOption1, @NonNull AppCompatImageView imgRightOption2,
      @NonNull LinearLayoutCompat linearStartHeader, @NonNull AppCompatRadioButton rbAccount,
      @NonNull AppCompatRadioButton rbBudget, @NonNull AppCompatRadioButton rbHome,
      @NonNull AppCompatTextView tvMenu) {
    this.rootView = rootView;
    this.aHomeAdView = aHomeAdView;
    this.aHomeAppbarLayoutTitle = aHomeAppbarLayoutTitle;
    this.aHomeLinearAds = aHomeLinearAds;
    this.aHomeSyncLoading = aHomeSyncLoading;
    this.aHomeTextviewTitle = aHomeTextviewTitle;
    this.bottomMenu = bottomMenu;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.imgAdd = imgAdd;
    this.imgLeftOption1 = imgLeftOption1;
    this.imgLeftOption2 = imgLeftOption2;
    this.imgRightOption1 = imgRightOption1;
    this.imgRightOption2 = imgRightOption2;
    this.linearStartHeader = linearStartHeader;
    this.rbAccount = rbAccount;
    this.rbBudget = rbBudget;
    this.rbHome = rbHome;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the new tree gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the layout's own root for
    // bind rather than parent; a non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Labelled block: any lookup that returns null breaks out to the error path below with id
    // still holding that view's id, while full success returns from inside the block. Order
    // matters: if both imgAdd and tvMenu are missing, imgAdd's id is reported because it is
    // checked first.
    missingId: {
      id = R.id.a_home_adView;
      // findChildViewById returns null rather than throwing when the id is absent; its generic
      // result is assigned to the declared type, so a view of another class under this id fails
      // with ClassCastException.
      AdView aHomeAdView = ViewBindings.findChildViewById(rootView, id);
      if (aHomeAdView == null) {
        break missingId;
      }

      id = R.id.a_home_appbar_layout_title;
      RelativeLayout aHomeAppbarLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aHomeAppbarLayoutTitle == null) {
        break missingId;
      }

      id = R.id.a_home_linear_ads;
      LinearLayout aHomeLinearAds = ViewBindings.findChildViewById(rootView, id);
      if (aHomeLinearAds == null) {
        break missingId;
      }

      id = R.id.a_home_sync_loading;
      SpinKitView aHomeSyncLoading = ViewBindings.findChildViewById(rootView, id);
      if (aHomeSyncLoading == null) {
        break missingId;
      }

      id = R.id.a_home_textview_title;
      AppCompatTextView aHomeTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aHomeTextviewTitle == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      CardView bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a DrawerLayout throws
      // ClassCastException here, after the first seven lookups have already succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgLeftOption1;
      AppCompatImageView imgLeftOption1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftOption1 == null) {
        break missingId;
      }

      id = R.id.imgLeftOption2;
      AppCompatImageView imgLeftOption2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftOption2 == null) {
        break missingId;
      }

      id = R.id.imgRightOption1;
      AppCompatImageView imgRightOption1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRightOption1 == null) {
        break missingId;
      }

      id = R.id.imgRightOption2;
      AppCompatImageView imgRightOption2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRightOption2 == null) {
        break missingId;
      }

      id = R.id.linearStartHeader;
      LinearLayoutCompat linearStartHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearStartHeader == null) {
        break missingId;
      }

      id = R.id.rbAccount;
      AppCompatRadioButton rbAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbAccount == null) {
        break missingId;
      }

      id = R.id.rbBudget;
      AppCompatRadioButton rbBudget = ViewBindings.findChildViewById(rootView, id);
      if (rbBudget == null) {
        break missingId;
      }

      id = R.id.rbHome;
      AppCompatRadioButton rbHome = ViewBindings.findChildViewById(rootView, id);
      if (rbHome == null) {
        break missingId;
      }

      id = R.id.tvMenu;
      AppCompatTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root is cast again for the
      // rootView field, giving it and drawerLayout the same reference.
      return new ActivityHomeBinding((DrawerLayout) rootView, aHomeAdView, aHomeAppbarLayoutTitle,
          aHomeLinearAds, aHomeSyncLoading, aHomeTextviewTitle, bottomMenu, contentFrame,
          drawerLayout, imgAdd, imgLeftOption1, imgLeftOption2, imgRightOption1, imgRightOption2,
          linearStartHeader, rbAccount, rbBudget, rbHome, tvMenu);
    }
    // getResourceName turns the numeric id into its resource name for the message, so the thrown
    // NullPointerException names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
