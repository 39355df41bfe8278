/*
 * Binds the fragment_login layout. bind looks up ten child views by id: a button, a
 * CountryCodePicker, three edit texts and five text views. It builds the binding only when all ten
 * are present, and otherwise throws naming the first missing id. Both inflate overloads inflate
 * without attaching, add the root to the parent by hand if asked, and then call bind, so every
 * path checks the layout the same way. The root is cast to RelativeLayout, and every public field
 * of a built instance is final and non-null.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.garvovo.expania.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * A view class from the com.hbb20 library. The layout element must be this class or a subclass,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final AppCompatEditText edtMobile;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final AppCompatTextView fLoginTextviewLabel;

  @NonNull
  public final AppCompatTextView tvForgotPassword;

  @NonNull
  public final AppCompatTextView tvOR;

  /**
   * Uses the same id constant as FragmentOtpBinding's field of the same name. Each bind searches
   * only its own root, so the two never pick up each other's view.
   */
  @NonNull
  public final AppCompatTextView tvPassowrdNote;

  @NonNull
  public final AppCompatTextView tvRegister;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull CountryCodePicker countryCode, @NonNull AppCompatEditText edtMobile,
      @NonNull AppCompatEditText edtPassword, @NonNull AppCompatEditText edtUserName,
      @NonNull AppCompatTextView fLoginTextviewLabel,
      @NonNull AppCompatTextView tvForgotPassword, @NonNull AppCompatTextView tvOR,
      @NonNull AppCompatTextView tvPassowrdNote, @NonNull AppCompatTextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.countryCode = countryCode;
    this.edtMobile = edtMobile;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.fLoginTextviewLabel = fLoginTextviewLabel;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOR = tvOR;
    this.tvPassowrdNote = tvPassowrdNote;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is unattached and gets no layout params generated from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, which
    // bind needs for its search and its cast.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id at the lookup that failed, while success returns inside the block, so the
    // lines after it run only on failure.
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.countryCode;
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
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

      id = R.id.edtUserName;
      AppCompatEditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.f_login_textview_label;
      AppCompatTextView fLoginTextviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (fLoginTextviewLabel == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      AppCompatTextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvOR;
      AppCompatTextView tvOR = ViewBindings.findChildViewById(rootView, id);
      if (tvOR == null) {
        break missingId;
      }

      id = R.id.tvPassowrdNote;
      AppCompatTextView tvPassowrdNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPassowrdNote == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      AppCompatTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Only reached with all ten views found. Several arguments share AppCompatEditText or
      // AppCompatTextView, so their order must follow the constructor's parameters exactly,
      // because a swap would still compile.
      return new FragmentLoginBinding((RelativeLayout) rootView, btnLogin, countryCode, edtMobile,
          edtPassword, edtUserName, fLoginTextviewLabel, tvForgotPassword, tvOR, tvPassowrdNote,
          tvRegister);
    }
    // For example, a missing countryCode view gives a message ending in
    // com.garvovo.expania:id/countryCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
