/*
 * Holds typed references to the views of one transaction row: an icon plus amount, balance, date
 * and payee text views under a LinearLayout root. Callers either inflate the
 * row_account_detail_transaction_itme layout, which hands the new view to bind, or call bind on a
 * view they already have. bind looks up each child by ID in a fixed order and builds an instance
 * only when all five are found, so no public field is ever null once an object exists.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowAccountDetailTransactionItmeBinding implements ViewBinding {
  /**
   * The row's top view; getRoot returns it and bind casts to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rAccountDetailsImageviewIcon;

  @NonNull
  public final TextView rAccountDetailsTextviewAmount;

  @NonNull
  public final TextView rAccountDetailsTextviewBalance;

  @NonNull
  public final TextView rAccountDetailsTextviewDate;

  @NonNull
  public final TextView rAccountDetailsTextviewPayee;

  /**
   * Private so bind is the only way to build one, and bind passes only views that passed their
   * null checks.
   */
  private RowAccountDetailTransactionItmeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rAccountDetailsImageviewIcon,
      @NonNull TextView rAccountDetailsTextviewAmount,
      @NonNull TextView rAccountDetailsTextviewBalance,
      @NonNull TextView rAccountDetailsTextviewDate,
      @NonNull TextView rAccountDetailsTextviewPayee) {
    this.rootView = rootView;
    this.rAccountDetailsImageviewIcon = rAccountDetailsImageviewIcon;
    this.rAccountDetailsTextviewAmount = rAccountDetailsTextviewAmount;
    this.rAccountDetailsTextviewBalance = rAccountDetailsTextviewBalance;
    this.rAccountDetailsTextviewDate = rAccountDetailsTextviewDate;
    this.rAccountDetailsTextviewPayee = rAccountDetailsTextviewPayee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountDetailTransactionItmeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountDetailTransactionItmeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false makes inflate return
    // the row itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.row_account_detail_transaction_itme, parent, false);
    // When true, parent must not be null because addView is called on it; the row is attached
    // before its children are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountDetailTransactionItmeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Any break leaves this labeled block, skipping the return and reaching the throw below with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.r_account_details_imageview_icon;
      ImageView rAccountDetailsImageviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountDetailsImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_account_details_textview_amount;
      TextView rAccountDetailsTextviewAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountDetailsTextviewAmount == null) {
        break missingId;
      }

      id = R.id.r_account_details_textview_balance;
      TextView rAccountDetailsTextviewBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountDetailsTextviewBalance == null) {
        break missingId;
      }

      id = R.id.r_account_details_textview_date;
      TextView rAccountDetailsTextviewDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountDetailsTextviewDate == null) {
        break missingId;
      }

      id = R.id.r_account_details_textview_payee;
      TextView rAccountDetailsTextviewPayee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountDetailsTextviewPayee == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new RowAccountDetailTransactionItmeBinding((LinearLayout) rootView,
          rAccountDetailsImageviewIcon, rAccountDetailsTextviewAmount,
          rAccountDetailsTextviewBalance, rAccountDetailsTextviewDate, rAccountDetailsTextviewPayee);
    }
    // For example "com.garvovo.expania:id/r_account_details_textview_amount" when the icon was
    // found but the amount view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
