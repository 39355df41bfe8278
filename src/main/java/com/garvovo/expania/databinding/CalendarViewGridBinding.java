package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.applandeo.materialcalendarview.extensions.CalendarGridView;
import com.garvovo.expania.R;

/**
 * A view binding implementation for the {@code calendar_view_grid.xml} layout resource file.
 * <p>
 * This class provides a convenient, type-safe way to access the views defined in the
 * {@code calendar_view_grid.xml} layout without using {@code findViewById}. Instances of this class
 * hold a direct reference to the root view of the layout and all views with an ID.
 */
public final class CalendarViewGridBinding implements ViewBinding {
  /**
   * The root view of the layout. This is the outermost view in the XML file.
   */
  @NonNull
  private final CalendarGridView rootView;

  /**
   * A reference to the view with id "calendarGridView".
   */
  @NonNull
  public final CalendarGridView calendarGridView;

  /**
   * Both arguments are the same object, because the layout's root is the grid view itself.
   */
  private CalendarViewGridBinding(@NonNull CalendarGridView rootView,
      @NonNull CalendarGridView calendarGridView) {
    this.rootView = rootView;
    this.calendarGridView = calendarGridView;
  }

  @Override
  @NonNull
  public CalendarGridView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   * <p>
   * See {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   *
   * @param inflater The layout inflater used to create the new view hierarchy.
   * @return A new instance of CalendarViewGridBinding.
   */
  @NonNull
  public static CalendarViewGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the grid's root element are not applied until the
    // caller adds it with its own LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   * <p>
   * If {@code attachToParent} is true, the inflated root view is also added to {@code parent}.
   *
   * @param inflater The layout inflater used to create the new view hierarchy.
   * @param parent The parent view that the new hierarchy should be attached to.
   * @param attachToParent Whether the inflated root view should be added to {@code parent}.
   * @return A new instance of CalendarViewGridBinding.
   */
  @NonNull
  public static CalendarViewGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is left to the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_view_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root {@link View} to a new instance of {@link CalendarViewGridBinding}.
   * <p>
   * This is a low-level method that binds a view, directly. It is useful for cases where the
   * root view of the layout is already known, for example, when it is provided by a
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
   *
   * @param rootView The root {@link View} of the layout to be bound.
   * @return A new instance of CalendarViewGridBinding.
   */
  @NonNull
  public static CalendarViewGridBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Casting null succeeds in Java, so without this check a
    // binding with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; the root view itself is the grid. A root of any other class throws
    // ClassCastException here.
    CalendarGridView calendarGridView = (CalendarGridView) rootView;

    return new CalendarViewGridBinding((CalendarGridView) rootView, calendarGridView);
  }
}
