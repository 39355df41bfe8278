/*
 * Exposes the views of the row_transaction layout: a RelativeLayout root with an icon image, an
 * amount LinearLayout and text views for account, amount, date and payee. Its fields and lookup
 * order match the search-row binding in this package, but it reads the row_transaction layout
 * resource instead. The static inflate overloads create the view tree and pass its root to bind,
 * which fetches the six children by id in a fixed order and stops on the first one missing.
 * Because bind is the only path to the private constructor, every field of a returned binding is
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowTransactionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, while the child views are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rTransactionImageviewIcon;

  @NonNull
  public final LinearLayout rTransactionLinearAmount;

  @NonNull
  public final TextView rTransactionTextviewAccount;

  @NonNull
  public final TextView rTransactionTextviewAmount;

  @NonNull
  public final TextView rTransactionTextviewDate;

  @NonNull
  public final TextView rTransactionTextviewPayee;

  private RowTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rTransactionImageviewIcon,
      @NonNull LinearLayout rTransactionLinearAmount,
      @NonNull TextView rTransactionTextviewAccount, @NonNull TextView rTransactionTextviewAmount,
      @NonNull TextView rTransactionTextviewDate, @NonNull TextView rTransactionTextviewPayee) {
    this.rootView = rootView;
    this.rTransactionImageviewIcon = rTransactionImageviewIcon;
    this.rTransactionLinearAmount = rTransactionLinearAmount;
    this.rTransactionTextviewAccount = rTransactionTextviewAccount;
    this.rTransactionTextviewAmount = rTransactionTextviewAmount;
    this.rTransactionTextviewDate = rTransactionTextviewDate;
    this.rTransactionTextviewPayee = rTransactionTextviewPayee;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created detached, with no parent to
    // derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_transaction, parent, false);
    if (attachToParent) {
      // bind's child lookups run after the root is added, so a layout missing a child still leaves
      // the row inside parent when bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the id whose lookup returned null, and the error path turns that
    // id into a readable name.
    missingId: {
      id = R.id.r_transaction_imageview_icon;
      ImageView rTransactionImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_transaction_linear_amount;
      LinearLayout rTransactionLinearAmount = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionLinearAmount == null) {
        break missingId;
      }

      id = R.id.r_transaction_textview_account;
      TextView rTransactionTextviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionTextviewAccount == null) {
        break missingId;
      }

      id = R.id.r_transaction_textview_amount;
      TextView rTransactionTextviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionTextviewAmount == null) {
        break missingId;
      }

      id = R.id.r_transaction_textview_date;
      TextView rTransactionTextviewDate = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionTextviewDate == null) {
        break missingId;
      }

      id = R.id.r_transaction_textview_payee;
      TextView rTransactionTextviewPayee = ViewBindings.findChildViewById(rootView, id);
      if (rTransactionTextviewPayee == null) {
        break missingId;
      }

      return new RowTransactionBinding((RelativeLayout) rootView, rTransactionImageviewIcon,
          rTransactionLinearAmount, rTransactionTextviewAccount, rTransactionTextviewAmount,
          rTransactionTextviewDate, rTransactionTextviewPayee);
    }
    // getResourceName turns the int id into a package:type/entry string for the message, e.g.
    // com.garvovo.expania:id/r_transaction_textview_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
