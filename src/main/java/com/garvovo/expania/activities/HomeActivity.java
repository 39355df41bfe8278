/*
 * Runs the app's main screen: a side drawer and three bottom radio buttons swap section fragments
 * into content_frame, and fragments call the header, button and ad setters here to set up the
 * shared toolbar for their screen. On start it takes the database handle, wires the widgets,
 * registers a receiver for sync progress and update notices, handles launches from a notification
 * or an SMS, may start the sync service, and shows the privacy dialog and a banner ad. Logout runs
 * a fixed chain: getBackUp gathers unsynced rows from six tables as JSON strings plus photo paths,
 * BackProcessSync uploads the text, then the images, then logs out. Those JSON strings and the
 * path list are shared fields that getBackUp must fill before the first task starts.
 */
package com.garvovo.expania.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.fragments.AccountsFragment;
import com.garvovo.expania.fragments.AnalysisFragment;
import com.garvovo.expania.fragments.BudgetsFragment;
import com.garvovo.expania.fragments.CashFlowFragment;
import com.garvovo.expania.fragments.CategoryFragment;
import com.garvovo.expania.fragments.ExportFragment;
import com.garvovo.expania.fragments.HomeFragment;
import com.garvovo.expania.fragments.PayeeListFragment;
import com.garvovo.expania.fragments.ProfileFragment;
import com.garvovo.expania.fragments.SettingsFragment;
import com.garvovo.expania.parsers.SyncDataParser;
import com.garvovo.expania.services.SyncDataWithServerService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * The activity is its own click listener, so every drawer entry and radio button goes through
 * onClick, which picks the action by comparing the clicked view with the stored widget references.
 */
