/*
 * Gives typed access to the budgets fragment layout: a horizontal calendar, previous and next
 * arrow buttons, four text views, an empty-state layout, a recycler view and a swipe-refresh
 * layout. The inflate overloads inflate that layout, attach it to a parent only on request, and
 * pass the root to bind. bind searches the root for all ten children by id in a fixed order and
 * calls the private constructor only after every one is found. The first missing child stops the
 * search, and its resource name goes into the NullPointerException that bind throws, so no binding
 * with a null view can exist.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

/**
 * Instances are immutable: the root and every view field are final and set once by the
 * constructor.
 */
public final class FragmentBudgetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalCalendarView fBudgetsCalendarView;

  @NonNull
  public final LinearLayout fBudgetsLinearEmpty;

  @NonNull
  public final RecyclerView fBudgetsRecyclerview;

  @NonNull
  public final SwipeRefreshLayout fBudgetsSwipeRefreshLayout;

  @NonNull
  public final TextView fBudgetsTextviewData;

  @NonNull
  public final TextView fBudgetsTextviewLeftBudget;

  @NonNull
  public final TextView fBudgetsTextviewLeftBudgetLabel;

  @NonNull
  public final TextView fBudgetsTextviewTotalBudget;

  @NonNull
  public final ImageButton ibBudgetsArrowNext;

  @NonNull
  public final ImageButton ibBudgetsArrowPrevious;

  /**
   * Private, with bind as its only caller, so the ten views it receives have each passed a null
   * check.
   */
  private FragmentBudgetsBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalCalendarView fBudgetsCalendarView,
      @NonNull LinearLayout fBudgetsLinearEmpty, @NonNull RecyclerView fBudgetsRecyclerview,
      @NonNull SwipeRefreshLayout fBudgetsSwipeRefreshLayout,
      @NonNull TextView fBudgetsTextviewData, @NonNull TextView fBudgetsTextviewLeftBudget,
      @NonNull TextView fBudgetsTextviewLeftBudgetLabel,
      @NonNull TextView fBudgetsTextviewTotalBudget, @NonNull ImageButton ibBudgetsArrowNext,
      @NonNull ImageButton ibBudgetsArrowPrevious) {
    this.rootView = rootView;
    this.fBudgetsCalendarView = fBudgetsCalendarView;
    this.fBudgetsLinearEmpty = fBudgetsLinearEmpty;
    this.fBudgetsRecyclerview = fBudgetsRecyclerview;
    this.fBudgetsSwipeRefreshLayout = fBudgetsSwipeRefreshLayout;
    this.fBudgetsTextviewData = fBudgetsTextviewData;
    this.fBudgetsTextviewLeftBudget = fBudgetsTextviewLeftBudget;
    this.fBudgetsTextviewLeftBudgetLabel = fBudgetsTextviewLeftBudgetLabel;
    this.fBudgetsTextviewTotalBudget = fBudgetsTextviewTotalBudget;
    this.ibBudgetsArrowNext = ibBudgetsArrowNext;
    this.ibBudgetsArrowPrevious = ibBudgetsArrowPrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBudgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root itself, not the parent,
    // which is what bind must receive; passing the parent still lets the root take layout params
    // from it.
    View root = inflater.inflate(R.layout.fragment_budgets, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent; with a null parent and attachToParent true
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBudgetsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id at that view. With
    // both arrow buttons missing, for example, id stays at ib_budgets_arrow_next, and the previous
    // arrow is never looked up.
    missingId: {
      id = R.id.f_budgets_calendarView;
      HorizontalCalendarView fBudgetsCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsCalendarView == null) {
        break missingId;
      }

      id = R.id.f_budgets_linear_empty;
      LinearLayout fBudgetsLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsLinearEmpty == null) {
        break missingId;
      }

      id = R.id.f_budgets_recyclerview;
      RecyclerView fBudgetsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_budgets_swipe_refresh_layout;
      SwipeRefreshLayout fBudgetsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.f_budgets_textview_data;
      TextView fBudgetsTextviewData = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsTextviewData == null) {
        break missingId;
      }

      id = R.id.f_budgets_textview_left_budget;
      TextView fBudgetsTextviewLeftBudget = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsTextviewLeftBudget == null) {
        break missingId;
      }

      id = R.id.f_budgets_textview_left_budget_label;
      TextView fBudgetsTextviewLeftBudgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsTextviewLeftBudgetLabel == null) {
        break missingId;
      }

      id = R.id.f_budgets_textview_total_budget;
      TextView fBudgetsTextviewTotalBudget = ViewBindings.findChildViewById(rootView, id);
      if (fBudgetsTextviewTotalBudget == null) {
        break missingId;
      }

      id = R.id.ib_budgets_arrow_next;
      ImageButton ibBudgetsArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (ibBudgetsArrowNext == null) {
        break missingId;
      }

      id = R.id.ib_budgets_arrow_previous;
      ImageButton ibBudgetsArrowPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ibBudgetsArrowPrevious == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must also be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentBudgetsBinding((RelativeLayout) rootView, fBudgetsCalendarView,
          fBudgetsLinearEmpty, fBudgetsRecyclerview, fBudgetsSwipeRefreshLayout, fBudgetsTextviewData,
          fBudgetsTextviewLeftBudget, fBudgetsTextviewLeftBudgetLabel, fBudgetsTextviewTotalBudget,
          ibBudgetsArrowNext, ibBudgetsArrowPrevious);
    }
    // Converts the numeric id to its package:type/name string so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
