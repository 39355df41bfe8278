/*
 * Binds the common dialog layout to three TextViews: a cancel label, a message and an OK label.
 * Both inflate overloads end in bind, which checks that each child exists under the root before
 * the private constructor stores it. Every public field is therefore non-null once an instance is
 * returned.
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

public final class DialogCommanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCommonTextviewCancel;

  @NonNull
  public final TextView dialogCommonTextviewMsg;

  @NonNull
  public final TextView dialogCommonTextviewOk;

  private DialogCommanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCommonTextviewCancel, @NonNull TextView dialogCommonTextviewMsg,
      @NonNull TextView dialogCommonTextviewOk) {
    this.rootView = rootView;
    this.dialogCommonTextviewCancel = dialogCommonTextviewCancel;
    this.dialogCommonTextviewMsg = dialogCommonTextviewMsg;
    this.dialogCommonTextviewOk = dialogCommonTextviewOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // is left to attach it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comman, parent, false);
    // Attaching here rather than inside LayoutInflater.inflate means the root is added exactly
    // once. It also means bind always receives the inflated root itself, not the parent that
    // inflate would otherwise return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_common_textview_cancel;
      // ViewBindings.findChildViewById searches only below rootView, so a root that itself carried
      // this id would not be matched.
      TextView dialogCommonTextviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTextviewCancel == null) {
        break missingId;
      }

      id = R.id.dialog_common_textview_msg;
      TextView dialogCommonTextviewMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTextviewMsg == null) {
        break missingId;
      }

      id = R.id.dialog_common_textview_ok;
      TextView dialogCommonTextviewOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTextviewOk == null) {
        break missingId;
      }

      return new DialogCommanBinding((LinearLayout) rootView, dialogCommonTextviewCancel,
          dialogCommonTextviewMsg, dialogCommonTextviewOk);
    }
    // Turns the id left by the failed lookup into its full resource name. For example, a missing
    // message view yields "Missing required view with ID:
    // com.garvovo.expania:id/dialog_common_textview_msg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
