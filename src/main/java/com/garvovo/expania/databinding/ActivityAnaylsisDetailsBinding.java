/*
 * Binds the activity_anaylsis_details layout: its root LinearLayout and five children found by id,
 * namely a RecyclerView, two ImageViews and two TextViews. inflate creates the tree, optionally
 * adds it to a parent and passes it to bind. bind looks up each id in order and either constructs
 * the object or throws, naming the first missing id.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ActivityAnaylsisDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView aAccountDetailsRecyclerview;

  @NonNull
  public final ImageView aAnalysisDetailsImageviewClose;

  @NonNull
  public final ImageView aAnalysisDetailsImageviewSave;

  @NonNull
  public final TextView aAnalysisDetailsTextviewTitle;

  @NonNull
  public final TextView aAnalysisDetailsTextviewTotal;

  /**
   * Reached only from bind after all five lookups passed, so no argument is null. The two
   * ImageView and the two TextView parameters can be swapped without a compile error.
   */
  private ActivityAnaylsisDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView aAccountDetailsRecyclerview,
      @NonNull ImageView aAnalysisDetailsImageviewClose,
      @NonNull ImageView aAnalysisDetailsImageviewSave,
      @NonNull TextView aAnalysisDetailsTextviewTitle,
      @NonNull TextView aAnalysisDetailsTextviewTotal) {
    this.rootView = rootView;
    this.aAccountDetailsRecyclerview = aAccountDetailsRecyclerview;
    this.aAnalysisDetailsImageviewClose = aAnalysisDetailsImageviewClose;
    this.aAnalysisDetailsImageviewSave = aAnalysisDetailsImageviewSave;
    this.aAnalysisDetailsTextviewTitle = aAnalysisDetailsTextviewTitle;
    this.aAnalysisDetailsTextviewTotal = aAnalysisDetailsTextviewTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnaylsisDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, else parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityAnaylsisDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_anaylsis_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnaylsisDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Stops at the first null in field order; for example, with both the close and total views
    // absent, only the close id is reported.
    missingId: {
      id = R.id.a_account_details_recyclerview;
      RecyclerView aAccountDetailsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsRecyclerview == null) {
        break missingId;
      }

      id = R.id.a_analysis_details_imageview_close;
      ImageView aAnalysisDetailsImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aAnalysisDetailsImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_analysis_details_imageview_save;
      ImageView aAnalysisDetailsImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (aAnalysisDetailsImageviewSave == null) {
        break missingId;
      }

      id = R.id.a_analysis_details_textview_title;
      TextView aAnalysisDetailsTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aAnalysisDetailsTextviewTitle == null) {
        break missingId;
      }

      id = R.id.a_analysis_details_textview_total;
      TextView aAnalysisDetailsTextviewTotal = ViewBindings.findChildViewById(rootView, id);
      if (aAnalysisDetailsTextviewTotal == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a root of another class with all
      // children present fails here with ClassCastException.
      return new ActivityAnaylsisDetailsBinding((LinearLayout) rootView, aAccountDetailsRecyclerview,
          aAnalysisDetailsImageviewClose, aAnalysisDetailsImageviewSave,
          aAnalysisDetailsTextviewTitle, aAnalysisDetailsTextviewTotal);
    }
    // For example, the message ends in com.garvovo.expania:id/a_analysis_details_textview_total
    // when the total view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
