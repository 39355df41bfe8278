/*
 * Wraps the color picker dialog layout, whose root is a LinearLayout, in a typed holder for a
 * cancel label, a set label and a ColorPickerView. Both inflate overloads end in bind, and callers
 * can also call bind on a view they inflated themselves. The private constructor leaves these as
 * the only ways to get an instance. bind resolves each required child once, so later code reads
 * the public fields instead of repeating findViewById searches.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.garvovo.expania.R;

public final class DialogColorPickerBinding implements ViewBinding {
  /**
   * The same object the layout was inflated into; getRoot hands it to whatever displays the
   * dialog.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dColorPickerTextviewCancel;

  @NonNull
  public final TextView dColorPickerTextviewSet;

  @NonNull
  public final ColorPickerView dColorPickerView;

  private DialogColorPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dColorPickerTextviewCancel, @NonNull TextView dColorPickerTextviewSet,
      @NonNull ColorPickerView dColorPickerView) {
    this.rootView = rootView;
    this.dColorPickerTextviewCancel = dColorPickerTextviewCancel;
    this.dColorPickerTextviewSet = dColorPickerTextviewSet;
    this.dColorPickerView = dColorPickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The addView below attaches it only on request, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it still names the view
    // that was not found. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.d_color_picker_textview_cancel;
      TextView dColorPickerTextviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (dColorPickerTextviewCancel == null) {
        break missingId;
      }

      id = R.id.d_color_picker_textview_set;
      TextView dColorPickerTextviewSet = ViewBindings.findChildViewById(rootView, id);
      if (dColorPickerTextviewSet == null) {
        break missingId;
      }

      id = R.id.d_color_picker_view;
      ColorPickerView dColorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (dColorPickerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DialogColorPickerBinding((LinearLayout) rootView, dColorPickerTextviewCancel,
          dColorPickerTextviewSet, dColorPickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
