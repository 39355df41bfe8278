/*
 * Binds the row_budget_details layout to typed fields: a nested LinearLayout named date and
 * amount, date and payee text views, all under a LinearLayout root. inflate creates the view tree
 * and hands it to bind, which finds the four children by ID in a fixed order and throws with the
 * first missing ID. A built instance therefore always has all four views set and carries no other
 * state.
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

public final class RowBudgetDetailsBinding implements ViewBinding {
  /**
   * The row itself; getRoot returns it, and bind's cast requires a LinearLayout top element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container, not a text view; the layout must declare it as a LinearLayout or bind's cast
   * fails.
   */
  @NonNull
  public final LinearLayout rBudgetDetailsLinearDate;

  @NonNull
  public final TextView rBudgetDetailsTextviewAmount;

  @NonNull
  public final TextView rBudgetDetailsTextviewDate;

  @NonNull
  public final TextView rBudgetDetailsTextviewPayee;

  /**
   * Called only from bind, after all four lookups have returned views.
   */
  private RowBudgetDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rBudgetDetailsLinearDate,
      @NonNull TextView rBudgetDetailsTextviewAmount,
      @NonNull TextView rBudgetDetailsTextviewDate,
      @NonNull TextView rBudgetDetailsTextviewPayee) {
    this.rootView = rootView;
    this.rBudgetDetailsLinearDate = rBudgetDetailsLinearDate;
    this.rBudgetDetailsTextviewAmount = rBudgetDetailsTextviewAmount;
    this.rBudgetDetailsTextviewDate = rBudgetDetailsTextviewDate;
    this.rBudgetDetailsTextviewPayee = rBudgetDetailsTextviewPayee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the return value, so bind searches the row and not parent.
    View root = inflater.inflate(R.layout.row_budget_details, parent, false);
    // When true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBudgetDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The nested date layout is searched first and the payee text last; a break carries the
    // failing ID in id to the throw.
    missingId: {
      id = R.id.r_budget_details_linear_date;
      LinearLayout rBudgetDetailsLinearDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rBudgetDetailsLinearDate == null) {
        break missingId;
      }

      id = R.id.r_budget_details_textview_amount;
      TextView rBudgetDetailsTextviewAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rBudgetDetailsTextviewAmount == null) {
        break missingId;
      }

      id = R.id.r_budget_details_textview_date;
      TextView rBudgetDetailsTextviewDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rBudgetDetailsTextviewDate == null) {
        break missingId;
      }

      id = R.id.r_budget_details_textview_payee;
      TextView rBudgetDetailsTextviewPayee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rBudgetDetailsTextviewPayee == null) {
        break missingId;
      }

      // All four views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new RowBudgetDetailsBinding((LinearLayout) rootView, rBudgetDetailsLinearDate,
          rBudgetDetailsTextviewAmount, rBudgetDetailsTextviewDate, rBudgetDetailsTextviewPayee);
    }
    // Reports the first absent ID in lookup order, for example
    // "com.garvovo.expania:id/r_budget_details_textview_payee".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
