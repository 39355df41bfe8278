/*
 * Holds the date picker dialog layout: five MPickerView wheels for year, month, day, hour and
 * minute, a title, top and bottom cancel and confirm labels, and a bottom LinearLayout. Binding
 * flows from inflate through bind to the private constructor. bind looks up eleven children in a
 * fixed order and stops at the first one that is absent. llDialog is not looked up: it is the root
 * itself, so it and rootView refer to the same LinearLayout.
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
import com.garvovo.expania.views.mdatepicker.MPickerView;

public final class DialogDatePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same object as llDialog.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, bound directly rather than searched for.
   */
  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llDialogBottom;

  /**
   * Each date or time part has its own wheel. This binding sets no values or ranges on the wheels;
   * that is left to the code that shows the dialog.
   */
  @NonNull
  public final MPickerView mpvDialogDay;

  @NonNull
  public final MPickerView mpvDialogHour;

  @NonNull
  public final MPickerView mpvDialogMinute;

  @NonNull
  public final MPickerView mpvDialogMonth;

  @NonNull
  public final MPickerView mpvDialogYear;

  @NonNull
  public final TextView tvDialogBottomCancel;

  @NonNull
  public final TextView tvDialogBottomConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvDialogTopCancel;

  @NonNull
  public final TextView tvDialogTopConfirm;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDialog,
      @NonNull LinearLayout llDialogBottom, @NonNull MPickerView mpvDialogDay,
      @NonNull MPickerView mpvDialogHour, @NonNull MPickerView mpvDialogMinute,
      @NonNull MPickerView mpvDialogMonth, @NonNull MPickerView mpvDialogYear,
      @NonNull TextView tvDialogBottomCancel, @NonNull TextView tvDialogBottomConfirm,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvDialogTopCancel,
      @NonNull TextView tvDialogTopConfirm) {
    this.rootView = rootView;
    this.llDialog = llDialog;
    this.llDialogBottom = llDialogBottom;
    this.mpvDialogDay = mpvDialogDay;
    this.mpvDialogHour = mpvDialogHour;
    this.mpvDialogMinute = mpvDialogMinute;
    this.mpvDialogMonth = mpvDialogMonth;
    this.mpvDialogYear = mpvDialogYear;
    this.tvDialogBottomCancel = tvDialogBottomCancel;
    this.tvDialogBottomConfirm = tvDialogBottomConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogTopCancel = tvDialogTopCancel;
    this.tvDialogTopConfirm = tvDialogTopConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For example, inflate(inflater, container, false) gives a detached root sized by the
    // container's params. Passing true also appends it as the container's last child.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as llDialog directly because findChildViewById only looks below rootView
      // and would never return the root itself. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout llDialog = (LinearLayout) rootView;

      // Each lookup from here follows the same pattern: record the id, search, and leave the block
      // on null. The thrown message therefore names the first absent view among these eleven.
      id = R.id.llDialogBottom;
      LinearLayout llDialogBottom = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBottom == null) {
        break missingId;
      }

      id = R.id.mpvDialogDay;
      MPickerView mpvDialogDay = ViewBindings.findChildViewById(rootView, id);
      if (mpvDialogDay == null) {
        break missingId;
      }

      id = R.id.mpvDialogHour;
      MPickerView mpvDialogHour = ViewBindings.findChildViewById(rootView, id);
      if (mpvDialogHour == null) {
        break missingId;
      }

      id = R.id.mpvDialogMinute;
      MPickerView mpvDialogMinute = ViewBindings.findChildViewById(rootView, id);
      if (mpvDialogMinute == null) {
        break missingId;
      }

      id = R.id.mpvDialogMonth;
      MPickerView mpvDialogMonth = ViewBindings.findChildViewById(rootView, id);
      if (mpvDialogMonth == null) {
        break missingId;
      }

      id = R.id.mpvDialogYear;
      MPickerView mpvDialogYear = ViewBindings.findChildViewById(rootView, id);
      if (mpvDialogYear == null) {
        break missingId;
      }

      id = R.id.tvDialogBottomCancel;
      TextView tvDialogBottomCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBottomCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogBottomConfirm;
      TextView tvDialogBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBottomConfirm == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogTopCancel;
      TextView tvDialogTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTopCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogTopConfirm;
      TextView tvDialogTopConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTopConfirm == null) {
        break missingId;
      }

      // rootView is cast again here and passed twice, once as the binding root and once as
      // llDialog.
      return new DialogDatePickerBinding((LinearLayout) rootView, llDialog, llDialogBottom,
          mpvDialogDay, mpvDialogHour, mpvDialogMinute, mpvDialogMonth, mpvDialogYear,
          tvDialogBottomCancel, tvDialogBottomConfirm, tvDialogTitle, tvDialogTopCancel,
          tvDialogTopConfirm);
    }
    // Reached only through a break, when id holds the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
