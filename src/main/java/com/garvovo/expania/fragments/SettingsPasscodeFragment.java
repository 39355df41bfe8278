/*
 * Settings screen that turns a 4- or 6-character passcode lock and a fingerprint lock on or off,
 * saving flags and the passcode through the host activity's shared preferences editor.
 * onCreateView sets up the host header and binds views. registerOnClick then shows the saved state
 * read from getMyApplication() and calls setFingerPrintFeatures, which onResume repeats so the
 * fingerprint row is refreshed when the user comes back to this screen. In onClick, the passcode
 * row either opens the entry form or, when a passcode already exists, opens a removal dialog that
 * asks for the current passcode. The set button checks the input and saves it, and the change link
 * swaps in SettingsChangePasscodeFragment.
 */
package com.garvovo.expania.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;

import java.util.Objects;

public class SettingsPasscodeFragment extends Fragment implements View.OnClickListener {

	public View rootView;
	public BaseFragmentActivity mActivity;

	private RelativeLayout mRelativeLayoutPasscode, mRelativeLayoutFinger;
	private AppCompatImageView imgFingerPrint, imgLock;
	private AppCompatEditText mEditTextNewPasscode, mEditTextConfirmPasscode;
	private AppCompatButton mTextViewSet;
	private TextView mTextViewChangePassword;
	private LinearLayout mLinearLayoutSetPasscode;
	/**
	 * Local toggle for whether the entry form is open while no passcode is saved; it starts false,
	 * so the first tap opens the form, and it is never loaded from preferences.
	 */
	private boolean isPasscodeSet = false;
	private Dialog mDialogRemovePasscode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_set_passcode, container, false);
		// The cast assumes a BaseFragmentActivity host; every other method reads mActivity, so it
		// must be assigned before getWidgetReference and registerOnClick run.
		mActivity = (BaseFragmentActivity) getActivity();

		mActivity.setHeaderTitle(R.string.title_set_passcode);

		mActivity.setFirebaseScreenLogEvent(EventType.SET_PASSCODE_FRAGMENT);

		mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());

		mActivity.setLeft2Button(View.INVISIBLE, 0, null);
		mActivity.setRight1Button(View.INVISIBLE, 0, null);
		mActivity.setRight2Button(View.INVISIBLE, 0, null);
		mActivity.showAddButton(View.GONE, null);

		getWidgetReference(rootView);
		registerOnClick();

		// The returned value is discarded here; setFingerPrintFeatures, reached through
		// registerOnClick above, runs the same check and acts on its result.
		mActivity.getCommonMethod().isBiometricSupportAvailable(this);

		return rootView;
	}

	private void getWidgetReference(View view) {
		mRelativeLayoutPasscode = (RelativeLayout) view.findViewById(R.id.f_set_settings_relative_passcode);
		imgLock = (AppCompatImageView) view.findViewById(R.id.imgLock);
		mEditTextNewPasscode = (AppCompatEditText) view.findViewById(R.id.f_set_passcode_edittext_new_passcode);
		mEditTextConfirmPasscode = (AppCompatEditText) view.findViewById(R.id.f_set_passcode_edittext_confirm_passcode);
		mTextViewSet = (AppCompatButton) view.findViewById(R.id.f_set_passcode_textview_set);
		mTextViewChangePassword = (TextView) view.findViewById(R.id.f_set_settings_textview_change_passcode);
		mLinearLayoutSetPasscode = (LinearLayout) view.findViewById(R.id.f_set_passcode_linear_set_passcode);
		mRelativeLayoutFinger = (RelativeLayout) view.findViewById(R.id.f_set_settings_relative_finger);
		imgFingerPrint = (AppCompatImageView) view.findViewById(R.id.imgFingerPrint);
	}

	private void registerOnClick() {
		mRelativeLayoutPasscode.setOnClickListener(this);
		mRelativeLayoutFinger.setOnClickListener(this);
		mTextViewSet.setOnClickListener(this);
		mTextViewChangePassword.setOnClickListener(this);

		// Only the on state is applied; when no passcode is saved, the layout's own defaults for
		// the switch image, entry form and change link stay as they are.
		if (mActivity.getMyApplication().isPasscodeSet()){
			imgLock.setImageResource(R.drawable.icon_button_on);
			mLinearLayoutSetPasscode.setVisibility(View.GONE);
			mTextViewChangePassword.setVisibility(View.VISIBLE);
		}

		setFingerPrintFeatures();
	}

	/**
	 * The fingerprint row is visible only when biometrics are supported and a passcode is saved;
	 * for example, supported hardware with no passcode still gives GONE. This method only switches
	 * the image to on; executeOnOffFingerLock sets the off image.
	 */
	public void setFingerPrintFeatures(){
		if (mActivity.getCommonMethod().isBiometricSupportAvailable(this)){
			if (mActivity.getMyApplication().isPasscodeSet()){
				mRelativeLayoutFinger.setVisibility(View.VISIBLE);
			}
			else {
				mRelativeLayoutFinger.setVisibility(View.GONE);
			}
		}
		else {
			mRelativeLayoutFinger.setVisibility(View.GONE);
		}

		if (mActivity.getMyApplication().isFingerLockSet()){
			imgFingerPrint.setImageResource(R.drawable.icon_button_on);
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        setFingerPrintFeatures();
    }

    @Override
	public void onClick(View view) {
		if (view == mRelativeLayoutPasscode){
			if (mActivity.getMyApplication().isPasscodeSet()){
				showRemovePasscodeDialog();
			}
			else {
				// Flipping to off also wipes the saved flag and passcode, so an unfinished entry
				// never leaves a half-set lock.
				isPasscodeSet = !isPasscodeSet;
				if (!isPasscodeSet){
					imgLock.setImageResource(R.drawable.icon_button_off);
					mActivity.mEditor.putBoolean(getString(R.string.sp_is_passcode_set), false);
					mActivity.mEditor.putString(getString(R.string.sp_passcode), "");
					mActivity.mEditor.commit();
					mLinearLayoutSetPasscode.setVisibility(View.GONE);
				}
				else {
					imgLock.setImageResource(R.drawable.icon_button_on);
					mLinearLayoutSetPasscode.setVisibility(View.VISIBLE);
				}
				// Hidden in both branches because this path runs only when no passcode is saved,
				// so there is nothing to change.
				mTextViewChangePassword.setVisibility(View.GONE);
			}
		}
		else if (view == mRelativeLayoutFinger){
			executeOnOffFingerLock();
		}
		else if (view == mTextViewSet){
			// requireNonNull throws if the field returns null text; both values are trimmed, so
			// surrounding spaces never count toward the length.
			String newPasscode = Objects.requireNonNull(mEditTextNewPasscode.getText()).toString().trim();
			String confirmPasscode = Objects.requireNonNull(mEditTextConfirmPasscode.getText()).toString().trim();

			// Checks run in order (new not blank, confirm not blank, length, match), and the first
			// failure stops the save and marks its field.
			if (mActivity.getAppAlertDialog().checkBlankField(mEditTextNewPasscode, getString(R.string.validation_new_passcode))){
				if (mActivity.getAppAlertDialog().checkBlankField(mEditTextConfirmPasscode, getString(R.string.validation_confirm_passcode))){
					// The trimmed length must be exactly 4 or 6; for example, "12345" gets the
					// length error even when the confirm field matches.
					if (newPasscode.length()==4 || newPasscode.length()==6){
						//check match or not
						if (newPasscode.equalsIgnoreCase(confirmPasscode)){
							mActivity.mEditor.putBoolean(getString(R.string.sp_is_passcode_set), true);
							mActivity.mEditor.putString(getString(R.string.sp_passcode), newPasscode);
							mActivity.mEditor.commit();

							// After saving, the screen closes instead of updating its own views.
							mActivity.onBackPressed();
						}
						else {
							mEditTextConfirmPasscode.setError(getString(R.string.validation_passcode_not_match));
							mEditTextConfirmPasscode.requestFocus();
						}
					}
					else {
						mEditTextNewPasscode.setError(getString(R.string.validation_passcode_length));
						mEditTextNewPasscode.requestFocus();
					}
				}
			}
		}
		else if (view == mTextViewChangePassword){
			mActivity.replaceFragment(new SettingsChangePasscodeFragment(), true);
		}
	}

	/**
	 * The toggle reads the saved flag rather than the image, writes the opposite value and updates
	 * the image to match.
	 */
	private void executeOnOffFingerLock() {
		if (mActivity.getMyApplication().isFingerLockSet()){
			imgFingerPrint.setImageResource(R.drawable.icon_button_off);
			mActivity.mEditor.putBoolean(getString(R.string.sp_is_finger_set), false);
		}
		else {
			imgFingerPrint.setImageResource(R.drawable.icon_button_on);
			mActivity.mEditor.putBoolean(getString(R.string.sp_is_finger_set), true);
		}

		mActivity.mEditor.commit();
		mActivity.mEditor.apply();
	}

	/**
	 * A new dialog is built on each call; it is kept in a field so the close and remove listeners
	 * can cancel it.
	 */
	public void showRemovePasscodeDialog(){
		mDialogRemovePasscode = new Dialog(mActivity, R.style.DialogSlideAnim);
		mDialogRemovePasscode.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialogRemovePasscode.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialogRemovePasscode.setContentView(R.layout.dialog_remove_passcode);
		mDialogRemovePasscode.setCancelable(true);

		Window window = mDialogRemovePasscode.getWindow();
		window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		window.setGravity(Gravity.BOTTOM);
		mDialogRemovePasscode.show();

		// This local variable has the same name as the form's field, so inside this method it
		// means the dialog's input, not the screen's confirm field.
		final AppCompatEditText mEditTextConfirmPasscode = (AppCompatEditText) mDialogRemovePasscode.findViewById(R.id.d_passcode_edittext_confirm_passcode);
		ImageView mImageViewClose = (ImageView) mDialogRemovePasscode.findViewById(R.id.d_passcode_imageview_close);
		AppCompatButton mTextViewRemovePasscode = (AppCompatButton) mDialogRemovePasscode.findViewById(R.id.d_passcode_textview_remove);

		mActivity.setRippleEffect(mImageViewClose);

		mTextViewRemovePasscode.setOnClickListener(view -> {
			String confirmPasscode = mEditTextConfirmPasscode.getText().toString().trim();

			if (mActivity.getAppAlertDialog().checkBlankField(mEditTextConfirmPasscode, getString(R.string.validation_current_passcode))){
				// The entered value is compared with the stored passcode ignoring case.
				if (confirmPasscode.equalsIgnoreCase(mActivity.getMyApplication().getPasscode())){
					imgLock.setImageResource(R.drawable.icon_button_off);
					mActivity.mEditor.putBoolean(getString(R.string.sp_is_passcode_set), false);
					mActivity.mEditor.putString(getString(R.string.sp_passcode), "");
					mActivity.mEditor.commit();
					mLinearLayoutSetPasscode.setVisibility(View.GONE);
					mTextViewChangePassword.setVisibility(View.GONE);
					mDialogRemovePasscode.cancel();

					// This repeats the visibility rule of setFingerPrintFeatures so the
					// fingerprint row updates at once, without waiting for onResume; inside the
					// lambda, this still refers to the fragment.
					if (mActivity.getCommonMethod().isBiometricSupportAvailable(this)){
						if (mActivity.getMyApplication().isPasscodeSet()){
							mRelativeLayoutFinger.setVisibility(View.VISIBLE);
						}
						else {
							mRelativeLayoutFinger.setVisibility(View.GONE);
						}
					}
					else {
						mRelativeLayoutFinger.setVisibility(View.GONE);
					}
				}
				else {
					mEditTextConfirmPasscode.setError(getString(R.string.validation_current_password_not_matched));
					mEditTextConfirmPasscode.requestFocus();
				}
			}
		});

		mImageViewClose.setOnClickListener(view -> mDialogRemovePasscode.cancel());
	}
}