public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener  {

    /*******************Widgets******************************/
    private DrawerLayout drawerLayout;

    /**
     * Toolbar image slots. Each set...Button method below sets a slot's visibility, image and
     * click handler together, so the fragment that uses a slot replaces all three at once.
     */
    public AppCompatImageView imgLeftOption1,imgLeftOption2,imgRightOption1,imgRightOption2;
    private AppCompatImageView imgCloseMenu,imgAdd;
    /**
     * The radio buttons show which section is current; onClick checks the one that matches the
     * section, and checkHomeView re-checks Home after a back press.
     */
    public AppCompatRadioButton rbHome,rbAccount,rbBudget;

    private AppCompatTextView tvEmail,tvMenu,tvHome,tvAccounts,tvBudgets,tvCashFlow,tvPayee;
    private AppCompatTextView tvCategory,tvSettings,tvLogout,tvAnalysis,tvExportReport,tvUpgradeToPro;

    private CircleImageView imgProfile;

    /**
     * Made visible while the receiver reports a sync in progress and hidden when it reports the
     * sync is done.
     */
    public SpinKitView mSpinKitView;
    private LinearLayout mLinearLayoutAds;
    public TextView mTextViewTitle;
    
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Holds the logout chain's current task; a fresh instance is assigned for each step.
     */
    private BackProcessSync mBackProcessSync;

    /******************Objects************************************/
    public BaseFragmentActivity mActivity;
    private AdView mAdView;
    private ProgressDialog mProgressDialog;
    private Dialog mDialogPrivacyPolicy,mDialogAppUpdate;

    /**
     * Handed into the web calls and replaced by what they return; text and image sync each have
     * their own parser, so one step's result does not overwrite the other's.
     */
    private SyncDataParser mSyncParser,mSyncImageParser;
    private Gson mGson;

    /**
     * Full file paths of transaction photos to upload, added by addImagesForUpload and sent in the
     * image step.
     */
    private ArrayList<String> mStringArrayListImages;

    /**
     * Step tags passed as the task's only parameter; doInBackground and onPostExecute match them
     * with equalsIgnoreCase to choose what to do.
     */
    private final String mMethodSyncTextData = "SyncTextData";
    private final String mMethodSyncImages = "SyncImages";

    /**
     * JSON arrays of the unsynced rows of each table, written by getBackUp and sent by the text
     * step; they start empty until the first logout.
     */
    private String mStringTABLE_ACCOUNT_TYPE = "",mStringTABLE_ACCOUNT = "",mStringTABLE_BUDGET = "";
    private String mStringTABLE_CATEGORY = "",mStringTABLE_PAYEE = "",mStringTABLE_TRANSACTION = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        
        // Set first because the code below and the helper methods reach the application, common
        // methods and dialogs through mActivity.
        mActivity = this;
        // getBackUp queries through this handle, so it has to be set before any logout.
        mySQLiteHelper = getMyApplication().getDataBase();

        // Views have to be looked up before listeners are attached, or registerClickEvent would
        // call methods on null references.
        getWidgetReference();
        registerClickEvent();
        // The receiver listens only for this action string. It is registered once here, so a sync
        // that ends while another screen is on top still reaches it, and unregistered in onDestroy.
        mActivity.registerReceiver(broadcastReceiver,new IntentFilter("com.garvovo.expania"));

        // A launch from a notification opens on the home section.
        if (getIntent().getBooleanExtra(getString(R.string.int_from_notification),false)) {
            replaceFragment(new HomeFragment(),false);
        }

        // A launch from an SMS opens the add-transaction screen, filled with the current time in
        // DATE_FORMAT_1 and the amount and type name from the incoming intent; the result comes
        // back under REQUEST_ADD_TRANSACTION.
        if (getIntent().getBooleanExtra(getString(R.string.int_from_sms),false)) {
            Intent mIntent = new Intent(mActivity,AddTransactionActivity.class);
            mIntent.putExtra(getString(R.string.int_date),mActivity.getCommonMethod().getDateTimeFromMilliSeconds(System.currentTimeMillis()
                    ,StaticData.DATE_FORMAT_1));
            mIntent.putExtra(getString(R.string.int_amount),getIntent().getStringExtra(getString(R.string.int_amount)));
            mIntent.putExtra(getString(R.string.int_type_name),getIntent().getStringExtra(getString(R.string.int_type_name)));
            startActivityForResult(mIntent, StaticData.REQUEST_ADD_TRANSACTION);
        }

        // The background sync service starts only when the device is online and auto sync is on.
        if (mActivity.getCommonMethod().isOnline(mActivity)) {
            if (mActivity.getMyApplication().isAutoSyncOn()){
                Intent mIntent = new Intent(mActivity, SyncDataWithServerService.class);
                mActivity.startService(mIntent);
            }
        }

        // Home is put in without a back-stack entry, so it stays at the bottom of the stack and a
        // back press from it leaves the activity.
        replaceFragment(new HomeFragment(),false);
        // These sync objects have to exist before logout, which can only happen after a click, so
        // creating them here is early enough.
        mGson = new Gson();
        mSyncParser = new SyncDataParser();
        mSyncImageParser = new SyncDataParser();
        mStringArrayListImages = new ArrayList<>();

        /*******************************Prompt User To Read Privacy Policy**************************/
        if (mActivity.getMyApplication().isShowPrivacyPolicy()) {
            showPrivacyPolicyDialog();
        }

        loadCustomAds();
    }

    /******************************** This function refers to widgets***********************************/
    private void getWidgetReference() {

        // refreshSideMenu at the end of this method uses tvEmail and imgProfile, so the lookups
        // must come before it.
        drawerLayout = findViewById(R.id.drawerLayout);

        imgLeftOption1 = findViewById(R.id.imgLeftOption1);
        imgLeftOption2 = findViewById(R.id.imgLeftOption2);
        imgRightOption1 = findViewById(R.id.imgRightOption1);
        imgRightOption2 = findViewById(R.id.imgRightOption2);

        rbHome = findViewById(R.id.rbHome);
        rbAccount = findViewById(R.id.rbAccount);
        rbBudget = findViewById(R.id.rbBudget);

        mTextViewTitle = findViewById(R.id.a_home_textview_title);
        mSpinKitView = findViewById(R.id.a_home_sync_loading);

        mLinearLayoutAds = findViewById(R.id.a_home_linear_ads);
        mAdView = findViewById(R.id.a_home_adView);

        tvEmail = findViewById(R.id.tvEmail);
        tvMenu = findViewById(R.id.tvMenu);
        tvHome = findViewById(R.id.tvHome);
        tvUpgradeToPro = findViewById(R.id.tvUpgradeToPro);
        tvExportReport = findViewById(R.id.tvExportReport);
        tvAccounts = findViewById(R.id.tvAccounts);
        tvBudgets = findViewById(R.id.tvBudgets);
        tvAnalysis = findViewById(R.id.tvAnalysis);
        tvCashFlow = findViewById(R.id.tvCashFlow);
        tvPayee = findViewById(R.id.tvPayee);
        tvCategory = findViewById(R.id.tvCategory);
        tvSettings = findViewById(R.id.tvSettings);
        tvLogout = findViewById(R.id.tvLogout);
        imgCloseMenu = findViewById(R.id.imgCloseMenu);
        imgProfile = findViewById(R.id.imgProfile);
        imgAdd = findViewById(R.id.imgAdd);

        /**************Sidebar Menu Data**********************/
        refreshSideMenu();

    }

    /******************************** This function registers the click event related to widgets***********************************/
    private void registerClickEvent() {
        tvMenu.setOnClickListener(this);
        tvHome.setOnClickListener(this);
        rbHome.setOnClickListener(this);
        tvUpgradeToPro.setOnClickListener(this);
        tvExportReport.setOnClickListener(this);
        rbAccount.setOnClickListener(this);
        rbBudget.setOnClickListener(this);
        tvAccounts.setOnClickListener(this);
        tvBudgets.setOnClickListener(this);
        tvAnalysis.setOnClickListener(this);
        tvCashFlow.setOnClickListener(this);
        tvPayee.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        imgCloseMenu.setOnClickListener(this);
        imgProfile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each section branch clears the back stack and then replaces with addToBack true. With
        // Accounts open and Budgets tapped, the pop removes Accounts and Budgets is pushed, so the
        // stack holds one entry and back returns to Home.
        if (v == tvMenu) {
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (v == imgCloseMenu) {
            drawerLayout.closeDrawers();
        } else if (v == tvHome || v== rbHome) {
            rbHome.setChecked(true);
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new HomeFragment(),false);
        } else if (v == tvUpgradeToPro) {
            drawerLayout.closeDrawers();
            Intent intent = new Intent(mActivity,GoPremiumActivity.class);
            startActivity(intent);
        } else if (v == tvAccounts || v== rbAccount) {
            rbAccount.setChecked(true);
            removePreviousFragment();
            replaceFragment(new AccountsFragment(),true);
            drawerLayout.closeDrawers();
        } else if (v == tvBudgets || v == rbBudget) {
            rbBudget.setChecked(true);
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new BudgetsFragment(),true);
        } else if (v == tvAnalysis) {
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new AnalysisFragment(),true);
        } else if (v == tvCashFlow) {
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new CashFlowFragment(),true);
        } else if (v == tvExportReport) {
            drawerLayout.closeDrawers();
            if (mActivity.getMyApplication().isPurchased()) {
                removePreviousFragment();
                mActivity.replaceFragment(new ExportFragment(),true);
            } else {
                Intent intent = new Intent(mActivity,GoPremiumActivity.class);
                startActivity(intent);
            }
        } else if (v == tvPayee) {
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new PayeeListFragment(),true);
        } else if (v == tvCategory) {
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new CategoryFragment(),true);
        } else if (v == tvSettings) {
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new SettingsFragment(),true);
        } else if (v == imgProfile) {
            drawerLayout.closeDrawers();
            removePreviousFragment();
            replaceFragment(new ProfileFragment(),true);
        } else if (v == tvLogout) {
            drawerLayout.closeDrawers();
            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_logout), () -> {
                if (mActivity.getCommonMethod().isOnline(mActivity)) {
                    getBackUp();
                    mBackProcessSync = new BackProcessSync();
                    mBackProcessSync.execute(mMethodSyncTextData);
                } else {
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet),false);
                }
            });

        }
    }

    /********************************Handles the backevent of the activity***********************************/
    @Override
    public void onBackPressed() {
        
        // The title view is just an anchor for hiding the soft keyboard, whichever field has
        // focus.
        mActivity.HideKeyboard(mTextViewTitle);
        
        // While the drawer is open, back only closes the drawer and does not pop a fragment.
        if (drawerLayout.isOpen()) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
            // After the pop, the Home radio button is checked again if Home is the fragment now
            // shown.
            checkHomeView();
        }
    }

    /********************************This function makes sure home view is correctly selected***********************************/
    private void checkHomeView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.content_frame);

        // Only Home is handled here; after a back press to any other section the radio buttons are
        // left as they were.
        if (fragment instanceof HomeFragment) {
            rbHome.setChecked(true);
        }
    }

    /********************************This function is responsible to return to home page***********************************/
    private void removePreviousFragment() {
        FragmentManager fm = getSupportFragmentManager();

        // popBackStack only queues a pop, so the count stays the same during the loop. With three
        // entries, three pops are queued, which removes every entry and leaves the base fragment
        // that was added without one.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
    }

    /********************************This function is responsible to replace fragments***********************************/
    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fade animations apply to enter, exit, pop enter and pop exit alike.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);

        transaction.replace(R.id.content_frame, fragment);
        if (isAddToBack) {
            transaction.addToBackStack(null);
        }

        // Committing while allowing state loss keeps this from throwing when it runs after the
        // activity state was saved, for example from onNewIntent; in that case the change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setHeaderTitle(int title) {
        mTextViewTitle.setText(title);
    }

    @Override
    public void setRight1Button(int imageViewVisible,int drawableRes,View.OnClickListener click) {
        // Visibility, image and listener are set every time, so a fragment hiding the slot must
        // still pass a drawable resource and a listener.
        imgRightOption1.setVisibility(imageViewVisible);
        imgRightOption1.setImageResource(drawableRes);
        imgRightOption1.setOnClickListener(click);
    }

    @Override
    public void setRight2Button(int imageViewVisible, int drawableRes, View.OnClickListener click) {
        imgRightOption2.setVisibility(imageViewVisible);
        imgRightOption2.setImageResource(drawableRes);
        imgRightOption2.setOnClickListener(click);
    }

    @Override
    public void setLeft1Button(int imageViewVisible, int drawableRes, View.OnClickListener click) {
        imgLeftOption1.setVisibility(imageViewVisible);
        imgLeftOption1.setImageResource(drawableRes);
        imgLeftOption1.setOnClickListener(click);
    }

    @Override
    public void setLeft2Button(int imageViewVisible, int drawableRes, View.OnClickListener click) {
        imgLeftOption2.setVisibility(imageViewVisible);
        imgLeftOption2.setImageResource(drawableRes);
        imgLeftOption2.setOnClickListener(click);
    }

    @Override
    public void showAddButton(int addButtonVisible, View.OnClickListener click) {
        // Only visibility and listener change; the add button keeps its image from the layout.
        imgAdd.setVisibility(addButtonVisible);
        imgAdd.setOnClickListener(click);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the payee list and profile fragments; any other fragment in
        // content_frame does not get them through here.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (fragment instanceof PayeeListFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        if (fragment instanceof ProfileFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setHeaderTitle(String mTitle) {
        mTextViewTitle.setText(mTitle);
    }

    @Override
    public void refreshSideMenu() {
        // The email is shown, or the mobile number when the email is empty.
        tvEmail.setText(mActivity.getMyApplication().getUserEmailId().isEmpty() ? mActivity.getMyApplication().getUserMobile(): mActivity.getMyApplication().getUserEmailId());
        // The signature uses the last sync time as part of the cache key, so once that value
        // changes Glide loads the profile picture again instead of using the cached copy.
        RequestBuilder<Drawable> mRequestBuilder = Glide.with(this)
                .load(mActivity.getMyApplication().getUserProfilePic())
                 .fitCenter()
                 .signature(new ObjectKey(mActivity.getMyApplication().getLastSyncTime()))
                 .placeholder(R.drawable.icon_user_place_holder);

        mRequestBuilder.into(imgProfile);
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true bundle_from means a sync is running; false means it finished, so the side
            // menu is refreshed, both last-sync preferences are set to now, and the spinner is
            // hidden.
            if (intent.getBooleanExtra(getString(R.string.bundle_from),false)) {
                mSpinKitView.setVisibility(View.VISIBLE);
            } else {
                refreshSideMenu();
                mEditor.putLong(getString(R.string.sp_last_sync),System.currentTimeMillis());
                mEditor.putLong(getString(R.string.sp_last_sync_time),System.currentTimeMillis());
                mEditor.commit();
                mSpinKitView.setVisibility(View.GONE);
            }

            // The update notice is checked on its own, so it can come with either a running or a
            // finished sync.
            if (intent.getBooleanExtra(getString(R.string.bundle_from_is_update_app),false)) {
                showUpdateAppDialog(intent.getStringExtra(getString(R.string.bundle_from_update_app_msg)),
                        intent.getStringExtra(getString(R.string.bundle_from_update_app)));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // This is checked again on every resume, so ads stay hidden once the purchase flag is set,
        // for example after returning from the premium screen.
        if (mActivity.getMyApplication().isPurchased()) {
            mLinearLayoutAds.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void showAdsView(boolean isVisible) {
        // A purchase overrides a request to show ads; the container is only made visible when the
        // user has not purchased.
        if (isVisible) {
            if (mActivity.getMyApplication().isPurchased()) {
                mLinearLayoutAds.setVisibility(View.GONE);
            } else {
                mLinearLayoutAds.setVisibility(View.VISIBLE);
            }
        } else {
            mLinearLayoutAds.setVisibility(View.GONE);
        }
    }

    /**
     * The ad view becomes visible only once an ad has loaded and is hidden again if loading fails
     * or the ad is closed; the surrounding container is shown or hidden separately by showAdsView
     * and onResume.
     */
    private void loadCustomAds() {
        AdRequest mAdRequest;
        mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    /********************************On destroy of the activity this function is called***********************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that is not registered throws, so any exception is caught and
        // ignored here and teardown goes on.
        try {
            mActivity.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles an intent delivered to this existing instance the same way onCreate handles the
        // first one; getIntent is not updated.
        super.onNewIntent(intent);

        if (intent.getBooleanExtra(getString(R.string.int_from_notification),false)) {
            replaceFragment(new HomeFragment(),false);
        }

        if (intent.getBooleanExtra(getString(R.string.int_from_sms),false)) {
            Intent mIntent = new Intent(mActivity,AddTransactionActivity.class);
            mIntent.putExtra(getString(R.string.int_date),
                    mActivity.getCommonMethod().getDateTimeFromMilliSeconds(System.currentTimeMillis()
                            ,StaticData.DATE_FORMAT_1));
            mIntent.putExtra(getString(R.string.int_amount),
                    intent.getStringExtra(getString(R.string.int_amount)));
            mIntent.putExtra(getString(R.string.int_type_name),
                    intent.getStringExtra(getString(R.string.int_type_name)));
            startActivityForResult(mIntent, StaticData.REQUEST_ADD_TRANSACTION);
        }
    }

    private void showPrivacyPolicyDialog() {
        // A full-screen dialog at the bottom that cannot be cancelled, so only the close button
        // dismisses it and clears the privacy preference.
        mDialogPrivacyPolicy = new Dialog(mActivity , R.style.DialogSlideAnim);
        mDialogPrivacyPolicy.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogPrivacyPolicy.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        mDialogPrivacyPolicy.setContentView(R.layout.dialog_privacy_policy);
        mDialogPrivacyPolicy.setCancelable(false);
        Window window = mDialogPrivacyPolicy.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogPrivacyPolicy.show();

        final WebView privacyWebView = mDialogPrivacyPolicy.findViewById(R.id.d_privacy_policy_web_view);
        final ProgressBar mProgressBar = mDialogPrivacyPolicy.findViewById(R.id.d_privacy_policy_progressbar);
        ImageView imageViewClose = mDialogPrivacyPolicy.findViewById(R.id.d_privacy_policy_imageview_close);

        imageViewClose.setOnClickListener(v -> {
            mDialogPrivacyPolicy.cancel();
            mEditor.putBoolean(getString(R.string.sp_is_privacy_dialog),false);
            mEditor.commit();
        });

        // Caching is off so the policy page is always fetched again instead of shown from an old
        // copy.
        privacyWebView.getSettings().setJavaScriptEnabled(true);
        privacyWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        privacyWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        privacyWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        privacyWebView.setWebViewClient(new WebViewClient() {

            // Phone links open the dialer and mail links open a viewer app; any other URL is
            // loaded in this same WebView with the progress bar shown. Every branch returns true,
            // so the WebView never loads the URL by itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse(url));
                    startActivity(intent);
                    return true;
                } else if(url.contains("mailto:"))
                {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                    return true;
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                String message = getString(R.string.ssl_error);
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.ssl_error_certificate_invalid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.ssl_error_certificate_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.ssl_error_hostname_mismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.ssl_error_certificate_authority);
                        break;
                }
                handler.cancel();
                mProgressBar.setVisibility(View.GONE);

                builder.setTitle(getString(R.string.ssl_error));
                builder.setMessage(message);
                builder.setNegativeButton(getString(R.string.lbl_cancel_),  (dialog, which) -> dialog.dismiss());
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

        });

        privacyWebView.loadUrl(getString(R.string.privacy_url));
    }

    /**
     * A version type equal to "Yes", in any case, makes the update required: the dismiss option is
     * hidden and the dialog cannot be cancelled.
     */
    private void showUpdateAppDialog(String mString,String mVersionType) {
        mDialogAppUpdate = new Dialog(mActivity , R.style.DialogSlideAnim);
        mDialogAppUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAppUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        mDialogAppUpdate.setContentView(R.layout.dialog_update_app);
        mDialogAppUpdate.setCancelable(true);
        mDialogAppUpdate.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialogAppUpdate.show();

        TextView textViewMsg = mDialogAppUpdate.findViewById(R.id.d_update_app_textview_msg);
        TextView textViewUpdate = mDialogAppUpdate.findViewById(R.id.d_update_app_textview_update);
        TextView textViewDismiss = mDialogAppUpdate.findViewById(R.id.d_update_app_textview_dismiss);

        textViewMsg.setText(mString);

        if (mVersionType.equalsIgnoreCase("Yes")) {
            textViewDismiss.setVisibility(View.GONE);
            mDialogAppUpdate.setCancelable(false);
        }

        textViewUpdate.setOnClickListener(v -> {
            final  String mAppPackageName = mActivity.getPackageName();
            try {
                // The store app is opened through a market URI first; if no app can handle it, the
                // same package page is opened as a web page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mAppPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mAppPackageName)));
            }

        });

        textViewDismiss.setOnClickListener(v -> {
            mDialogAppUpdate.cancel();
        });
    }

    /**************************************Backup the data************************/
    public void getBackUp() {
        // Each of the six tables is read for rows whose sync flag is 'FALSE', with rowid included,
        // and the row list becomes a JSON array string; a table with no such rows gives an empty
        // array.
        String mQuery;

        mQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_ACCOUNT_TYPE + " WHERE " + mySQLiteHelper.KEY_IS_SYNC
                + "='FALSE'";
        final DataHolder mDataHolderTABLE_ACCOUNT_TYPE = mySQLiteHelper.read(mQuery);
        mStringTABLE_ACCOUNT_TYPE = mGson.toJson(mDataHolderTABLE_ACCOUNT_TYPE.getRow());

        mQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_ACCOUNT + " WHERE " + mySQLiteHelper.KEY_IS_SYNC
                + "='FALSE'";
        final DataHolder mDataHolderTABLE_ACCOUNT = mySQLiteHelper.read(mQuery);
        mStringTABLE_ACCOUNT = mGson.toJson(mDataHolderTABLE_ACCOUNT.getRow());

        mQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_BUDGET + " WHERE " + mySQLiteHelper.KEY_IS_SYNC
                + "='FALSE'";
        final DataHolder mDataHolderTABLE_BUDGET = mySQLiteHelper.read(mQuery);
        mStringTABLE_BUDGET = mGson.toJson(mDataHolderTABLE_BUDGET.getRow());

        mQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_CATEGORY + " WHERE " + mySQLiteHelper.KEY_IS_SYNC
                + "='FALSE'";
        final DataHolder mDataHolderTABLE_CATEGORY = mySQLiteHelper.read(mQuery);
        mStringTABLE_CATEGORY = mGson.toJson(mDataHolderTABLE_CATEGORY.getRow());

        mQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_PAYEE + " WHERE " + mySQLiteHelper.KEY_IS_SYNC
                + "='FALSE'";
        final DataHolder mDataHolderTABLE_PAYEE = mySQLiteHelper.read(mQuery);
        mStringTABLE_PAYEE = mGson.toJson(mDataHolderTABLE_PAYEE.getRow());

        mQuery = "SELECT rowid, * FROM " + mySQLiteHelper.TABLE_TRANSACTION + " WHERE " + mySQLiteHelper.KEY_IS_SYNC
                + "='FALSE'";
        final DataHolder mDataHolderTABLE_TRANSACTION = mySQLiteHelper.read(mQuery);
        mStringTABLE_TRANSACTION = mGson.toJson(mDataHolderTABLE_TRANSACTION.getRow());

        // Only transaction rows carry photos, so only they are scanned for images to upload.
        addImagesForUpload(mDataHolderTABLE_TRANSACTION);
    }

    /**
     * The photo column holds comma-separated file names joined to the photos folder, so
     * "a.jpg,b.jpg" adds two paths, folder/a.jpg and folder/b.jpg. Rows with an empty photo value
     * add nothing, and a missing sync or photo column throws through requireNonNull.
     */
    private void addImagesForUpload(DataHolder mDataHolder) {
        for (int i = 0; i < mDataHolder.getRow().size();  i++) {
            if (Objects.requireNonNull(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_IS_SYNC)).equalsIgnoreCase("FALSE")) {
                if (!Objects.requireNonNull(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PHOTO)).isEmpty()) {
                    ArrayList<String> mStringArrayList = new ArrayList<>(Arrays.asList(Objects.requireNonNull(mDataHolder.getRow().get(i)
                            .get(mySQLiteHelper.KEY_PHOTO)).split(",")));

                    for (int j = 0; j < mStringArrayList.size(); j++) {
                        mStringArrayListImages.add(mActivity.getCommonMethod()
                                .getImageDirectory(getString(R.string.folder_photos))+"/"+mStringArrayList.get(j));
                    }
                }
            }
        }
    }

    /**
     * An AsyncTask can run only once, so each step of the logout chain creates a new instance:
     * text step, then image step, then logout.
     */
    public class BackProcessSync extends AsyncTask<String,Void,String> {

        String mCurrentMethod = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An indeterminate progress dialog stays up for the whole step and is dismissed in
            // onPostExecute.
            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);

        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first parameter is read, and it picks the step.
            mCurrentMethod = params[0];
            if (mCurrentMethod.equalsIgnoreCase(mMethodSyncTextData)) {
                // Glide's disk cache has to be cleared off the main thread, which is why it is
                // done here in the background step.
                mSyncParser = mActivity.getWebMethod()
                        .callSyncDataAPI(mActivity.getMyApplication().getUserID(),
                                mStringTABLE_ACCOUNT_TYPE, mStringTABLE_ACCOUNT,
                                mStringTABLE_BUDGET, mStringTABLE_CATEGORY, mStringTABLE_PAYEE,
                                mStringTABLE_TRANSACTION, mSyncParser);
                Glide.get(mActivity).clearDiskCache();
            } else if (mCurrentMethod.equalsIgnoreCase(mMethodSyncImages)) {
                mSyncImageParser = mActivity.getWebMethod()
                        .callSyncImageDataAPI(mActivity.getMyApplication().getUserID(), mStringArrayListImages, mSyncImageParser);
            }
            // The result is always null; onPostExecute chooses the next step from mCurrentMethod
            // alone.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

            // The text step starts the image step, and the image step ends with logout, so a
            // failure to start the next task stops the chain there.
            if (mCurrentMethod.equalsIgnoreCase(mMethodSyncTextData)) {
                try {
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
