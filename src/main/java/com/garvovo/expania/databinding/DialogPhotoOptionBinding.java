/*
 * Binds the views of the dialog_photo_option layout to typed fields. The inflate overloads create
 * the view tree and pass its root to bind. bind finds the cancel, delete and view text views by
 * id, casts the root to LinearLayout and returns a new instance through the private constructor.
 * The fields are set once and read directly by callers.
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

public final class DialogPhotoOptionBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final TextView dOptionsTextviewCancel;

  @NonNull
  public final TextView dOptionsTextviewDelete;

  @NonNull
  public final TextView dOptionsTextviewView;

  private DialogPhotoOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dOptionsTextviewCancel, @NonNull TextView dOptionsTextviewDelete,
      @NonNull TextView dOptionsTextviewView) {
    this.rootView = rootView;
    this.dOptionsTextviewCancel = dOptionsTextviewCancel;
    this.dOptionsTextviewDelete = dOptionsTextviewDelete;
    this.dOptionsTextviewView = dOptionsTextviewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attaching happens only through addView, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_photo_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order cancel, delete, view. When several are missing, only the first in
    // this order is reported.
    missingId: {
      id = R.id.d_options_textview_cancel;
      TextView dOptionsTextviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewCancel == null) {
        break missingId;
      }

      id = R.id.d_options_textview_delete;
      TextView dOptionsTextviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewDelete == null) {
        break missingId;
      }

      id = R.id.d_options_textview_view;
      TextView dOptionsTextviewView = ViewBindings.findChildViewById(rootView, id);
      if (dOptionsTextviewView == null) {
        break missingId;
      }

      return new DialogPhotoOptionBinding((LinearLayout) rootView, dOptionsTextviewCancel,
          dOptionsTextviewDelete, dOptionsTextviewView);
    }
    // getResourceName returns a string of the form package:type/entry, so the message ends with
    // something like ...:id/d_options_textview_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
