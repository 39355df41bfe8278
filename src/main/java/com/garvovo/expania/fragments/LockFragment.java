/*
 * Runs a numeric passcode lock screen that also offers biometric unlock when the device supports
 * it and the app has finger lock enabled. Each digit tap appends to mStringPassword and
 * mStringArrayList. setLockAnimation then fills the matching indicator circle and, once the entry
 * is as long as the stored passcode, compares the two. A match opens HomeActivity unless the
 * screen was launched with the from-passcode extra, then finishes the host activity. From the
 * fifth mismatch on, while online, getBackUp gathers unsynced rows and photo paths, and
 * BackProcessSync uploads the text data, then the images, then logs the user out.
 */
package com.garvovo.expania.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mikhaellopez.biometric.BiometricHelper;
import com.mikhaellopez.biometric.BiometricPromptInfo;
import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.HomeActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncDataParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Digit taps and the clear and fingerprint buttons all route through onClick, so the fragment
 * itself is the listener for every key.
 */
public class LockFragment extends Fragment implements View.OnClickListener {
    /**
     * These two strings are the only arguments passed to BackProcessSync.execute, and
     * doInBackground and onPostExecute compare against them case-insensitively to decide which
     * upload phase is running.
     */
    private final String mMethodSyncTextData = "SyncTextData";
    private final String mMethodSyncImages = "SynckImages";
    View view;
    private BaseFragmentActivity mActivity;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Holds one entry per entered digit; its size, not the password string, decides how many
     * indicator circles are filled and is what clearPassword shrinks.
     */
    private ArrayList<String> mStringArrayList;
    private LinearLayout mImageViewClear;
    private ImageView mImageView1, mImageView2, mImageView3, mImageView4, mImageView5, mImageView6, mImageViewFingerprint;
    private TextView mTextView0, mTextView1, mTextView2, mTextView3, mTextView4, mTextView5, mTextView6,
            mTextView7, mTextView8, mTextView9, mTextViewAttemptMessage, mTextViewForgotPassword;
    /**
     * Digits entered so far, compared with the stored passcode once its length matches; reset to
     * empty after every mismatch.
     */
    private String mStringPassword = "";
    /**
     * Read from the launching intent; when true, a correct code or fingerprint only finishes the
     * activity instead of also starting HomeActivity.
     */
    private boolean isFromHome = false;
    /**
     * Counts wrong full-length entries for the life of this fragment instance; nothing in this
     * class resets it.
     */
    private int invalidCount = 0;
    private ProgressDialog mProgressDialog;

    private SyncDataParser mSyncParser;
    private SyncDataParser mSyncImageParser;
    private ArrayList<String> mStringArrayListImages;
    /**
     * JSON arrays of unsynced rows per table, filled by getBackUp on the UI thread before
     * BackProcessSync reads them on its worker thread.
     */
    private String mStringTABLE_ACCOUNT_TYPE = "", mStringTABLE_ACCOUNT = "", mStringTABLE_BUDGET = "",
            mStringTABLE_CATEGORY = "", mStringTABLE_PAYEE = "", mStringTABLE_TRANSACTION = "";

    private Vibrator mVibrator;
    private Gson mGson;

