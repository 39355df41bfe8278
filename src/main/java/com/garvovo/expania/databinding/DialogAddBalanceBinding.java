/*
 * Wraps the add-balance dialog layout and exposes its amount field, close and save icons,
 * background container, currency label and two AnimatedTextView views as final fields. inflate
 * builds the layout and passes its root to bind. bind alone calls the private constructor, and
 * only after all seven child lookups return a view, so no field is ever null. A failed lookup
 * instead ends in a NullPointerException naming that view's id.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;
import com.garvovo.expania.views.AnimatedTextView;

public final class DialogAddBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText dAddBalanceEdittextAddAmount;

  @NonNull
  public final ImageView dAddBalanceImageviewClose;

  @NonNull
  public final ImageView dAddBalanceImageviewSave;

  @NonNull
  public final LinearLayout dAddBalanceLinearBg;

  @NonNull
  public final TextView dAddBalanceTextviewCurrency;

  /**
   * Typed as the app's own AnimatedTextView, so the view with this id must be that class or a
   * subclass; otherwise bind fails with a ClassCastException at this lookup.
   */
  @NonNull
  public final AnimatedTextView dAddBalanceTextviewMinus;

  @NonNull
  public final AnimatedTextView dAddBalanceTextviewPlus;

  /**
   * Only stores views that bind has already found; bind is the sole caller because the constructor
   * is private.
   */
  private DialogAddBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dAddBalanceEdittextAddAmount, @NonNull ImageView dAddBalanceImageviewClose,
      @NonNull ImageView dAddBalanceImageviewSave, @NonNull LinearLayout dAddBalanceLinearBg,
      @NonNull TextView dAddBalanceTextviewCurrency,
      @NonNull AnimatedTextView dAddBalanceTextviewMinus,
      @NonNull AnimatedTextView dAddBalanceTextviewPlus) {
    this.rootView = rootView;
    this.dAddBalanceEdittextAddAmount = dAddBalanceEdittextAddAmount;
    this.dAddBalanceImageviewClose = dAddBalanceImageviewClose;
    this.dAddBalanceImageviewSave = dAddBalanceImageviewSave;
    this.dAddBalanceLinearBg = dAddBalanceLinearBg;
    this.dAddBalanceTextviewCurrency = dAddBalanceTextviewCurrency;
    this.dAddBalanceTextviewMinus = dAddBalanceTextviewMinus;
    this.dAddBalanceTextviewPlus = dAddBalanceTextviewPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, so callers get the root of this layout without
    // a cast.
    return rootView;
  }

  @NonNull
  public static DialogAddBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws a NullPointerException;
   * with false, parent may be null and only shapes the layout params given to the root.
   */
  @NonNull
  public static DialogAddBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself; attaching,
    // when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_add_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayout, since the cast comes after all lookups
   * succeed; a root of another type throws a ClassCastException even though every child was found.
   */
  @NonNull
  public static DialogAddBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      id = R.id.d_add_balance_edittext_add_amount;
      // Lookups run in the order the fields are declared, and that order decides which id is
      // reported when more than one view is missing.
      EditText dAddBalanceEdittextAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceEdittextAddAmount == null) {
        break missingId;
      }

      id = R.id.d_add_balance_imageview_close;
      ImageView dAddBalanceImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_add_balance_imageview_save;
      ImageView dAddBalanceImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceImageviewSave == null) {
        break missingId;
      }

      id = R.id.d_add_balance_linear_bg;
      LinearLayout dAddBalanceLinearBg = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceLinearBg == null) {
        break missingId;
      }

      id = R.id.d_add_balance_textview_currency;
      TextView dAddBalanceTextviewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceTextviewCurrency == null) {
        break missingId;
      }

      id = R.id.d_add_balance_textview_minus;
      AnimatedTextView dAddBalanceTextviewMinus = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceTextviewMinus == null) {
        break missingId;
      }

      id = R.id.d_add_balance_textview_plus;
      AnimatedTextView dAddBalanceTextviewPlus = ViewBindings.findChildViewById(rootView, id);
      if (dAddBalanceTextviewPlus == null) {
        break missingId;
      }

      // The minus and plus views share a type, as do the two image views, so swapping either pair
      // here would compile but bind the wrong views.
      return new DialogAddBalanceBinding((LinearLayout) rootView, dAddBalanceEdittextAddAmount,
          dAddBalanceImageviewClose, dAddBalanceImageviewSave, dAddBalanceLinearBg,
          dAddBalanceTextviewCurrency, dAddBalanceTextviewMinus, dAddBalanceTextviewPlus);
    }
    // getResourceName gives the full package:type/entry name; for example, it ends in
    // id/d_add_balance_textview_minus if the minus view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
