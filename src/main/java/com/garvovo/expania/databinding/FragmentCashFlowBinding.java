/*
 * Gives typed access to the cash-flow fragment layout: a bar chart, a recycler view, a nested
 * scroll view, a Gallery, and an empty-state layout with its message text view. Both inflate
 * overloads route through bind. bind looks up the six children by id in order and builds the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing view.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.garvovo.expania.R;

public final class FragmentCashFlowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart fCashFlowBarchart;

  @NonNull
  public final RecyclerView fCashFlowRecyclerview;

  @NonNull
  public final NestedScrollView fCashFlowScrollview;

  @NonNull
  public final Gallery fCashFlowYearView;

  @NonNull
  public final LinearLayout fHomeLinearEmpty;

  @NonNull
  public final TextView fHomeTextviewEmptyMsg;

  /**
   * Private and called only by bind after every lookup succeeded, so no field is null.
   */
  private FragmentCashFlowBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart fCashFlowBarchart, @NonNull RecyclerView fCashFlowRecyclerview,
      @NonNull NestedScrollView fCashFlowScrollview, @NonNull Gallery fCashFlowYearView,
      @NonNull LinearLayout fHomeLinearEmpty, @NonNull TextView fHomeTextviewEmptyMsg) {
    this.rootView = rootView;
    this.fCashFlowBarchart = fCashFlowBarchart;
    this.fCashFlowRecyclerview = fCashFlowRecyclerview;
    this.fCashFlowScrollview = fCashFlowScrollview;
    this.fCashFlowYearView = fCashFlowYearView;
    this.fHomeLinearEmpty = fHomeLinearEmpty;
    this.fHomeTextviewEmptyMsg = fHomeTextviewEmptyMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root, not the parent, which
    // bind needs; the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_cash_flow, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashFlowBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // A failed lookup breaks out past the return to the throw, so the error names only the first
    // missing id. If the scroll view and the Gallery are both missing, id ends at
    // f_cash_flow_scrollview.
    missingId: {
      id = R.id.f_cash_flow_barchart;
      BarChart fCashFlowBarchart = ViewBindings.findChildViewById(rootView, id);
      if (fCashFlowBarchart == null) {
        break missingId;
      }

      id = R.id.f_cash_flow_recyclerview;
      RecyclerView fCashFlowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fCashFlowRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_cash_flow_scrollview;
      NestedScrollView fCashFlowScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fCashFlowScrollview == null) {
        break missingId;
      }

      id = R.id.f_cash_flow_year_view;
      Gallery fCashFlowYearView = ViewBindings.findChildViewById(rootView, id);
      if (fCashFlowYearView == null) {
        break missingId;
      }

      id = R.id.f_home_linear_empty;
      LinearLayout fHomeLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fHomeLinearEmpty == null) {
        break missingId;
      }

      id = R.id.f_home_textview_empty_msg;
      TextView fHomeTextviewEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (fHomeTextviewEmptyMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot; a different root type throws
      // ClassCastException here.
      return new FragmentCashFlowBinding((LinearLayout) rootView, fCashFlowBarchart,
          fCashFlowRecyclerview, fCashFlowScrollview, fCashFlowYearView, fHomeLinearEmpty,
          fHomeTextviewEmptyMsg);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
