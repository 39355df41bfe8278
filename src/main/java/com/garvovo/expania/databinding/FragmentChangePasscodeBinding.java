/*
 * Holds typed references to the passcode-change layout: two edit fields and a button under a
 * NestedScrollView root. inflate builds the view tree and calls bind, which finds the three
 * children in a fixed order and throws on the first absent id, so an instance always holds all
 * three views.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentChangePasscodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText fSetPasscodeEdittextConfirmPasscode;

  @NonNull
  public final AppCompatEditText fSetPasscodeEdittextNewPasscode;

  @NonNull
  public final AppCompatButton fSetPasscodeTextviewSet;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private FragmentChangePasscodeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText fSetPasscodeEdittextConfirmPasscode,
      @NonNull AppCompatEditText fSetPasscodeEdittextNewPasscode,
      @NonNull AppCompatButton fSetPasscodeTextviewSet) {
    this.rootView = rootView;
    this.fSetPasscodeEdittextConfirmPasscode = fSetPasscodeEdittextConfirmPasscode;
    this.fSetPasscodeEdittextNewPasscode = fSetPasscodeEdittextNewPasscode;
    this.fSetPasscodeTextviewSet = fSetPasscodeTextviewSet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.fragment_change_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasscodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.f_set_passcode_edittext_confirm_passcode;
      // The confirm field is looked up first, so if both edit fields are missing the error names
      // the confirm id; a view of another class under this id throws ClassCastException.
      AppCompatEditText fSetPasscodeEdittextConfirmPasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeEdittextConfirmPasscode == null) {
        break missingId;
      }

      id = R.id.f_set_passcode_edittext_new_passcode;
      AppCompatEditText fSetPasscodeEdittextNewPasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeEdittextNewPasscode == null) {
        break missingId;
      }

      id = R.id.f_set_passcode_textview_set;
      AppCompatButton fSetPasscodeTextviewSet = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeTextviewSet == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here rather than the
      // missing-view error.
      return new FragmentChangePasscodeBinding((NestedScrollView) rootView,
          fSetPasscodeEdittextConfirmPasscode, fSetPasscodeEdittextNewPasscode,
          fSetPasscodeTextviewSet);
    }
    // Reached only by a break, with id holding the first id that resolved to null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
