/*
 * Gives typed access to the category fragment layout: a search field, a search layout, an
 * AnimatedExpandableListView and two text views that reuse the f_piechart ids also bound by
 * FragmentAnalysisBinding. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and pass the root to bind. bind finds the five children by id and
 * builds the binding only if all exist. The first missing child makes bind throw a
 * NullPointerException naming it.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;
import com.garvovo.expania.views.AnimatedExpandableListView;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AutoCompleteTextView dSearchEdittextSearch;

  @NonNull
  public final AnimatedExpandableListView expandableList;

  @NonNull
  public final AppCompatTextView fPiechartTextviewExpense;

  @NonNull
  public final AppCompatTextView fPiechartTextviewIncome;

  @NonNull
  public final LinearLayoutCompat ltySearch;

  /**
   * Only bind calls this, after each of the five views passed its null check.
   */
  private FragmentCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AutoCompleteTextView dSearchEdittextSearch,
      @NonNull AnimatedExpandableListView expandableList,
      @NonNull AppCompatTextView fPiechartTextviewExpense,
      @NonNull AppCompatTextView fPiechartTextviewIncome, @NonNull LinearLayoutCompat ltySearch) {
    this.rootView = rootView;
    this.dSearchEdittextSearch = dSearchEdittextSearch;
    this.expandableList = expandableList;
    this.fPiechartTextviewExpense = fPiechartTextviewExpense;
    this.fPiechartTextviewIncome = fPiechartTextviewIncome;
    this.ltySearch = ltySearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root rather than
    // the parent, which bind requires.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id holding the failed
    // lookup; if the search field is missing, for instance, the other four are never looked up.
    missingId: {
      id = R.id.d_search_edittext_search;
      AutoCompleteTextView dSearchEdittextSearch = ViewBindings.findChildViewById(rootView, id);
      if (dSearchEdittextSearch == null) {
        break missingId;
      }

      id = R.id.expandableList;
      AnimatedExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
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

      id = R.id.ltySearch;
      LinearLayoutCompat ltySearch = ViewBindings.findChildViewById(rootView, id);
      if (ltySearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of another type throws
      // ClassCastException.
      return new FragmentCategoryBinding((LinearLayoutCompat) rootView, dSearchEdittextSearch,
          expandableList, fPiechartTextviewExpense, fPiechartTextviewIncome, ltySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
