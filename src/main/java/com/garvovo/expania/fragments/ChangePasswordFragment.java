/*
 * Runs a change-password screen: the user enters the current, new and confirm passwords, and
 * tapping update validates them and sends them to the server in the background, then shows the
 * outcome in an alert. onCreateView sets up the host activity's header, binds the three fields and
 * the button, and registers the click. onClick calls checkValidation, which fills
 * mStringOldPassword and mStringNewPassword, and only then starts BackProcessChangePassword, whose
 * background step reads those two fields. The web call's result is stored in mCommonParser and
 * read back in onPostExecute, together with the error flags on the activity's web method object.
 */
package com.garvovo.expania.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.parsers.CommonParser;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Objects;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public BaseFragmentActivity mActivity;
    private ProgressDialog mProgressDialog;
    private CommonParser mCommonParser;

    private MaterialEditText materialEditTextCurrentPsd, materialEditTextNewPsd, materialEditTextConfirmPsd;
    private TextView materialButtonUpdate;

    /**
     * Written only by checkValidation and read by the background task, so they must be set before
     * the task is executed.
     */
    private String mStringNewPassword = "", mStringOldPassword = "";
    /**
     * Key passed to the task as params[0] and compared case-insensitively in doInBackground and
     * onPostExecute to choose the branch.
     */
    private final String mMethodChangePassword = "ChangePassword";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_change_password, container, false);

        // The cast throws ClassCastException if the host activity is not a BaseFragmentActivity,
        // and every later step relies on mActivity.
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_change_password);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_SEND_FEEDBACK_FRAGMENT);
        // The back arrow delegates to the activity's back handling, and the remaining header slots
        // and the add button are hidden on this screen.
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // This instance is handed to callChangePasswordAPI, and the parser that call returns
        // replaces it.
        mCommonParser = new CommonParser();
        getWidgetReference(rootView);
        registerOnClick();
        return rootView;
    }

    private void getWidgetReference(View rootView) {

        /*Find References*/
        materialEditTextCurrentPsd = (MaterialEditText) rootView.findViewById(R.id.f_chang_psd_edittext_old_psd);
        materialEditTextNewPsd = (MaterialEditText) rootView.findViewById(R.id.f_chang_psd_edittext_new_psd);
        materialEditTextConfirmPsd = (MaterialEditText) rootView.findViewById(R.id.f_chang_psd_edittext_confirm_psd);
        materialButtonUpdate = (TextView) rootView.findViewById(R.id.f_chang_psd_button_update);

        /*Set Custom Font*/
        Typeface tf = Typeface.createFromAsset(mActivity.getAssets(), "fonts/SourceSansPro.ttf");

        materialEditTextCurrentPsd.setTypeface(tf);
        materialEditTextCurrentPsd.setTransformationMethod(new PasswordTransformationMethod());

        materialEditTextNewPsd.setTypeface(tf);
        materialEditTextNewPsd.setTransformationMethod(new PasswordTransformationMethod());

        materialEditTextConfirmPsd.setTypeface(tf);
        materialEditTextConfirmPsd.setTransformationMethod(new PasswordTransformationMethod());

    }

    private void registerOnClick() {
        materialButtonUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View mView) {
        // Only the update button is registered with this listener, and this check ignores any
        // other view.
        if (mView == materialButtonUpdate) {

            mActivity.HideKeyboard(rootView);

            // A new task is built on each valid tap because an AsyncTask instance can execute only
            // once.
            if (checkValidation()) {
                BackProcessChangePassword backProcessChangePassword = new BackProcessChangePassword();
                backProcessChangePassword.execute(mMethodChangePassword);
            }
        }
    }

    private boolean checkValidation() {
        boolean valid = false;
        // requireNonNull throws if getText returns null. Trimming means " abcde " is stored as
        // "abcde", which has length 5 and passes the length rule.
        mStringOldPassword = Objects.requireNonNull(materialEditTextCurrentPsd.getText()).toString().trim();
        mStringNewPassword = Objects.requireNonNull(materialEditTextNewPsd.getText()).toString().trim();
        String mStringConfirmPassword = Objects.requireNonNull(materialEditTextConfirmPsd.getText()).toString().trim();

        // && short-circuits, so checking stops at the first call that returns false.
        if (mActivity.getAppAlertDialog().checkBlankField(materialEditTextCurrentPsd,
                getString(R.string.validation_verify_current_password))
                && mActivity.getAppAlertDialog().checkBlankField(materialEditTextNewPsd,
                getString(R.string.validation_new_password))
                && mActivity.getAppAlertDialog().checkBlankField(materialEditTextConfirmPsd,
                getString(R.string.validation_verify_password))) {
            // The match check runs before the length check. For example, new "abcd" and confirm
            // "abcd" match, but length 4 is below 5, so the error goes on the new-password field.
            if (mStringNewPassword.equals(mStringConfirmPassword)) {
                if (mStringNewPassword.length() >= 5) {
                    valid = true;
                } else {
                    materialEditTextNewPsd.setError(getString(R.string.validation_password_too_short));
                    materialEditTextNewPsd.requestFocus();
                }
            } else {
                materialEditTextConfirmPsd.setError(getString(R.string.validation_current_password_not_matched));
                materialEditTextConfirmPsd.requestFocus();
            }
        }

        // Stays false on every failing branch, so onClick starts no request.
        return valid;
    }


    public class BackProcessChangePassword extends AsyncTask<String, Void, String> {
        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Indeterminate dialog shown on the UI thread before the network work starts.
            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);

        }

        @Override
        protected String doInBackground(String... params) {

            mCurrentMethod = params[0];

            if (mCurrentMethod.equalsIgnoreCase(mMethodChangePassword)) {
                // Runs off the UI thread using the values captured by checkValidation.
                mCommonParser = mActivity.getWebMethod().callChangePasswordAPI(
                        mActivity.getMyApplication().getUserID(),
                        mStringOldPassword, mStringNewPassword, mCommonParser);
            }

            // Nothing is returned; the result travels through mCommonParser and the web method's
            // error flags.
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {


            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            // A network error is checked first, then a general error. Only when neither is set is
            // the server message shown, with ws_status equal to "true" (in any case) passed as the
            // dialog's second argument.
            if (mActivity.getWebMethod().isNetError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);
            } else if (mActivity.getWebMethod().isError) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);
            } else {
                // Any exception here, such as a null message or status, is printed and no dialog
                // is shown.
                try {
                    if (mCurrentMethod.equalsIgnoreCase(mMethodChangePassword)) {
                        mActivity.getAppAlertDialog().showDialog(mCommonParser.getMessage(),
                                mCommonParser.getWs_status().equalsIgnoreCase("true"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            super.onPostExecute(unused);
        }
    }
}
