package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applandeo.materialcalendarview.extensions.CalendarViewPager;
import com.garvovo.expania.R;

/**
 * A view binding implementation for the {@code calendar_view.xml} layout resource file.
 * <p>
 * This class provides a convenient, type-safe way to access the views defined in the
 * {@code calendar_view.xml} layout without using {@code findViewById}. Instances of this class
 * hold a direct reference to the root view of the layout and all views with an ID.
 */
public final class CalendarViewBinding implements ViewBinding {
  /**
   * The root view of the layout. This is the outermost view in the XML file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the view with id "abbreviationsBar".
   */
  @NonNull
  public final LinearLayout abbreviationsBar;

  /**
   * A reference to the view with id "calendarHeader".
   */
  @NonNull
  public final ConstraintLayout calendarHeader;

  /**
   * A reference to the view with id "calendarViewPager".
   */
  @NonNull
  public final CalendarViewPager calendarViewPager;

  /**
   * A reference to the view with id "currentDateLabel".
   */
  @NonNull
  public final TextView currentDateLabel;

  /**
   * A reference to the view with id "forwardButton".
   */
  @NonNull
  public final ImageButton forwardButton;

  /**
   * A reference to the view with id "fridayLabel".
   */
  @NonNull
  public final TextView fridayLabel;

  /**
   * A reference to the view with id "mondayLabel".
   */
  @NonNull
  public final TextView mondayLabel;

  /**
   * A reference to the view with id "previousButton".
   */
  @NonNull
  public final ImageButton previousButton;

  /**
   * A reference to the view with id "saturdayLabel".
   */
  @NonNull
  public final TextView saturdayLabel;

  /**
   * A reference to the view with id "sundayLabel".
   */
  @NonNull
  public final TextView sundayLabel;

  /**
   * A reference to the view with id "thursdayLabel".
   */
  @NonNull
  public final TextView thursdayLabel;

  /**
   * A reference to the view with id "tuesdayLabel".
   */
  @NonNull
  public final TextView tuesdayLabel;

  /**
   * A reference to the view with id "wednesdayLabel".
   */
  @NonNull
  public final TextView wednesdayLabel;

  /**
   * Private, so bind is the only way to build an instance. bind passes each view only after
   * finding it non-null, so every public field is non-null for the life of the binding.
   */
  private CalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abbreviationsBar, @NonNull ConstraintLayout calendarHeader,
      @NonNull CalendarViewPager calendarViewPager, @NonNull TextView currentDateLabel,
      @NonNull ImageButton forwardButton, @NonNull TextView fridayLabel,
      @NonNull TextView mondayLabel, @NonNull ImageButton previousButton,
      @NonNull TextView saturdayLabel, @NonNull TextView sundayLabel,
      @NonNull TextView thursdayLabel, @NonNull TextView tuesdayLabel,
      @NonNull TextView wednesdayLabel) {
    this.rootView = rootView;
    this.abbreviationsBar = abbreviationsBar;
    this.calendarHeader = calendarHeader;
    this.calendarViewPager = calendarViewPager;
    this.currentDateLabel = currentDateLabel;
    this.forwardButton = forwardButton;
    this.fridayLabel = fridayLabel;
    this.mondayLabel = mondayLabel;
    this.previousButton = previousButton;
    this.saturdayLabel = saturdayLabel;
    this.sundayLabel = sundayLabel;
    this.thursdayLabel = thursdayLabel;
    this.tuesdayLabel = tuesdayLabel;
    this.wednesdayLabel = wednesdayLabel;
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
   * @return A new instance of CalendarViewBinding.
   */
  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no LayoutParams to build, so layout_width, layout_height
    // and the other layout_ attributes on the root element are not applied. The caller supplies
    // them when it adds the root somewhere.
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
   * @return A new instance of CalendarViewBinding.
   */
  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams of the
    // parent's type. Passing false keeps the inflater from attaching the root, so attaching is
    // decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided root {@link View} to a new instance of {@link CalendarViewBinding}.
   * <p>
   * This is a low-level method that binds a view, directly. It is useful for cases where the
   * root view of the layout is already known, for example, when it is provided by a
   * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}.
   *
   * @param rootView The root {@link View} of the layout to be bound.
   * @return A new instance of CalendarViewBinding.
   */
  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException if a required view is missing.
    int id;
    // Each lookup sets id before searching and breaks out of this block on the first null. The
    // code after the block therefore sees the id of the first missing view, in the order listed
    // here. A new lookup needs the same assign, find and break steps.
    missingId: {
      id = R.id.abbreviationsBar;
      // Searches the views under rootView for this id. A view of a different class with the same
      // id fails with ClassCastException on assignment rather than giving null.
      LinearLayout abbreviationsBar = ViewBindings.findChildViewById(rootView, id);
      if (abbreviationsBar == null) {
        break missingId;
      }

      id = R.id.calendarHeader;
      ConstraintLayout calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = R.id.calendarViewPager;
      CalendarViewPager calendarViewPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      id = R.id.currentDateLabel;
      TextView currentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentDateLabel == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.fridayLabel;
      TextView fridayLabel = ViewBindings.findChildViewById(rootView, id);
      if (fridayLabel == null) {
        break missingId;
      }

      id = R.id.mondayLabel;
      TextView mondayLabel = ViewBindings.findChildViewById(rootView, id);
      if (mondayLabel == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.saturdayLabel;
      TextView saturdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (saturdayLabel == null) {
        break missingId;
      }

      id = R.id.sundayLabel;
      TextView sundayLabel = ViewBindings.findChildViewById(rootView, id);
      if (sundayLabel == null) {
        break missingId;
      }

      id = R.id.thursdayLabel;
      TextView thursdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (thursdayLabel == null) {
        break missingId;
      }

      id = R.id.tuesdayLabel;
      TextView tuesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayLabel == null) {
        break missingId;
      }

      id = R.id.wednesdayLabel;
      TextView wednesdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The root element of calendar_view must be
      // a LinearLayout, or this cast throws ClassCastException.
      return new CalendarViewBinding((LinearLayout) rootView, abbreviationsBar, calendarHeader,
          calendarViewPager, currentDateLabel, forwardButton, fridayLabel, mondayLabel,
          previousButton, saturdayLabel, sundayLabel, thursdayLabel, tuesdayLabel, wednesdayLabel);
    }
    // Turns the numeric id back into its full resource name, so the message names the missing
    // view. For example, a layout without currentDateLabel reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle a layout that does not match
    // this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
