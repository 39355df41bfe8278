/*
 * Binds the row_spinner_selected layout, whose only view is a TextView root with no children, so
 * the binding holds just that root.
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

public final class RowSpinnerSelectedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowSpinnerSelectedBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_spinner_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerSelectedBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. With no children to look up, the only failures are a null
    // root and a root that is not a TextView, which the cast below rejects.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSpinnerSelectedBinding((TextView) rootView);
  }
}
