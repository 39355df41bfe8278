/*
 * Binds the fragment_home layout, rooted at a LinearLayoutCompat, to twelve typed child views.
 * These are an ExpandableLayout, a CompactCalendarView, a LinearLayout, a RecyclerView, five text
 * views and three AppCompatImageViews. inflate creates the tree and passes its root to bind, which
 * looks each child up by id and hands all of them to the private constructor. The binding caches
 * these references once, so later code reads the fields instead of searching the tree again.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;
import com.garvovo.expania.views.compactcalendarview.CompactCalendarView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed by getRoot as LinearLayoutCompat, which is also the type bind casts
   * the root to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final CompactCalendarView fHomeCompactCalendarView;

  @NonNull
  public final LinearLayout fHomeLinearEmpty;

  @NonNull
  public final RecyclerView fHomeRecyclerview;

  @NonNull
  public final TextView fHomeTextviewBalance;

  @NonNull
  public final TextView fHomeTextviewEmptyMsg;

  @NonNull
  public final TextView fHomeTextviewExpense;

  @NonNull
  public final TextView fHomeTextviewIncome;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final AppCompatImageView imgPrevious;

  @NonNull
  public final AppCompatImageView imgWave;

  @NonNull
  public final AppCompatTextView tvDate;

  private FragmentHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ExpandableLayout expandableLayout,
      @NonNull CompactCalendarView fHomeCompactCalendarView,
      @NonNull LinearLayout fHomeLinearEmpty, @NonNull RecyclerView fHomeRecyclerview,
      @NonNull TextView fHomeTextviewBalance, @NonNull TextView fHomeTextviewEmptyMsg,
      @NonNull TextView fHomeTextviewExpense, @NonNull TextView fHomeTextviewIncome,
      @NonNull AppCompatImageView imgNext, @NonNull AppCompatImageView imgPrevious,
      @NonNull AppCompatImageView imgWave, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.fHomeCompactCalendarView = fHomeCompactCalendarView;
    this.fHomeLinearEmpty = fHomeLinearEmpty;
    this.fHomeRecyclerview = fHomeRecyclerview;
    this.fHomeTextviewBalance = fHomeTextviewBalance;
    this.fHomeTextviewEmptyMsg = fHomeTextviewEmptyMsg;
    this.fHomeTextviewExpense = fHomeTextviewExpense;
    this.fHomeTextviewIncome = fHomeTextviewIncome;
    this.imgNext = imgNext;
    this.imgPrevious = imgPrevious;
    this.imgWave = imgWave;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): there is no parent to supply layout params and
   * no attachment.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent lets the inflater build matching layout
    // params, and the actual attach happens in addView only when asked, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups run in a fixed order, and each stores its id first. A null result breaks
    // out of the block with id still set, so only the first missing view is reported. For example,
    // with the recyclerview absent, the three earlier views are found, id equals
    // R.id.f_home_recyclerview at the break, and the eight later lookups never run.
    missingId: {
      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      // The lookup is typed to CompactCalendarView, so the layout must declare that class or a
      // subclass under this id, or the assignment throws ClassCastException.
      id = R.id.f_home_compact_calendar_view;
      CompactCalendarView fHomeCompactCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (fHomeCompactCalendarView == null) {
        break missingId;
      }

      id = R.id.f_home_linear_empty;
      LinearLayout fHomeLinearEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fHomeLinearEmpty == null) {
        break missingId;
      }

      id = R.id.f_home_recyclerview;
      RecyclerView fHomeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fHomeRecyclerview == null) {
        break missingId;
      }

      id = R.id.f_home_textview_balance;
      TextView fHomeTextviewBalance = ViewBindings.findChildViewById(rootView, id);
      if (fHomeTextviewBalance == null) {
        break missingId;
      }

      id = R.id.f_home_textview_empty_msg;
      TextView fHomeTextviewEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (fHomeTextviewEmptyMsg == null) {
        break missingId;
      }

      id = R.id.f_home_textview_expense;
      TextView fHomeTextviewExpense = ViewBindings.findChildViewById(rootView, id);
      if (fHomeTextviewExpense == null) {
        break missingId;
      }

      id = R.id.f_home_textview_income;
      TextView fHomeTextviewIncome = ViewBindings.findChildViewById(rootView, id);
      if (fHomeTextviewIncome == null) {
        break missingId;
      }

      id = R.id.imgNext;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      AppCompatImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.imgWave;
      AppCompatImageView imgWave = ViewBindings.findChildViewById(rootView, id);
      if (imgWave == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This is reached only when every lookup returns a view. The LinearLayoutCompat cast throws
      // ClassCastException if the layout root has another type.
      return new FragmentHomeBinding((LinearLayoutCompat) rootView, expandableLayout,
          fHomeCompactCalendarView, fHomeLinearEmpty, fHomeRecyclerview, fHomeTextviewBalance,
          fHomeTextviewEmptyMsg, fHomeTextviewExpense, fHomeTextviewIncome, imgNext, imgPrevious,
          imgWave, tvDate);
    }
    // getResourceName gives the package:id/name string for the id left by the break. In the case
    // above, that string ends in id/f_home_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
