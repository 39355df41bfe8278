/*
 * Turns the accounts filter dialog layout into one object whose final fields hold each of its
 * views, so callers reach buttons, rows and labels without their own lookups. Callers can call
 * inflate, which builds the layout and hands it to bind, or call bind on a view that already holds
 * the layout. bind looks up fifteen child views one at a time in a fixed order and calls the
 * private constructor only once every lookup has succeeded, so an instance never holds a null
 * view. If any lookup fails, no object is made and a NullPointerException naming the first missing
 * id is thrown.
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

/**
 * Instances are immutable, since every field is final and set once by the constructor; the
 * constructor is private, so bind is the only way to get one.
 */
public final class DialogAccountsFilterBinding implements ViewBinding {
  /**
   * The layout root is private and reached only through getRoot, whose LinearLayoutCompat return
   * type spares callers a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RelativeLayout relativeCustom;

  @NonNull
  public final RelativeLayout relativeMonth;

  @NonNull
  public final RelativeLayout relativeWeek;

  @NonNull
  public final RelativeLayout relativeYear;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final AppCompatTextView tvCustomDate;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final AppCompatTextView tvMonthDate;

  @NonNull
  public final AppCompatTextView tvWeek;

  @NonNull
  public final AppCompatTextView tvWeekDate;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final AppCompatTextView tvYearDate;

  /**
   * Takes views that bind has already checked for null and only stores them, with no lookup or
   * validation of its own.
   */
  private DialogAccountsFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnReset,
      @NonNull AppCompatImageView imgClose, @NonNull RelativeLayout relativeCustom,
      @NonNull RelativeLayout relativeMonth, @NonNull RelativeLayout relativeWeek,
      @NonNull RelativeLayout relativeYear, @NonNull AppCompatTextView tvCustom,
      @NonNull AppCompatTextView tvCustomDate, @NonNull AppCompatTextView tvMonth,
      @NonNull AppCompatTextView tvMonthDate, @NonNull AppCompatTextView tvWeek,
      @NonNull AppCompatTextView tvWeekDate, @NonNull AppCompatTextView tvYear,
      @NonNull AppCompatTextView tvYearDate) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
    this.imgClose = imgClose;
    this.relativeCustom = relativeCustom;
    this.relativeMonth = relativeMonth;
    this.relativeWeek = relativeWeek;
    this.relativeYear = relativeYear;
    this.tvCustom = tvCustom;
    this.tvCustomDate = tvCustomDate;
    this.tvMonth = tvMonth;
    this.tvMonthDate = tvMonthDate;
    this.tvWeek = tvWeek;
    this.tvWeekDate = tvWeekDate;
    this.tvYear = tvYear;
    this.tvYearDate = tvYearDate;
  }

  /**
   * Returns the same root that bind received, so the view a caller shows is the one whose children
   * these fields point at.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_width and layout_height
   * attributes are not turned into layout params.
   */
  @NonNull
  public static DialogAccountsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static DialogAccountsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root rather than parent, which is
    // what bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_accounts_filter, parent, false);
    // Attaching happens by hand after inflation, so the view passed to bind is the layout root in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. After the lookups it is cast to LinearLayoutCompat, so a
   * root of another type fails with a ClassCastException, but only after all fifteen children have
   * been found.
   */
  @NonNull
  public static DialogAccountsFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view still in "id".
    int id;
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself. A view with this
      // id but of another class fails the typed assignment with a ClassCastException instead of
      // taking the missing-id path.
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
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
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

      id = R.id.relativeWeek;
      RelativeLayout relativeWeek = ViewBindings.findChildViewById(rootView, id);
      if (relativeWeek == null) {
        break missingId;
      }

      id = R.id.relativeYear;
      RelativeLayout relativeYear = ViewBindings.findChildViewById(rootView, id);
      if (relativeYear == null) {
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

      id = R.id.tvWeek;
      AppCompatTextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvWeekDate;
      AppCompatTextView tvWeekDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDate == null) {
        break missingId;
      }

      id = R.id.tvYear;
      AppCompatTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tvYearDate;
      AppCompatTextView tvYearDate = ViewBindings.findChildViewById(rootView, id);
      if (tvYearDate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The argument order must match the
      // constructor's parameter order, because many parameters share a type (tvWeek and
      // tvWeekDate, for example) and a swap would still compile.
      return new DialogAccountsFilterBinding((LinearLayoutCompat) rootView, btnApply, btnReset,
          imgClose, relativeCustom, relativeMonth, relativeWeek, relativeYear, tvCustom,
          tvCustomDate, tvMonth, tvMonthDate, tvWeek, tvWeekDate, tvYear, tvYearDate);
    }
    // Turns the numeric id left by the failed step into a full resource name of the form
    // package:id/tvMonth when the tvMonth lookup failed first, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so when several views are missing only the earliest in
    // order is reported; with both btnReset and tvYear absent, the message names btnReset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
