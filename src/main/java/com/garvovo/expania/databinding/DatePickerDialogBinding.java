package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * A view binding implementation for the {@code date_picker_dialog.xml} layout resource file.
 * <p>
 * This class provides a convenient, type-safe way to access the views defined in the
 * {@code date_picker_dialog.xml} layout without using {@code findViewById}. Instances of this class
 * hold a direct reference to the root view of the layout and all views with an ID.
 */
public final class DatePickerDialogBinding implements ViewBinding {
  /**
   * The root view of the layout. This is the outermost view in the XML file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the view with id "calendarContainer".
   */
  @NonNull
  public final FrameLayout calendarContainer;

  /**
   * A reference to the view with id "negative_button".
   */
  @NonNull
  public final AppCompatButton negativeButton;

  /**
   * A reference to the view with id "positive_button".
   */
  @NonNull
  public final AppCompatButton positiveButton;

  /**
   * A reference to the view with id "today_button".
   */
  @NonNull
  public final AppCompatButton todayButton;

  /**
   * Only bind calls this, after all four child views were found, so every public field is
   * non-null.
   */
  private DatePickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout calendarContainer, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton todayButton) {
    this.rootView = rootView;
    this.calendarContainer = calendarContainer;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.todayButton = todayButton;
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
   * @return A new instance of DatePickerDialogBinding.
   */
  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root of date_picker_dialog are not applied.
    // The caller sets LayoutParams when it places the root.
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
   * @return A new instance of DatePickerDialogBinding.
   */
  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root LayoutParams of its type. The inflater does not attach, so
    // the root is added at most once.
    View root = inflater.inflate(R.layout.date_picker_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root {@link View} to a new instance of {@link DatePickerDialogBinding}.
   * <p>
   * This is a low-level method that binds a view, directly. It is useful for cases where the
   * root view of the layout is already known, for example, when it is provided by a
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
   *
   * @param rootView The root {@link View} of the layout to be bound.
   * @return A new instance of DatePickerDialogBinding.
   */
  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException if a required view is missing.
    int id;
    // id is assigned before each search, so a break leaves it naming the first missing view. The
    // order checked is calendarContainer, negative_button, positive_button, then today_button.
    missingId: {
      id = R.id.calendarContainer;
      FrameLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.negative_button;
      // A view with this id that is not an AppCompatButton fails with ClassCastException on
      // assignment, not with the missing-view message.
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.today_button;
      AppCompatButton todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new DatePickerDialogBinding((LinearLayout) rootView, calendarContainer, negativeButton,
          positiveButton, todayButton);
    }
    // Reports the full resource name of the missing id, for example today_button when only that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
