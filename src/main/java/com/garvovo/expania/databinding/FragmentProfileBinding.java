/*
 * Binds the fragment_profile layout, whose root is a NestedScrollView, to twelve typed child
 * views. Both inflate overloads inflate the layout and then call bind. bind looks each child up by
 * ID in a fixed order and constructs the holder only if all twelve exist. Otherwise it throws
 * NullPointerException with the resource name of the first one that is absent.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.garvovo.expania.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it, so a layout whose root is not a
   * NestedScrollView fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as AppCompatButton, so its text and click handling come from that class.
   */
  @NonNull
  public final AppCompatButton btnVerifyMobile;

  /**
   * A CountryCodePicker view from the com.hbb20 library; its lookup fails like any other if the
   * layout lacks the countryCode ID.
   */
  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final AppCompatEditText edtOTP;

  @NonNull
  public final AppCompatEditText fProfileEdittextFName;

  @NonNull
  public final AppCompatEditText fProfileEdittextLName;

  @NonNull
  public final AppCompatEditText fProfileEdittextMobile;

  @NonNull
  public final AppCompatEditText fProfileEdittextUsername;

  @NonNull
  public final CircleImageView fProfileImageviewPhoto;

  /**
   * A plain ProgressBar; bind requires it to exist even if it is hidden.
   */
  @NonNull
  public final ProgressBar fProfileProgressbar;

  /**
   * A plain TextView, not a button, despite being one of the interactive-looking entries.
   */
  @NonNull
  public final TextView fProfileTextviewChangePassword;

  /**
   * Declared as AppCompatButton despite the "Textview" in its name; the type, not the name,
   * decides which methods are available.
   */
  @NonNull
  public final AppCompatButton fProfileTextviewUpdate;

  /**
   * A plain TextView.
   */
  @NonNull
  public final TextView tvDeleteAccount;

  /**
   * Private; only bind creates instances, after every lookup has returned non-null.
   */
  private FragmentProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnVerifyMobile, @NonNull CountryCodePicker countryCode,
      @NonNull AppCompatEditText edtOTP, @NonNull AppCompatEditText fProfileEdittextFName,
      @NonNull AppCompatEditText fProfileEdittextLName,
      @NonNull AppCompatEditText fProfileEdittextMobile,
      @NonNull AppCompatEditText fProfileEdittextUsername,
      @NonNull CircleImageView fProfileImageviewPhoto, @NonNull ProgressBar fProfileProgressbar,
      @NonNull TextView fProfileTextviewChangePassword,
      @NonNull AppCompatButton fProfileTextviewUpdate, @NonNull TextView tvDeleteAccount) {
    this.rootView = rootView;
    this.btnVerifyMobile = btnVerifyMobile;
    this.countryCode = countryCode;
    this.edtOTP = edtOTP;
    this.fProfileEdittextFName = fProfileEdittextFName;
    this.fProfileEdittextLName = fProfileEdittextLName;
    this.fProfileEdittextMobile = fProfileEdittextMobile;
    this.fProfileEdittextUsername = fProfileEdittextUsername;
    this.fProfileImageviewPhoto = fProfileImageviewPhoto;
    this.fProfileProgressbar = fProfileProgressbar;
    this.fProfileTextviewChangePassword = fProfileTextviewChangePassword;
    this.fProfileTextviewUpdate = fProfileTextviewUpdate;
    this.tvDeleteAccount = tvDeleteAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only, and false keeps the inflater from attaching; the
    // explicit addView does that when asked.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Precondition: a true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Order matters for the message: with btn_verify_mobile present but both edtOTP and
      // tvDeleteAccount missing, the exception names edtOTP because it is checked earlier.
      id = R.id.btn_verify_mobile;
      AppCompatButton btnVerifyMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyMobile == null) {
        break missingId;
      }

      id = R.id.countryCode;
      CountryCodePicker countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.edtOTP;
      AppCompatEditText edtOTP = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP == null) {
        break missingId;
      }

      id = R.id.f_profile_edittext_f_name;
      AppCompatEditText fProfileEdittextFName = ViewBindings.findChildViewById(rootView, id);
      if (fProfileEdittextFName == null) {
        break missingId;
      }

      id = R.id.f_profile_edittext_l_name;
      AppCompatEditText fProfileEdittextLName = ViewBindings.findChildViewById(rootView, id);
      if (fProfileEdittextLName == null) {
        break missingId;
      }

      id = R.id.f_profile_edittext_mobile;
      AppCompatEditText fProfileEdittextMobile = ViewBindings.findChildViewById(rootView, id);
      if (fProfileEdittextMobile == null) {
        break missingId;
      }

      id = R.id.f_profile_edittext_username;
      AppCompatEditText fProfileEdittextUsername = ViewBindings.findChildViewById(rootView, id);
      if (fProfileEdittextUsername == null) {
        break missingId;
      }

      id = R.id.f_profile_imageview_photo;
      CircleImageView fProfileImageviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fProfileImageviewPhoto == null) {
        break missingId;
      }

      id = R.id.f_profile_progressbar;
      ProgressBar fProfileProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fProfileProgressbar == null) {
        break missingId;
      }

      id = R.id.f_profile_textview_change_password;
      TextView fProfileTextviewChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (fProfileTextviewChangePassword == null) {
        break missingId;
      }

      id = R.id.f_profile_textview_update;
      AppCompatButton fProfileTextviewUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fProfileTextviewUpdate == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      // The root cast comes last, so a layout that has a wrong root type and a missing child
      // reports the missing child, not a ClassCastException.
      return new FragmentProfileBinding((NestedScrollView) rootView, btnVerifyMobile, countryCode,
          edtOTP, fProfileEdittextFName, fProfileEdittextLName, fProfileEdittextMobile,
          fProfileEdittextUsername, fProfileImageviewPhoto, fProfileProgressbar,
          fProfileTextviewChangePassword, fProfileTextviewUpdate, tvDeleteAccount);
    }
    // Only reachable through a break, with id set to one of the twelve IDs; getResourceName turns
    // it into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
