/*
 * Binds the views of the dialog_options layout to typed fields. Either inflate overload builds the
 * view tree from that layout and passes its root to bind. bind looks up the cancel, copy, delete
 * and edit text views by id, then builds the object through the private constructor. Callers reach
 * the views through the public final fields and the root through getRoot; the constructor sets
 * each field once.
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

import com.garvovo.expania.R;

public final class DialogOptionsBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout only after all four
   * lookups succeed, so a root of another type fails there with ClassCastException.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final TextView dOptionsTextviewCancel;

  @NonNull
  public final TextView dOptionsTextviewCopy;

  @NonNull
  public final TextView dOptionsTextviewDelete;

  @NonNull
  public final TextView dOptionsTextviewEdit;

  private DialogOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dOptionsTextviewCancel,
      @NonNull TextView dOptionsTextviewCopy, @NonNull TextView dOptionsTextviewDelete,
      @NonNull TextView dOptionsTextviewEdit) {
    this.rootView = rootView;
    this.dOptionsTextviewCancel = dOptionsTextviewCancel;
    this.dOptionsTextviewCopy = dOptionsTextviewCopy;
    this.dOptionsTextviewDelete = dOptionsTextviewDelete;
    this.dOptionsTextviewEdit = dOptionsTextviewEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and addView below does the
    // attaching. So attachToParent set to true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. For example, if only the edit view is absent, id ends as R.id.d_options_textview_edit
    // and the exception names it.
    missingId: {
      id = R.id.d_options_textview_cancel;
      TextView dOptionsTextviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewCancel == null) {
        break missingId;
      }

      id = R.id.d_options_textview_copy;
      TextView dOptionsTextviewCopy = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewCopy == null) {
        break missingId;
      }

      id = R.id.d_options_textview_delete;
      TextView dOptionsTextviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewDelete == null) {
        break missingId;
      }

      id = R.id.d_options_textview_edit;
      TextView dOptionsTextviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewEdit == null) {
        break missingId;
      }

      return new DialogOptionsBinding((LinearLayout) rootView, dOptionsTextviewCancel,
          dOptionsTextviewCopy, dOptionsTextviewDelete, dOptionsTextviewEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
