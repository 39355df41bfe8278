/*
 * Binds the views of the dialog_transaction_filter layout to typed fields. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up eighteen child views by id: two
 * buttons, a close image, five RelativeLayout rows and ten text views in name/date pairs. It then
 * casts the root to LinearLayoutCompat and passes everything to the private constructor. Lookup
 * stops at the first view not found, which becomes a NullPointerException naming that id.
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

public final class DialogTransactionFilterBinding implements ViewBinding {

  /**
   * Unlike the other dialog bindings, this root is a LinearLayoutCompat, and getRoot returns that
   * type.
   */
  @NonNull

  private final LinearLayoutCompat rootView;

  /**
   * Apply and reset buttons. This binding only exposes them; any click handling is set up by
   * whoever holds the binding.
   */
  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * Five row containers, one each for all, custom, month, today and year, each found by an id of
   * the same name.
   */
  @NonNull
  public final RelativeLayout relativeAll;

  @NonNull
  public final RelativeLayout relativeCustom;

  @NonNull
  public final RelativeLayout relativeMonth;

  @NonNull
  public final RelativeLayout relativeToday;

  @NonNull
  public final RelativeLayout relativeYear;

  /**
   * Ten text views in pairs per row, such as tvAll with tvAllDate. Each pair is looked up one
   * after the other in bind.
   */
  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvAllDate;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvCustomDate;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvMonthDate;

  @NonNull
  public final AppCompatTextView tvToday;

  @NonNull
  public final AppCompatTextView tvTodayDate;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final AppCompatTextView tvYearDate;

  /**
   * Parameters arrive in the same order bind finds the views. Many share a type, so swapping two
   * same-typed arguments would still compile but fill the wrong fields.
   */
  private DialogTransactionFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatImageView imgClose, @NonNull RelativeLayout relativeAll,
      @NonNull RelativeLayout relativeCustom, @NonNull RelativeLayout relativeMonth,
      @NonNull RelativeLayout relativeToday, @NonNull RelativeLayout relativeYear,
      @NonNull AppCompatTextView tvAll, @NonNull AppCompatTextView tvAllDate,
      @NonNull AppCompatTextView tvCustom, @NonNull AppCompatTextView tvCustomDate,
      @NonNull AppCompatTextView tvMonth, @NonNull AppCompatTextView tvMonthDate,
      @NonNull AppCompatTextView tvToday, @NonNull AppCompatTextView tvTodayDate,
      @NonNull AppCompatTextView tvYear, @NonNull AppCompatTextView tvYearDate) {
    // Each field is assigned once here and never reassigned, since all are final.
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.imgClose = imgClose;
    this.relativeAll = relativeAll;
    this.relativeCustom = relativeCustom;
    this.relativeMonth = relativeMonth;
    this.relativeToday = relativeToday;
    this.relativeYear = relativeYear;
    this.tvAll = tvAll;
    this.tvAllDate = tvAllDate;
    this.tvCustom = tvCustom;
    this.tvCustomDate = tvCustomDate;
    this.tvMonth = tvMonth;
    this.tvMonthDate = tvMonthDate;
    this.tvToday = tvToday;
    this.tvTodayDate = tvTodayDate;
    this.tvYear = tvYear;
    this.tvYearDate = tvYearDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransactionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransactionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attaching left false. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_transaction_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransactionFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order of checks is buttons, close image, the five rows, then the ten text views. When
    // several views are missing, the one reported is the earliest in this order.
    missingId: {
      // Each id is written to id before its lookup, so after a break id still holds the failing
      // id. For example, if tvMonthDate is absent, the fifteen lookups before it succeed and
      // R.id.tvMonthDate is reported.
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnReset;
      AppCompatButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // The generic lookup casts on assignment, so a view under this id that is not an
      // AppCompatImageView throws ClassCastException instead of taking the missing-view path.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.relativeAll;
      RelativeLayout relativeAll = ViewBindings.findChildViewById(rootView, id);
      if (relativeAll == null) {
        break missingId;
      }

      id = R.id.relativeCustom;
      RelativeLayout relativeCustom = ViewBindings.findChildViewById(rootView, id);
      if (relativeCustom == null) {
        break missingId;
      }

      id = R.id.relativeMonth;
      RelativeLayout relativeMonth = ViewBindings.findChildViewById(rootView, id);
      if (relativeMonth == null) {
        break missingId;
      }

      id = R.id.relativeToday;
      RelativeLayout relativeToday = ViewBindings.findChildViewById(rootView, id);
      if (relativeToday == null) {
        break missingId;
      }

      id = R.id.relativeYear;
      RelativeLayout relativeYear = ViewBindings.findChildViewById(rootView, id);
      if (relativeYear == null) {
        break missingId;
      }

      // From here on, the name view of each row is checked just before its date view.
      id = R.id.tvAll;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllDate;
      AppCompatTextView tvAllDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDate == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvCustomDate;
      AppCompatTextView tvCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDate == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      AppCompatTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthDate;
      AppCompatTextView tvMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDate == null) {
        break missingId;
      }

      id = R.id.tvToday;
      AppCompatTextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      AppCompatTextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor means all eighteen views were found.
      id = R.id.tvYearDate;
      AppCompatTextView tvYearDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDate == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat happens only after every lookup succeeds, so a missing
      // child is reported before a wrong root type.
      return new DialogTransactionFilterBinding((LinearLayoutCompat) rootView, btnApply, btnReset,
          imgClose, relativeAll, relativeCustom, relativeMonth, relativeToday, relativeYear, tvAll,
          tvAllDate, tvCustom, tvCustomDate, tvMonth, tvMonthDate, tvToday, tvTodayDate, tvYear,
          tvYearDate);
    }
    // getResourceName gives a string of the form package:id/entry, for example ending in
    // id/tvMonthDate, which the thrown message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
