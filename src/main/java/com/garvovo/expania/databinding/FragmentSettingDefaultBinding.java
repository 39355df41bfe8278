/*
 * Wraps the view tree of the fragment_setting_default layout, whose root is a LinearLayout, and
 * exposes eight child widgets as public final fields. The no-parent inflate delegates to the
 * three-argument inflate, which inflates the layout and hands the result to bind. bind finds each
 * child by id in a fixed order and calls the private constructor only when all eight are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first id it could
 * not find.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentSettingDefaultBinding implements ViewBinding {
  /**
   * Root of the bound tree, exactly the view given to bind. Exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is assigned once by the constructor and is non-null on any binding that bind
   * returns.
   */
  @NonNull
  public final LinearLayout fDefaultLinearFutureTransaction;

  @NonNull
  public final RelativeLayout fDefaultRelativeAccount;

  @NonNull
  public final RelativeLayout fDefaultRelativeNotification;

  @NonNull
  public final Spinner fDefaultSpinnerWeekStart;

  @NonNull
  public final AppCompatTextView fDefaultTextviewAccount;

  @NonNull
  public final AppCompatTextView fDefaultTextviewExpense;

  @NonNull
  public final AppCompatTextView fDefaultTextviewIncome;

  @NonNull
  public final AppCompatTextView fDefaultTextviewNotificationTime;

  /**
   * Private, so no binding can exist without bind having checked every child view.
   */
  private FragmentSettingDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fDefaultLinearFutureTransaction,
      @NonNull RelativeLayout fDefaultRelativeAccount,
      @NonNull RelativeLayout fDefaultRelativeNotification,
      @NonNull Spinner fDefaultSpinnerWeekStart,
      @NonNull AppCompatTextView fDefaultTextviewAccount,
      @NonNull AppCompatTextView fDefaultTextviewExpense,
      @NonNull AppCompatTextView fDefaultTextviewIncome,
      @NonNull AppCompatTextView fDefaultTextviewNotificationTime) {
    this.rootView = rootView;
    this.fDefaultLinearFutureTransaction = fDefaultLinearFutureTransaction;
    this.fDefaultRelativeAccount = fDefaultRelativeAccount;
    this.fDefaultRelativeNotification = fDefaultRelativeNotification;
    this.fDefaultSpinnerWeekStart = fDefaultSpinnerWeekStart;
    this.fDefaultTextviewAccount = fDefaultTextviewAccount;
    this.fDefaultTextviewExpense = fDefaultTextviewExpense;
    this.fDefaultTextviewIncome = fDefaultTextviewIncome;
    this.fDefaultTextviewNotificationTime = fDefaultTextviewNotificationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // needs. Attachment, if requested, is done separately below.
    View root = inflater.inflate(R.layout.fragment_setting_default, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, since addView is
      // called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and falls through to the error path after this
    // block. If several views are missing, the future-transaction layout is checked first, so the
    // earliest one in this order is the one named.
    missingId: {
      id = R.id.f_default_linear_future_transaction;
      // The generic lookup casts to the declared type. A matching id on a view of a different
      // class fails with ClassCastException, not with the missing-view error.
      LinearLayout fDefaultLinearFutureTransaction = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultLinearFutureTransaction == null) {
        break missingId;
      }

      id = R.id.f_default_relative_account;
      RelativeLayout fDefaultRelativeAccount = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultRelativeAccount == null) {
        break missingId;
      }

      id = R.id.f_default_relative_notification;
      RelativeLayout fDefaultRelativeNotification = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultRelativeNotification == null) {
        break missingId;
      }

      id = R.id.f_default_spinner_week_start;
      // This is the platform Spinner rather than an AppCompat widget, so the layout element must
      // be a Spinner or a subclass of it for this cast to hold.
      Spinner fDefaultSpinnerWeekStart = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultSpinnerWeekStart == null) {
        break missingId;
      }

      id = R.id.f_default_textview_account;
      AppCompatTextView fDefaultTextviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultTextviewAccount == null) {
        break missingId;
      }

      id = R.id.f_default_textview_expense;
      AppCompatTextView fDefaultTextviewExpense = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultTextviewExpense == null) {
        break missingId;
      }

      id = R.id.f_default_textview_income;
      AppCompatTextView fDefaultTextviewIncome = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultTextviewIncome == null) {
        break missingId;
      }

      id = R.id.f_default_textview_notification_time;
      AppCompatTextView fDefaultTextviewNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (fDefaultTextviewNotificationTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups have passed. A layout with
      // another root type throws ClassCastException here.
      return new FragmentSettingDefaultBinding((LinearLayout) rootView,
          fDefaultLinearFutureTransaction, fDefaultRelativeAccount, fDefaultRelativeNotification,
          fDefaultSpinnerWeekStart, fDefaultTextviewAccount, fDefaultTextviewExpense,
          fDefaultTextviewIncome, fDefaultTextviewNotificationTime);
    }
    // id is left at the failed lookup's value. Its resource name goes into the exception message
    // so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
