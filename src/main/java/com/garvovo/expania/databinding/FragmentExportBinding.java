/*
 * Holds typed references to the three text views of the export layout under a LinearLayout root.
 * inflate builds the view tree and passes its root to bind, which resolves the cash-flow,
 * transaction CSV and transaction PDF views in that order and throws on the first absent id. An
 * instance therefore always holds all three views.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fExportTextviewCashFlowPdf;

  @NonNull
  public final AppCompatTextView fExportTextviewTransactionCsv;

  @NonNull
  public final AppCompatTextView fExportTextviewTransactionPdf;

  private FragmentExportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fExportTextviewCashFlowPdf,
      @NonNull AppCompatTextView fExportTextviewTransactionCsv,
      @NonNull AppCompatTextView fExportTextviewTransactionPdf) {
    this.rootView = rootView;
    this.fExportTextviewCashFlowPdf = fExportTextviewCashFlowPdf;
    this.fExportTextviewTransactionCsv = fExportTextviewTransactionCsv;
    this.fExportTextviewTransactionPdf = fExportTextviewTransactionPdf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment is a separate addView, which fails on
    // a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.f_export_textview_cash_flow_pdf;
      // findChildViewById searches below the root, not the root itself, and returns null for an
      // absent id; a view of another class under this id throws ClassCastException.
      AppCompatTextView fExportTextviewCashFlowPdf = ViewBindings.findChildViewById(rootView, id);
      if (fExportTextviewCashFlowPdf == null) {
        break missingId;
      }

      id = R.id.f_export_textview_transaction_csv;
      AppCompatTextView fExportTextviewTransactionCsv = ViewBindings.findChildViewById(rootView, id);
      if (fExportTextviewTransactionCsv == null) {
        break missingId;
      }

      id = R.id.f_export_textview_transaction_pdf;
      AppCompatTextView fExportTextviewTransactionPdf = ViewBindings.findChildViewById(rootView, id);
      if (fExportTextviewTransactionPdf == null) {
        break missingId;
      }

      // The root is cast rather than found; another root type throws ClassCastException after all
      // three lookups succeed.
      return new FragmentExportBinding((LinearLayout) rootView, fExportTextviewCashFlowPdf,
          fExportTextviewTransactionCsv, fExportTextviewTransactionPdf);
    }
    // For example, with both transaction views missing, the CSV lookup runs first and its id is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
