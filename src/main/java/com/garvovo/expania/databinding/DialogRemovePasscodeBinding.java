/*
 * Binds the views of the dialog_remove_passcode layout to typed fields. The inflate overloads
 * build the tree from that layout and pass its root to bind. bind finds the confirm-passcode edit
 * text, the close image and the remove button by id, then constructs the object with the root cast
 * to LinearLayout. The fields are final, so a binding always refers to one inflated tree.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class DialogRemovePasscodeBinding implements ViewBinding {

  /**
   * The root of the layout, handed back by getRoot. A non-LinearLayout root makes bind throw
   * ClassCastException at its return.
   */
  @NonNull

  private final LinearLayout rootView;

  /**
   * Edit text for the passcode entry; this binding only holds the reference and does not read or
   * check its text.
   */
  @NonNull
  public final AppCompatEditText dPasscodeEdittextConfirmPasscode;

  @NonNull
  public final ImageView dPasscodeImageviewClose;

  @NonNull
  public final AppCompatButton dPasscodeTextviewRemove;

  private DialogRemovePasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText dPasscodeEdittextConfirmPasscode,
      @NonNull ImageView dPasscodeImageviewClose,
      @NonNull AppCompatButton dPasscodeTextviewRemove) {
    this.rootView = rootView;
    this.dPasscodeEdittextConfirmPasscode = dPasscodeEdittextConfirmPasscode;
    this.dPasscodeImageviewClose = dPasscodeImageviewClose;
    this.dPasscodeTextviewRemove = dPasscodeTextviewRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemovePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; addView attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remove_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePasscodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups go edit text, close image, remove button. A break at any step skips the constructor
    // and jumps to the throw, with id holding the id that failed.
    missingId: {
      id = R.id.d_passcode_edittext_confirm_passcode;
      AppCompatEditText dPasscodeEdittextConfirmPasscode = ViewBindings.findChildViewById(rootView, id);
      if (dPasscodeEdittextConfirmPasscode == null) {
        break missingId;
      }

      id = R.id.d_passcode_imageview_close;
      ImageView dPasscodeImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dPasscodeImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_passcode_textview_remove;
      // The result is cast on assignment, so a view under this id that is not an AppCompatButton
      // throws ClassCastException.
      AppCompatButton dPasscodeTextviewRemove = ViewBindings.findChildViewById(rootView, id);
      if (dPasscodeTextviewRemove == null) {
        break missingId;
      }

      return new DialogRemovePasscodeBinding((LinearLayout) rootView,
          dPasscodeEdittextConfirmPasscode, dPasscodeImageviewClose, dPasscodeTextviewRemove);
    }
    // Turns the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
