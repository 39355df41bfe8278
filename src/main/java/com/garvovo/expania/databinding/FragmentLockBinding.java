/*
 * Keeps direct references to the views of the fragment_lock layout, so callers need no repeated
 * lookups. Both inflate overloads end in bind, which looks up 22 child views by id in a fixed
 * order and builds the binding only when every one is found. If any is absent, it throws and names
 * the first missing id instead. The layout's root must be a RelativeLayout, because bind casts to
 * that class. Every field is final and set once by the private constructor, so an instance never
 * changes after bind returns it.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

/**
 * Implements ViewBinding, so generic code can call getRoot() without knowing which layout this is.
 */
public final class FragmentLockBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the root to that class, so
   * a layout whose top element is another class fails with ClassCastException, and only after all
   * 22 lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind checks every lookup for null before calling the constructor, so no public field of a
   * built instance is ever null.
   */
  @NonNull
  public final LinearLayout aLockButtons;

  @NonNull
  public final LinearLayout aLockLinearLogo;

  @NonNull
  public final TextView aLockTextviewAttemptMessage;

  @NonNull
  public final TextView aLockTextviewForgotPassword;

  /**
   * There are six image views numbered 1 to 6, and bind looks them up in that order. If several
   * are absent, the lowest-numbered one is reported, unless a view looked up earlier is already
   * missing.
   */
  @NonNull
  public final ImageView aLoginImageview1;

  @NonNull
  public final ImageView aLoginImageview2;

  @NonNull
  public final ImageView aLoginImageview3;

  @NonNull
  public final ImageView aLoginImageview4;

  @NonNull
  public final ImageView aLoginImageview5;

  @NonNull
  public final ImageView aLoginImageview6;

  /**
   * This field is a LinearLayout, not an ImageView. The lookup is typed by the declared class, so
   * the layout element must be a LinearLayout or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout aLoginImageviewClear;

  @NonNull
  public final ImageView aLoginImageviewFingerprint;

  /**
   * Ten text views numbered 0 to 9, looked up in ascending order after the image views.
   */
  @NonNull
  public final TextView aLoginTextview0;

  @NonNull
  public final TextView aLoginTextview1;

  @NonNull
  public final TextView aLoginTextview2;

  @NonNull
  public final TextView aLoginTextview3;

  @NonNull
  public final TextView aLoginTextview4;

  @NonNull
  public final TextView aLoginTextview5;

  @NonNull
  public final TextView aLoginTextview6;

  @NonNull
  public final TextView aLoginTextview7;

  @NonNull
  public final TextView aLoginTextview8;

  @NonNull
  public final TextView aLoginTextview9;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
   * every field.
   */
  private FragmentLockBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aLockButtons,
      @NonNull LinearLayout aLockLinearLogo, @NonNull TextView aLockTextviewAttemptMessage,
      @NonNull TextView aLockTextviewForgotPassword, @NonNull ImageView aLoginImageview1,
      @NonNull ImageView aLoginImageview2, @NonNull ImageView aLoginImageview3,
      @NonNull ImageView aLoginImageview4, @NonNull ImageView aLoginImageview5,
      @NonNull ImageView aLoginImageview6, @NonNull LinearLayout aLoginImageviewClear,
      @NonNull ImageView aLoginImageviewFingerprint, @NonNull TextView aLoginTextview0,
      @NonNull TextView aLoginTextview1, @NonNull TextView aLoginTextview2,
      @NonNull TextView aLoginTextview3, @NonNull TextView aLoginTextview4,
      @NonNull TextView aLoginTextview5, @NonNull TextView aLoginTextview6,
      @NonNull TextView aLoginTextview7, @NonNull TextView aLoginTextview8,
      @NonNull TextView aLoginTextview9) {
    this.rootView = rootView;
    this.aLockButtons = aLockButtons;
    this.aLockLinearLogo = aLockLinearLogo;
    this.aLockTextviewAttemptMessage = aLockTextviewAttemptMessage;
    this.aLockTextviewForgotPassword = aLockTextviewForgotPassword;
    this.aLoginImageview1 = aLoginImageview1;
    this.aLoginImageview2 = aLoginImageview2;
    this.aLoginImageview3 = aLoginImageview3;
    this.aLoginImageview4 = aLoginImageview4;
    this.aLoginImageview5 = aLoginImageview5;
    this.aLoginImageview6 = aLoginImageview6;
    this.aLoginImageviewClear = aLoginImageviewClear;
    this.aLoginImageviewFingerprint = aLoginImageviewFingerprint;
    this.aLoginTextview0 = aLoginTextview0;
    this.aLoginTextview1 = aLoginTextview1;
    this.aLoginTextview2 = aLoginTextview2;
    this.aLoginTextview3 = aLoginTextview3;
    this.aLoginTextview4 = aLoginTextview4;
    this.aLoginTextview5 = aLoginTextview5;
    this.aLoginTextview6 = aLoginTextview6;
    this.aLoginTextview7 = aLoginTextview7;
    this.aLoginTextview8 = aLoginTextview8;
    this.aLoginTextview9 = aLoginTextview9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left unattached and gets no
    // layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the layout's root, and bind would then search and cast the wrong view. Passing parent still
    // lets the inflater build the root's layout params for that parent.
    View root = inflater.inflate(R.layout.fragment_lock, parent, false);
    // Attaching is done by hand instead. parent must be non-null whenever attachToParent is true,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.a_lock_buttons;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing there has this id.
      LinearLayout aLockButtons = ViewBindings.findChildViewById(rootView, id);
      if (aLockButtons == null) {
        break missingId;
      }

      id = R.id.a_lock_linear_logo;
      LinearLayout aLockLinearLogo = ViewBindings.findChildViewById(rootView, id);
      if (aLockLinearLogo == null) {
        break missingId;
      }

      id = R.id.a_lock_textview_attempt_message;
      TextView aLockTextviewAttemptMessage = ViewBindings.findChildViewById(rootView, id);
      if (aLockTextviewAttemptMessage == null) {
        break missingId;
      }

      id = R.id.a_lock_textview_forgot_password;
      TextView aLockTextviewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (aLockTextviewForgotPassword == null) {
        break missingId;
      }

      id = R.id.a_login_imageview1;
      ImageView aLoginImageview1 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageview1 == null) {
        break missingId;
      }

      id = R.id.a_login_imageview2;
      ImageView aLoginImageview2 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageview2 == null) {
        break missingId;
      }

      id = R.id.a_login_imageview3;
      ImageView aLoginImageview3 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageview3 == null) {
        break missingId;
      }

      id = R.id.a_login_imageview4;
      ImageView aLoginImageview4 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageview4 == null) {
        break missingId;
      }

      id = R.id.a_login_imageview5;
      ImageView aLoginImageview5 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageview5 == null) {
        break missingId;
      }

      id = R.id.a_login_imageview6;
      ImageView aLoginImageview6 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageview6 == null) {
        break missingId;
      }

      id = R.id.a_login_imageview_clear;
      LinearLayout aLoginImageviewClear = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageviewClear == null) {
        break missingId;
      }

      id = R.id.a_login_imageview_fingerprint;
      ImageView aLoginImageviewFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (aLoginImageviewFingerprint == null) {
        break missingId;
      }

      id = R.id.a_login_textview_0;
      TextView aLoginTextview0 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview0 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_1;
      TextView aLoginTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview1 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_2;
      TextView aLoginTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview2 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_3;
      TextView aLoginTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview3 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_4;
      TextView aLoginTextview4 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview4 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_5;
      TextView aLoginTextview5 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview5 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_6;
      TextView aLoginTextview6 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview6 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_7;
      TextView aLoginTextview7 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview7 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_8;
      TextView aLoginTextview8 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview8 == null) {
        break missingId;
      }

      id = R.id.a_login_textview_9;
      TextView aLoginTextview9 = ViewBindings.findChildViewById(rootView, id);
      if (aLoginTextview9 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. Arguments are positional and many share the type
      // TextView or ImageView, so a swapped pair would still compile but wire the wrong views.
      return new FragmentLockBinding((RelativeLayout) rootView, aLockButtons, aLockLinearLogo,
          aLockTextviewAttemptMessage, aLockTextviewForgotPassword, aLoginImageview1,
          aLoginImageview2, aLoginImageview3, aLoginImageview4, aLoginImageview5, aLoginImageview6,
          aLoginImageviewClear, aLoginImageviewFingerprint, aLoginTextview0, aLoginTextview1,
          aLoginTextview2, aLoginTextview3, aLoginTextview4, aLoginTextview5, aLoginTextview6,
          aLoginTextview7, aLoginTextview8, aLoginTextview9);
    }
    // Turns the numeric id into its full resource name. For example, if only the second lookup
    // failed, the name is com.garvovo.expania:id/a_lock_linear_logo, so the message names the
    // layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller that wants to handle a layout
    // lacking a required view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
