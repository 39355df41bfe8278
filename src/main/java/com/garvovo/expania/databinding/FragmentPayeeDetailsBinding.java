/*
 * Gives typed access to the views of the fragment_payee_details layout, whose root is a
 * NestedScrollView. Both inflate overloads inflate the layout and hand the root to bind. bind
 * finds each required child by ID and either builds the holder or throws naming the first missing
 * ID. The constructor is private, so bind is the only way an instance is made, and every field
 * refers to a live view from that one inflated tree.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garvovo.expania.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public final class FragmentPayeeDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it is the very same object as scrollView, because bind casts the root
   * once for each of them.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final LinearLayoutCompat linearCalendar;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not found by ID: bind fills it from the root itself, so scrollView and getRoot() always refer
   * to the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvExpense;

  @NonNull
  public final AppCompatTextView tvIncome;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvType;

  private FragmentPayeeDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull HorizontalCalendarView calendarView, @NonNull LinearLayoutCompat linearCalendar,
      @NonNull PieChart pieChart, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvExpense,
      @NonNull AppCompatTextView tvIncome, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.linearCalendar = linearCalendar;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvExpense = tvExpense;
    this.tvIncome = tvIncome;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_payee_details, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayeeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.calendarView;
      // The search runs over the root's descendants; a null result means the layout has no view
      // with this ID.
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.linearCalendar;
      LinearLayoutCompat linearCalendar = ViewBindings.findChildViewById(rootView, id);
      if (linearCalendar == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a NestedScrollView, or this cast throws ClassCastException. It
      // runs after the first four lookups, so a missing calendarView, linearCalendar, pieChart or
      // recyclerView is reported before any wrong root type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvExpense;
      AppCompatTextView tvExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      AppCompatTextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new FragmentPayeeDetailsBinding((NestedScrollView) rootView, calendarView,
          linearCalendar, pieChart, recyclerView, scrollView, tvAmount, tvBalance, tvExpense,
          tvIncome, tvTitle, tvType);
    }
    // Turns the numeric ID into its full resource name, such as com.garvovo.expania:id/tvBalance
    // when that lookup failed, so the message reads "Missing required view with ID:
    // com.garvovo.expania:id/tvBalance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
