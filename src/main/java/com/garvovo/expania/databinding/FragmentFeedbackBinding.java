/*
 * Binds the fragment_feedback layout to public final fields: a LinearLayout root that holds four
 * AppCompatEditText views and one AppCompatButton. inflate builds the tree and passes the root to
 * bind, which finds the five children by id and constructs the binding. The constructor is
 * private, so bind is the only path that creates an instance.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText fFeedbackEdittextEmail;

  @NonNull
  public final AppCompatEditText fFeedbackEdittextMessage;

  @NonNull
  public final AppCompatEditText fFeedbackEdittextMobile;

  @NonNull
  public final AppCompatEditText fFeedbackEdittextName;

  /**
   * Although textview appears in its name, this field and its lookup are typed AppCompatButton.
   */
  @NonNull
  public final AppCompatButton fFeedbackTextviewSubmit;

  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText fFeedbackEdittextEmail,
      @NonNull AppCompatEditText fFeedbackEdittextMessage,
      @NonNull AppCompatEditText fFeedbackEdittextMobile,
      @NonNull AppCompatEditText fFeedbackEdittextName,
      @NonNull AppCompatButton fFeedbackTextviewSubmit) {
    this.rootView = rootView;
    this.fFeedbackEdittextEmail = fFeedbackEdittextEmail;
    this.fFeedbackEdittextMessage = fFeedbackEdittextMessage;
    this.fFeedbackEdittextMobile = fFeedbackEdittextMobile;
    this.fFeedbackEdittextName = fFeedbackEdittextName;
    this.fFeedbackTextviewSubmit = fFeedbackTextviewSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps parent's layout params on the root
    // while leaving attachment to the flag. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, and id still holds that view's id.
    // For example, a missing name field leaves id equal to R.id.f_feedback_edittext_name even
    // though email, message and mobile were found, and the submit lookup is skipped.
    missingId: {
      id = R.id.f_feedback_edittext_email;
      AppCompatEditText fFeedbackEdittextEmail = ViewBindings.findChildViewById(rootView, id);
      if (fFeedbackEdittextEmail == null) {
        break missingId;
      }

      id = R.id.f_feedback_edittext_message;
      AppCompatEditText fFeedbackEdittextMessage = ViewBindings.findChildViewById(rootView, id);
      if (fFeedbackEdittextMessage == null) {
        break missingId;
      }

      id = R.id.f_feedback_edittext_mobile;
      AppCompatEditText fFeedbackEdittextMobile = ViewBindings.findChildViewById(rootView, id);
      if (fFeedbackEdittextMobile == null) {
        break missingId;
      }

      id = R.id.f_feedback_edittext_name;
      AppCompatEditText fFeedbackEdittextName = ViewBindings.findChildViewById(rootView, id);
      if (fFeedbackEdittextName == null) {
        break missingId;
      }

      id = R.id.f_feedback_textview_submit;
      AppCompatButton fFeedbackTextviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fFeedbackTextviewSubmit == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root has another type.
      return new FragmentFeedbackBinding((LinearLayout) rootView, fFeedbackEdittextEmail,
          fFeedbackEdittextMessage, fFeedbackEdittextMobile, fFeedbackEdittextName,
          fFeedbackTextviewSubmit);
    }
    // The id is converted to a readable resource name so the NullPointerException identifies which
    // required view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
