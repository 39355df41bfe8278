/*
 * Inflates the total-budgets layout and keeps typed references to its type container and five text
 * views, so callers do not repeat findViewById lookups. Callers get an instance only through the
 * static inflate overloads or bind. inflate builds the tree from R.layout.fragment_total_budgets
 * and hands its root to bind, which resolves each required child by id and then either constructs
 * the binding or throws. After construction every public field is fixed and non-null, and getRoot
 * returns the root the caller shows.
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

public final class FragmentTotalBudgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fTotalBudgetsLinearType;

  @NonNull
  public final TextView fTotalBudgetsTextviewAmounts;

  @NonNull
  public final TextView fTotalBudgetsTextviewItems;

  @NonNull
  public final TextView fTotalBudgetsTextviewMonthly;

  @NonNull
  public final TextView fTotalBudgetsTextviewRepeatType;

  @NonNull
  public final TextView fTotalBudgetsTextviewWeekly;

  private FragmentTotalBudgetsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fTotalBudgetsLinearType,
      @NonNull TextView fTotalBudgetsTextviewAmounts, @NonNull TextView fTotalBudgetsTextviewItems,
      @NonNull TextView fTotalBudgetsTextviewMonthly,
      @NonNull TextView fTotalBudgetsTextviewRepeatType,
      @NonNull TextView fTotalBudgetsTextviewWeekly) {
    this.rootView = rootView;
    this.fTotalBudgetsLinearType = fTotalBudgetsLinearType;
    this.fTotalBudgetsTextviewAmounts = fTotalBudgetsTextviewAmounts;
    this.fTotalBudgetsTextviewItems = fTotalBudgetsTextviewItems;
    this.fTotalBudgetsTextviewMonthly = fTotalBudgetsTextviewMonthly;
    this.fTotalBudgetsTextviewRepeatType = fTotalBudgetsTextviewRepeatType;
    this.fTotalBudgetsTextviewWeekly = fTotalBudgetsTextviewWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalBudgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; a true
    // attachToParent needs a non-null parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_total_budgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalBudgetsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when the labelled block is left early
    // it names the view that was not found.
    int id;
    missingId: {
      id = R.id.f_total_budgets_linear_type;
      // findChildViewById searches beneath rootView, not rootView itself; a child of the wrong
      // type fails at this assignment with ClassCastException, not at the null check.
      LinearLayout fTotalBudgetsLinearType = ViewBindings.findChildViewById(rootView, id);
      if (fTotalBudgetsLinearType == null) {
        break missingId;
      }

      id = R.id.f_total_budgets_textview_amounts;
      TextView fTotalBudgetsTextviewAmounts = ViewBindings.findChildViewById(rootView, id);
      if (fTotalBudgetsTextviewAmounts == null) {
        break missingId;
      }

      id = R.id.f_total_budgets_textview_items;
      TextView fTotalBudgetsTextviewItems = ViewBindings.findChildViewById(rootView, id);
      if (fTotalBudgetsTextviewItems == null) {
        break missingId;
      }

      id = R.id.f_total_budgets_textview_monthly;
      TextView fTotalBudgetsTextviewMonthly = ViewBindings.findChildViewById(rootView, id);
      if (fTotalBudgetsTextviewMonthly == null) {
        break missingId;
      }

      id = R.id.f_total_budgets_textview_repeat_type;
      TextView fTotalBudgetsTextviewRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (fTotalBudgetsTextviewRepeatType == null) {
        break missingId;
      }

      id = R.id.f_total_budgets_textview_weekly;
      TextView fTotalBudgetsTextviewWeekly = ViewBindings.findChildViewById(rootView, id);
      if (fTotalBudgetsTextviewWeekly == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentTotalBudgetsBinding((LinearLayout) rootView, fTotalBudgetsLinearType,
          fTotalBudgetsTextviewAmounts, fTotalBudgetsTextviewItems, fTotalBudgetsTextviewMonthly,
          fTotalBudgetsTextviewRepeatType, fTotalBudgetsTextviewWeekly);
    }
    // Lookups run in field order and only the first missing view is reported: with the amounts
    // view absent, the block breaks with id set to R.id.f_total_budgets_textview_amounts, and
    // getResourceName gives a package:id/f_total_budgets_textview_amounts string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
