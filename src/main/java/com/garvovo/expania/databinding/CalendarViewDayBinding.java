package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * A view binding implementation for the {@code calendar_view_day.xml} layout resource file.
 * <p>
 * This class provides a convenient, type-safe way to access the views defined in the
 * {@code calendar_view_day.xml} layout without using {@code findViewById}. Instances of this class
 * hold a direct reference to the root view of the layout and all views with an ID.
 */
public final class CalendarViewDayBinding implements ViewBinding {
  /**
   * The root view of the layout. This is the outermost view in the XML file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the view with id "dayIcon".
   */
  @NonNull
  public final ImageView dayIcon;

  /**
   * A reference to the view with id "dayLabel".
   */
  @NonNull
  public final TextView dayLabel;

  /**
   * A reference to the view with id "divider".
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, and only after all three child views were found, so dayIcon, dayLabel
   * and divider are never null.
   */
  private CalendarViewDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView dayIcon,
      @NonNull TextView dayLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.dayIcon = dayIcon;
    this.dayLabel = dayLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   * <p>
   * See {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   *
   * @param inflater The layout inflater used to create the new view hierarchy.
   * @return A new instance of CalendarViewDayBinding.
   */
  @NonNull
  public static CalendarViewDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root of calendar_view_day are dropped until
    // the caller adds the root with its own LayoutParams.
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
   * @return A new instance of CalendarViewDayBinding.
   */
  @NonNull
  public static CalendarViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The inflater never attaches, so the root is
    // added at most once, by the branch below.
    View root = inflater.inflate(R.layout.calendar_view_day, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root {@link View} to a new instance of {@link CalendarViewDayBinding}.
   * <p>
   * This is a low-level method that binds a view, directly. It is useful for cases where the
   * root view of the layout is already known, for example, when it is provided by a
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
   *
   * @param rootView The root {@link View} of the layout to be bound.
   * @return A new instance of CalendarViewDayBinding.
   */
  @NonNull
  public static CalendarViewDayBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException if a required view is missing.
    int id;
    // The first missing id breaks out with id still holding it. dayIcon is checked first, then
    // dayLabel, then divider, so the message names the earliest missing one in that order.
    missingId: {
      id = R.id.dayIcon;
      ImageView dayIcon = ViewBindings.findChildViewById(rootView, id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // Typed as plain View, so any view class carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new CalendarViewDayBinding((LinearLayout) rootView, dayIcon, dayLabel, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
