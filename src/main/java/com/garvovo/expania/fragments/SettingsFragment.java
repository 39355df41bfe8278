/*
 * Runs the app's settings screen as a fragment hosted by a BaseFragmentActivity, whose header
 * controls, shared-preference editor and application object it uses throughout. onCreateView sets
 * up the header, getWidgetReference binds the views, and registerOnClick wires the listeners and
 * fills the spinners from the stored language, currency and budget choices. Toggles and spinner
 * picks write straight to the activity's mEditor and commit at once. Other rows replace this
 * fragment with sub-screens or open GoPremiumActivity, with export and backup gated on a purchase
 * check. A manual sync starts SyncDataWithServerService, and its result message reaches
 * broadcastReceiver while the fragment sits between onResume and onPause.
 */
package com.garvovo.expania.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.activities.GoPremiumActivity;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.services.SyncDataWithServerService;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.StringTokenizer;

/**
 * One onClick serves every registered view and picks the branch by comparing the clicked view with
 * the fields, so a new clickable row needs both a setOnClickListener call and a matching branch.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and returned to the framework from there; the widget fields below stay
     * null until getWidgetReference runs on it.
     */
    public View rootView;
    public BaseFragmentActivity mActivity;
    private RelativeLayout mRelativeLayoutBudget, mRelativeLayoutPasscode, mRelativeLayoutAutoSync, mRelativeLayoutReadSMS;
    private Spinner mSpinnerBudgetType, mSpinnerCurrency, spnLanguage;
    private AppCompatTextView mTextViewDefault, mTextViewExportReport, mTextViewBackupRestore, mTextViewSyncNow, mTextViewLastSync, mTextViewSendFeedback, mTextViewAppVersion, mTextViewPrivacyPolicy, mTextViewMoreApps, mTextViewPasscodeOff, mTextViewPasscodeOn;
    private AppCompatImageView imgAutoSync, imgReadSms;
    private LinearLayout mLinearLayoutUpgrade;
    public NestedScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // The host must be a BaseFragmentActivity, or this cast throws ClassCastException; every
        // later call in the fragment goes through this reference.
        mActivity = (BaseFragmentActivity) getActivity();

        mActivity.setHeaderTitle(R.string.title_settings);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTINGS_FRAGMENT);
        // Only the first left header button is shown, as a back arrow; the other header buttons
        // and the add button are hidden so nothing from a previous screen stays visible.
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, view -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);

        // getWidgetReference must come first, because registerOnClick dereferences every field it
        // assigns.
        getWidgetReference(rootView);
        registerOnClick();

        return rootView;
    }

    private void getWidgetReference(View view) {
        mRelativeLayoutBudget = view.findViewById(R.id.f_settings_relative_budget);
        mRelativeLayoutPasscode = view.findViewById(R.id.f_settings_relative_passcode);
        spnLanguage = view.findViewById(R.id.spnLanguage);
        mTextViewPasscodeOn = view.findViewById(R.id.f_settings_textview_passcode_on);
        mTextViewPasscodeOff = view.findViewById(R.id.f_settings_textview_passcode_off);
        mTextViewDefault = view.findViewById(R.id.f_settings_textview_default);
        mTextViewExportReport = view.findViewById(R.id.f_settings_textview_export_report);
        mTextViewBackupRestore = view.findViewById(R.id.f_settings_textview_backup);
        mRelativeLayoutAutoSync = view.findViewById(R.id.f_settings_relative_auto_sync);
        mRelativeLayoutReadSMS = view.findViewById(R.id.f_settings_relative_read_sms);
        mTextViewSyncNow = view.findViewById(R.id.f_settings_textview_sync_now);
        mTextViewLastSync = view.findViewById(R.id.f_settings_textview_last_sync);
        mTextViewSendFeedback = view.findViewById(R.id.f_settings_textview_send_feedback);
        mTextViewAppVersion = view.findViewById(R.id.f_settings_textview_app_version);
        mTextViewPrivacyPolicy = view.findViewById(R.id.f_settings_textview_policy);
        mTextViewMoreApps = view.findViewById(R.id.f_settings_textview_more_apps);
        imgAutoSync = view.findViewById(R.id.imgAutoSync);
        imgReadSms = view.findViewById(R.id.imgReadSms);

        mSpinnerCurrency = view.findViewById(R.id.f_settings_spinner_currency_type);
        mSpinnerBudgetType = view.findViewById(R.id.f_settings_spinner_budget_type);
        mLinearLayoutUpgrade = view.findViewById(R.id.f_settings_linear_upgrade);

        scrollView = view.findViewById(R.id.scrollView);
        // The scroll view is handed to the host activity, which applies its scroll behaviour to
        // the shared header.
        mActivity.setScrollBehaviorAnimation(scrollView);
    }

    private void registerOnClick() {
        mRelativeLayoutBudget.setOnClickListener(this);
        mRelativeLayoutPasscode.setOnClickListener(this);
        mTextViewDefault.setOnClickListener(this);
        mTextViewExportReport.setOnClickListener(this);
        mTextViewBackupRestore.setOnClickListener(this);
        mRelativeLayoutAutoSync.setOnClickListener(this);
        mRelativeLayoutReadSMS.setOnClickListener(this);
        mTextViewSyncNow.setOnClickListener(this);
        mTextViewSendFeedback.setOnClickListener(this);
        mTextViewPrivacyPolicy.setOnClickListener(this);
        mTextViewMoreApps.setOnClickListener(this);
        mTextViewAppVersion.setOnClickListener(this);
        mLinearLayoutUpgrade.setOnClickListener(this);

        // The adapters and their starting selections are set before any item-selected listener is
        // attached below.
        setLanguageSpinnerData();
        setCurrencySpinnerData();
        setBudgetSpinnerData();

        mTextViewAppVersion.setText(mActivity.getCommonMethod().getAppVersion());
        // The stored last-sync time in milliseconds is formatted with DATE_FORMAT_5 and placed
        // into the lbl_last_sync format string.
        mTextViewLastSync.setText(getString(R.string.lbl_last_sync, mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mActivity.getMyApplication().getLastSync(), StaticData.DATE_FORMAT_5)));

        // Only the passcode-on state changes the styling here; when no passcode is set, the
        // layout's own look for the on and off labels stays.
        if (mActivity.getMyApplication().isPasscodeSet()) {
            mTextViewPasscodeOff.setBackground(null);
            mTextViewPasscodeOff.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGrayBlue));
            mTextViewPasscodeOn.setBackgroundResource(R.drawable.bg_green_right_round);
            mTextViewPasscodeOn.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
        }

        if (mActivity.getMyApplication().isAutoSyncOn()) {
            imgAutoSync.setImageResource(R.drawable.icon_button_on);
        }
        if (mActivity.getMyApplication().isReadSMSOn()) {
            imgReadSms.setImageResource(R.drawable.icon_button_on);
        }

        final String[] mStringArrayCurrency = getResources().getStringArray(R.array.set_currency);
        mSpinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The part before the first "-" is stored as the currency value
                StringTokenizer stringTokenizer = new StringTokenizer(mStringArrayCurrency[position], "-");
                String currency = stringTokenizer.nextToken();

                // The full entry goes under sp_currency and its first "-"-separated token under
                // sp_currency_value; for an entry such as "USD-Dollar" that is "USD". An entry
                // with no "-" is stored whole in both keys, and an empty or all-dash entry makes
                // nextToken throw NoSuchElementException.
                mActivity.mEditor.putString(getString(R.string.sp_currency), mStringArrayCurrency[position]);
                mActivity.mEditor.putString(getString(R.string.sp_currency_value), currency);
                // commit writes synchronously and returns a success flag, which is ignored here.
                mActivity.mEditor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpinnerBudgetType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 stores false and position 1 stores true; any other position writes
                // nothing. setBudgetSpinnerData maps the flag back the same way, so the
                // budget_type array order must match.
                if (position == 0) {
                    mActivity.mEditor.putBoolean(getString(R.string.sp_is_left_budget), false);
                    mActivity.mEditor.commit();
                } else if (position == 1) {
                    mActivity.mEditor.putBoolean(getString(R.string.sp_is_left_budget), true);
                    mActivity.mEditor.commit();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final String[] mStringArrayLanguage = getResources().getStringArray(R.array.array_language);
        spnLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected array entry itself is passed as the language value, the same
                // strings setLanguageSpinnerData compares against getLanguageCode.
                mActivity.getMyApplication().changeLanguage(mActivity, mStringArrayLanguage[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mRelativeLayoutPasscode) {
            mActivity.replaceFragment(new SettingsPasscodeFragment(), true);
        } else if (view == mTextViewDefault) {
            mActivity.replaceFragment(new SettingsDefaultFragment(), true);
        } else if (view == mTextViewExportReport) {
            // Without a purchase, export and backup both send the user to GoPremiumActivity
            // instead of the feature screen.
            if (mActivity.getMyApplication().isPurchased()) {
                mActivity.replaceFragment(new ExportFragment(), true);
            } else {
                startActivity(new Intent(mActivity, GoPremiumActivity.class));
            }
        } else if (view == mTextViewBackupRestore) {
            if (mActivity.getMyApplication().isPurchased()) {
                mActivity.replaceFragment(new DropboxFragment(), true);
            } else {
                startActivity(new Intent(mActivity, GoPremiumActivity.class));
            }
        } else if (view == mRelativeLayoutAutoSync) {
            // The current state is read from the application object, and the opposite value is
            // written with the icon switched to match, so each tap flips the setting.
            if (mActivity.getMyApplication().isAutoSyncOn()) {
                imgAutoSync.setImageResource(R.drawable.icon_button_off);
                mActivity.mEditor.putBoolean(getString(R.string.sp_is_autosync_on), false);
                mActivity.mEditor.commit();
            } else {
                imgAutoSync.setImageResource(R.drawable.icon_button_on);
                mActivity.mEditor.putBoolean(getString(R.string.sp_is_autosync_on), true);
                mActivity.mEditor.commit();
            }
        } else if (view == mRelativeLayoutReadSMS) {
            if (mActivity.getMyApplication().isReadSMSOn()) {
                imgReadSms.setImageResource(R.drawable.icon_button_off);
                mActivity.mEditor.putBoolean(getString(R.string.sp_is_read_sms_on), false);
                mActivity.mEditor.commit();
            } else {
                // Turning SMS reading off takes effect at once, but turning it on first asks for
                // RECEIVE_SMS. If the user denies it, the icon and the stored flag stay off.
                new RxPermissions(mActivity)
                        .request(Manifest.permission.RECEIVE_SMS)
                        .subscribe(granted -> {
                            if (granted) {
                                imgReadSms.setImageResource(R.drawable.icon_button_on);
                                mActivity.mEditor.putBoolean(getString(R.string.sp_is_read_sms_on), true);
                                mActivity.mEditor.commit();
                            }
                        });
            }
        } else if (view == mTextViewSyncNow) {
            // The service is started only when online; its outcome is not returned here but
            // arrives later through broadcastReceiver while the fragment is resumed.
            if (mActivity.getCommonMethod().isOnline(mActivity)) {
                Intent intent = new Intent(mActivity, SyncDataWithServerService.class);
                mActivity.startService(intent);
            } else {
                // When offline, nothing is started and a red snackbar is anchored to the sync row.
                mActivity.getAppAlertDialog().showSnackBar(mTextViewSyncNow, getString(R.string.validation_no_internet), R.color.colorRed);
            }
        } else if (view == mTextViewSendFeedback) {
            mActivity.replaceFragment(new FeedbackFragment(), true);
        } else if (view == mTextViewPrivacyPolicy) {
            mActivity.replaceFragment(new PrivacyPolicyFragment(), true);
        } else if (view == mTextViewMoreApps) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (view == mLinearLayoutUpgrade) {
            startActivity(new Intent(mActivity, GoPremiumActivity.class));
        }
    }

    /**
     * Fills the language spinner and selects the entry equal to the stored language code, ignoring
     * case. With no match the spinner stays at position 0; with several matches the loop keeps
     * going, so the last one wins.
     */
    public void setLanguageSpinnerData(){
        String[] menuArray = getResources().getStringArray(R.array.array_language);
        String lang = mActivity.getMyApplication().getLanguageCode();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_small_text, menuArray);
        adapter.setDropDownViewResource(R.layout.row_spinner_text);
        spnLanguage.setAdapter(adapter);
        for (int i = 0;i<menuArray.length;i++) {
            if (menuArray[i].equalsIgnoreCase(lang)) {
                // The false argument makes the spinner jump to this position without animating.
                spnLanguage.setSelection(i,false);
            }
        }
    }
    /**
     * Selects the entry that equals the stored currency string, ignoring case; as with language,
     * no match leaves position 0 and the last match wins.
     */
    public void setCurrencySpinnerData() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.row_spinner_small_text, getResources().getStringArray(R.array.set_currency));
        adapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerCurrency.setAdapter(adapter);

        // The resource array is read a second time here, and its indices line up with the
        // adapter's because both come from set_currency.
        String[] list = getResources().getStringArray(R.array.set_currency);
        for (int i = 0; i < list.length; i++) {
            if (list[i].equalsIgnoreCase(mActivity.getMyApplication().getCurrency())) {
                mSpinnerCurrency.setSelection(i);
            }
        }
    }

    /**
     * Chooses position 1 when the left-budget flag is set and 0 otherwise, the reverse of the
     * mapping in the budget listener.
     */
    public void setBudgetSpinnerData() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.row_spinner_small_text, getResources().getStringArray(R.array.budget_type));
        adapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerBudgetType.setAdapter(adapter);

        if (mActivity.getMyApplication().isLeftBudget()) {
            mSpinnerBudgetType.setSelection(1);
        } else {
            mSpinnerBudgetType.setSelection(0);
        }
    }

    /**
     * Sync results come in as string extras keyed by int_sync_message. An intent without that
     * extra is ignored, and any message is shown in a green snackbar.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra(getString(R.string.int_sync_message));
            if (message == null) {
                return;
            }
            mActivity.getAppAlertDialog().showSnackBar(mTextViewSyncNow, message, R.color.colorGreen);
            // Only a message matching alt_msg_sync_successfully, ignoring case, is treated as
            // success. In that case the current time is written to both the last-sync keys, the
            // side menu is refreshed, and the label is updated.
            if (message.equalsIgnoreCase(getString(R.string.alt_msg_sync_successfully))) {
                mActivity.mEditor.putLong(getString(R.string.sp_last_sync), System.currentTimeMillis());
                mActivity.mEditor.putLong(getString(R.string.sp_last_sync_time), System.currentTimeMillis());
                mActivity.mEditor.commit();

                mActivity.refreshSideMenu();
                // The label is built from a fresh currentTimeMillis call, not from the stored
                // value, so it can differ from the stored one by a few milliseconds.
                mTextViewLastSync.setText(getString(R.string.lbl_last_sync, mActivity.getCommonMethod().getDateTimeFromMilliSeconds(System.currentTimeMillis(), StaticData.DATE_FORMAT_5)));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and removed in onPause; sync results arrive here as
        // broadcasts with this action.
        mActivity.registerReceiver(broadcastReceiver, new IntentFilter("com.garvovo.expania"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the receiver here pairs it with the registration in onResume, so the fragment
        // gets sync broadcasts only while resumed.
        mActivity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, such as when onPause already removed it or the fragment never resumed,
            // so the call is wrapped.
            mActivity.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
