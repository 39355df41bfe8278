/*
 * Holds typed references to the views of the category-details layout, whose root is a
 * NestedScrollView holding a calendar strip, an image, a pie chart, a list and three text views.
 * inflate builds the view tree and passes its root to bind, and callers with an already inflated
 * view can call bind directly. bind resolves the children by id in a fixed order and throws on the
 * first one absent, so every field of a built instance is non-null. The private constructor is the
 * only place fields are set.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.garvovo.expania.R;

import devs.mulham.horizontalcalendar.HorizontalCalendarView;

public final class FragmentCategoryDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final HorizontalCalendarView calendarView;

  @NonNull
  public final AppCompatImageView imgWave;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root, so this field and getRoot() always return one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvExpense;

  @NonNull
  public final AppCompatTextView tvIncome;

  private FragmentCategoryDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull HorizontalCalendarView calendarView, @NonNull AppCompatImageView imgWave,
      @NonNull PieChart pieChart, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvExpense, @NonNull AppCompatTextView tvIncome) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgWave = imgWave;
    this.pieChart = pieChart;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvBalance = tvBalance;
    this.tvExpense = tvExpense;
    this.tvIncome = tvIncome;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout parameters from, so the
    // root's own layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then
    // attaches by addView when asked; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_category_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.calendarView;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id; a view of another class under that id throws
      // ClassCastException on assignment.
      HorizontalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.imgWave;
      AppCompatImageView imgWave = ViewBindings.findChildViewById(rootView, id);
      if (imgWave == null) {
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

      // Taken by cast, because the child search never matches the root's own id; a root of another
      // type throws ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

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

      return new FragmentCategoryDetailsBinding((NestedScrollView) rootView, calendarView, imgWave,
          pieChart, recyclerView, scrollView, tvBalance, tvExpense, tvIncome);
    }
    // getResourceName turns the numeric id into its qualified name, so a layout lacking only
    // tvIncome reports that id after the six earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
