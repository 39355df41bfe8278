/*
 * Binds the row_year layout, which consists of a single TextView, and exposes that view both as
 * the root and as the public field rowYearName.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garvovo.expania.R;

public final class RowYearBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final TextView rowYearName;

  private RowYearBinding(@NonNull TextView rootView, @NonNull TextView rowYearName) {
    this.rootView = rootView;
    this.rowYearName = rowYearName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowYearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the named view is the root itself, so the same object
    // fills both constructor arguments.
    TextView rowYearName = (TextView) rootView;

    return new RowYearBinding((TextView) rootView, rowYearName);
  }
}
