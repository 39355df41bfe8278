/*
 * Binds the fragment_otp layout. Its root is a LinearLayoutCompat rather than a RelativeLayout, so
 * getRoot and the cast in bind use that class. bind looks up eight child views by id in
 * constructor order: an ImageButton, an AppCompatButton, three edit texts and three text views. It
 * returns a binding only when all eight are found, and otherwise throws naming the first missing
 * id. Both inflate overloads end in bind.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind, so a layout with any other root class fails with
   * ClassCastException once all lookups pass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Three fields share the type AppCompatEditText. The constructor takes them positionally, so
   * swapping two arguments would compile yet wire the wrong view.
   */
  @NonNull
  public final AppCompatEditText edtConfirmPassword;

  @NonNull
  public final AppCompatEditText edtOTP;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatTextView tvPassowrdNote;

  @NonNull
  public final AppCompatTextView tvResend;

  @NonNull
  public final AppCompatTextView tvVerificationLabel;

  private FragmentOtpBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText edtConfirmPassword,
      @NonNull AppCompatEditText edtOTP, @NonNull AppCompatEditText edtPassword,
      @NonNull AppCompatTextView tvPassowrdNote, @NonNull AppCompatTextView tvResend,
      @NonNull AppCompatTextView tvVerificationLabel) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtOTP = edtOTP;
    this.edtPassword = edtPassword;
    this.tvPassowrdNote = tvPassowrdNote;
    this.tvResend = tvResend;
    this.tvVerificationLabel = tvVerificationLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not parent, which bind needs to search and
    // cast.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id unchanged, and only a full success returns from inside
    // the block.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      AppCompatEditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtOTP;
      AppCompatEditText edtOTP = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      AppCompatEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.tvPassowrdNote;
      AppCompatTextView tvPassowrdNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPassowrdNote == null) {
        break missingId;
      }

      id = R.id.tvResend;
      AppCompatTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvVerificationLabel;
      AppCompatTextView tvVerificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationLabel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, which keeps every public
      // field non-null.
      return new FragmentOtpBinding((LinearLayoutCompat) rootView, btnBack, btnSubmit,
          edtConfirmPassword, edtOTP, edtPassword, tvPassowrdNote, tvResend, tvVerificationLabel);
    }
    // For example, if only edtOTP is missing, the message ends in com.garvovo.expania:id/edtOTP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
