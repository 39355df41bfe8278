/*
 * Holds typed references to the cash-flow export layout: a type spinner and three text views under
 * a NestedScrollView root. inflate builds the view tree and passes its root to bind, which looks
 * up the four children by id in order and throws naming the first absent one. Fields are set once
 * in the private constructor, so every built instance has all four views non-null.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentExportCashflowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the platform Spinner, so any Spinner subclass under this id is accepted.
   */
  @NonNull
  public final Spinner fExportCashFlowSpinnerType;

  @NonNull
  public final TextView fExportCashFlowTextviewColumn;

  @NonNull
  public final TextView fExportCashFlowTextviewEndTo;

  @NonNull
  public final TextView fExportCashFlowTextviewStartFrom;

  private FragmentExportCashflowBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner fExportCashFlowSpinnerType,
      @NonNull TextView fExportCashFlowTextviewColumn,
      @NonNull TextView fExportCashFlowTextviewEndTo,
      @NonNull TextView fExportCashFlowTextviewStartFrom) {
    this.rootView = rootView;
    this.fExportCashFlowSpinnerType = fExportCashFlowSpinnerType;
    this.fExportCashFlowTextviewColumn = fExportCashFlowTextviewColumn;
    this.fExportCashFlowTextviewEndTo = fExportCashFlowTextviewEndTo;
    this.fExportCashFlowTextviewStartFrom = fExportCashFlowTextviewStartFrom;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportCashflowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportCashflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout parameters; addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_export_cashflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportCashflowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.f_export_cash_flow_spinner_type;
      // The spinner is checked first, so a layout missing every view reports the spinner's id.
      Spinner fExportCashFlowSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (fExportCashFlowSpinnerType == null) {
        break missingId;
      }

      id = R.id.f_export_cash_flow_textview_column;
      TextView fExportCashFlowTextviewColumn = ViewBindings.findChildViewById(rootView, id);
      if (fExportCashFlowTextviewColumn == null) {
        break missingId;
      }

      id = R.id.f_export_cash_flow_textview_end_to;
      TextView fExportCashFlowTextviewEndTo = ViewBindings.findChildViewById(rootView, id);
      if (fExportCashFlowTextviewEndTo == null) {
        break missingId;
      }

      id = R.id.f_export_cash_flow_textview_start_from;
      TextView fExportCashFlowTextviewStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (fExportCashFlowTextviewStartFrom == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child search does not match the root; a
      // root of another type throws ClassCastException.
      return new FragmentExportCashflowBinding((NestedScrollView) rootView,
          fExportCashFlowSpinnerType, fExportCashFlowTextviewColumn, fExportCashFlowTextviewEndTo,
          fExportCashFlowTextviewStartFrom);
    }
    // For example, if only the start-from view is absent, three lookups succeed and the message
    // carries that view's qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
