/*
 * Inflates or wraps the row_payee_adapter layout, a RelativeLayout root with two text views. Both
 * inflate overloads pass the inflated root to bind. bind looks up the category view and then the
 * name view, returning a binding only when both are present and throwing a NullPointerException
 * that names the first one missing.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class RowPayeeAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rPayeeAdapterTextviewCategory;

  @NonNull
  public final TextView rPayeeAdapterTextviewName;

  private RowPayeeAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rPayeeAdapterTextviewCategory, @NonNull TextView rPayeeAdapterTextviewName) {
    this.rootView = rootView;
    this.rPayeeAdapterTextviewCategory = rPayeeAdapterTextviewCategory;
    this.rPayeeAdapterTextviewName = rPayeeAdapterTextviewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPayeeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent after inflation, so parent must not be null in
   * that case.
   */
  @NonNull
  public static RowPayeeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_payee_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both text views are absent, only the category ID is reported, because its lookup runs
   * first.
   */
  @NonNull
  public static RowPayeeAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.r_payee_adapter_textview_category;
      TextView rPayeeAdapterTextviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (rPayeeAdapterTextviewCategory == null) {
        break missingId;
      }

      id = R.id.r_payee_adapter_textview_name;
      TextView rPayeeAdapterTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (rPayeeAdapterTextviewName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RowPayeeAdapterBinding((RelativeLayout) rootView, rPayeeAdapterTextviewCategory,
          rPayeeAdapterTextviewName);
    }
    // id holds the ID whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
