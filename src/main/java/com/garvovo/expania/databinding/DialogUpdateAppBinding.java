/*
 * Gives typed access to the dismiss, message and update text views of the update-app dialog
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id and builds the object through the private constructor only if all three exist;
 * otherwise it throws a NullPointerException naming the missing view.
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

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dUpdateAppTextviewDismiss;

  @NonNull
  public final TextView dUpdateAppTextviewMsg;

  @NonNull
  public final TextView dUpdateAppTextviewUpdate;

  /**
   * Private, so only bind creates instances and every field has passed its null check.
   */
  private DialogUpdateAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dUpdateAppTextviewDismiss, @NonNull TextView dUpdateAppTextviewMsg,
      @NonNull TextView dUpdateAppTextviewUpdate) {
    this.rootView = rootView;
    this.dUpdateAppTextviewDismiss = dUpdateAppTextviewDismiss;
    this.dUpdateAppTextviewMsg = dUpdateAppTextviewMsg;
    this.dUpdateAppTextviewUpdate = dUpdateAppTextviewUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // A failed lookup breaks out of this block, skipping the return and reaching the throw with id
    // still naming that view; only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.d_update_app_textview_dismiss;
      TextView dUpdateAppTextviewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (dUpdateAppTextviewDismiss == null) {
        break missingId;
      }

      id = R.id.d_update_app_textview_msg;
      TextView dUpdateAppTextviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (dUpdateAppTextviewMsg == null) {
        break missingId;
      }

      id = R.id.d_update_app_textview_update;
      TextView dUpdateAppTextviewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (dUpdateAppTextviewUpdate == null) {
        break missingId;
      }

      return new DialogUpdateAppBinding((LinearLayout) rootView, dUpdateAppTextviewDismiss,
          dUpdateAppTextviewMsg, dUpdateAppTextviewUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
