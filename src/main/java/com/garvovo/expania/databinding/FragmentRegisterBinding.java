/*
 * Binds the fragment_register layout, a NestedScrollView root, to nine required child views.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each ID in
 * order, returns the holder when all are found, and otherwise throws NullPointerException naming
 * the first missing ID.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.garvovo.expania.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The same object as the inflated root; bind casts it to NestedScrollView, so any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final AppCompatEditText edtMobile;

  @NonNull
  public final AppCompatEditText edtPassword;

  /**
   * An AppCompatCheckBox, so its checked state is read through the CompoundButton API.
   */
  @NonNull
  public final AppCompatCheckBox termsCheckbox;

  /**
   * Typed as AppCompatTextView, while btnRegister is the AppCompatButton; the two are separate
   * views with separate IDs.
   */
  @NonNull
  public final AppCompatTextView tvRegister;

  private FragmentRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnRegister, @NonNull CountryCodePicker countryCode,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtFirstName,
      @NonNull AppCompatEditText edtLastName, @NonNull AppCompatEditText edtMobile,
      @NonNull AppCompatEditText edtPassword, @NonNull AppCompatCheckBox termsCheckbox,
      @NonNull AppCompatTextView tvRegister) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.countryCode = countryCode;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMobile = edtMobile;
    this.edtPassword = edtPassword;
    this.termsCheckbox = termsCheckbox;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching waits for the flag check.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // countryCode is checked second: if it and edtPassword are both absent, the message names
      // countryCode.
      id = R.id.countryCode;
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      AppCompatEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      AppCompatEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.terms_checkbox;
      AppCompatCheckBox termsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckbox == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so missing children are reported
      // ahead of a wrong root type.
      return new FragmentRegisterBinding((NestedScrollView) rootView, btnRegister, countryCode,
          edtEmail, edtFirstName, edtLastName, edtMobile, edtPassword, termsCheckbox, tvRegister);
    }
    // Converts the failed ID into package:id/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
