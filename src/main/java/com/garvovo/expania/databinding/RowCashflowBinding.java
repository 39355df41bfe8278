/*
 * Inflates or wraps the row_cashflow layout and exposes its expense, income and month text views
 * plus an inner LinearLayout as final fields. Either inflate overload ends in bind, which looks up
 * the four children in order and throws for the first absent ID. A binding that is returned
 * therefore never holds a null view.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * Every field is assigned once in the private constructor, and bind is the only path that reaches
 * it.
 */
public final class RowCashflowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rCashFlowExpense;

  @NonNull
  public final TextView rCashFlowIncome;

  @NonNull
  public final LinearLayout rCashFlowLinearMain;

  @NonNull
  public final TextView rCashFlowMonth;

  private RowCashflowBinding(@NonNull LinearLayout rootView, @NonNull TextView rCashFlowExpense,
      @NonNull TextView rCashFlowIncome, @NonNull LinearLayout rCashFlowLinearMain,
      @NonNull TextView rCashFlowMonth) {
    this.rootView = rootView;
    this.rCashFlowExpense = rCashFlowExpense;
    this.rCashFlowIncome = rCashFlowIncome;
    this.rCashFlowLinearMain = rCashFlowLinearMain;
    this.rCashFlowMonth = rCashFlowMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCashflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind runs on the inflated root itself; when attachToParent
   * is true the root is added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static RowCashflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_cashflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout with all four IDs among its children. Lookups run expense,
   * income, inner layout, month, and only the first missing one is reported.
   */
  @NonNull
  public static RowCashflowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.r_cash_flow_expense;
      TextView rCashFlowExpense = ViewBindings.findChildViewById(rootView, id);
      if (rCashFlowExpense == null) {
        break missingId;
      }

      id = R.id.r_cash_flow_income;
      TextView rCashFlowIncome = ViewBindings.findChildViewById(rootView, id);
      if (rCashFlowIncome == null) {
        break missingId;
      }

      // This child is itself a LinearLayout found by ID, separate from the root, which is only
      // cast and never looked up.
      id = R.id.r_cash_flow_linear_main;
      LinearLayout rCashFlowLinearMain = ViewBindings.findChildViewById(rootView, id);
      if (rCashFlowLinearMain == null) {
        break missingId;
      }

      id = R.id.r_cash_flow_month;
      TextView rCashFlowMonth = ViewBindings.findChildViewById(rootView, id);
      if (rCashFlowMonth == null) {
        break missingId;
      }

      return new RowCashflowBinding((LinearLayout) rootView, rCashFlowExpense, rCashFlowIncome,
          rCashFlowLinearMain, rCashFlowMonth);
    }
    // id still holds the ID of the lookup that broke out of the block, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
