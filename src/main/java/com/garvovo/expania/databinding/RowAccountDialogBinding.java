/*
 * Wraps the row_account_dialog layout so code can reach its icon and its account balance, name,
 * type and amount text views as typed fields under a LinearLayout root. Both inflate overloads end
 * in bind, which resolves the five children in a fixed order and throws on the first one absent
 * instead of returning a partial object. An instance therefore always carries five non-null views
 * and the root they were found in, and holds no other state.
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

public final class RowAccountDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rAccountImageviewIcon;

  @NonNull
  public final TextView rAccountTextviewAccountBalance;

  @NonNull
  public final TextView rAccountTextviewAccountName;

  @NonNull
  public final TextView rAccountTextviewAccountType;

  @NonNull
  public final TextView rAccountTextviewAmount;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private RowAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rAccountImageviewIcon,
      @NonNull TextView rAccountTextviewAccountBalance,
      @NonNull TextView rAccountTextviewAccountName,
      @NonNull TextView rAccountTextviewAccountType,
      @NonNull TextView rAccountTextviewAmount) {
    this.rootView = rootView;
    this.rAccountImageviewIcon = rAccountImageviewIcon;
    this.rAccountTextviewAccountBalance = rAccountTextviewAccountBalance;
    this.rAccountTextviewAccountName = rAccountTextviewAccountName;
    this.rAccountTextviewAccountType = rAccountTextviewAccountType;
    this.rAccountTextviewAmount = rAccountTextviewAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params declared on the root are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated row and not parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.row_account_dialog, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAccountDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The five lookups assign id before each search, so breaking out leaves the failing ID in id
    // for the message below.
    missingId: {
      id = R.id.r_account_imageview_icon;
      ImageView rAccountImageviewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_account_textview_account_balance;
      TextView rAccountTextviewAccountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountBalance == null) {
        break missingId;
      }

      id = R.id.r_account_textview_account_name;
      TextView rAccountTextviewAccountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountName == null) {
        break missingId;
      }

      id = R.id.r_account_textview_account_type;
      TextView rAccountTextviewAccountType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAccountType == null) {
        break missingId;
      }

      id = R.id.r_account_textview_amount;
      TextView rAccountTextviewAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAccountTextviewAmount == null) {
        break missingId;
      }

      // Every child was found; casting rootView here throws ClassCastException if the root is not
      // a LinearLayout.
      return new RowAccountDialogBinding((LinearLayout) rootView, rAccountImageviewIcon,
          rAccountTextviewAccountBalance, rAccountTextviewAccountName, rAccountTextviewAccountType,
          rAccountTextviewAmount);
    }
    // id is the ID that failed, formatted like
    // "com.garvovo.expania:id/r_account_textview_amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
