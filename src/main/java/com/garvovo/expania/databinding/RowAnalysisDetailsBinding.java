/*
 * Exposes the three text views of the row_analysis_details layout, named amount, date and payee,
 * under a LinearLayout root. Callers inflate the layout or pass an existing view to bind, which
 * finds each child by ID in a fixed order. If any is missing, bind throws with that ID, so an
 * instance only ever exists with all three views present.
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

public final class RowAnalysisDetailsBinding implements ViewBinding {
  /**
   * Handed out by getRoot; bind's cast requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rAnalysisDetailsTextviewAmount;

  @NonNull
  public final TextView rAnalysisDetailsTextviewDate;

  @NonNull
  public final TextView rAnalysisDetailsTextviewPayee;

  /**
   * Only bind calls this, after each text view has been found.
   */
  private RowAnalysisDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rAnalysisDetailsTextviewAmount,
      @NonNull TextView rAnalysisDetailsTextviewDate,
      @NonNull TextView rAnalysisDetailsTextviewPayee) {
    this.rootView = rootView;
    this.rAnalysisDetailsTextviewAmount = rAnalysisDetailsTextviewAmount;
    this.rAnalysisDetailsTextviewDate = rAnalysisDetailsTextviewDate;
    this.rAnalysisDetailsTextviewPayee = rAnalysisDetailsTextviewPayee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAnalysisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params set on the root are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAnalysisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row itself for bind; parent, when given, still provides its
    // layout params.
    View root = inflater.inflate(R.layout.row_analysis_details, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAnalysisDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break here skips the return and throws with id set to the failing lookup; amount is
    // checked first, payee last.
    missingId: {
      id = R.id.r_analysis_details_textview_amount;
      TextView rAnalysisDetailsTextviewAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAnalysisDetailsTextviewAmount == null) {
        break missingId;
      }

      id = R.id.r_analysis_details_textview_date;
      TextView rAnalysisDetailsTextviewDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAnalysisDetailsTextviewDate == null) {
        break missingId;
      }

      id = R.id.r_analysis_details_textview_payee;
      TextView rAnalysisDetailsTextviewPayee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rAnalysisDetailsTextviewPayee == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast assumes a LinearLayout root.
      return new RowAnalysisDetailsBinding((LinearLayout) rootView, rAnalysisDetailsTextviewAmount,
          rAnalysisDetailsTextviewDate, rAnalysisDetailsTextviewPayee);
    }
    // For example "com.garvovo.expania:id/r_analysis_details_textview_date" when amount was
    // found but date was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
