/*
 * Collects a name, mobile number, email and message, and sends them as an email through whichever
 * app the user picks. onClick reads the four fields and calls isCheckValidation. Only when that
 * passes does it build an ACTION_SENDTO intent whose subject is the app name and whose body lists
 * the fields. It then shows a chooser and clears the form two seconds later.
 */
package com.garvovo.expania.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

public class FeedbackFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    public BaseFragmentActivity mActivity;

    private AppCompatEditText mEditTextName, mEditTextMobile, mEditTextEmail, mEditTextMessage;
    private AppCompatButton mTextViewSubmit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_feedback);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_SEND_FEEDBACK_FRAGMENT);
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
        mTextViewSubmit = view.findViewById(R.id.f_feedback_textview_submit);
        mEditTextName=view.findViewById(R.id.f_feedback_edittext_name);
        mEditTextMobile=view.findViewById(R.id.f_feedback_edittext_mobile);
        mEditTextEmail=view.findViewById(R.id.f_feedback_edittext_email);
        mEditTextMessage=view.findViewById(R.id.f_feedback_edittext_message);
    }

    private void registerOnClick() {
        mTextViewSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewSubmit) {
            mActivity.HideKeyboard(rootView);
            if (v == mTextViewSubmit) {
                // Objects.requireNonNull throws if an edit text returns null text instead of
                // letting a NullPointerException surface later; the trimmed values go straight
                // into the email body.
                String name = Objects.requireNonNull(mEditTextName.getText()).toString().trim();
                String mobileNo = Objects.requireNonNull(mEditTextMobile.getText()).toString().trim();
                String email = Objects.requireNonNull(mEditTextEmail.getText()).toString().trim();
                String message = Objects.requireNonNull(mEditTextMessage.getText()).toString().trim();

                // Validation stops at the first failure: name, then email format, then message.
                // The mobile number is never checked, so it may be empty in the body.
                if (isCheckValidation()) {
                    // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email
                    // addresses, rather than every app that can share text.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@feedback.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "Name : " + name + "\nEmail : " + email + "\nPhone no : " + mobileNo + "\nMessage : " + message);
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));

                    // The no-argument Handler uses the current thread's looper, which is the main
                    // thread here. The fields are cleared 2000 ms after the chooser opens, whether
                    // or not the email is actually sent.
                    new Handler().postDelayed(() -> {
                        mEditTextName.setText("");
                        mEditTextMobile.setText("");
                        mEditTextEmail.setText("");
                        mEditTextMessage.setText("");
                    }, 2000);
                }

            }
        }
    }

    private boolean isCheckValidation() {
        // The email is read again here because checkValidEmail takes both the string and the field
        // it reports against.
        String email = Objects.requireNonNull(mEditTextEmail.getText()).toString().trim();
        return mActivity.getAppAlertDialog().checkBlankField(mEditTextName, getString(R.string.validation_enter_name)) &&
                mActivity.getAppAlertDialog().checkValidEmail(email, mEditTextEmail) &&
                mActivity.getAppAlertDialog().checkBlankField(mEditTextMessage, getString(R.string.validation_enter_message));
    }
}
