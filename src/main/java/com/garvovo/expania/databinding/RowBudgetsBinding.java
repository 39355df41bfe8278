/*
 * Inflates or wraps the row_budgets layout and gives callers typed references to its progress bar,
 * icon and six text views, so they never look these IDs up themselves. Both inflate overloads end
 * in bind. bind resolves each child by ID in a fixed order and builds the holder only when every
 * view was found. The root must be a LinearLayout, because bind casts it, and a missing child ends
 * in a NullPointerException that names the first absent ID rather than leaving a field null.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * Holds one view per required ID. Every field is final and is set once in the private constructor,
 * so a binding never changes after bind returns it.
 */
public final class RowBudgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView rBudgetsImageviewIcon;

  @NonNull
  public final TextView rBudgetsTextviewCategory;

  @NonNull
  public final TextView rBudgetsTextviewLeft;

  @NonNull
  public final TextView rBudgetsTextviewLeftLabel;

  @NonNull
  public final TextView rBudgetsTextviewTotal;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvTotalLabel;

  private RowBudgetsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ImageView rBudgetsImageviewIcon, @NonNull TextView rBudgetsTextviewCategory,
      @NonNull TextView rBudgetsTextviewLeft, @NonNull TextView rBudgetsTextviewLeftLabel,
      @NonNull TextView rBudgetsTextviewTotal, @NonNull TextView tvPercentage,
      @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rBudgetsImageviewIcon = rBudgetsImageviewIcon;
    this.rBudgetsTextviewCategory = rBudgetsTextviewCategory;
    this.rBudgetsTextviewLeft = rBudgetsTextviewLeft;
    this.rBudgetsTextviewLeftLabel = rBudgetsTextviewLeftLabel;
    this.rBudgetsTextviewTotal = rBudgetsTextviewTotal;
    this.tvPercentage = tvPercentage;
    this.tvTotalLabel = tvTotalLabel;
  }

  /**
   * Returns the same root object that bind received, for the caller to attach to a container or
   * hand to a list adapter.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static RowBudgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards when
   * asked, so the parent still supplies layout parameters during inflation. attachToParent true
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static RowBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_budgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first one that is absent. For example, if
   * both tvPercentage and tvTotalLabel are missing, only the tvPercentage name ends up in the
   * message.
   */
  @NonNull
  public static RowBudgetsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still holding the ID of the lookup that failed.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.r_budgets_imageview_icon;
      ImageView rBudgetsImageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (rBudgetsImageviewIcon == null) {
        break missingId;
      }

      id = R.id.r_budgets_textview_category;
      TextView rBudgetsTextviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (rBudgetsTextviewCategory == null) {
        break missingId;
      }

      id = R.id.r_budgets_textview_left;
      TextView rBudgetsTextviewLeft = ViewBindings.findChildViewById(rootView, id);
      if (rBudgetsTextviewLeft == null) {
        break missingId;
      }

      id = R.id.r_budgets_textview_left_label;
      TextView rBudgetsTextviewLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (rBudgetsTextviewLeftLabel == null) {
        break missingId;
      }

      id = R.id.r_budgets_textview_total;
      TextView rBudgetsTextviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (rBudgetsTextviewTotal == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RowBudgetsBinding((LinearLayout) rootView, progressBar, rBudgetsImageviewIcon,
          rBudgetsTextviewCategory, rBudgetsTextviewLeft, rBudgetsTextviewLeftLabel,
          rBudgetsTextviewTotal, tvPercentage, tvTotalLabel);
    }
    // Turns the numeric ID into its package-qualified resource name (package:type/entry), so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
