/*
 * Inflates or wraps the row_edit_budgets layout and exposes an editable amount field, an icon, an
 * inner LinearLayout and two text views. Either inflate overload leads into bind. bind looks up
 * the five children in order and returns a binding only when each one is present. A missing child
 * raises a NullPointerException that names the first absent resource, so a returned binding never
 * has a null field.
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

/**
 * The EditText field is the row's input. Callers read its text and attach listeners through this
 * reference, since the binding adds no behaviour of its own.
 */
public final class RowEditBudgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText rEditBudgetsEdittextAmount;

  @NonNull
  public final ImageView rEditBudgetsImageviewIcon;

  @NonNull
  public final LinearLayout rEditBudgetsLinearAmount;

  @NonNull
  public final TextView rEditBudgetsTextviewCatName;

  @NonNull
  public final TextView rEditBudgetsTextviewCurrency;

  private RowEditBudgetsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText rEditBudgetsEdittextAmount, @NonNull ImageView rEditBudgetsImageviewIcon,
      @NonNull LinearLayout rEditBudgetsLinearAmount, @NonNull TextView rEditBudgetsTextviewCatName,
      @NonNull TextView rEditBudgetsTextviewCurrency) {
    this.rootView = rootView;
    this.rEditBudgetsEdittextAmount = rEditBudgetsEdittextAmount;
    this.rEditBudgetsImageviewIcon = rEditBudgetsImageviewIcon;
    this.rEditBudgetsLinearAmount = rEditBudgetsLinearAmount;
    this.rEditBudgetsTextviewCatName = rEditBudgetsTextviewCatName;
    this.rEditBudgetsTextviewCurrency = rEditBudgetsTextviewCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the XML root's layout_ attributes get no container to resolve
   * against.
   */
  @NonNull
  public static RowEditBudgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent by hand only when attachToParent is
   * true, and parent must then be non-null.
   */
  @NonNull
  public static RowEditBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_edit_budgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run amount field, icon, amount container, category name, currency; if, say, the icon
   * and currency views are both absent, only the icon ID is reported.
   */
  @NonNull
  public static RowEditBudgetsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.r_edit_budgets_edittext_amount;
      // If the view with this ID is not an EditText, the typed assignment throws
      // ClassCastException instead of the missing-view error.
      EditText rEditBudgetsEdittextAmount = ViewBindings.findChildViewById(rootView, id);
      if (rEditBudgetsEdittextAmount == null) {
        break missingId;
      }

      id = R.id.r_edit_budgets_imageview_icon;
      ImageView rEditBudgetsImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rEditBudgetsImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_edit_budgets_linear_amount;
      LinearLayout rEditBudgetsLinearAmount = ViewBindings.findChildViewById(rootView, id);
      if (rEditBudgetsLinearAmount == null) {
        break missingId;
      }

      id = R.id.r_edit_budgets_textview_cat_name;
      TextView rEditBudgetsTextviewCatName = ViewBindings.findChildViewById(rootView, id);
      if (rEditBudgetsTextviewCatName == null) {
        break missingId;
      }

      id = R.id.r_edit_budgets_textview_currency;
      TextView rEditBudgetsTextviewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rEditBudgetsTextviewCurrency == null) {
        break missingId;
      }

      // Reached only after all five lookups found their views; the root must be a LinearLayout for
      // this cast.
      return new RowEditBudgetsBinding((LinearLayout) rootView, rEditBudgetsEdittextAmount,
          rEditBudgetsImageviewIcon, rEditBudgetsLinearAmount, rEditBudgetsTextviewCatName,
          rEditBudgetsTextviewCurrency);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
