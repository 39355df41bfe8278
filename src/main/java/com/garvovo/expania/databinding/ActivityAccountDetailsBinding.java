/*
 * Binds the account-details screen layout to typed view references. inflate builds the layout from
 * R.layout.activity_account_details and hands its root to bind, which looks up each required child
 * by id. bind either returns a binding holding all of them or throws, naming the first id it could
 * not find. Callers reach the children through the public final fields and the root through
 * getRoot. Instances come only from bind, because the constructor is private.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvovo.expania.R;
import com.garvovo.expania.views.AnimatedExpandableListView;

/**
 * Holds twelve child views plus the root; each field is final, so it is set once in the
 * constructor and never reassigned.
 */
public final class ActivityAccountDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated layout; bind casts the passed view to RelativeLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimatedExpandableListView aAccountDetailsElvTransactions;

  @NonNull
  public final ImageView aAccountDetailsImageviewClose;

  @NonNull
  public final ImageView aAccountDetailsImageviewSave;

  @NonNull
  public final LinearLayout aAccountDetailsLinearEmpty;

  @NonNull
  public final LinearLayout aAccountDetailsLinearStartBalance;

  @NonNull
  public final AppCompatTextView aAccountDetailsTextviewBalance;

  @NonNull
  public final TextView aAccountDetailsTextviewDate;

  @NonNull
  public final AppCompatTextView aAccountDetailsTextviewStartBalance;

  @NonNull
  public final TextView aAccountDetailsTextviewTitle;

  @NonNull
  public final AppCompatTextView aAccountDetailsTextviewUncleared;

  @NonNull
  public final FloatingActionButton fHomeFloatingButtonAdd;

  @NonNull
  public final AppCompatImageView imgWave;

  /**
   * Private so bind is the only caller, which means each argument has already been found non-null
   * in the view tree.
   */
  private ActivityAccountDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimatedExpandableListView aAccountDetailsElvTransactions,
      @NonNull ImageView aAccountDetailsImageviewClose, @NonNull ImageView aAccountDetailsImageviewSave,
      @NonNull LinearLayout aAccountDetailsLinearEmpty,
      @NonNull LinearLayout aAccountDetailsLinearStartBalance,
      @NonNull AppCompatTextView aAccountDetailsTextviewBalance, @NonNull TextView aAccountDetailsTextviewDate,
      @NonNull AppCompatTextView aAccountDetailsTextviewStartBalance, @NonNull TextView aAccountDetailsTextviewTitle,
      @NonNull AppCompatTextView aAccountDetailsTextviewUncleared,
      @NonNull FloatingActionButton fHomeFloatingButtonAdd, @NonNull AppCompatImageView imgWave) {
    this.rootView = rootView;
    this.aAccountDetailsElvTransactions = aAccountDetailsElvTransactions;
    this.aAccountDetailsImageviewClose = aAccountDetailsImageviewClose;
    this.aAccountDetailsImageviewSave = aAccountDetailsImageviewSave;
    this.aAccountDetailsLinearEmpty = aAccountDetailsLinearEmpty;
    this.aAccountDetailsLinearStartBalance = aAccountDetailsLinearStartBalance;
    this.aAccountDetailsTextviewBalance = aAccountDetailsTextviewBalance;
    this.aAccountDetailsTextviewDate = aAccountDetailsTextviewDate;
    this.aAccountDetailsTextviewStartBalance = aAccountDetailsTextviewStartBalance;
    this.aAccountDetailsTextviewTitle = aAccountDetailsTextviewTitle;
    this.aAccountDetailsTextviewUncleared = aAccountDetailsTextviewUncleared;
    this.fHomeFloatingButtonAdd = fHomeFloatingButtonAdd;
    this.imgWave = imgWave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams generated from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards; a given parent still
    // supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    // Passing true with a null parent fails at addView, so a caller asking to attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, from the transactions list down to imgWave. For example, if both
   * the close image and imgWave are absent, the error names the close image because it is checked
   * second and imgWave last.
   */
  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a_account_details_elv_transactions;
      // findChildViewById searches the descendants of rootView and returns null instead of
      // throwing when no view has this id.
      AnimatedExpandableListView aAccountDetailsElvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsElvTransactions == null) {
        break missingId;
      }

      id = R.id.a_account_details_imageview_close;
      ImageView aAccountDetailsImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_account_details_imageview_save;
      ImageView aAccountDetailsImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsImageviewSave == null) {
        break missingId;
      }

      id = R.id.a_account_details_linear_empty;
      LinearLayout aAccountDetailsLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsLinearEmpty == null) {
        break missingId;
      }

      id = R.id.a_account_details_linear_start_balance;
      LinearLayout aAccountDetailsLinearStartBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsLinearStartBalance == null) {
        break missingId;
      }

      id = R.id.a_account_details_textview_balance;
      AppCompatTextView aAccountDetailsTextviewBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsTextviewBalance == null) {
        break missingId;
      }

      id = R.id.a_account_details_textview_date;
      TextView aAccountDetailsTextviewDate = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsTextviewDate == null) {
        break missingId;
      }

      id = R.id.a_account_details_textview_start_balance;
      AppCompatTextView aAccountDetailsTextviewStartBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsTextviewStartBalance == null) {
        break missingId;
      }

      id = R.id.a_account_details_textview_title;
      TextView aAccountDetailsTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsTextviewTitle == null) {
        break missingId;
      }

      id = R.id.a_account_details_textview_uncleared;
      AppCompatTextView aAccountDetailsTextviewUncleared = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsTextviewUncleared == null) {
        break missingId;
      }

      id = R.id.f_home_floating_button_add;
      FloatingActionButton fHomeFloatingButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (fHomeFloatingButtonAdd == null) {
        break missingId;
      }

      id = R.id.imgWave;
      AppCompatImageView imgWave = ViewBindings.findChildViewById(rootView, id);
      if (imgWave == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityAccountDetailsBinding((RelativeLayout) rootView,
          aAccountDetailsElvTransactions, aAccountDetailsImageviewClose,
          aAccountDetailsImageviewSave, aAccountDetailsLinearEmpty, aAccountDetailsLinearStartBalance,
          aAccountDetailsTextviewBalance, aAccountDetailsTextviewDate,
          aAccountDetailsTextviewStartBalance, aAccountDetailsTextviewTitle,
          aAccountDetailsTextviewUncleared, fHomeFloatingButtonAdd, imgWave);
    }
    // Turns the numeric id left in place by the break into its full resource name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails here rather than building a binding whose @NonNull field would hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
