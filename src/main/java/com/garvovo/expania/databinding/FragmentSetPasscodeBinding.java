/*
 * Wraps the view tree of the fragment_set_passcode layout in an object whose public fields point
 * straight at nine child widgets, so callers do no id lookups of their own. Both inflate overloads
 * end in bind, which finds every child under the root and only then calls the private constructor.
 * bind can also be called on a tree that was inflated elsewhere. If a required child is absent,
 * bind throws a NullPointerException naming that id rather than returning a partial binding. The
 * root must be a NestedScrollView, and getRoot hands it back.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentSetPasscodeBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to NestedScrollView. Callers reach it only
   * through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each widget field is final and set once in the constructor. bind creates an instance only
   * after every lookup has succeeded, so none of these is null on a returned binding.
   */
  @NonNull
  public final AppCompatEditText fSetPasscodeEdittextConfirmPasscode;

  @NonNull
  public final AppCompatEditText fSetPasscodeEdittextNewPasscode;

  @NonNull
  public final LinearLayout fSetPasscodeLinearSetPasscode;

  @NonNull
  public final AppCompatButton fSetPasscodeTextviewSet;

  @NonNull
  public final RelativeLayout fSetSettingsRelativeFinger;

  @NonNull
  public final RelativeLayout fSetSettingsRelativePasscode;

  @NonNull
  public final AppCompatTextView fSetSettingsTextviewChangePasscode;

  @NonNull
  public final AppCompatImageView imgFingerPrint;

  @NonNull
  public final AppCompatImageView imgLock;

  /**
   * Private, so bind is the only way to create a binding, and every binding keeps the rule that
   * all views are present.
   */
  private FragmentSetPasscodeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText fSetPasscodeEdittextConfirmPasscode,
      @NonNull AppCompatEditText fSetPasscodeEdittextNewPasscode,
      @NonNull LinearLayout fSetPasscodeLinearSetPasscode,
      @NonNull AppCompatButton fSetPasscodeTextviewSet,
      @NonNull RelativeLayout fSetSettingsRelativeFinger,
      @NonNull RelativeLayout fSetSettingsRelativePasscode,
      @NonNull AppCompatTextView fSetSettingsTextviewChangePasscode,
      @NonNull AppCompatImageView imgFingerPrint, @NonNull AppCompatImageView imgLock) {
    this.rootView = rootView;
    this.fSetPasscodeEdittextConfirmPasscode = fSetPasscodeEdittextConfirmPasscode;
    this.fSetPasscodeEdittextNewPasscode = fSetPasscodeEdittextNewPasscode;
    this.fSetPasscodeLinearSetPasscode = fSetPasscodeLinearSetPasscode;
    this.fSetPasscodeTextviewSet = fSetPasscodeTextviewSet;
    this.fSetSettingsRelativeFinger = fSetSettingsRelativeFinger;
    this.fSetSettingsRelativePasscode = fSetSettingsRelativePasscode;
    this.fSetSettingsTextviewChangePasscode = fSetSettingsTextviewChangePasscode;
    this.imgFingerPrint = imgFingerPrint;
    this.imgLock = imgLock;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which is the view bind expects. A given parent still supplies layout params for the root.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_set_passcode, parent, false);
    if (attachToParent) {
      // A parent is needed whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPasscodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, and a full run
    // returns from inside it. Code after the block therefore runs only for a missing view. Lookups
    // run in declaration order, so if several views are missing, only the first one (the confirm
    // passcode field) is reported.
    missingId: {
      id = R.id.f_set_passcode_edittext_confirm_passcode;
      // findChildViewById is generic, so its result is cast to the declared widget type. A view
      // with this id but of another class throws ClassCastException here instead of breaking out.
      AppCompatEditText fSetPasscodeEdittextConfirmPasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeEdittextConfirmPasscode == null) {
        break missingId;
      }

      id = R.id.f_set_passcode_edittext_new_passcode;
      AppCompatEditText fSetPasscodeEdittextNewPasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeEdittextNewPasscode == null) {
        break missingId;
      }

      id = R.id.f_set_passcode_linear_set_passcode;
      LinearLayout fSetPasscodeLinearSetPasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeLinearSetPasscode == null) {
        break missingId;
      }

      id = R.id.f_set_passcode_textview_set;
      AppCompatButton fSetPasscodeTextviewSet = ViewBindings.findChildViewById(rootView, id);
      if (fSetPasscodeTextviewSet == null) {
        break missingId;
      }

      id = R.id.f_set_settings_relative_finger;
      RelativeLayout fSetSettingsRelativeFinger = ViewBindings.findChildViewById(rootView, id);
      if (fSetSettingsRelativeFinger == null) {
        break missingId;
      }

      id = R.id.f_set_settings_relative_passcode;
      RelativeLayout fSetSettingsRelativePasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetSettingsRelativePasscode == null) {
        break missingId;
      }

      id = R.id.f_set_settings_textview_change_passcode;
      AppCompatTextView fSetSettingsTextviewChangePasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSetSettingsTextviewChangePasscode == null) {
        break missingId;
      }

      id = R.id.imgFingerPrint;
      AppCompatImageView imgFingerPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgFingerPrint == null) {
        break missingId;
      }

      id = R.id.imgLock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      // This cast needs the layout root to be a NestedScrollView. Any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new FragmentSetPasscodeBinding((NestedScrollView) rootView,
          fSetPasscodeEdittextConfirmPasscode, fSetPasscodeEdittextNewPasscode,
          fSetPasscodeLinearSetPasscode, fSetPasscodeTextviewSet, fSetSettingsRelativeFinger,
          fSetSettingsRelativePasscode, fSetSettingsTextviewChangePasscode, imgFingerPrint, imgLock);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into
    // its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
