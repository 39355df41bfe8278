/*
 * Binds the budget filter dialog layout to an object with one final field per view: apply and
 * cancel buttons, a close icon, weekly and monthly rows, and their labels. Callers use inflate to
 * create the layout, or bind on an existing one. Both end in bind, which looks up nine children in
 * turn and builds the object only if all of them exist. The first missing id aborts with a
 * NullPointerException, so a half-filled binding is never returned.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class DialogBudgetFilterBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RelativeLayout relativeMonthly;

  @NonNull
  public final RelativeLayout relativeWeekly;

  @NonNull
  public final AppCompatTextView tvMonthly;

  @NonNull
  public final AppCompatTextView tvMonthlyDate;

  @NonNull
  public final AppCompatTextView tvWeekly;

  @NonNull
  public final AppCompatTextView tvWeeklyDate;

  /**
   * Stores the views as given; the null checks were done in bind, its only caller.
   */
  private DialogBudgetFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatImageView imgClose, @NonNull RelativeLayout relativeMonthly,
      @NonNull RelativeLayout relativeWeekly, @NonNull AppCompatTextView tvMonthly,
      @NonNull AppCompatTextView tvMonthlyDate, @NonNull AppCompatTextView tvWeekly,
      @NonNull AppCompatTextView tvWeeklyDate) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.imgClose = imgClose;
    this.relativeMonthly = relativeMonthly;
    this.relativeWeekly = relativeWeekly;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyDate = tvMonthlyDate;
    this.tvWeekly = tvWeekly;
    this.tvWeeklyDate = tvWeeklyDate;
  }

  /**
   * Returns the view bind was given, so adding it to a dialog or parent brings all the bound
   * children with it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBudgetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; with true, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogBudgetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind casts, never
    // parent.
    View root = inflater.inflate(R.layout.dialog_budget_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBudgetFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // R.id.btnApply is one app-wide constant that the accounts filter layout also uses; this
      // causes no mix-up because the search covers only the children of rootView.
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.relativeMonthly;
      RelativeLayout relativeMonthly = ViewBindings.findChildViewById(rootView, id);
      if (relativeMonthly == null) {
        break missingId;
      }

      id = R.id.relativeWeekly;
      RelativeLayout relativeWeekly = ViewBindings.findChildViewById(rootView, id);
      if (relativeWeekly == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      AppCompatTextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyDate;
      AppCompatTextView tvMonthlyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyDate == null) {
        break missingId;
      }

      id = R.id.tvWeekly;
      AppCompatTextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = R.id.tvWeeklyDate;
      AppCompatTextView tvWeeklyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyDate == null) {
        break missingId;
      }

      // Reached only after nine non-null lookups; the cast throws a ClassCastException if rootView
      // is not a LinearLayoutCompat. btnApply and btnCancel share a type, so swapping them here
      // would compile but wire the wrong buttons.
      return new DialogBudgetFilterBinding((LinearLayoutCompat) rootView, btnApply, btnCancel,
          imgClose, relativeMonthly, relativeWeekly, tvMonthly, tvMonthlyDate, tvWeekly,
          tvWeeklyDate);
    }
    // Converts the failing id into its resource name, for example one ending in id/tvWeekly when
    // that lookup failed first, so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; with relativeMonthly and
    // tvWeeklyDate both absent, the message names relativeMonthly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