    /**
     * Kept in a field so onPostExecute can replace it with the follow-up image task.
     */
    private LockFragment.BackProcessSync mBackProcessSync;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_lock, container, false);

        mActivity = (BaseFragmentActivity) getActivity();

        // Change status bar Color
        Window window = mActivity.getWindow();
        // draw system bar backgrounds and clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The system bar background flag must be set and the translucent flag cleared for
        // setStatusBarColor to have a visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));

        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setFirebaseScreenLogEvent(EventType.LOCK_ACTIVITY);

        mySQLiteHelper = new MySQLiteHelper(mActivity.getApplicationContext());
        mStringArrayList = new ArrayList<>();
        mGson = new Gson();

        mSyncParser = new SyncDataParser();
        mSyncImageParser = new SyncDataParser();

        mStringArrayListImages = new ArrayList<>();

        mVibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Defaults to false, so a launch without the extra leads to HomeActivity on success.
        isFromHome = mActivity.getIntent().getBooleanExtra(getString(R.string.bundle_from_passcode),
                false);

        // Resets the stored fingerprint-support flag to false each time the view is created;
        // commit writes synchronously before returning.
        mActivity.mEditor.putBoolean(getString(R.string.sp_is_support_fingerprint), false);
        mActivity.mEditor.commit();

        // Widget lookup must run before registerOnClick and setVisibilityFingerPrintButton, both
        // of which dereference the fields it assigns.
        getWidgetReference(view);
        registerOnClick();
        setVisibilityFingerPrintButton();

        return view;
    }

    /**
     * Shows the fingerprint button only when biometric support is available and the finger lock
     * setting is on; every other combination hides it.
     */
    public void setVisibilityFingerPrintButton() {
        if (mActivity.getCommonMethod().isBiometricSupportAvailable(this)) {
            if (mActivity.getMyApplication().isFingerLockSet()) {
                mImageViewFingerprint.setVisibility(View.VISIBLE);
            } else {
                mImageViewFingerprint.setVisibility(View.GONE);
            }
        } else {
            mImageViewFingerprint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluated on resume so a biometric or settings change made while the fragment was in
        // the background is reflected.
        setVisibilityFingerPrintButton();

    }

    /**
     * Getting widget reference
     */
    private void getWidgetReference(View view) {

        mImageView1 = (ImageView) view.findViewById(R.id.a_login_imageview1);
        mImageView2 = (ImageView) view.findViewById(R.id.a_login_imageview2);
        mImageView3 = (ImageView) view.findViewById(R.id.a_login_imageview3);
        mImageView4 = (ImageView) view.findViewById(R.id.a_login_imageview4);
        mImageView5 = (ImageView) view.findViewById(R.id.a_login_imageview5);
        mImageView6 = (ImageView) view.findViewById(R.id.a_login_imageview6);

        mTextView1 = (TextView) view.findViewById(R.id.a_login_textview_1);
        mTextView2 = (TextView) view.findViewById(R.id.a_login_textview_2);
        mTextView3 = (TextView) view.findViewById(R.id.a_login_textview_3);
        mTextView4 = (TextView) view.findViewById(R.id.a_login_textview_4);
        mTextView5 = (TextView) view.findViewById(R.id.a_login_textview_5);
        mTextView6 = (TextView) view.findViewById(R.id.a_login_textview_6);
        mTextView7 = (TextView) view.findViewById(R.id.a_login_textview_7);
        mTextView8 = (TextView) view.findViewById(R.id.a_login_textview_8);
        mTextView9 = (TextView) view.findViewById(R.id.a_login_textview_9);
        mTextView0 = (TextView) view.findViewById(R.id.a_login_textview_0);
        mTextViewAttemptMessage = (TextView) view.findViewById(R.id.a_lock_textview_attempt_message);
        mTextViewForgotPassword = (TextView) view.findViewById(R.id.a_lock_textview_forgot_password);
        mImageViewFingerprint = (ImageView) view.findViewById(R.id.a_login_imageview_fingerprint);

        mImageViewClear = (LinearLayout) view.findViewById(R.id.a_login_imageview_clear);

        // A four-digit stored passcode hides the fifth and sixth circles; any other length leaves
        // all six visible.
        if (mActivity.getMyApplication().getPasscode().length() == 4) {
            mImageView5.setVisibility(View.GONE);
            mImageView6.setVisibility(View.GONE);
        }
    }

    /**
     * Register click event over widget
     */
    private void registerOnClick() {

        mTextView1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
        mTextView3.setOnClickListener(this);
        mTextView4.setOnClickListener(this);
        mTextView5.setOnClickListener(this);
        mTextView6.setOnClickListener(this);
        mTextView7.setOnClickListener(this);
        mTextView8.setOnClickListener(this);
        mTextView9.setOnClickListener(this);
        mTextView0.setOnClickListener(this);
        mImageViewClear.setOnClickListener(this);
        mImageViewFingerprint.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each digit branch does the same three steps: append the label text to the password,
        // record it in the list, then refresh the circles and test for completion.
        if (v == mTextView1) {
            mStringPassword = mStringPassword + getString(R.string.lbl_1);
            mStringArrayList.add(getString(R.string.lbl_1));
            setLockAnimation();
        } else if (v == mTextView2) {
            mStringPassword = mStringPassword + getString(R.string.lbl_2);
            mStringArrayList.add(getString(R.string.lbl_2));
            setLockAnimation();
        } else if (v == mTextView3) {
            mStringPassword = mStringPassword + getString(R.string.lbl_3);
            mStringArrayList.add(getString(R.string.lbl_3));
            setLockAnimation();
        } else if (v == mTextView4) {
            mStringPassword = mStringPassword + getString(R.string.lbl_4);
            mStringArrayList.add(getString(R.string.lbl_4));
            setLockAnimation();
        } else if (v == mTextView5) {
            mStringPassword = mStringPassword + getString(R.string.lbl_5);
            mStringArrayList.add(getString(R.string.lbl_5));
            setLockAnimation();
        } else if (v == mTextView6) {
            mStringPassword = mStringPassword + getString(R.string.lbl_6);
            mStringArrayList.add(getString(R.string.lbl_6));
            setLockAnimation();
        } else if (v == mTextView7) {
            mStringPassword = mStringPassword + getString(R.string.lbl_7);
            mStringArrayList.add(getString(R.string.lbl_7));
            setLockAnimation();
        } else if (v == mTextView8) {
            mStringPassword = mStringPassword + getString(R.string.lbl_8);
            mStringArrayList.add(getString(R.string.lbl_8));
            setLockAnimation();
        } else if (v == mTextView9) {
            mStringPassword = mStringPassword + getString(R.string.lbl_9);
            mStringArrayList.add(getString(R.string.lbl_9));
            setLockAnimation();
        } else if (v == mTextView0) {
            mStringPassword = mStringPassword + getString(R.string.lbl_0);
            mStringArrayList.add(getString(R.string.lbl_0));
            setLockAnimation();
        } else if (v == mImageViewClear) {
            clearPassword();
        } else if (v == mImageViewFingerprint) {
            openFingerLockDialog();
        }
    }

    private void openFingerLockDialog() {
        // The visibility check means a tap does nothing unless setVisibilityFingerPrintButton last
        // found biometrics usable.
        if (mImageViewFingerprint.getVisibility() == View.VISIBLE) {

            BiometricHelper biometricHelper = new BiometricHelper(this);

            BiometricPromptInfo promptInfo = new BiometricPromptInfo(
                    getString(R.string.lbl_finger_lock),
                    getString(R.string.lbl_dismiss),
                    getString(R.string.lbl_finger_lock_title),
                    getString(R.string.lbl_finger_lock_desc),
                    true);

            // The error and failure callbacks only call super, so a failed fingerprint neither
            // counts toward invalidCount nor clears the typed digits.
            biometricHelper.showBiometricPrompt(promptInfo, new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                        }

                        @Override
                        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);

                            // Success follows the same navigation rule as a correct passcode in
                            // setLockAnimation.
                            if (!isFromHome) {
                                Intent lockScreenIntent = new Intent(requireActivity(), HomeActivity.class);
                                startActivity(lockScreenIntent);
                            }
                            requireActivity().finish();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                        }
                    }, null);
        }

    }

    /**
     * Animate password set animation
     */
    private void setLockAnimation() {
        // Short tap feedback; a wrong code later adds a longer 500 ms vibration.
        mVibrator.vibrate(50);

        // Fills one circle per recorded digit from the left, for example three digits colour
        // circles one to three; indexes past five change nothing.
        for (int i = 0; i < mStringArrayList.size(); i++) {
            if (i == 0) {
                mImageView1.setImageResource(R.drawable.circle_pink);
            } else if (i == 1) {
                mImageView2.setImageResource(R.drawable.circle_pink);
            } else if (i == 2) {
                mImageView3.setImageResource(R.drawable.circle_pink);
            } else if (i == 3) {
                mImageView4.setImageResource(R.drawable.circle_pink);
            } else if (i == 4) {
                mImageView5.setImageResource(R.drawable.circle_pink);
            } else if (i == 5) {
                mImageView6.setImageResource(R.drawable.circle_pink);
            }
        }

        // Nothing is checked until the entry is as long as the stored code, e.g. a 4-digit
        // passcode is tested on the fourth tap.
        if (mStringPassword.length() == mActivity.getMyApplication().getPasscode().length()) {
            if (mStringPassword.equalsIgnoreCase(mActivity.getMyApplication().getPasscode())) {

                // HomeActivity is started only when not opened from home; in both cases the
                // hosting activity is finished so the lock screen is left behind.
                if (!isFromHome) {

                    Intent lockScreenIntent = new Intent(requireActivity(), HomeActivity.class);
                    startActivity(lockScreenIntent);
                }
                requireActivity().finish();
            } else {
                mVibrator.vibrate(500);
                // Both the string and, further down, the digit list are reset so the next attempt
                // starts from empty circles.
                mStringPassword = "";
                invalidCount++;

                mTextViewAttemptMessage.setVisibility(View.VISIBLE);

                // The first wrong attempt sets the retry text; attempts two and three keep that
                // text unchanged, and the fourth switches to the warning and hides the
                // forgot-password link.
                if (invalidCount == 1) {
                    mTextViewAttemptMessage.setText(getString(R.string.lbl_master_passcode_does_not_match_try_again));
                } else if (invalidCount == 4) {
                    mTextViewAttemptMessage.setText(getString(R.string.lbl_warning));
                    mTextViewForgotPassword.setVisibility(View.GONE);
                } else if (invalidCount > 4) {

                    // From the fifth wrong attempt onward, each further mismatch starts another
                    // backup and upload when online, or shows the no-internet dialog otherwise.
                    // getBackUp runs first so the JSON fields are filled before the task starts.
                    if (mActivity.getCommonMethod().isOnline(mActivity)) {
                        getBackUp();

                        mBackProcessSync = new BackProcessSync();
                        mBackProcessSync.execute(mMethodSyncTextData);
                    } else {
                        mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);
                    }
                }
                // Clearing after the counter branch means the circles reset even when an upload
                // has just been started.
                mStringArrayList.clear();
                clearLockAnimation();
            }
        }
    }

    /**
     * Clearing last digit from password
     */
    private void clearPassword() {
        // Does nothing on an empty entry, so repeated clear taps cannot underflow the list or the
        // string.
        if (mStringArrayList.size() > 0) {
            // All circles are reset first and the remaining digits repainted, since the loop below
            // only ever paints filled circles.
            clearLockAnimation();

            mStringArrayList.remove(mStringArrayList.size() - 1);

            for (int i = 0; i < mStringArrayList.size(); i++) {
                if (i == 0) {
                    mImageView1.setImageResource(R.drawable.circle_pink);
                } else if (i == 1) {
                    mImageView2.setImageResource(R.drawable.circle_pink);
                } else if (i == 2) {
                    mImageView3.setImageResource(R.drawable.circle_pink);
                } else if (i == 3) {
                    mImageView4.setImageResource(R.drawable.circle_pink);
                } else if (i == 4) {
                    mImageView5.setImageResource(R.drawable.circle_pink);
                } else if (i == 5) {
                    mImageView6.setImageResource(R.drawable.circle_pink);
                }
            }
            // The string is trimmed by one character in step with the list, keeping both the same
            // length, e.g. "123" becomes "12" as the list drops to two entries.
            if (mStringPassword != null && mStringPassword.length() > 0) {
                mStringPassword = mStringPassword.substring(0, mStringPassword.length() - 1);
            }
            mVibrator.vibrate(50);
        }
    }

    /**
     * Resetting all circle views
     */
    private void clearLockAnimation() {

        mImageView1.setImageResource(R.drawable.circle_white_with_border);
        mImageView2.setImageResource(R.drawable.circle_white_with_border);
        mImageView3.setImageResource(R.drawable.circle_white_with_border);
        mImageView4.setImageResource(R.drawable.circle_white_with_border);
        mImageView5.setImageResource(R.drawable.circle_white_with_border);
        mImageView6.setImageResource(R.drawable.circle_white_with_border);
    }

    /**
     * Create data which need to upload to server
     */
    public void getBackUp() {

        // Each query selects rowid plus every column of rows whose sync flag is the text 'FALSE',
        // and Gson serializes the returned row list into the matching field.
        String strSQL = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_ACCOUNT_TYPE + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder accountTypeHolderController = mySQLiteHelper.read(strSQL);
        mStringTABLE_ACCOUNT_TYPE = mGson.toJson(accountTypeHolderController.getRow());

        strSQL = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_ACCOUNT + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder accountHolderController = mySQLiteHelper.read(strSQL);
        mStringTABLE_ACCOUNT = mGson.toJson(accountHolderController.getRow());

        strSQL = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_BUDGET + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder budgetHolderController = mySQLiteHelper.read(strSQL);
        mStringTABLE_BUDGET = mGson.toJson(budgetHolderController.getRow());

        strSQL = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_CATEGORY + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder categoryHolderController = mySQLiteHelper.read(strSQL);
        mStringTABLE_CATEGORY = mGson.toJson(categoryHolderController.getRow());

        strSQL = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_PAYEE + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder payeeHolderController = mySQLiteHelper.read(strSQL);
        mStringTABLE_PAYEE = mGson.toJson(payeeHolderController.getRow());

        strSQL = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_TRANSACTION + " WHERE " + mySQLiteHelper.KEY_IS_SYNC + "='FALSE'";
        DataHolder transactionHolderController = mySQLiteHelper.read(strSQL);
        mStringTABLE_TRANSACTION = mGson.toJson(transactionHolderController.getRow());

        // Photo paths are collected only from transaction rows, using the same holder just read.
        addImagesForUpload(transactionHolderController);
    }

    /**
     * Appends to mStringArrayListImages without clearing it, so each call adds its paths to those
     * already collected.
     */
    private void addImagesForUpload(DataHolder transactionDataHolder) {

        for (int i = 0; i < transactionDataHolder.getRow().size(); i++) {
            // A row qualifies when its sync flag equals FALSE ignoring case and its photo column
            // is non-empty; a missing value for either key makes requireNonNull throw
            // NullPointerException.
            if (Objects.requireNonNull(transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_SYNC)).equalsIgnoreCase("FALSE")
                    && !Objects.requireNonNull(transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO)).isEmpty()) {

                // The photo column holds comma-separated file names, e.g. "a.jpg,b.jpg" yields two
                // entries.
                List<String> stringArrayListPhoto = new ArrayList<>(Arrays.asList(Objects.requireNonNull(
                        transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO)).split("\\,")));

                for (int j = 0; j < stringArrayListPhoto.size(); j++) {

                    // Each name is prefixed with the photos folder path and a slash to form the
                    // path sent for upload.
                    mStringArrayListImages.add(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + stringArrayListPhoto.get(j));
                }
            }
        }
    }

    /**
     * Uploads unsynced data, then the photos, then logs out
     */
    public class BackProcessSync extends AsyncTask<String, Void, String> {

        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes the background write
         * visible to the UI thread callback.
         */
        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);
        }

        @Override
        protected String doInBackground(String... voids) {

            // Only the first argument is used; execute is always called here with exactly one
            // method name.
            mCurrentMethod = voids[0];

            // An argument matching neither name makes no call, and the task just finishes with a
            // null result.
            if (mCurrentMethod.equalsIgnoreCase(mMethodSyncTextData)) {
                mSyncParser = mActivity.getWebMethod().callSyncDataAPI(mActivity.getMyApplication().getUserID(),
                        mStringTABLE_ACCOUNT_TYPE, mStringTABLE_ACCOUNT, mStringTABLE_BUDGET,
                        mStringTABLE_CATEGORY, mStringTABLE_PAYEE, mStringTABLE_TRANSACTION, mSyncParser);
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSyncImages)) {
                mSyncImageParser = mActivity.getWebMethod().callSyncImageDataAPI(mActivity.getMyApplication().getUserID(),
                        mStringArrayListImages, mSyncImageParser);
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            // The dialog is dismissed before chaining so the next phase's onPreExecute can show a
            // fresh one.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // Completion of the text upload starts the image phase, and completion of the image
            // phase logs out; an exception from either step is only printed.
            if (mCurrentMethod.equalsIgnoreCase(mMethodSyncTextData)) {

                try {
                    // A new instance is needed because an AsyncTask can be executed only once.
                    mBackProcessSync = new BackProcessSync();
                    mBackProcessSync.execute(mMethodSyncImages);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSyncImages)) {
                try {
                    mActivity.logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }
}
