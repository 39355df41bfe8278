/*
 * Gives typed access to the row_search_transaction layout, whose root is a RelativeLayout holding
 * an icon image, a LinearLayout for the amount and four text views for account, amount, date and
 * payee. Instances can be created only through the static methods: the inflate overloads build
 * views from the layout resource and hand the root to bind, which resolves all six children by id.
 * A missing child stops construction with a NullPointerException naming that id, so every public
 * field of a returned instance is non-null. The fields are public and final, so holders read them
 * directly instead of calling findViewById again.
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

public final class RowSearchTransactionBinding implements ViewBinding {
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

  private RowSearchTransactionBinding(@NonNull RelativeLayout rootView,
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
    // Returns the same RelativeLayout passed to the constructor, typed more narrowly than the View
    // that ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static RowSearchTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create layout parameters of the parent's type from the
    // root's layout attributes, even though the root is not attached at this step.
    View root = inflater.inflate(R.layout.row_search_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names exactly the view that was not found.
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

      // The cast requires the root element of row_search_transaction to be a RelativeLayout; a
      // different root makes bind throw ClassCastException.
      return new RowSearchTransactionBinding((RelativeLayout) rootView, rTransactionImageviewIcon,
          rTransactionLinearAmount, rTransactionTextviewAccount, rTransactionTextviewAmount,
          rTransactionTextviewDate, rTransactionTextviewPayee);
    }
    // Message gives the resource name of the missing id, such as
    // "com.garvovo.expania:id/r_transaction_textview_payee".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
