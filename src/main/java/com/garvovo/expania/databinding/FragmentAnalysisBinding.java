/*
 * Gives typed access to the views of the analysis fragment layout: a horizontal calendar, a
 * recycler view, a pie chart and four text views. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and pass the root to bind. bind looks up the
 * seven children by id one after another and builds the binding through the private constructor
 * only when every lookup succeeds. The first failed lookup ends the search with a
 * NullPointerException naming that view's resource.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garvovo.expania.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public final class FragmentAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalCalendarView fPiechartCalendarView;

  @NonNull
  public final RecyclerView fPiechartRecyclerview;

  @NonNull
  public final PieChart fPiechartScatterChart;

  @NonNull
  public final AppCompatTextView fPiechartTextviewExpense;

  @NonNull
  public final AppCompatTextView fPiechartTextviewIncome;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvType;

  private FragmentAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalCalendarView fPiechartCalendarView,
      @NonNull RecyclerView fPiechartRecyclerview, @NonNull PieChart fPiechartScatterChart,
      @NonNull AppCompatTextView fPiechartTextviewExpense,
      @NonNull AppCompatTextView fPiechartTextviewIncome, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.fPiechartCalendarView = fPiechartCalendarView;
    this.fPiechartRecyclerview = fPiechartRecyclerview;
    this.fPiechartScatterChart = fPiechartScatterChart;
    this.fPiechartTextviewExpense = fPiechartTextviewExpense;
    this.fPiechartTextviewIncome = fPiechartTextviewIncome;
    this.tvAmount = tvAmount;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind expects; the
    // parent, if any, still sets its layout params.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in field order, calendar first and tvType last. If, for example, both the pie
    // chart and tvAmount are missing, id is left at f_piechart_scatterChart and only that one is
    // reported.
    missingId: {
      id = R.id.f_piechart_calendarView;
      HorizontalCalendarView fPiechartCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (fPiechartCalendarView == null) {
        break missingId;
      }

      id = R.id.f_piechart_recyclerview;
      RecyclerView fPiechartRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fPiechartRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_piechart_scatterChart;
      PieChart fPiechartScatterChart = ViewBindings.findChildViewById(rootView, id);
      if (fPiechartScatterChart == null) {
        break missingId;
      }

      id = R.id.f_piechart_textview_expense;
      AppCompatTextView fPiechartTextviewExpense = ViewBindings.findChildViewById(rootView, id);
      if (fPiechartTextviewExpense == null) {
        break missingId;
      }

      id = R.id.f_piechart_textview_income;
      AppCompatTextView fPiechartTextviewIncome = ViewBindings.findChildViewById(rootView, id);
      if (fPiechartTextviewIncome == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching getRoot's return type.
      return new FragmentAnalysisBinding((LinearLayout) rootView, fPiechartCalendarView,
          fPiechartRecyclerview, fPiechartScatterChart, fPiechartTextviewExpense,
          fPiechartTextviewIncome, tvAmount, tvType);
    }
    // getResourceName renders the id in package:type/name form; an id unknown to these resources
    // would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
