/*
 * Binds the fragment_export_transactions layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind, which looks up seven child views by id and hands them,
 * with the root, to the private constructor. The resulting object holds only final references, so
 * it reflects the tree at bind time and does no later lookups. The root must be a
 * NestedScrollView, and it is stored twice: as rootView for getRoot and as the public scrollView
 * field.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentExportTransactionsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrowed NestedScrollView type, so callers need
   * no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Spinner fExportTransactionSpinnerSequences;

  @NonNull
  public final TextView fExportTransactionTextviewAccounts;

  @NonNull
  public final TextView fExportTransactionTextviewCategory;

  @NonNull
  public final TextView fExportTransactionTextviewEndTo;

  @NonNull
  public final TextView fExportTransactionTextviewStartFrom;

  @NonNull
  public final AppCompatImageView imgNotes;

  @NonNull
  public final AppCompatImageView imgTransfer;

  /**
   * Same object as rootView: bind casts the root itself for this field instead of looking up a
   * child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentExportTransactionsBinding(@NonNull NestedScrollView rootView,
      @NonNull Spinner fExportTransactionSpinnerSequences,
      @NonNull TextView fExportTransactionTextviewAccounts,
      @NonNull TextView fExportTransactionTextviewCategory,
      @NonNull TextView fExportTransactionTextviewEndTo,
      @NonNull TextView fExportTransactionTextviewStartFrom,
      @NonNull AppCompatImageView imgNotes, @NonNull AppCompatImageView imgTransfer,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.fExportTransactionSpinnerSequences = fExportTransactionSpinnerSequences;
    this.fExportTransactionTextviewAccounts = fExportTransactionTextviewAccounts;
    this.fExportTransactionTextviewCategory = fExportTransactionTextviewCategory;
    this.fExportTransactionTextviewEndTo = fExportTransactionTextviewEndTo;
    this.fExportTransactionTextviewStartFrom = fExportTransactionTextviewStartFrom;
    this.imgNotes = imgNotes;
    this.imgTransfer = imgTransfer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), so there is no parent to supply layout params
   * for the root and nothing is attached.
   */
  @NonNull
  public static FragmentExportTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, and parent, when given, only supplies layout params
    // for the root. Attaching happens below with addView, so a caller passing attachToParent as
    // true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_export_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportTransactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a view is absent the break leaves id
    // naming the first missing one in this order. For example, if the spinner is found but the
    // accounts text view is not, id holds R.id.f_export_transaction_textview_accounts and the five
    // later lookups never run.
    missingId: {
      id = R.id.f_export_transaction_spinner_sequences;
      Spinner fExportTransactionSpinnerSequences = ViewBindings.findChildViewById(rootView, id);
      if (fExportTransactionSpinnerSequences == null) {
        break missingId;
      }

      id = R.id.f_export_transaction_textview_accounts;
      TextView fExportTransactionTextviewAccounts = ViewBindings.findChildViewById(rootView, id);
      if (fExportTransactionTextviewAccounts == null) {
        break missingId;
      }

      id = R.id.f_export_transaction_textview_category;
      TextView fExportTransactionTextviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (fExportTransactionTextviewCategory == null) {
        break missingId;
      }

      id = R.id.f_export_transaction_textview_end_to;
      TextView fExportTransactionTextviewEndTo = ViewBindings.findChildViewById(rootView, id);
      if (fExportTransactionTextviewEndTo == null) {
        break missingId;
      }

      id = R.id.f_export_transaction_textview_start_from;
      TextView fExportTransactionTextviewStartFrom = ViewBindings.findChildViewById(rootView, id);
      if (fExportTransactionTextviewStartFrom == null) {
        break missingId;
      }

      id = R.id.imgNotes;
      AppCompatImageView imgNotes = ViewBindings.findChildViewById(rootView, id);
      if (imgNotes == null) {
        break missingId;
      }

      id = R.id.imgTransfer;
      AppCompatImageView imgTransfer = ViewBindings.findChildViewById(rootView, id);
      if (imgTransfer == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all seven
      // child lookups have succeeded.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentExportTransactionsBinding((NestedScrollView) rootView,
          fExportTransactionSpinnerSequences, fExportTransactionTextviewAccounts,
          fExportTransactionTextviewCategory, fExportTransactionTextviewEndTo,
          fExportTransactionTextviewStartFrom, imgNotes, imgTransfer, scrollView);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
