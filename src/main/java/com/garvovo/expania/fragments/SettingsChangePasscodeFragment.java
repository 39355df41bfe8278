/*
 * Lets the user change the app passcode after entering the current one. onCreateView sets the host
 * header with only a back arrow, logs the screen event and wires the set button. On a click, both
 * inputs must be non-blank and the new passcode must be 4 or 6 characters long. The current entry
 * must also match the stored passcode. Only then is the new value written to the host's shared
 * preferences and the screen closed.
 */
package com.garvovo.expania.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;

import java.util.Objects;

public class SettingsChangePasscodeFragment extends Fragment implements View.OnClickListener {

    public BaseFragmentActivity mActivity;
    public View rootView;
    private AppCompatEditText mEditTextCurrentPasscode;
    private AppCompatEditText mEditTextNewPasscode;
    private AppCompatButton mTextViewSet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_passcode, container, false);
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_change_passcode);
        mActivity.setFirebaseScreenLogEvent(EventType.CHANGE_PASSCODE_FRAGMENT);
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);
        getWidgetReference(rootView);
        registerOnClick();
        return rootView;
    }

    private void getWidgetReference(View view) {
        // The field bound to the new_passcode id is read as the current passcode, and the one
        // bound to confirm_passcode is read as the new passcode.
        mEditTextCurrentPasscode = view.findViewById(R.id.f_set_passcode_edittext_new_passcode);
        mEditTextNewPasscode = view.findViewById(R.id.f_set_passcode_edittext_confirm_passcode);
        mTextViewSet = view.findViewById(R.id.f_set_passcode_textview_set);
    }

    private void registerOnClick() {
        mTextViewSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewSet) {
            String mStringCurrentPasscode = Objects.requireNonNull(mEditTextCurrentPasscode.getText()).toString().trim();
            String mStringNewPasscode = Objects.requireNonNull(mEditTextNewPasscode.getText()).toString().trim();
            if (!mActivity.getAppAlertDialog().checkBlankField(mEditTextCurrentPasscode, getString(R.string.validation_current_passcode))) {
                return;
            }
            if (!mActivity.getAppAlertDialog().checkBlankField(mEditTextNewPasscode, getString(R.string.validation_new_passcode))) {
                return;
            }
            // Length is checked before the current passcode, so a 5-character new passcode shows
            // the length error even when the current one is wrong. Lengths 4 and 6 both pass.
            if (mStringNewPasscode.length() == 4 || mStringNewPasscode.length() == 6) {
                // The entry is compared, ignoring case, with the passcode held by the application
                // object. On a match the new value is committed and the back press closes this
                // screen.
                if (mStringCurrentPasscode.equalsIgnoreCase(mActivity.getMyApplication().getPasscode())) {
                    mActivity.mEditor.putString(getString(R.string.sp_passcode), mStringNewPasscode);
                    mActivity.mEditor.commit();
                    mActivity.onBackPressed();
                } else {
                    // On a mismatch the screen stays open, with the error and focus on the current
                    // passcode field.
                    mEditTextCurrentPasscode.setError(getString(R.string.validation_invalid_passcode));
                    mEditTextCurrentPasscode.requestFocus();
                }

            } else {
                mEditTextNewPasscode.setError(getString(R.string.validation_passcode_length));
                mEditTextNewPasscode.requestFocus();
            }
        }
    }

}
