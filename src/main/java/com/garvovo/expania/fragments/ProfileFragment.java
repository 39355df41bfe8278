/*
 * Shows and edits the signed-in user's profile: name, email, mobile with country code, and photo,
 * plus entry points to change the password and delete the account. Values start from the host
 * application's stored user data; isCheckValidation and sendCode copy the edited fields into
 * member strings that the background task later sends. A changed mobile number must go through
 * SendOTP, then VerifyOTP, whose success chains UpdateProfile; an unchanged number goes straight
 * to UpdateProfile. A cropped photo is written to one fixed file, and its path and an update flag
 * go out with the next profile update. Each server call runs in BackProcessUpdateProfile, which
 * replaces the shared parser and reacts to its status in onPostExecute.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.hbb20.CountryCodePicker;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.parsers.CommonParser;
import com.garvovo.expania.views.imagepicker.RxImagePicker;
import com.garvovo.expania.views.imagepicker.Sources;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Objects;

public class ProfileFragment extends Fragment implements View.OnClickListener {


    /**
     * Set by casting getActivity() in onCreateView, so hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    public BaseFragmentActivity mActivity;
    public View rootView;

    /**
     * Snapshot of the edited fields taken by isCheckValidation or sendCode; the background task
     * reads these, not the views. mStringMobile starts as the stored number and is the value the
     * mobile watcher compares against.
     */
    private String mStringFName = "", mStringLName = "", mStringMobile = "", mStringEmail = "";
    private String mStringCountryCode = "";
    private AppCompatEditText mEditTextFirstname, mEditTextLastname, mEditTextEmail, mEditTextMobile,
            edtOTP;
    private AppCompatButton mTextViewUpdate, btn_verify_mobile;
    private CircleImageView mCircleImageView;
    private TextView mTextViewChangePassword, tvDeleteAccount;


    private CountryCodePicker countryCode;
    private ProgressBar mProgressBarProfile;

    /**
     * Post Data
     **/
    private CommonParser mCommonParser;
    /**
     * One dialog field shared by every task instance; each onPreExecute overwrites it and
     * onPostExecute dismisses whatever it holds.
     */
    private ProgressDialog mProgressDialog;

    private Dialog mDialogImagePicker;

    /**
     * Path of the cropped photo and the flag sent to the update API: "0" until a crop succeeds,
     * then "1".
     */
    private String mStringPicturePath = "", mStringUpdatePicture = "0";
    private final String mStringPictureName = "profile.png";

    /**
     * Keys passed as the first execute() argument; doInBackground and onPostExecute branch on them
     * case-insensitively.
     */
    private final String mMethodUpdateProfile = "UpdateProfile";
    private final String mMethodDeleteAccount = "DeleteAccount";
    private final String mMethodSendOTP = "SendOTP";
    private final String mMethodVerifyOTP = "VerifyOTP";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // Header setup below depends on this cast having succeeded.
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_profile);
        mActivity.setFirebaseScreenLogEvent(EventType.PROFILE_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // The first API call receives this fresh parser; each later call replaces it with the one
        // the web method returns.
        mCommonParser = new CommonParser();

        //WidgetReference
        getWidgetReference(rootView);
        //registerOnClick
        registerOnClick();


        // Runs after getWidgetReference because it writes into the views found there.
        setData();
        return rootView;
    }


    private void getWidgetReference(View view) {
        mCircleImageView = view.findViewById(R.id.f_profile_imageview_photo);
        mEditTextFirstname = view.findViewById(R.id.f_profile_edittext_f_name);
        mEditTextLastname = view.findViewById(R.id.f_profile_edittext_l_name);
        mEditTextEmail = view.findViewById(R.id.f_profile_edittext_username);
        mEditTextMobile = view.findViewById(R.id.f_profile_edittext_mobile);
        countryCode = view.findViewById(R.id.countryCode);
        btn_verify_mobile = view.findViewById(R.id.btn_verify_mobile);
        edtOTP = view.findViewById(R.id.edtOTP);

        mTextViewUpdate = view.findViewById(R.id.f_profile_textview_update);
        mProgressBarProfile = view.findViewById(R.id.f_profile_progressbar);
        mTextViewChangePassword = view.findViewById(R.id.f_profile_textview_change_password);
        tvDeleteAccount = view.findViewById(R.id.tvDeleteAccount);

        // Fields are filled here before the watcher is attached, so this initial setText does not
        // toggle the verify button.
        mEditTextFirstname.setText(mActivity.getMyApplication().getUserFirstName());
        mEditTextLastname.setText(mActivity.getMyApplication().getUserLastName());
        mEditTextEmail.setText(mActivity.getMyApplication().getUserEmailId());
        // Email can only be typed in when no email is stored; an account that already has one sees
        // it read-only.
        mEditTextEmail.setEnabled(mActivity.getMyApplication().getUserEmailId().isEmpty());
        mEditTextMobile.setText(mActivity.getMyApplication().getUserMobile());
        mStringMobile = mActivity.getMyApplication().getUserMobile();

        mEditTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: stored "5551234", typed "5551235" shows Verify; typing back "5551234"
                // or clearing the field hides it again.
                if (!s.toString().isEmpty() && !s.toString().equals(mStringMobile)) {
                    btn_verify_mobile.setVisibility(View.VISIBLE);
                } else {
                    btn_verify_mobile.setVisibility(View.GONE);
                }
            }
        });

        edtOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                }
            }
        });
    }


    private void registerOnClick() {
        mCircleImageView.setOnClickListener(this);
        mTextViewUpdate.setOnClickListener(this);
        mTextViewChangePassword.setOnClickListener(this);
        tvDeleteAccount.setOnClickListener(this);
        btn_verify_mobile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mCircleImageView) {
            // RxPermissions emits one boolean that is true only if every requested permission is
            // granted; API 33 and up asks for READ_MEDIA_IMAGES, older versions for
            // READ_EXTERNAL_STORAGE, both with CAMERA.
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            rxPermissions
                    .request(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(isGranted -> {
                        if (isGranted) {
                            showImagePickerDialog();
                        } else {
                            mActivity.getAppAlertDialog().showDialog("Permission Require", false);
                        }
                    });
        } else if (v == mTextViewUpdate) {
            // Connectivity is checked before validation, so an offline user gets the no-internet
            // dialog even with invalid fields.
            if (mActivity.getCommonMethod().isOnline(mActivity)) {
                if (isCheckValidation()) {
                    BackProcessUpdateProfile mBackProcessUpdateProfile = new BackProcessUpdateProfile();
                    // A visible OTP field means a code was already sent, so the entered code is
                    // verified first and UpdateProfile only runs when that succeeds.
                    if (edtOTP.getVisibility() == View.VISIBLE) {
                        mBackProcessUpdateProfile.execute(mMethodVerifyOTP, edtOTP.getText().toString());
                    } else if (!mStringMobile.equals(mActivity.getMyApplication().getUserMobile().trim())) {
                        // isCheckValidation has just replaced mStringMobile with the edited text,
                        // so this fires when the number differs from the stored one but no code
                        // has been requested.
                        mActivity.getAppAlertDialog().showDialog("Please verify the mobile number first.", false);
                    } else {
                        mBackProcessUpdateProfile.execute(mMethodUpdateProfile);
                    }
                }
            } else {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);
            }
        } else if (v == mTextViewChangePassword) {
            mActivity.replaceFragment(new ChangePasswordFragment(), true);
        } else if (v == tvDeleteAccount) {
            showDeleteAccountDialog();
        } else if (v == btn_verify_mobile) {
            // Sends a code for the number currently typed; success makes the OTP field visible.
            sendCode();
        }
    }


    private void setData() {
        if (!mActivity.getMyApplication().getUserProfilePic().isEmpty()) {
            // Offline load uses no signature or listener and hides the spinner at once, so
            // whatever Glide has cached for that URL is shown.
            if (!mActivity.getCommonMethod().isOnline(mActivity)) {
                mProgressBarProfile.setVisibility(View.GONE);
                Glide.with(mActivity)
                        .load(mActivity.getMyApplication().getUserProfilePic())
                        .fitCenter()
                        .placeholder(R.drawable.icon_user_place_holder)
                        .into(mCircleImageView);
            } else {
                Glide.with(mActivity)
                        .load(mActivity.getMyApplication().getUserProfilePic())
                        .fitCenter()
                        .signature(new ObjectKey(mActivity.getMyApplication().getLastSyncTime()))
                        .placeholder(R.drawable.icon_user_place_holder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mProgressBarProfile.setVisibility(View.GONE);
                                // Returning false lets Glide go on to show the placeholder or
                                // image itself; the listener only hides the spinner.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                mProgressBarProfile.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(mCircleImageView);
            }
        } else {
            mProgressBarProfile.setVisibility(View.GONE);
        }

        try {
            mEditTextFirstname.setText(mActivity.getMyApplication().getUserFirstName());
            // Puts the cursor after the last character of the first name.
            mEditTextFirstname.setSelection(mActivity.getMyApplication().getUserFirstName().length());

            mEditTextLastname.setText(mActivity.getMyApplication().getUserLastName());

            mEditTextEmail.setText(mActivity.getMyApplication().getUserEmailId());

            mEditTextMobile.setText(mActivity.getMyApplication().getUserMobile());

            mEditTextEmail.setText(mActivity.getMyApplication().getUserEmailId());

            // The stored country must parse as an int; a non-numeric or empty value throws
            // NumberFormatException, which the catch below only logs, leaving the picker
            // unchanged.
            countryCode.setCountryForPhoneCode(Integer.parseInt(mActivity.getMyApplication().getUserCountry()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Check Validation.
     *
     * @return true, if check validation
     */
    private boolean isCheckValidation() {
        // Stays false unless every check below passes; the first failing check sets its own error
        // and focus, and the later ones are not run.
        boolean mIsCheckValidation = false;
        mStringFName = Objects.requireNonNull(mEditTextFirstname.getText()).toString().trim();
        mStringLName = Objects.requireNonNull(mEditTextLastname.getText()).toString().trim();
        // Email is captured for the update but has no check of its own here.
        mStringEmail = Objects.requireNonNull(mEditTextEmail.getText()).toString().trim();
        mStringMobile = Objects.requireNonNull(mEditTextMobile.getText()).toString().trim();
        mStringCountryCode = Objects.requireNonNull(countryCode.getSelectedCountryCode()).trim();
        // Every checkBlankField call must pass; the && chain stops at the first field that fails.
        if (mActivity.getAppAlertDialog().checkBlankField(mEditTextFirstname, getString(R.string.validation_first_name))
                && mActivity.getAppAlertDialog().checkBlankField(mEditTextLastname, getString(R.string.validation_last_name))
                && mActivity.getAppAlertDialog().checkBlankField(mEditTextMobile, getString(R.string.validation_mobile_not_valid))) {
            // Lengths are measured after trimming: "A" or " A " fails, "Al" passes.
            if (mStringFName.length() >= 2) {
                if (mStringLName.length() >= 2) {
                    mIsCheckValidation = true;
                } else {
                    mEditTextLastname.setError(getString(R.string.validation_last_name_too_short));
                    mEditTextLastname.requestFocus();
                }
            } else {
                mEditTextFirstname.setError(getString(R.string.validation_first_name_too_short));
                mEditTextFirstname.requestFocus();
            }
        }
        return mIsCheckValidation;
    }

    public void showDeleteAccountDialog() {
        final Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete_account);
        dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        AppCompatEditText edt_confirm = (AppCompatEditText) dialog.findViewById(R.id.edtConfirmMessage);
        AppCompatButton btn_confirm = (AppCompatButton) dialog.findViewById(R.id.btnConfirm);
        AppCompatButton btn_cancel = (AppCompatButton) dialog.findViewById(R.id.btnCancel);

        btn_confirm.setOnClickListener(v -> {
            // Deletion starts only when the typed text matches this word ignoring case; any other
            // input leaves the dialog open and does nothing.
            if (edt_confirm.getText().toString().equalsIgnoreCase("Expania")) {
                new BackProcessUpdateProfile().execute(mMethodDeleteAccount);
                dialog.cancel();
            }
        });

        btn_cancel.setOnClickListener(v -> dialog.cancel());


        dialog.show();
    }


    public void showImagePickerDialog() {
        mDialogImagePicker = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogImagePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialogImagePicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogImagePicker.setContentView(R.layout.dialog_pic_image);
        mDialogImagePicker.setCancelable(true);
        mDialogImagePicker.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView mTextViewCamera = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_camera);
        TextView mTextViewGallery = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_gallery);
        TextView mTextViewDocument = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_document);
        TextView mTextViewCancel = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_cancel);

        // Only camera and gallery are offered for a profile photo.
        mTextViewDocument.setVisibility(View.GONE);

        mTextViewCancel.setOnClickListener(v -> mDialogImagePicker.cancel());

        mTextViewCamera.setOnClickListener(v -> {
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);
            // Every crop writes to the same profile.png in the photos directory, so a new photo
            // overwrites the previous one.
            RxImagePicker.with(mActivity).requestImage(Sources.CAMERA).subscribe(uri -> UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)))
                    .withOptions(options)
                    .start(mActivity));
            // The picker dialog closes immediately; picking and cropping continue in the
            // subscription.
            mDialogImagePicker.cancel();
        });

        mTextViewGallery.setOnClickListener(v -> {
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);
            RxImagePicker.with(mActivity).requestImage(Sources.GALLERY).subscribe(uri -> UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)))
                    .withOptions(options)
                    .start(mActivity));
            mDialogImagePicker.cancel();
        });

        mDialogImagePicker.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Glide caches are bypassed because the file name never changes, so a cached copy would
        // show the previous photo.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Glide.with(mActivity)
                    .load(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.icon_user_place_holder)
                    .into(mCircleImageView);
            // Marks the photo for upload; the path and flag are sent only when UpdateProfile runs
            // later.
            mStringPicturePath = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName;
            mStringUpdatePicture = "1";
            mActivity.refreshSideMenu();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Reached when UCrop reports an error; any other non-OK result, such as a cancelled
            // crop, is ignored.
            Throwable cropError = UCrop.getError(data);
            Toast.makeText(mActivity, cropError.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Non-static so it can read and write the fragment's fields; a new instance is created for
     * every call because an AsyncTask can execute only once.
     */
    public class BackProcessUpdateProfile extends AsyncTask<String, Void, String> {
        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate dialog with an empty title, shown on the UI thread before the call
            // starts.
            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] selects the API; an unknown key makes no call and onPostExecute then
            // handles none of the branches.
            mCurrentMethod = params[0];
            if (mCurrentMethod.equalsIgnoreCase(mMethodUpdateProfile)) {
                // Sends the snapshot strings taken by isCheckValidation, together with the photo
                // flag and path.
                mCommonParser = mActivity.getWebMethod().callUpdateProfileAPI(mActivity.getMyApplication().getUserID(), mStringFName, mStringLName, mStringCountryCode, mStringMobile, mStringEmail, mStringUpdatePicture, mStringPicturePath, mCommonParser);
                // Glide's disk cache must be cleared off the main thread, which is why it happens
                // here rather than in onPostExecute.
                Glide.get(mActivity).clearDiskCache();
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodDeleteAccount)) {
                mCommonParser = mActivity.getWebMethod().callDeleteAccountApi(mActivity.getMyApplication().getUserID(), mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSendOTP)) {
                // Country code and number are joined with no separator: "44" and "7700900123" give
                // "447700900123".
                mCommonParser = mActivity.getWebMethod().senOTP(mStringCountryCode + mStringMobile, mCommonParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodVerifyOTP)) {
                // params[1] exists only for VerifyOTP, which is executed with the entered code as
                // its second argument.
                String otp = params[1];
                mCommonParser = mActivity.getWebMethod().verifyOTP(mStringCountryCode + mStringMobile, otp, mCommonParser);
            }
            // The result is always null; outcomes travel through mCommonParser and the web
            // method's error flags.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            // The network-error flag is checked before the general error flag, and both win over
            // any parsed status.
            if (mActivity.getWebMethod().isNetError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);
            } else if (mActivity.getWebMethod().isError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
            } else {
                try {
                    if (mCurrentMethod.equalsIgnoreCase(mMethodUpdateProfile)) {

                        // Profile update and delete report success through ws_status "true", while
                        // the OTP calls use type "success".
                        if (mCommonParser.getWs_status().equalsIgnoreCase("true")) {

                            mActivity.mEditor.putString(getString(R.string.sp_user_f_name), mStringFName);
                            mActivity.mEditor.putString(getString(R.string.sp_user_l_name), mStringLName);
                            mActivity.mEditor.putString(getString(R.string.sp_user_email), mStringEmail);
                            mActivity.mEditor.putString(getString(R.string.sp_user_mobile), mStringMobile);
                            mActivity.mEditor.putString(getString(R.string.sp_user_country), mStringCountryCode);
                            mActivity.mEditor.putString(getString(R.string.sp_user_profile_pic), mCommonParser.getUser_detail().getUser_image());
                            // A new sync time changes the Glide signature used in setData, forcing
                            // the new photo to be fetched next time.
                            mActivity.mEditor.putLong(getString(R.string.sp_last_sync_time), System.currentTimeMillis());
                            // commit() writes synchronously, so the side menu refresh below reads
                            // the new values.
                            mActivity.mEditor.commit();
                            mActivity.refreshSideMenu();
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), true);
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodDeleteAccount)) {
                        if (mCommonParser.getWs_status().equalsIgnoreCase("true")) {
                            // A successful delete ends the session through the host activity.
                            mActivity.logout();
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodSendOTP)) {
                        // The OTP field is shown once SendOTP reports success; otherwise the
                        // server's message is shown.
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            edtOTP.setVisibility(View.VISIBLE);
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    } else if (mCurrentMethod.equalsIgnoreCase(mMethodVerifyOTP)) {
                        if (mCommonParser.getType().equalsIgnoreCase("success")) {
                            // A verified code chains straight into the profile update, which shows
                            // its own progress dialog and result.
                            new BackProcessUpdateProfile().execute(mMethodUpdateProfile);
                        } else if (mCommonParser.getMessage().equals("Mobile no. already verified")) {
                            mActivity.getAppAlertDialog().showDialog("The mobile number has already been used by another user.", false);
                        } else {
                            mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(), false);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null status or message,
                    // is logged and reported as a failed request.
                    e.printStackTrace();
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * The country code and number are refreshed here because the task reads the member fields, not
     * the views.
     */
    private void sendCode() {
        mStringCountryCode = Objects.requireNonNull(countryCode.getSelectedCountryCode()).trim();
        mStringMobile = Objects.requireNonNull(mEditTextMobile.getText()).toString().trim();

        new BackProcessUpdateProfile().execute(mMethodSendOTP);
    }


}
