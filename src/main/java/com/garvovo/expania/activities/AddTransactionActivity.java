/*
 * Creates or edits one income, expense or transfer record, with its attachments and map place, in
 * the local SQLite store. onCreate reads the intent extras and binds views, then setDataFromEdit
 * fills the form either from the stored row or from defaults. Fields such as mStringCatType, the
 * category and account ids and the photo-name list are shared state that dialogs, child-activity
 * results and the save methods all read and write. Saving writes the row and schedules the next
 * repeat alarm or, for a past recurring entry, hands off to a background task that backfills the
 * missed occurrences.
 */
package com.garvovo.expania.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbisoft.pickit.PickiT;
import com.hbisoft.pickit.PickiTCallbacks;
import com.garvovo.expania.R;
import com.garvovo.expania.adapters.CategoryListAdapter;
import com.garvovo.expania.adapters.PayeeListAdapter;
import com.garvovo.expania.commons.CustomDatePickerFragment;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.InterfaceListItemClick;
import com.garvovo.expania.commons.MapUtility;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.PayeeParser;
import com.garvovo.expania.parsers.SyncCategoryParser;
import com.garvovo.expania.services.RepeatTransactionBroadcastReceiver;
import com.garvovo.expania.views.AnimatedExpandableListView;
import com.garvovo.expania.views.AnimatedTextView;
import com.garvovo.expania.views.CustomCalculatorView;
import com.garvovo.expania.views.FullScreenImageDialog;
import com.garvovo.expania.views.imagepicker.RxImagePicker;
import com.garvovo.expania.views.imagepicker.Sources;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

/**
 * Acts as the click listener for the views wired in registerClickEvent, the map-ready callback for
 * the map fragment, the PickiT callback for resolving picked documents, and the category-list
 * click target handed to CategoryListAdapter. These entry points all update the same instance
 * fields.
 */
public class AddTransactionActivity extends BaseFragmentActivity implements View.OnClickListener, OnMapReadyCallback, PickiTCallbacks, InterfaceListItemClick {
    //SupportMapFragment is a subclass of Fragment to place a map in an Activity.
    private SupportMapFragment mapFragment;
    //Instance of GoogleMap to display location.
    private GoogleMap mMap;
    /**
     * Typed as BaseFragmentActivity so that helpers such as getMyApplication, getCommonMethod,
     * getAppAlertDialog and HideKeyboard can be reached from lambdas and inner classes. It is the
     * same object as this.
     */
    private BaseFragmentActivity mActivity;
    /**
     * Form state is kept as strings in the shapes written to the database. mStringCatType starts
     * as is_expense and picks the save path and the layout. mStringRecurringType holds the spinner
     * position as text, and "0" means no repeat to the save and alarm code. mStringIsCleared is
     * "TRUE" or "FALSE". The two Temp ids remember the category last picked on the income tab and
     * on the other tab, so that switching tabs can restore it.
     */
    private String mStringTransactionId = "", mStringCatType = "is_expense", mStringPictureName = "", mStringCategoryId = "27", mStringCategoryTempExId = "", mStringCategoryTempInId = "",
            mStringPayeeName = "", mStringPayeeId = "", mStringAccountId = "", mStringToAccountId = "", mStringRecurringType = "0", mStringIsCleared = "TRUE", mStringNote = "", mStringAmount = "", mStringDate = "",
            mStringS_Id = "", mStringRepeatS_Id = "";

    private TextView mTextViewTitle, mTextViewCurrency, mTextViewDate, mTextViewCategory, mTextViewAccount, mTextViewAccountBalance, mTextViewFromAccountBalance, mTextViewToAccountBalance, mTextViewCleared,
            mTextViewFromAccount, mTextViewToAccount, mTextViewPlace, mTextViewPhoto;
    private ImageView mImageViewClose, mImageViewSave, mImageViewCategoryIcon, mImgClose;
    /**
     * These are the three type buttons. setBalanceType gives the chosen one a filled background
     * and resets the other two to an outline.
     */
    private AnimatedTextView mImageViewPlus, mImageViewMinus, mImageViewTransfer;
    private EditText mEditTextAmount, mEditTextNote;
    private AutoCompleteTextView mEditTextPayee;
    /**
     * Stands in for the soft keyboard on the amount field. showCalculator connects it, and slideUp
     * and slideDown show and hide it.
     */
    private CustomCalculatorView mCustomCalculatorView;
    /**
     * The selected position is the recurring code. The listener set in registerClickEvent copies
     * it into mStringRecurringType.
     */
    private Spinner mSpinnerRecurring;
    private LinearLayout mLinearLayoutType;
    private RecyclerView mRecyclerViewPhotos;

    /**
     * Created by loadImages and notified whenever mStringArrayListPhotoName changes.
     */
    private TransactionPhotosAdapter mTransactionPhotosAdapter;
    /**
     * Holds bare file names, not paths, relative to the photos folder returned by
     * getImageDirectory. getPictureNameWithComma joins them into the single KEY_PHOTO column
     * value, and setDataFromEdit splits that value back into names.
     */
    private ArrayList<String> mStringArrayListPhotoName;

    /**
     * The single-account row serves income and expense, and the from and to rows serve transfers.
     * setBalanceType shows one set and hides the other.
     */
    private RelativeLayout mRelativeLayoutFromAccount, mRelativeLayoutToAccount, mRelativeLayoutAccount;
    private View mViewToAccount, mViewAccount, mViewCategory;
    /**
     * Kept in fields so that callbacks outside the method that built a dialog can dismiss it, for
     * example onItemClick cancelling the category list.
     */
    private Dialog mDialogImagePicker, mDialogAccountList, mDialogCategoryList, mDialogPhotoOptions;
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Holds the rows currently listed in the account dialog. The search watcher replaces it with
     * filtered rows. AccountListAdapter, the item click and the swipe-menu handler all index into
     * whatever it holds at that moment.
     */
    private DataHolder mDataHolderAccountList;
    /**
     * Turns a content URI from the document picker into a file path and reports back through
     * PickiTonCompleteListener.
     */
    private PickiT pickiT;

    /**
     * isCleared mirrors mStringIsCleared for the toggle. isToBank tells the account dialog and
     * onActivityResult whether a chosen account fills the destination side. isEdit is set by
     * setDataFromEdit when an id arrives. isTransfer is set to true by insertTransactionData and
     * to false by insertTransferData, and it selects the matching rule in isTransactionExist.
     */
    private boolean isCleared = true, isToBank = false, isEdit = false, isTransfer = true;
    /**
     * Both default to the moment the activity object is created. mLongDate is rebuilt from the
     * date text on save. mLongInsertDate is replaced by the stored insert date when editing, so an
     * update keeps the original value.
     */
    private long mLongDate = System.currentTimeMillis(), mLongInsertDate = System.currentTimeMillis();
    /**
     * These stay empty until the location picker returns or an edited row supplies them.
     * onMapReady uses an empty address to choose between showing the stored spot and showing the
     * device location.
     */
    private String latitude = "", longitude = "", address = "";
    /**
     * Balance of the current source account, refreshed whenever calculateAccountBalance runs with
     * its flag set. insertTransferData refuses a transfer larger than this value.
     */
    private Double fromAccountBalance = 0.0;
    /**
     * Holds the suggestions for the payee field. getPayeeList rebuilds it for the current type.
     */
    public ArrayList<PayeeParser> mPayeeParsers;

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ADD_TRANSACTION_ACTIVITY);
        // The database helper is taken from the application object. Every query and write in this
        // activity goes through it.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        // Any of these extras may be absent. A null or empty transaction id means a new record.
        // The date and amount extras only prefill the form, and they are read here because
        // getWidgetReference uses them.
        mStringTransactionId = getIntent().getStringExtra(getString(R.string.int_transaction_id));
        mStringDate = getIntent().getStringExtra(getString(R.string.int_date));
        mStringAmount = getIntent().getStringExtra(getString(R.string.int_amount));
        // The list must exist before setDataFromEdit adds stored names to it and before loadImages
        // builds the adapter that reads it.
        mStringArrayListPhotoName = new ArrayList<>();

        // Passes the activity as the context, as the callback listener and as the activity that
        // PickiT needs.
        pickiT = new PickiT(this, this, this);

        // Views are bound before anything touches them, and listeners are wired before
        // setDataFromEdit runs. setDataFromEdit must run before initGoogleMap so that isEdit and
        // the stored address are known when onMapReady fires. registerClickEvent loads payees for
        // the starting type, and the edit branch reloads them for the stored type.
        getWidgetReference();
        registerClickEvent();
        showCalculator();
        setDataFromEdit();
        initGoogleMap(); // init Map
    }

    /**
     * Method to initialize google map view and required tools
     */
    private void initGoogleMap() {
        // initialize the SupportMapFragment and request notification / callbacks when map is ready
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // async initialization of google map from call back
        mapFragment.getMapAsync(this);
    }


    /**
     * method to get reference of widget
     */
    private void getWidgetReference() {
        // Binds widgets by id. This must run before registerClickEvent, showCalculator or
        // setDataFromEdit, which all dereference these fields. The date text set below is what the
        // save methods later parse back to milliseconds, so it must stay in the format
        // getMilliSecondFromDate reads.
        mTextViewCurrency = findViewById(R.id.a_add_transaction_textview_currency);
        mImageViewClose = findViewById(R.id.a_add_transaction_imageview_close);
        mImageViewSave = findViewById(R.id.a_add_transaction_imageview_save);
        mTextViewTitle = findViewById(R.id.a_add_transaction_textview_title);
        mImageViewPlus = findViewById(R.id.a_add_transaction_imageview_plus);
        mImageViewMinus = findViewById(R.id.a_add_transaction_imageview_minus);
        mImageViewTransfer = findViewById(R.id.a_add_transaction_imageview_transfer);
        mImageViewCategoryIcon = findViewById(R.id.a_add_transaction_imageview_category_icon);
        mEditTextPayee = findViewById(R.id.a_add_transaction_edittext_payee);
        mEditTextAmount = findViewById(R.id.a_add_transaction_edittext_amount);
        mEditTextNote = findViewById(R.id.a_add_transaction_edittext_note);
        mLinearLayoutType = findViewById(R.id.a_add_transaction_linear_translation_type);
        mTextViewCategory = findViewById(R.id.a_add_transaction_textview_category);
        mViewCategory = findViewById(R.id.a_add_transaction_view_category);
        mTextViewAccount = findViewById(R.id.a_add_transaction_textview_account);
        mTextViewPlace = findViewById(R.id.textview_place);
        mImgClose = findViewById(R.id.img_close);
        mTextViewAccountBalance = findViewById(R.id.a_add_transaction_textview_account_balance);
        mTextViewFromAccountBalance = findViewById(R.id.a_add_transaction_textview_from_account_balance);
        mTextViewToAccountBalance = findViewById(R.id.a_add_transaction_textview_to_account_balance);
        mRelativeLayoutAccount = findViewById(R.id.a_add_transaction_relative_account);
        mRelativeLayoutFromAccount = findViewById(R.id.a_add_transaction_relative_from_account);
        mRelativeLayoutToAccount = findViewById(R.id.a_add_transaction_relative_to_account);
        mTextViewFromAccount = findViewById(R.id.a_add_transaction_textview_from_account);
        mTextViewToAccount = findViewById(R.id.a_add_transaction_textview_to_account);
        mViewToAccount = findViewById(R.id.a_add_transaction_view_to_account);
        mViewAccount = findViewById(R.id.a_add_transaction_view_account);
        mTextViewDate = findViewById(R.id.a_add_transaction_textview_date);
        mSpinnerRecurring = findViewById(R.id.a_add_transaction_spinner_recurring);

        mTextViewCleared = findViewById(R.id.a_add_transaction_textview_cleared);
        mTextViewPhoto = findViewById(R.id.a_add_transaction_textview_photo);
        mRecyclerViewPhotos = findViewById(R.id.a_add_transaction_recyclerview_photos);
        mCustomCalculatorView = findViewById(R.id.customCalculatorView);

        //set date
        mTextViewDate.setText((mStringDate != null && !mStringDate.isEmpty()) ? mStringDate : mActivity.getCommonMethod().getCurrentDate());
        //set amount
        mEditTextAmount.setText((mStringAmount != null && !mStringAmount.isEmpty()) ? mStringAmount : "");
        // Shows the currency text from the application settings next to the amount. setBalanceType
        // later recolours it by type.
        mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());
    }

    /**
     * method to register click event
     *
     * @Calls getPayeeList()
     */
    private void registerClickEvent() {
        // Only the two header icons get ripple feedback; the other views get click listeners
        // alone.
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

        // Each view below is routed to onClick, which tells them apart by reference.
        mImgClose.setOnClickListener(this);
        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mImageViewPlus.setOnClickListener(this);
        mImageViewMinus.setOnClickListener(this);
        mImageViewTransfer.setOnClickListener(this);
        mTextViewCategory.setOnClickListener(this);
        mTextViewAccount.setOnClickListener(this);
        mTextViewFromAccount.setOnClickListener(this);
        mTextViewToAccount.setOnClickListener(this);
        mTextViewDate.setOnClickListener(this);

        mTextViewCleared.setOnClickListener(this);
        mTextViewPhoto.setOnClickListener(this);
        mTextViewPlace.setOnClickListener(this);

        //Hide the calculator when the keyboard is shown
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            // Opening the soft keyboard, for the payee or the note, hides the calculator so the
            // two do not stack. Closing the keyboard does nothing here.
            if (isOpen) {
                slideDown(mCustomCalculatorView);
            }
        });
        // Fills payee suggestions for the starting type, is_expense, before setDataFromEdit may
        // change it.
        getPayeeList(mStringCatType);

        mSpinnerRecurring.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as text. The save, backfill and alarm methods compare it
                // against "0" through "11", so the order of R.array.array_recurring has to match
                // those codes. setSelection in setRecurringType also lands here.
                mStringRecurringType = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Every tap first hides the keyboard and the calculator. It records whether the calculator was
     * open beforehand, so the close button can react to that state.
     */
    @Override
    public void onClick(View view) {
        mActivity.HideKeyboard(view);
        boolean isCalculatorOpen = mCustomCalculatorView.getVisibility() == View.VISIBLE;
        slideDown(mCustomCalculatorView);

        if (view == mImageViewClose) {
            // With the calculator open, close only dismisses it and clears focus. With the
            // calculator closed, close finishes the activity without saving or setting a result.
            if (isCalculatorOpen) {
                mEditTextAmount.clearFocus();
                slideDown(mCustomCalculatorView);
            } else {
                finish();
            }
        } else if (view == mImageViewSave) {
            // The save path follows mStringCatType. Transfers need two accounts and a balance
            // check; other types need one account and an optional payee.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                insertTransferData();
            } else {
                insertTransactionData();
            }
        } else if (view == mImageViewPlus) {
            // setCategoryTab switches mStringCatType and the category before setBalanceType reads
            // mStringCatType for its colours, so these two calls must keep this order.
            setCategoryTab(mySQLiteHelper.KEY_IS_INCOME);
            setBalanceType(mImageViewPlus, false);
        } else if (view == mImageViewMinus) {
            setCategoryTab(mySQLiteHelper.KEY_IS_EXPENSE);
            setBalanceType(mImageViewMinus, false);
        } else if (view == mImageViewTransfer) {
            // Transfers skip setCategoryTab. The type is set directly and the category views get
            // hidden, which leaves mStringCategoryId unchanged.
            mStringCatType = mySQLiteHelper.KEY_IS_TRANSFER;
            setBalanceType(mImageViewTransfer, true);
        } else if (view == mTextViewCategory) {
            showCategoryListDialog();
        } else if (view == mTextViewAccount) {
            // isToBank is set before the dialog opens because the item click and the
            // account-creation result both read it to choose which side to fill.
            isToBank = false;
            showAccountListDialog();
        } else if (view == mTextViewFromAccount) {
            isToBank = false;
            showAccountListDialog();
        } else if (view == mTextViewToAccount) {
            isToBank = true;
            showAccountListDialog();
        } else if (view == mTextViewDate) {
            // The picker writes its choice into mTextViewDate. The save methods parse that text,
            // so no separate date field is updated here.
            new CustomDatePickerFragment(mTextViewDate, mActivity);
        } else if (view == mTextViewCleared) {
            // Flips the boolean, the stored string and the trailing check icon together. The save
            // methods write mStringIsCleared to the row.
            isCleared = !isCleared;
            if (isCleared) {
                mStringIsCleared = "TRUE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            } else {
                mStringIsCleared = "FALSE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            }
        } else if (view == mTextViewPlace) {
            // Opens the full location picker after the permission check. The chosen place comes
            // back through onActivityResult with REQUEST_GOOGLE_MAP.
            callMapActivity(true);
        } else if (view == mImgClose) {
            mTextViewPlace.setText("");
        }
    }

    /**
     * Method to Check Location Permission and callback google's location services or return with error
     *
     * @param isPicker - Boolean value to check if we need to navigate user google location picker or show in activity
     */
    @SuppressLint({"NewApi", "MissingPermission"})
    private void callMapActivity(boolean isPicker) {
        // RxPermissions emits true only when both location permissions are granted. The last known
        // location can be null. The picker path ignores it, while the map path then hits an
        // exception that openGoogleMapOrShowInCurrentMap catches, so no marker is drawn.
        new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(AddTransactionActivity.this);
                mFusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    // Got last known location. In some rare situations this can be null.
                    openGoogleMapOrShowInCurrentMap(isPicker, location);
                });
            } else {
                // A refusal shows an alert and leaves the map and the place untouched.
                mActivity.getAppAlertDialog().showDialog("Map Permission Error", false);
            }
        });
    }

    /**
     * Method to either show activity with selected address or open map location picker
     *
     * @param isPicker - Boolean value to check if we need to navigate user google location picker or show in activity
     * @param location - Last recorded location variable
     */
    private void openGoogleMapOrShowInCurrentMap(boolean isPicker, Location location) {
        try {
            if (isPicker) {
                // The map key is stored on MapUtility before the picker starts. The current
                // address and coordinates are passed as strings so the picker can open on them.
                MapUtility.apiKey = apiKey();
                Intent i = new Intent(this, LocationPickerActivity.class);
                i.putExtra(MapUtility.ADDRESS, address);
                i.putExtra(MapUtility.LATITUDE, latitude);
                i.putExtra(MapUtility.LONGITUDE, longitude);
                startActivityForResult(i, StaticData.REQUEST_GOOGLE_MAP);
            } else {
                // Draws a marker titled with the current address, then centres on it and animates
                // to zoom level 15. mMap stays null until onMapReady, so a call made earlier ends
                // in the catch block.
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.addMarker(new MarkerOptions().position(latLng).title(address));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param googleMap returned google map
     * @brief a callback which triggeres when map is ready to load with current instance.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // In edit mode with a stored address, the saved coordinates are parsed from their string
        // form and shown. Otherwise the map centres on the device's last location, which asks for
        // location permission as soon as the map loads.
        mMap = googleMap;
        if (isEdit && !address.isEmpty()) {
            Location location = new Location("");
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            openGoogleMapOrShowInCurrentMap(false, location);
        } else {
            callMapActivity(false);
        }
    }

    /**
     * @param mStringAccountType name of category type(is_income, is_expense, is_transfer)
     * @brief method to set tab for category
     * @details change account type between income, expense and transfer
     */
    private void setCategoryTab(String mStringAccountType) {
        // The category for the new tab is chosen in priority order. First comes the id picked
        // earlier on that tab. When editing, the stored row's category comes next if the row is of
        // that type. The app default comes last. Example: editing an expense and tapping plus
        // finds no income pick and a type mismatch, so the default income category is used;
        // tapping minus again restores the stored expense category.
        if (mStringAccountType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            if (isEdit) {
                if (mStringCategoryTempInId.isEmpty()) {
                    // Re-reads the stored row instead of relying on fields, because an earlier tab
                    // switch or payee pick may already have changed mStringCategoryId.
                    DataHolder mDataHolderTransaction = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
                    if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                        mStringCategoryId = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    } else {
                        mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
                    }
                } else {
                    mStringCategoryId = mStringCategoryTempInId;
                }
            } else {
                if (!mStringCategoryTempInId.isEmpty()) {
                    mStringCategoryId = mStringCategoryTempInId;
                } else {
                    mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
                }
            }
        } else {
            // Any type other than income lands here. The only callers pass income or expense, so
            // this is the expense tab.
            if (isEdit) {
                if (mStringCategoryTempExId.isEmpty()) {
                    DataHolder mDataHolderTransaction = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
                    if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                        mStringCategoryId = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);
                    } else {
                        mStringCategoryId = mActivity.getMyApplication().getDefaultExpenseCategory();
                    }
                } else {
                    mStringCategoryId = mStringCategoryTempExId;
                }
            } else {
                if (!mStringCategoryTempExId.isEmpty()) {
                    mStringCategoryId = mStringCategoryTempExId;
                } else {
                    mStringCategoryId = mActivity.getMyApplication().getDefaultExpenseCategory();
                }
            }
        }
        try {
            // Loads the chosen category to show its label, including the parent, and its icon. A
            // missing row or a bad icon index is printed and leaves the previous icon in place.
            DataHolder mDataHolderCategory = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
            mActivity.setParentCategory(mTextViewCategory, mDataHolderCategory);
            //set category image
            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderCategory.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The type is switched only after the category is set, and payee suggestions are then
        // reloaded for the new type.
        mStringCatType = mStringAccountType;
        getPayeeList(mStringCatType);
    }

    /**
     * @brief method to fetch payee list from local database
     */
    private void getPayeeList(String mStringAccountType) {
        // Builds a fresh list from the rows returned for the given type and installs a new adapter
        // on each call.
        mPayeeParsers = new ArrayList<>();
        DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeListFromType(mStringAccountType);

        for (int i = 0; i < mDataHolderPayee.getRow().size(); i++) {
            PayeeParser payeeParser = new PayeeParser();
            payeeParser.setPayee_id(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
            payeeParser.setPayee_name(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_NAME));
            payeeParser.setCategory_id(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            payeeParser.setCategory_name(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            payeeParser.setCategory_icon(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            mPayeeParsers.add(payeeParser);
        }
        PayeeListAdapter adapter = new PayeeListAdapter(mActivity, R.layout.row_payee_adapter, mPayeeParsers);
        // A threshold of 1 shows matches after the first typed character.
        mEditTextPayee.setThreshold(1);//will start working from first character
        mEditTextPayee.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // Picking a suggestion copies the payee's id, name and category into the form and redraws
        // the category label and icon. The label is the bare category name with no parent prefix.
        // The tab is then restyled: income for is_income, and the minus style for any other type.
        mEditTextPayee.setOnItemClickListener((parent, arg1, position, id) -> {
            PayeeParser parser = (PayeeParser) parent.getItemAtPosition(position);
            mStringCategoryId = parser.getCategory_id();
            mStringPayeeId = parser.getPayee_id();
            mStringPayeeName = parser.getPayee_name();
            mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), parser.getCategory_name()));
            //set category image
            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(parser.getCategory_icon())]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                setBalanceType(mImageViewPlus, false);
            } else {
                setBalanceType(mImageViewMinus, false);
            }
            mActivity.HideKeyboard(mEditTextPayee);
        });
    }

    /**
     * @brief method to set data in widget and variable from selected edittext item
     */
    @SuppressLint({"SetTextI18n", "RestrictedApi"})
    private void setDataFromEdit() {
        // A non-empty id switches to edit mode and loads row 0 of that transaction, which must
        // exist. The form fields and the shared state are filled from its columns.
        if (mStringTransactionId != null && !mStringTransactionId.isEmpty()) {
            isEdit = true;
            DataHolder mDataHolderTransaction = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
            mStringPayeeId = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_ID);
            mStringCategoryId = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);
            mStringAccountId = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_FROM_ACCOUNT);
            mStringToAccountId = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_TO_ACCOUNT);
            mStringRecurringType = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_RECURRING_TYPE);
            mStringIsCleared = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_IS_CLEARED);
            mStringPictureName = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_PHOTO);
            mStringCatType = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE);
            mStringNote = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_NOTE);
            mStringAmount = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_AMOUNT);
            mStringS_Id = mDataHolderTransaction.getRow().get(0).get("sync_id");
            mStringRepeatS_Id = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_REPEAT_S_ID);
            latitude = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_LATITUDE);
            longitude = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_LONGITUDE);
            address = mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_PLACE_ADDRESS);

            // The payee and to-account lookups may return no rows and are checked below. The
            // from-account and category lookups are read at row 0 without a check.
            DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeDetails(mStringPayeeId);
            DataHolder mDataHolderCategory = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
            DataHolder mDataHolderFromAccount = mySQLiteHelper.getAccountDetails(mStringAccountId);
            DataHolder mDataHolderToAccount = mySQLiteHelper.getAccountDetails(mStringToAccountId);
            // The same account feeds the single-account label and, with the flag set, the from
            // side and fromAccountBalance. That way, switching this edit to a transfer has a
            // balance to check. An empty to-account id just clears its label.
            calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
            calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);

            // Only the text FALSE, ignoring case, counts as not cleared. Any other stored value
            // shows as cleared.
            if (mStringIsCleared.equalsIgnoreCase("FALSE")) {
                isCleared = false;
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            } else {
                isCleared = true;
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            }

            // Any type other than expense or income is treated as a transfer and gets the from/to
            // layout.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                setBalanceType(mImageViewMinus, false);
            } else if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                setBalanceType(mImageViewPlus, false);
            } else {
                setBalanceType(mImageViewTransfer, true);
            }

            mTextViewTitle.setText(R.string.title_edit_transaction);
            // The payee name is shown with the cursor at its end. With no payee row, the text
            // falls back to empty and the cursor to position 0.
            mEditTextPayee.setText(mDataHolderPayee.getRow().size() > 0 ? (CharSequence) mDataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME) : "");
            mEditTextPayee.setSelection(mDataHolderPayee.getRow().size() > 0 ? Objects.requireNonNull(mDataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME)).length() : 0);
            mTextViewAccount.setText((CharSequence) mDataHolderFromAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mTextViewFromAccount.setText((CharSequence) mDataHolderFromAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            // With no to-account row, which is the case for non-transfers, the hint text is shown
            // in the field.
            mTextViewToAccount.setText((mDataHolderToAccount.getRow().size() > 0) ? (CharSequence) mDataHolderToAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME) : getString(R.string.hint_to_account));
            mActivity.setParentCategory(mTextViewCategory, mDataHolderCategory);
            mTextViewPlace.setText(address);

            //set category icon
            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderCategory.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);

            // Formats with the pattern 00.00 in Locale.US, so the separator is a dot on any
            // device. For example, 5.5 becomes 05.50 and 1234.5 becomes 1234.50. A stored amount
            // that is not numeric throws here.
            Double amount = Double.parseDouble(mStringAmount);
            mEditTextAmount.setText(new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));
            mEditTextNote.setText(mStringNote);
            // Both dates come from the row. Keeping mLongInsertDate means an update writes back
            // the original insert time.
            mLongDate = Long.parseLong(Objects.requireNonNull(mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_TRANSACTION_DATE)));
            mLongInsertDate = Long.parseLong(Objects.requireNonNull(mDataHolderTransaction.getRow().get(0).get(mySQLiteHelper.KEY_INSERT_DATE)));
            mTextViewDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mLongDate, StaticData.DATE_FORMAT_1));
            // Selects the stored recurring code in the spinner. A stored value that is not an
            // integer throws.
            setRecurringType(Integer.parseInt(mStringRecurringType));
            // Splitting is skipped for an empty value because "".split(",") yields one empty name,
            // which would add a blank photo slot.
            if (!mStringPictureName.isEmpty()) {
                ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(mStringPictureName.split(",")));
                mStringArrayListPhotoName.addAll(arrayList);
            }
            // The adapter is created after the names are loaded. Payee suggestions are then
            // reloaded for the stored type.
            loadImages();
            getPayeeList(mStringCatType);
        } else {
            // For a new record, the type extra picks the tab and its default category. A missing,
            // empty or unknown type becomes a transfer, and mStringCategoryId then keeps the value
            // it already had.
            mStringCatType = getIntent().getStringExtra(getString(R.string.int_type_name));
            if ((mStringCatType != null && !mStringCatType.isEmpty()) && mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                setBalanceType(mImageViewMinus, false);
                mStringCategoryId = mActivity.getMyApplication().getDefaultExpenseCategory();
            } else if ((mStringCatType != null && !mStringCatType.isEmpty()) && mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                setBalanceType(mImageViewPlus, false);
                mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
            } else {
                mStringCatType = mySQLiteHelper.KEY_IS_TRANSFER;
                setBalanceType(mImageViewTransfer, true);
            }
            DataHolder mDataHolderCategory = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
            // If the category row is missing, the fixed id 27 is tried instead. That id is stored
            // only if its icon loads without an exception.
            if (mDataHolderCategory.getRow().size() > 0) {
                mActivity.setParentCategory(mTextViewCategory, mDataHolderCategory);
                //set category image
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderCategory.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            } else {
                DataHolder mDataHolderOtherCategory = mySQLiteHelper.getCategoryDetails("27");
                try {
                    mActivity.setParentCategory(mTextViewCategory, mDataHolderOtherCategory);

                    //set category image
                    Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderOtherCategory.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                    mImageViewCategoryIcon.setImageDrawable(drawable);
                    mStringCategoryId = "27";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // New records start at spinner position 0, which the save methods treat as no repeat.
            setRecurringType(0);
            // The first listed account is a fallback, and the default account below replaces it
            // when that account exists. With no accounts at all, mStringAccountId stays empty and
            // the label stays blank.
            mDataHolderAccountList = mySQLiteHelper.getAccountList();
            if (mDataHolderAccountList.getRow().size() > 0) {
                mTextViewAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mStringAccountId = mDataHolderAccountList.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
            // Re-applies the highlight for the final mStringCatType (transfer, income or expense).
            // The transfer layout is used only for transfers.
            setBalanceType(mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER) ? mImageViewTransfer : mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME) ? mImageViewPlus : mImageViewMinus, mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER));
            loadImages();

            // Replaces the fallback with the default account from the application settings when
            // that account row exists, and refreshes both balances.
            DataHolder mDataHolderDefaultAccount = mySQLiteHelper.getAccountDetails(mActivity.getMyApplication().getDefaultAccount());
            if (mDataHolderDefaultAccount.getRow().size() > 0) {
                mTextViewAccount.setText((CharSequence) mDataHolderDefaultAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText((CharSequence) mDataHolderDefaultAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mStringAccountId = mActivity.getMyApplication().getDefaultAccount();
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
        }
        // The clear-place button is shown only when an address was loaded.
        if (address.isEmpty()) {
            mImgClose.setVisibility(View.GONE);
        } else {
            mImgClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @method insert transaction in database
     */
    private void insertTransactionData() {
        // Marks this save as income or expense for the matching rule in isTransactionExist, then
        // reads every input back from the views.
        isTransfer = true;
        mStringPayeeName = mEditTextPayee.getText().toString().trim();
        mStringAmount = mEditTextAmount.getText().toString().trim();
        mStringNote = mEditTextNote.getText().toString().trim();
        String mStringAccount = mTextViewAccount.getText().toString().trim();
        // Joins the attachment names. As a side effect this also overwrites mStringPictureName
        // with the joined value.
        mStringPictureName = getPictureNameWithComma(mStringArrayListPhotoName);
        String mStringDate = mTextViewDate.getText().toString().trim();
        // The date comes from the visible text, so the time of day is whatever
        // getMilliSecondFromDate produces for that text.
        mLongDate = mActivity.getCommonMethod().getMilliSecondFromDate(mStringDate);
        // The && short-circuits, so only the first failing check shows its message. Nothing is
        // written until both checks pass.
        if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount)) &&
                mActivity.getAppAlertDialog().validateSelectField(mStringAccount, getString(R.string.lbl_account), getString(R.string.validation_select_account))) {
            // Runs before the row is built because it sets mStringPayeeId: to a new or matching
            // payee, or to empty when the name is blank.
            insertPayeeData();
            //create insert record
            ContentValues values = new ContentValues();
            values.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
            values.put(mySQLiteHelper.KEY_NOTE, mStringNote);
            values.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
            values.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
            values.put(mySQLiteHelper.KEY_PAYEE_ID, mStringPayeeId);
            values.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
            // Income and expense records carry no destination account.
            values.put(mySQLiteHelper.KEY_TO_ACCOUNT, "");
            values.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
            values.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
            values.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
            values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
            // The three status flags are written as FALSE on every save, edits included, and the
            // last-sync time is set to now.
            values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            values.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
            values.put(mySQLiteHelper.KEY_REPEAT_S_ID, mStringRepeatS_Id);
            values.put(mySQLiteHelper.KEY_INSERT_DATE, mLongInsertDate);
            values.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mLongDate);
            values.put(mySQLiteHelper.KEY_PLACE_ADDRESS, address);
            values.put(mySQLiteHelper.KEY_LATITUDE, latitude);
            values.put(mySQLiteHelper.KEY_LONGITUDE, longitude);
            values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
            // Edit, one-off or dated now or later: update in place, then setRepeatTransaction
            // cancels any earlier alarm and schedules the next one for a recurring entry.
            if (isEdit) {
                if (mStringRecurringType.equalsIgnoreCase("0") || mLongDate >= System.currentTimeMillis()) {
                    mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_TRANSACTION, values, mySQLiteHelper.KEY_TRANSACTION_ID + " = ?",
                            new String[]{String.valueOf(mStringTransactionId)});
                    setRepeatTransaction(mLongDate);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    // A recurring edit dated in the past goes to BackProcessInsertPreviousEntry.
                    // That task rebuilds rows from the fields rather than from values, and it
                    // finishes the activity when done.
                    new BackProcessInsertPreviousEntry().execute("");
                }
            } else {
                // A new one-off record is inserted and the activity finishes. No alarm is set
                // because nothing repeats.
                if (mStringRecurringType.equalsIgnoreCase("0")) {
                    mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, values);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    if (mLongDate >= System.currentTimeMillis()) {
                        // A new recurring record dated now or later needs confirmation. The row is
                        // written only inside the confirm callback, and its new id becomes the
                        // request code that setRepeatTransaction uses.
                        mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_future_date_transaction), () -> {
                                    mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, values));
                                    setRepeatTransaction(mLongDate);
                                    setResult(RESULT_OK, getIntent());
                                    finish();
                                }
                        );
                    } else {
                        // A new recurring record dated in the past is backfilled in the background
                        // instead of inserting values.
                        new BackProcessInsertPreviousEntry().execute("");
                    }
                }
            }
        }
    }

    /**
     * @method insert transfer data in database
     */
    private void insertTransferData() {
        // Marks this save as a transfer for the matching rule in isTransactionExist. The from and
        // to names are read only to check that both sides were chosen.
        isTransfer = false;
        String mStringFromAccountName = mTextViewFromAccount.getText().toString().trim();
        String mStringToAccountName = mTextViewToAccount.getText().toString().trim();
        mStringAmount = mEditTextAmount.getText().toString().trim();
        mStringNote = mEditTextNote.getText().toString().trim();
        mStringPictureName = getPictureNameWithComma(mStringArrayListPhotoName);
        String mStringDate = mTextViewDate.getText().toString().trim();
        mLongDate = mActivity.getCommonMethod().getMilliSecondFromDate(mStringDate);

        if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount)) &&
                mActivity.getAppAlertDialog().validateSelectField(mStringFromAccountName, getString(R.string.hint_from_account), getString(R.string.validation_select_from_account)) &&
                mActivity.getAppAlertDialog().validateSelectField(mStringToAccountName, getString(R.string.hint_to_account), getString(R.string.validation_select_to_account))) {
            // Ids are compared ignoring case. A transfer whose source and destination are equal is
            // refused before the balance check.
            if (mStringAccountId.equalsIgnoreCase(mStringToAccountId)) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_account_can_not_same), false);
            } else if (Double.parseDouble(mStringAmount) > fromAccountBalance) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.lbl_amount_high_msg), false);
            } else {
                //create insert record
                ContentValues values = new ContentValues();
                values.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                values.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                values.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                // Transfers still store the current category id, but no payee.
                values.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                values.put(mySQLiteHelper.KEY_PAYEE_ID, "");
                values.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
                values.put(mySQLiteHelper.KEY_TO_ACCOUNT, mStringToAccountId);
                values.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
                values.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
                values.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
                values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                values.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
                values.put(mySQLiteHelper.KEY_REPEAT_S_ID, mStringRepeatS_Id);
                values.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mLongDate);
                values.put(mySQLiteHelper.KEY_INSERT_DATE, mLongInsertDate);
                values.put(mySQLiteHelper.KEY_PLACE_ADDRESS, address);
                values.put(mySQLiteHelper.KEY_LATITUDE, latitude);
                values.put(mySQLiteHelper.KEY_LONGITUDE, longitude);
                values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
                if (isEdit) {
                    if (mStringRecurringType.equalsIgnoreCase("0") || mLongDate >= System.currentTimeMillis()) {
                        mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_TRANSACTION, values, mySQLiteHelper.KEY_TRANSACTION_ID + " = ?",
                                new String[]{String.valueOf(mStringTransactionId)});
                        setRepeatTransaction(mLongDate);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        new BackProcessInsertPreviousEntry().execute("");
                    }
                } else {
                    // Branches the same way as insertTransactionData: a one-off inserts directly,
                    // a future recurring entry asks first, and a past recurring entry is
                    // backfilled.
                    if (mStringRecurringType.equalsIgnoreCase("0")) {
                        mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, values);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTimeInMillis(mLongDate);
                        if (mLongDate >= System.currentTimeMillis()) {
                            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_future_date_transaction),
                                    () -> {
                                        mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, values));
                                        setRepeatTransaction(mLongDate);
                                        setResult(RESULT_OK, getIntent());
                                        finish();
                                    }
                            );
                        } else {
                            new BackProcessInsertPreviousEntry().execute("");
                        }
                    }
                }
            }
        }
    }

    /**
     * @method to get number of days from given transaction date
     */
    private int getNumberOfDaysFromDate(String mStringRecurringType, long mLongTransactionDate) {
        // Counts occurrences from the transaction date through today, the first one included. The
        // count is the whole elapsed periods, divided down for multi-week or multi-month codes,
        // plus one. Example: weekly ("2") with a date 17 days ago gives 2 whole weeks, so the
        // result is 3. Code "0" or an unknown code returns 0.
        Calendar mCalendarCurrent = Calendar.getInstance();
        mCalendarCurrent.setTimeInMillis(System.currentTimeMillis());

        Calendar mCalendarTransactionDate = Calendar.getInstance();
        mCalendarTransactionDate.setTimeInMillis(mLongTransactionDate);

        int mIntReturn = 0;
        if (mStringRecurringType.equalsIgnoreCase("1")) {
            // Joda counts whole units between local dates in the default zone and drops partial
            // units. A date earlier today therefore gives 0 days, and so 1.
            Days d = Days.daysBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = d.getDays();
            mIntReturn++;
        } else if (mStringRecurringType.equalsIgnoreCase("2")) {
            Weeks w = Weeks.weeksBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = w.getWeeks();
            mIntReturn++;
        } else if (mStringRecurringType.equalsIgnoreCase("3")) {
            // Every 14 days: the weeks are halved with integer division, so 5 weeks gives 2 and
            // then 3. A negative count, from a future date, becomes 1.
            Weeks w = Weeks.weeksBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = w.getWeeks();
            mIntReturn = mIntReturn / 2;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("4")) {
            // Every 21 days: the weeks are divided by 3, so 7 weeks gives 2 and then 3.
            Weeks w = Weeks.weeksBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = w.getWeeks();
            mIntReturn = mIntReturn / 3;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("5")) {
            // Monthly counts whole months plus one. Codes "6" to "10" divide the months by 2 to 6
            // before adding one, which matches the month steps in setPreviousTransaction and
            // setRepeatTransaction.
            Months m = Months.monthsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = m.getMonths();
            mIntReturn++;
        } else if (mStringRecurringType.equalsIgnoreCase("6")) {
            Months m = Months.monthsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = m.getMonths();
            mIntReturn = mIntReturn / 2;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("7")) {
            // Quarterly: 7 months gives 7 / 3 = 2, and then 3.
            Months m = Months.monthsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = m.getMonths();
            mIntReturn = mIntReturn / 3;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("8")) {
            Months m = Months.monthsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = m.getMonths();
            mIntReturn = mIntReturn / 4;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("9")) {
            Months m = Months.monthsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = m.getMonths();
            mIntReturn = mIntReturn / 5;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("10")) {
            Months m = Months.monthsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = m.getMonths();
            mIntReturn = mIntReturn / 6;
            if (mIntReturn >= 0) {
                mIntReturn++;
            } else {
                mIntReturn = 1;
            }
        } else if (mStringRecurringType.equalsIgnoreCase("11")) {
            // Yearly: whole years plus one. Like codes "1", "2" and "5", it adds one without
            // clamping a negative count.
            Years y = Years.yearsBetween(LocalDate.fromDateFields(mCalendarTransactionDate.getTime()), LocalDate.now());
            mIntReturn = y.getYears();
            mIntReturn++;
        }
        return mIntReturn;
    }

    /**
     * @param mToatalCount - total number of count of past transaction entry.
     * @method to assign repeat_s_id to past and new entry which we are creating.
     */
    private void setPreviousTransaction(long mLongTransactionDate, int mToatalCount) {
        // Walks occurrences i = 0 to mToatalCount inclusive, each at the base date plus i periods.
        // Occurrences in the past are written as rows; one at or after now schedules the repeat
        // alarm instead. Example: weekly, base 17 days ago, count 3: the days at -17, -10 and -3
        // are written, and the one at +4 days gets the alarm.
        for (int i = 0; i <= mToatalCount; i++) {
            //create date with transaction no's
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(mLongTransactionDate);

            //set date from recurring type
            if (mStringRecurringType.equalsIgnoreCase("1")) {
                // The i == 1 branches add the same amount as the general i-times-period step, so
                // each date is the base plus i periods. Calendar clamps month ends: 31 January
                // plus one month gives the last day of February.
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 1);
                } else if (i > 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, i);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("2")) {
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 7);
                } else if (i > 1) {
                    int dayDiff = 7 * i;
                    mCalendar.add(Calendar.DAY_OF_WEEK, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("3")) {
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 14);
                } else if (i > 1) {
                    int dayDiff = 14 * i;
                    mCalendar.add(Calendar.DAY_OF_WEEK, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("4")) {
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 21);
                } else if (i > 1) {
                    int dayDiff = 21 * i;
                    mCalendar.add(Calendar.DAY_OF_WEEK, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("5")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 1);
                } else if (i > 1) {
                    mCalendar.add(Calendar.MONTH, i);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("6")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 2);
                } else if (i > 1) {
                    int dayDiff = 2 * i;
                    mCalendar.add(Calendar.MONTH, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("7")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 3);
                } else if (i > 1) {
                    int dayDiff = 3 * i;
                    mCalendar.add(Calendar.MONTH, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("8")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 4);
                } else if (i > 1) {
                    int dayDiff = 4 * i;
                    mCalendar.add(Calendar.MONTH, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("9")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 5);
                } else if (i > 1) {
                    int dayDiff = 5 * i;
                    mCalendar.add(Calendar.MONTH, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("10")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 6);
                } else if (i > 1) {
                    int dayDiff = 6 * i;
                    mCalendar.add(Calendar.MONTH, dayDiff);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("11")) {
                if (i == 1) {
                    mCalendar.add(Calendar.YEAR, 1);
                } else if (i > 1) {
                    mCalendar.add(Calendar.YEAR, i);
                }
            }

            // Only occurrences strictly before the current time become rows.
            if (mCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                ContentValues values = new ContentValues();
                values.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                values.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                values.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                values.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                values.put(mySQLiteHelper.KEY_PAYEE_ID, mStringPayeeId);
                values.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
                // The destination account is kept only for transfers.
                values.put(mySQLiteHelper.KEY_TO_ACCOUNT, mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER) ? mStringToAccountId : "");
                values.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
                // Only the row at i == mToatalCount - 1 keeps the recurring code; every other
                // written row is stored as "0". In the weekly example, that is the row dated 3
                // days ago.
                if (i == mToatalCount - 1) {
                    values.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
                } else {
                    values.put(mySQLiteHelper.KEY_RECURRING_TYPE, "0");
                }
                values.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
                values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                values.put(mySQLiteHelper.KEY_REPEAT_S_ID, mStringRepeatS_Id);
                // The same lookup runs twice with identical arguments. The first call picks the
                // sync id: empty for a new row, or mStringS_Id for an existing match. The second
                // picks between insert and update.
                if (!isTransactionExist(mStringTransactionId, mCalendar.getTimeInMillis(), mStringAmount, mStringCategoryId, mStringAccountId, mStringToAccountId, mStringPayeeName, isTransfer)) {
                    values.put(mySQLiteHelper.KEY_S_ID, "");
                } else {
                    values.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
                }
                values.put(mySQLiteHelper.KEY_INSERT_DATE, mCalendar.getTimeInMillis());
                values.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mCalendar.getTimeInMillis());
                values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());

                if (!isTransactionExist(mStringTransactionId, mCalendar.getTimeInMillis(), mStringAmount, mStringCategoryId, mStringAccountId, mStringToAccountId, mStringPayeeName, isTransfer)) {
                    // An insert makes the new row id the current mStringTransactionId, so later
                    // occurrences and the alarm request code refer to it. Otherwise the row with
                    // the current id is updated.
                    mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, values));
                } else {
                    mySQLiteHelper.updateRecord(mySQLiteHelper.TABLE_TRANSACTION, values, mySQLiteHelper.KEY_TRANSACTION_ID + " = ?",
                            new String[]{String.valueOf(mStringTransactionId)});
                }
            } else {
                // A future occurrence sets a wake-up alarm at its date, keyed by the numeric
                // transaction id as the request code. FLAG_UPDATE_CURRENT refreshes the extras of
                // a matching pending intent. Nothing is scheduled when there is no id.
                if (mStringTransactionId != null && !mStringTransactionId.isEmpty()) {
                    Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    intent.putExtra(mActivity.getString(R.string.int_transaction_id), mStringTransactionId);
                    int mIntTransactionId = Integer.parseInt(mStringTransactionId);
                    PendingIntent pending = PendingIntent.getBroadcast(mActivity, mIntTransactionId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = ((AlarmManager) mActivity.getSystemService(ALARM_SERVICE));
                    alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pending);
                }
            }
        }
    }

    /**
     * @brief method to set picture name with comma
     */
    private String getPictureNameWithComma(ArrayList<String> arrayListPhoto) {
        // Builds name1,name2,... and then drops the trailing comma. Example: [a.png, b.pdf] gives
        // a.png,b.pdf. An empty list makes substring(0, -1) throw, which is caught and yields an
        // empty string. The field mStringPictureName is overwritten as a side effect.
        try {
            mStringPictureName = "";
            for (int i = 0; i < arrayListPhoto.size(); i++) {
                mStringPictureName = mStringPictureName + arrayListPhoto.get(i) + ",";
                // An empty first name leaves just a comma, which is removed so the result does not
                // start with one.
                if (mStringPictureName.length() == 1) {
                    mStringPictureName = mStringPictureName.replace(",", "");
                }
            }
            mStringPictureName = mStringPictureName.substring(0, mStringPictureName.length() - 1);
            return mStringPictureName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @brief method to insert payee data
     */
    private void insertPayeeData() {
        // The local name shadows the field. A blank name clears mStringPayeeId, so the transaction
        // carries no payee.
        String mStringPayeeName = mEditTextPayee.getText().toString().trim();
        if (!mStringPayeeName.isEmpty()) {
            //create insert record
            ContentValues values = new ContentValues();
            values.put(mySQLiteHelper.KEY_PAYEE_NAME, mStringPayeeName);
            values.put(mySQLiteHelper.KEY_PHONE, "");
            values.put(mySQLiteHelper.KEY_WEBSITE, "");
            // A new payee copies the transaction's note and its current category.
            values.put(mySQLiteHelper.KEY_NOTE, mStringNote);
            values.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
            values.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
            values.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            values.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            values.put(mySQLiteHelper.KEY_S_ID, "");
            values.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
            values.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
            // An existing payee with the same name and category, ignoring case, is reused:
            // checkPayeeAlreadyExist sets mStringPayeeId to its id. Otherwise the new row id is
            // stored.
            if (!checkPayeeAlreadyExist(mStringPayeeName, mStringCategoryId)) {
                mStringPayeeId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_PAYEE, values));
            }
        } else {
            mStringPayeeId = "";
        }
    }

    /**
     * @method to set repeat transaction notification
     */
    private void setRepeatTransaction(long mLongDate) {
        //cancel old repeat notification
        Intent intent = new Intent(getApplicationContext(), RepeatTransactionBroadcastReceiver.class);
        // PendingIntent matching ignores extras, so this finds the intent registered under the
        // transaction id whatever extras it carries. mStringTransactionId must parse as an
        // integer.
        PendingIntent mPendingIntentCancel = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(mStringTransactionId), intent, PendingIntent.FLAG_IMMUTABLE);
        mPendingIntentCancel.cancel();

        //get next repeat date
        Calendar mCalendar = Calendar.getInstance();
        // The next repeat date is one period after the given date. Example: monthly from 31
        // January lands on the last day of February, because Calendar clamps the day.
        mCalendar.setTimeInMillis(mLongDate);
        if (mStringRecurringType.equalsIgnoreCase("1")) { //Daily
            mCalendar.add(Calendar.DAY_OF_WEEK, 1);
        } else if (mStringRecurringType.equalsIgnoreCase("2")) { //Weekly
            mCalendar.add(Calendar.DAY_OF_WEEK, 7);
        } else if (mStringRecurringType.equalsIgnoreCase("3")) { //Fortnightly
            mCalendar.add(Calendar.DAY_OF_WEEK, 14);
        } else if (mStringRecurringType.equalsIgnoreCase("4")) { //Every 21 Days
            mCalendar.add(Calendar.DAY_OF_WEEK, 21);
        } else if (mStringRecurringType.equalsIgnoreCase("5")) { //Monthly
            mCalendar.add(Calendar.MONTH, 1);
        } else if (mStringRecurringType.equalsIgnoreCase("6")) { //Every 2 Months
            mCalendar.add(Calendar.MONTH, 2);
        } else if (mStringRecurringType.equalsIgnoreCase("7")) { //Quarterly
            mCalendar.add(Calendar.MONTH, 3);
        } else if (mStringRecurringType.equalsIgnoreCase("8")) { //Every 4 Months
            mCalendar.add(Calendar.MONTH, 4);
        } else if (mStringRecurringType.equalsIgnoreCase("9")) { //Every 5 Months
            mCalendar.add(Calendar.MONTH, 5);
        } else if (mStringRecurringType.equalsIgnoreCase("10")) { //Half Yearly
            mCalendar.add(Calendar.MONTH, 6);
        } else if (mStringRecurringType.equalsIgnoreCase("11")) { //Yearly
            mCalendar.add(Calendar.YEAR, 1);
        }

        // Code "0" sets no new alarm, so only the cancellation above takes effect.
        if (!mStringRecurringType.equalsIgnoreCase("0")) {
            Intent notificationIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
            notificationIntent.setFlags(PendingIntent.FLAG_UPDATE_CURRENT);

            // The receiver gets the transaction id as an extra. The same id, as an int, is the
            // request code that the cancellation above and setPreviousTransaction also use.
            notificationIntent.putExtra(mActivity.getString(R.string.int_transaction_id), mStringTransactionId);
            int mIntTransactionId = Integer.parseInt(mStringTransactionId);
            PendingIntent pending = PendingIntent.getBroadcast(mActivity, mIntTransactionId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = ((AlarmManager) mActivity.getSystemService(ALARM_SERVICE));
            alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pending);
        }
    }

    /**
     * @param payeeName  - payee name to check.
     * @param categoryId - category id of payee to check.
     * @return if perticular payee name is already available for read then its return TRUE otherwise FALSE.
     * @method to check if payee name is alrady exist
     */
    private boolean checkPayeeAlreadyExist(String payeeName, String categoryId) {
        // Scans every payee row. Both the name and the category must match, ignoring case. On a
        // match, mStringPayeeId is set to that payee's id as a side effect. Example: typing cafe
        // with the same category as a stored Cafe reuses the stored payee.
        DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeList();
        for (int i = 0; i < mDataHolderPayee.getRow().size(); i++) {
            if (payeeName.equalsIgnoreCase(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_NAME)) && categoryId.equalsIgnoreCase(mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID))) {
                mStringPayeeId = mDataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID);
                return true;
            }
        }
        return false;
    }

    /**
     * @param payeeName             - to check transaction from payee name.
     * @param categoryId            - to check transaction from category id.
     * @param isTransferTransaction - TRUE for income/expense entries, FALSE for transfer entries
     * @return TRUE - if a matching transaction already exists otherwise FALSE
     * @method to check if we can insert similer entry.
     */
    private boolean isTransactionExist(String transactionID, long transactionDate, String amount,
                                       String categoryId, String fromAccount, String toAccount, String payeeName, boolean isTransferTransaction) {
        // Searches only the transactions returned for the month of transactionDate. Dates are
        // compared as DATE_FORMAT_1 strings, so a match means the same day. Amounts are compared
        // as doubles, so 10 matches 10.00. A row that throws, for a null field or a bad number, is
        // skipped.
        DataHolder mDataHolderTransaction = mySQLiteHelper.getTransactionListByMonth(transactionDate, true);

        for (int i = 0; i < mDataHolderTransaction.getRow().size(); i++) {
            try {
                // Income or expense rule: a row with the same id matches outright. Otherwise a
                // match needs the same day, amount, category and source account, plus a payee
                // whose name matches ignoring case.
                if (isTransferTransaction) {
                    if (transactionID.equalsIgnoreCase(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_ID))) {
                        return true;
                    } else if (mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_1).equalsIgnoreCase(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(transactionDate, StaticData.DATE_FORMAT_1))) {
                        if (Double.parseDouble(Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))) == Double.parseDouble(amount)) {
                            if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID)).equalsIgnoreCase(categoryId)) {
                                if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(fromAccount)) {
                                    DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeDetails(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
                                    for (int j = 0; j < mDataHolderPayee.getRow().size(); j++) {
                                        if (Objects.requireNonNull(mDataHolderPayee.getRow().get(j).get(mySQLiteHelper.KEY_PAYEE_NAME)).equalsIgnoreCase(payeeName)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Transfer rule: a match needs the same day, amount, source account and
                    // destination account. Category and payee are not compared.
                    if ((mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_1).equalsIgnoreCase(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(transactionDate, StaticData.DATE_FORMAT_1)))) {
                        if (Double.parseDouble(Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))) == Double.parseDouble(amount)) {
                            if (Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(fromAccount) && Objects.requireNonNull(mDataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TO_ACCOUNT)).equalsIgnoreCase(toAccount)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * @param mResourceView         - reference of text view to fill with transaction color.
     * @param isTransferTransaction - flag to check if it's transfer transaction or not
     * @brief method to set transaction color according to its ballance type (eg. Transfer,Income,Expense)
     */
    private void setBalanceType(TextView mResourceView, boolean isTransferTransaction) {
        // Resets all three type buttons to an outline with grey text before highlighting
        // mResourceView. Colours come from mStringCatType rather than from the view passed in, so
        // callers must set the type first. The flag alone chooses the layout.
        mImageViewPlus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewMinus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewTransfer.setBackgroundResource(R.drawable.bg_square_line);

        mImageViewPlus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewMinus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewTransfer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));

        mResourceView.setBackgroundResource(R.drawable.white_button_selector);

        if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGreenLight)));
            mResourceView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            mResourceView.setBackgroundResource(R.drawable.bg_square_income);
            // Income labels the counterpart as a payer and expense as a payee. Transfers leave the
            // hint unchanged because the field is hidden.
            mEditTextPayee.setHint(getString(R.string.hint_payer));
        } else if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorLightPink)));
            mResourceView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            mResourceView.setBackgroundResource(R.drawable.bg_square_expense);
            mEditTextPayee.setHint(getString(R.string.hint_payee));
        } else {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorBlackLight)));
            mResourceView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            mResourceView.setBackgroundResource(R.drawable.bg_square_transfer);
        }
        // Transfers hide the payee, the category and the single account, and show the from/to
        // rows. Other types do the opposite.
        if (isTransferTransaction) {
            mEditTextPayee.setVisibility(View.GONE);
            mTextViewCategory.setVisibility(View.GONE);
            mViewCategory.setVisibility(View.GONE);
            mImageViewCategoryIcon.setVisibility(View.GONE);
            mTextViewAccount.setVisibility(View.GONE);
            mRelativeLayoutAccount.setVisibility(View.GONE);
            mTextViewFromAccount.setVisibility(View.VISIBLE);
            mTextViewToAccount.setVisibility(View.VISIBLE);
            mViewToAccount.setVisibility(View.VISIBLE);
            mViewAccount.setVisibility(View.VISIBLE);
            mRelativeLayoutFromAccount.setVisibility(View.VISIBLE);
            mRelativeLayoutToAccount.setVisibility(View.VISIBLE);
        } else {
            mEditTextPayee.setVisibility(View.VISIBLE);
            mTextViewCategory.setVisibility(View.VISIBLE);
            mViewCategory.setVisibility(View.VISIBLE);
            mImageViewCategoryIcon.setVisibility(View.VISIBLE);
            mTextViewAccount.setVisibility(View.VISIBLE);
            mRelativeLayoutAccount.setVisibility(View.VISIBLE);
            mTextViewFromAccount.setVisibility(View.GONE);
            mTextViewToAccount.setVisibility(View.GONE);
            mViewToAccount.setVisibility(View.GONE);
            mViewAccount.setVisibility(View.GONE);
            mRelativeLayoutFromAccount.setVisibility(View.GONE);
            mRelativeLayoutToAccount.setVisibility(View.GONE);
        }
    }

    /**
     * @param mIntRecurring - recurring variable value.
     * @method to set recurring for transaction.
     */
    public void setRecurringType(int mIntRecurring) {
        // Builds a new adapter on each call and selects mIntRecurring, which must be a valid index
        // into R.array.array_recurring. The spinner listener then copies that position into
        // mStringRecurringType.
        String[] stringArray = getResources().getStringArray(R.array.array_recurring);
        ArrayAdapter adapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_selected, stringArray);
        adapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerRecurring.setAdapter(adapter);
        mSpinnerRecurring.setSelection(mIntRecurring);
    }

    /**
     * @method image upload and crop
     */
    public void showImagePickerDialog() {
        // The crop output name is fixed here from the current time, before a source is picked.
        // onActivityResult adds this same field to the list when the crop succeeds.
        mStringPictureName = System.currentTimeMillis() + ".png";

        mDialogImagePicker = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogImagePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogImagePicker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogImagePicker.setContentView(R.layout.dialog_pic_image);
        mDialogImagePicker.setCancelable(true);
        mDialogImagePicker.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView mTextViewCamera = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_camera);
        TextView mTextViewGallery = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_gallery);
        TextView mTextViewDocument = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_document);

        TextView mTextViewCancel = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_cancel);

        mTextViewCamera.setOnClickListener(v -> {
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);
            // Camera and gallery both send the picked image to UCrop. UCrop writes the crop into
            // the photos folder under mStringPictureName and reports to onActivityResult with
            // UCrop.REQUEST_CROP. The dialog closes right after subscribing, before the image
            // arrives.
            RxImagePicker.with(mActivity).requestImage(Sources.CAMERA)
                    .subscribe(uri -> {
                        UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName))).withOptions(options).start(mActivity);
                    });
            mDialogImagePicker.cancel();
        });

        mTextViewGallery.setOnClickListener(v -> {
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);
            RxImagePicker.with(mActivity).requestImage(Sources.GALLERY)
                    .subscribe(uri -> {
                        UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName))).withOptions(options).start(mActivity);
                    });
            mDialogImagePicker.cancel();
        });

        mTextViewDocument.setOnClickListener(v -> {
            // Documents skip cropping. The chosen URI comes back with REQUEST_PDF, and PickiT then
            // resolves and copies the file. EXTRA_MIME_TYPES carries the list of accepted types.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            String[] mimeTypes = {"application/pdf", "application/x-excel/*", "text/plain", "application/doc"};
            intent.setType("application/pdf|application/x-excel/*|text/plain|application/doc");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, StaticData.REQUEST_PDF);
            mDialogImagePicker.cancel();
        });

        mTextViewCancel.setOnClickListener(v -> mDialogImagePicker.cancel());
        mDialogImagePicker.show();
    }

    /**
     * show only the account list in dialog
     */
    public void showAccountListDialog() {
        // Reloads the full account list on each open. The dialog fills the screen and is anchored
        // to the bottom.
        mDataHolderAccountList = mySQLiteHelper.getAccountList();
        mDialogAccountList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAccountList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAccountList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogAccountList.setContentView(R.layout.dialog_accounts);
        mDialogAccountList.setCancelable(true);
        Window window = mDialogAccountList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogAccountList.show();

        EditText mEditTextSearch = mDialogAccountList.findViewById(R.id.d_account_edittext_search);
        ImageView mImageViewClose = mDialogAccountList.findViewById(R.id.d_account_imageview_close);
        FloatingActionButton fabAddAccount = mDialogAccountList.findViewById(R.id.fabAddCategory);
        SwipeMenuListView mListView = mDialogAccountList.findViewById(R.id.d_accounts_listview);
        LinearLayout linear_view_add_account = mDialogAccountList.findViewById(R.id.d_accounts_linear_view_add_account);

        mActivity.setRippleEffect(mImageViewClose);
        mActivity.setRippleEffect(fabAddAccount);

        AccountListAdapter accountListAdapter = new AccountListAdapter();
        mListView.setAdapter(accountListAdapter);


        // Each edit reruns the query, using a search for non-empty text or the full list when
        // cleared. It then installs a new adapter over the replaced mDataHolderAccountList.
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    mDataHolderAccountList = mySQLiteHelper.getAccountBySearch(editable.toString());
                } else {
                    mDataHolderAccountList = mySQLiteHelper.getAccountList();
                }
                AccountListAdapter accountListAdapter = new AccountListAdapter();
                mListView.setAdapter(accountListAdapter);
            }
        });

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = menu -> {
            // create "edit" item
            SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
            // A single swipe action, 65 dp wide after conversion by dp2px.
            editItem.setBackground(new ColorDrawable(Color.parseColor("#09c46e")));
            editItem.setWidth(dp2px(mActivity, 65));
            editItem.setIcon(R.drawable.icon_edit);
            menu.addMenuItem(editItem);
        };
        // set creator
        mListView.setMenuCreator(creator);
        // step 2. listener item click event
        mListView.setCloseInterpolator(new BounceInterpolator());
        // The swipe edit opens the account editor for the row at that position in the current,
        // possibly filtered, list. Its result comes back as REQUEST_CRETE_ACCOUNT.
        mListView.setOnMenuItemClickListener((position, menu, index) -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.int_account_id), mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID));
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
            return false;
        });
        // An empty list swaps the list view for an add-account prompt. The prompt and the floating
        // button both open the editor with isToBank.
        if (mDataHolderAccountList.getRow().size() > 0) {
            linear_view_add_account.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            linear_view_add_account.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        fabAddAccount.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });

        linear_view_add_account.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });


        // In a transfer, isToBank picks the side to fill. Otherwise the choice fills the single
        // account and is mirrored to the from side, with fromAccountBalance refreshed, so a switch
        // to transfer starts from the same account.
        mListView.setOnItemClickListener((parent, view, accPosition, id) -> {
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                if (isToBank) {
                    mTextViewToAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mStringToAccountId = mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                    calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
                } else {
                    mTextViewFromAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mStringAccountId = mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                    calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
                }

            } else {
                mStringAccountId = mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                mTextViewAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText((CharSequence) mDataHolderAccountList.getRow().get(accPosition).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
            mDialogAccountList.cancel();
        });
        mImageViewClose.setOnClickListener(v -> mDialogAccountList.cancel());
    }

    /**
     * Static local class to store account component reference
     */
    public static class ViewHolder {
        /**
         * Caches a row's views on the row through setTag, so recycled rows skip the findViewById
         * calls.
         */
        TextView mTextViewAccName, mTextViewAccountType, mTextViewAccountBalance, mTextViewAmount;
        ImageView mImageViewIcon;
    }

    /**
     * recurring transaction bg thread class
     */
    public class BackProcessInsertPreviousEntry extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... pages) {
            // Runs on a background thread with the fields as they stand at save time. The
            // occurrence count comes from getNumberOfDaysFromDate for the saved recurring code and
            // date.
            setPreviousTransaction(mLongDate, getNumberOfDaysFromDate(mStringRecurringType, mLongDate));
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Back on the main thread after the backfill, reports success and closes the form.
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
            super.onPostExecute(result);
        }
    }

    /**
     * @param convertDp the dp to be converted to px.
     * @return converted px value
     */
    public static int dp2px(Context context, float convertDp) {
        // Rounds dp times density to the nearest pixel. Example: 65 dp at density 2.75 is 178.75,
        // plus 0.5 is 179.25, truncated to 179.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (convertDp * scale + 0.5f);
    }

    /**
     * to add account value to dailog listview
     */
    public class AccountListAdapter extends BaseAdapter {
        /**
         * Reads mDataHolderAccountList directly. getItem and getItemId return placeholders, so the
         * click handlers index that holder themselves.
         */
        ViewHolder mViewHolder;

        @Override
        public int getCount() {
            return mDataHolderAccountList.getRow().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: a new row view is inflated and cached on first use, and recycled
            // rows read the cached holder from the tag.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_account_dialog, null);
                mViewHolder = new ViewHolder();
                mViewHolder.mTextViewAccName = convertView.findViewById(R.id.r_account_textview_account_name);
                mViewHolder.mTextViewAccountType = convertView.findViewById(R.id.r_account_textview_account_type);
                mViewHolder.mTextViewAccountBalance = convertView.findViewById(R.id.r_account_textview_account_balance);
                mViewHolder.mTextViewAmount = convertView.findViewById(R.id.r_account_textview_amount);
                mViewHolder.mImageViewIcon = convertView.findViewById(R.id.r_account_imageview_icon);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // The amount column is hidden; the balance line below is computed for each row.
            mViewHolder.mTextViewAmount.setVisibility(View.GONE);
            mViewHolder.mTextViewAccName.setText((CharSequence) mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mViewHolder.mTextViewAccountType.setText((CharSequence) mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_NAME));
            mViewHolder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            mViewHolder.mImageViewIcon.setColorFilter(Color.WHITE);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // The icon circle is tinted with the account's stored colour string, which
            // Color.parseColor must accept.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_COLOR)), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(drawable);

            //to set balance you need to first calculate transaction for each account
            String mStringAccountId = mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID);
            // Uses the same balance arithmetic as calculateAccountBalance, with one transaction
            // query each time a row is bound.
            DataHolder mDataHolderTransactionItem = mySQLiteHelper.getTransactionListFromAccountId(mStringAccountId);

            double balance = Double.parseDouble(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_BALANCE)));
            if (Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
                balance = 0 - balance;
            }
            for (int i = 0; i < mDataHolderTransactionItem.getRow().size(); i++) {
                double mDoubleAmount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                if (Objects.requireNonNull(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    balance = balance + mDoubleAmount;
                } else if (Objects.requireNonNull(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    balance = balance - mDoubleAmount;
                } else {
                    if (Objects.requireNonNull(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccountId)) {
                        balance = balance - mDoubleAmount;
                    } else {
                        balance = balance + mDoubleAmount;
                    }
                }
            }
            // Shows the balance with the pattern 00.00 in the device locale, so 7.5 appears as
            // 07.50.
            mViewHolder.mTextViewAccountBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balance)));
            return convertView;
        }
    }

    @Override
    public void PickiTonStartListener() {
    }

    @Override
    public void PickiTonProgressUpdate(int i) {
    }

    /**
     * s is the resolved file path. The file is copied into the photos folder under its own name,
     * and only the bare name is added to the list. A copy failure is printed and nothing is added.
     * mStringPictureName is left holding the full destination path.
     */
    @Override
    public void PickiTonCompleteListener(String s, boolean b, boolean b1, boolean b2, String s1) {
        try {
            File file = new File(s);
            mStringPictureName = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + file.getName();
            mActivity.getCommonMethod().copyFile(s, mStringPictureName);

            mStringArrayListPhotoName.add(file.getName());
            mTransactionPhotosAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void PickiTonMultipleCompleteListener(ArrayList<String> arrayList, boolean b, String s) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tested in order. The crop-error branch checks only the result code, so it
        // runs whichever request produced that code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            mStringArrayListPhotoName.add(mStringPictureName);
            mTransactionPhotosAdapter.notifyDataSetChanged();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError = UCrop.getError(data);
            Toast.makeText(mActivity, cropError.toString(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == StaticData.REQUEST_ADD_CATEGORY && resultCode == RESULT_OK) {
            // A new category is applied only when its type matches the current tab. One created
            // for the other type leaves the form unchanged.
            String mStringTransferType = data.getStringExtra(getString(R.string.bundle_from));
            if (mStringCatType.equalsIgnoreCase(mStringTransferType)) {
                mStringCategoryId = data.getStringExtra(getString(R.string.int_type_id));
                mTextViewCategory.setText(data.getStringExtra(getString(R.string.int_type_name)));

                //set category image
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(data.getStringExtra(getString(R.string.int_type_icon)))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            }
        } else if (requestCode == StaticData.REQUEST_CRETE_ACCOUNT && resultCode == RESULT_OK) {
            // The new account fills the side chosen by isToBank when the dialog opened. A source
            // account is also mirrored to the single-account label.
            if (isToBank) {
                mStringToAccountId = data.getStringExtra(getString(R.string.int_account_id));
                mTextViewToAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
            } else {
                mStringAccountId = data.getStringExtra(getString(R.string.int_account_id));
                mTextViewAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));

                mTextViewFromAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
        } else if (requestCode == StaticData.REQUEST_GOOGLE_MAP && resultCode == RESULT_OK) {
            try {
                // Coordinates arrive as doubles, defaulting to 0.0, and are kept as strings for
                // the row. The map then shows a marker at them.
                if (data != null && data.getStringExtra(MapUtility.ADDRESS) != null) {
                    Location mSelectedLocation = new Location("");
                    mSelectedLocation.setLatitude(data.getDoubleExtra(MapUtility.LATITUDE, 0.0));
                    mSelectedLocation.setLongitude(data.getDoubleExtra(MapUtility.LONGITUDE, 0.0));
                    latitude = String.valueOf(mSelectedLocation.getLatitude());
                    longitude = String.valueOf(mSelectedLocation.getLongitude());
                    address = data.getStringExtra(MapUtility.ADDRESS);
                    mTextViewPlace.setText(data.getStringExtra(MapUtility.ADDRESS));
                    openGoogleMapOrShowInCurrentMap(false, mSelectedLocation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Button visibility follows the visible place text, including when the result carried
            // no address.
            if (mTextViewPlace.getText().toString().isEmpty()) {
                mImgClose.setVisibility(View.GONE);
            } else {
                mImgClose.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == StaticData.REQUEST_PDF && resultCode == RESULT_OK && data != null) {
            // PickiT resolves the URI to a path, given the SDK level, and then calls
            // PickiTonCompleteListener.
            pickiT.getPath(data.getData(), Build.VERSION.SDK_INT);
        }
    }

    /**
     * method to handle multiple images for transaction
     */
    public void loadImages() {
        // Sets up a horizontal strip of attachments. A new adapter is made on each call and
        // stored, so later list changes can notify it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPhotos.setLayoutManager(layoutManager);
        mRecyclerViewPhotos.setHasFixedSize(true);
        mRecyclerViewPhotos.setItemAnimator(new DefaultItemAnimator());

        mTransactionPhotosAdapter = new TransactionPhotosAdapter();
        mRecyclerViewPhotos.setAdapter(mTransactionPhotosAdapter);
    }


    /**
     * Shows one cell per stored name and, while there are fewer than four names, one extra
     * add-photo cell.
     */
    public class TransactionPhotosAdapter extends RecyclerView.Adapter<TransactionPhotosAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_transaction_image, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TransactionPhotosAdapter.MyViewHolder holder, int position) {

            // Positions inside the list show a file; the position past the end is the add cell.
            if (mStringArrayListPhotoName.size() > position) {
                holder.mImageViewPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewAddPhoto.setVisibility(View.GONE);
                // The extension decides the preview. pdf, docx and xlsx get icons; png, jpg and
                // jpeg get a Glide thumbnail from the photos folder with 10-pixel rounded corners;
                // anything else gets the doc icon.
                if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("pdf")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_pdf);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("docx")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_doc);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("xlsx")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_xls);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("png") || StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("jpg")
                        || StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("jpeg")) {
                    Glide.with(mActivity).load(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringArrayListPhotoName.get(position)).fitCenter().apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).placeholder(R.drawable.icon_image_place_holder).into(holder.mImageViewPhoto);
                } else {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_doc);
                }
            } else {
                holder.mImageViewAddPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewPhoto.setVisibility(View.GONE);
            }

            // The add cell asks for image-read permission, READ_MEDIA_IMAGES from API 33 and
            // external-storage read below that, plus camera. The picker opens only when every
            // requested permission is granted.
            holder.mImageViewAddPhoto.setOnClickListener(v -> new RxPermissions(mActivity).request(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    showImagePickerDialog();
                } else {
                    mActivity.getAppAlertDialog().showDialog("Permission Require", false);

                }
            }));

            // Tapping a preview opens the view and delete options for that position.
            holder.mImageViewPhoto.setOnClickListener(v -> {
                showOptionsDialog(position);
            });
        }

        @Override
        public int getItemCount() {
            // With fewer than four names there is an add cell; at four or more, the strip shows
            // four cells. Examples: 0 names give 1 cell, 3 give 4, 4 give 4 and 5 give 4.
            int count = 4;
            if (mStringArrayListPhotoName.size() < 4) {
                count = mStringArrayListPhotoName.size() + 1;
            } else if ((mStringArrayListPhotoName.size() <= 4)) {
                count = mStringArrayListPhotoName.size();
            }
            return count;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewPhoto, mImageViewAddPhoto;

            MyViewHolder(View view) {
                super(view);
                mImageViewPhoto = view.findViewById(R.id.r_transaction_imageview_photo);
                mImageViewAddPhoto = view.findViewById(R.id.r_transaction_imageview_add_photo);
            }
        }
    }

    /**
     * @param position - index of matrix
     * @method to show option to show selecetd image from recyclerview
     */
    public void showOptionsDialog(int position) {
        // Both dialog actions act on the name at position, so that name must still be in the list
        // when tapped.
        mDialogPhotoOptions = new Dialog(mActivity);
        mDialogPhotoOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogPhotoOptions.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogPhotoOptions.setContentView(R.layout.dialog_photo_option);
        mDialogPhotoOptions.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView mTextViewView = mDialogPhotoOptions.findViewById(R.id.d_options_textview_view);
        TextView mTextViewDelete = mDialogPhotoOptions.findViewById(R.id.d_options_textview_delete);
        TextView mTextViewCancel = mDialogPhotoOptions.findViewById(R.id.d_options_textview_cancel);

        mTextViewView.setOnClickListener(v -> {
            // Names with image suffixes, matched case-sensitively, open full screen. Other files
            // open in an outside viewer through a FileProvider URI with read permission, and any
            // failure, such as no app for the type, shows a toast.
            if (mStringArrayListPhotoName.get(position).endsWith(".jpg") || mStringArrayListPhotoName.get(position).endsWith(".png") || mStringArrayListPhotoName.get(position).endsWith(".jpeg")) {
                new FullScreenImageDialog(mActivity, mStringArrayListPhotoName.get(position));
            } else {
                try {
                    String mStringPath = mActivity.getCommonMethod().getImageDirectory(mActivity.getString(R.string.folder_photos)) + "/" + mStringArrayListPhotoName.get(position);
                    Uri uri = FileProvider.getUriForFile(mActivity, getPackageName() + ".provider", new File(mStringPath));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mActivity, getString(R.string.alt_msg_you_do_not_ave_application), Toast.LENGTH_LONG).show();
                }
            }
            mDialogPhotoOptions.cancel();
        });

        mTextViewDelete.setOnClickListener(v -> {
            // Removes only the name from the list; the copied file stays in the photos folder. The
            // changed list reaches the database only when the record is saved.
            mStringArrayListPhotoName.remove(position);
            mTransactionPhotosAdapter.notifyDataSetChanged();
            mDialogPhotoOptions.cancel();
        });
        mTextViewCancel.setOnClickListener(v -> mDialogPhotoOptions.cancel());

        mDialogPhotoOptions.show();
    }


    /**
     * @param mStringAccountId   ID of selected account
     * @param mTextViewResource  Text view where we need to show calculated value
     * @param mBooleanForFromBal Boolean variable to check if we need to update from balance or not
     * @method to calculate account wise balance
     */
    private void calculateAccountBalance(String mStringAccountId, TextView mTextViewResource, Boolean mBooleanForFromBal) {
        // An empty id, as for a record with no destination account, clears the label and leaves
        // fromAccountBalance untouched.
        if (mStringAccountId == null || mStringAccountId.isEmpty()) {
            mTextViewResource.setText("");
            return;
        }
        DataHolder mDataHolderAccountItem = mySQLiteHelper.getAccountDetails(mStringAccountId);
        DataHolder mDataHolderTransactionItem = mySQLiteHelper.getTransactionListFromAccountId(mStringAccountId);

        // The stored opening balance is negated when KEY_IS_POSITIVE_AMOUNT is "FALSE". Incomes
        // then add and expenses subtract. Any other row, a transfer, subtracts
        // when this account is its source and adds otherwise. Example: opening 100 marked "FALSE",
        // an income of 50 and a transfer out of 20 give -100 + 50 - 20 = -70. The account row must
        // exist.
        double balance = Double.parseDouble(Objects.requireNonNull(mDataHolderAccountItem.getRow().get(0).get(mySQLiteHelper.KEY_BALANCE)));
        if (Objects.requireNonNull(mDataHolderAccountItem.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
            balance = 0 - balance;
        }
        for (int i = 0; i < mDataHolderTransactionItem.getRow().size(); i++) {
            double mDoubleAmount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
            if (Objects.requireNonNull(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                balance = balance + mDoubleAmount;
            } else if (Objects.requireNonNull(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                balance = balance - mDoubleAmount;
            } else {
                if (Objects.requireNonNull(mDataHolderTransactionItem.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccountId)) {
                    balance = balance - mDoubleAmount;
                } else {
                    balance = balance + mDoubleAmount;
                }
            }
        }
        // Only calls made for the source account set the flag, which keeps fromAccountBalance tied
        // to the account that insertTransferData checks.
        if (mBooleanForFromBal != null && mBooleanForFromBal.equals(true)) {
            fromAccountBalance = balance;
        }
        // With the pattern 00.00, -70 shows as -70.00 and 7.5 as 07.50.
        mTextViewResource.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balance)));
    }

    @Override
    public void onItemClick(SyncCategoryParser selectedCategory, int position, String action) {
        // Hidden categories, whose is_hide is anything other than FALSE or empty, are ignored, and
        // the dialog stays open.
        if (selectedCategory.isIs_hide().equals("FALSE") || selectedCategory.isIs_hide().isEmpty()) {
            // The pick is remembered per tab so setCategoryTab can restore it. Any non-income tab
            // stores its pick in the expense slot.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mStringCategoryTempInId = String.valueOf(selectedCategory.getCategory_id());
            } else {
                mStringCategoryTempExId = String.valueOf(selectedCategory.getCategory_id());
            }
            mStringCategoryId = String.valueOf(selectedCategory.getCategory_id());
            mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), selectedCategory.getCategory_name()));
            // A sub-category, whose super_cat_id is not "0", is shown as "parent name : child
            // name".
            if (!selectedCategory.getSuper_cat_id().equals("0")) {
                DataHolder mDataHolderCategoryItem = mySQLiteHelper.getCategoryDetails(selectedCategory.getSuper_cat_id());
                String mParentCategory = mDataHolderCategoryItem.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
                mTextViewCategory.setText(mParentCategory + " : " + StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), selectedCategory.getCategory_name()));
            }
            try {
                //set category image
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(selectedCategory.getType_icon()))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Relies on mDialogCategoryList having been built by showCategoryListDialog.
            mDialogCategoryList.cancel();
        }
    }

    /**
     * show the category list of the current type in dialog
     */
    public void showCategoryListDialog() {
        // Lists the categories of the current type. A selection comes back through onItemClick
        // because the adapter's interfaceListItemClick is set to this activity.
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();

        EditText mEditTextSearch = mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);
        FloatingActionButton fabAddCategory = mDialogCategoryList.findViewById(R.id.fabAddCategory);
        ImageView mImageViewClose = mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        AnimatedExpandableListView expandableList = mDialogCategoryList.findViewById(R.id.expandableList);

        mActivity.setRippleEffect(mImageViewClose);
        ArrayList<SyncCategoryParser> mArrayListCategories = mActivity.loadCustomCategory(mStringCatType, "");
        CategoryListAdapter adapter = new CategoryListAdapter(
                this, mArrayListCategories, mySQLiteHelper, false);
        expandableList.setAdapter(adapter);
        adapter.interfaceListItemClick = this;

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke reloads the filtered categories and installs a new adapter, so
                // the click target has to be set again on it.
                ArrayList<SyncCategoryParser> mArrayListSearch = mActivity.loadCustomCategory(mStringCatType, editable.toString());
                CategoryListAdapter adapter = new CategoryListAdapter(
                        AddTransactionActivity.this, mArrayListSearch, mySQLiteHelper, false);
                expandableList.setAdapter(adapter);
                adapter.interfaceListItemClick = AddTransactionActivity.this;

            }
        });

        // Creating a category passes the current type, and the result arrives as
        // REQUEST_ADD_CATEGORY.
        fabAddCategory.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddCategoryActivity.class);
            intent.putExtra(getString(R.string.bundle_from), mStringCatType);
            startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
            mDialogCategoryList.cancel();
        });

        mImageViewClose.setOnClickListener(v -> mDialogCategoryList.cancel());
    }

    @Override
    public void setHeaderTitle(int resource) {
    }

    @Override
    public void replaceFragment(Fragment mFragment, boolean isAddToBackStack) {
    }

    /**
     * Attach the custom calculator to the amount field
     */
    private void showCalculator() {
        // The calculator types into the amount field through its input connection and also keeps a
        // reference to the field itself.
        InputConnection ic = mEditTextAmount.onCreateInputConnection(new EditorInfo());
        mCustomCalculatorView.setInputConnection(ic);
        mCustomCalculatorView.setEdittext(mEditTextAmount);
        //hide the soft keyboard for the amount field
        mActivity.hideKeyboard(mEditTextAmount);
        // Touching the amount or the currency moves the cursor to the end and returns false.
        // Normal handling then focuses the field, and the focus listener turns that into showing
        // the calculator.
        mEditTextAmount.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });

        mTextViewCurrency.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });
        // Gaining focus shows the calculator instead of the keyboard; losing focus hides it.
        mEditTextAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mActivity.hideKeyboard(mEditTextAmount);
                slideUp(mCustomCalculatorView);
            } else {
                slideDown(mCustomCalculatorView);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open calculator; a second press leaves the screen.
        if (mCustomCalculatorView.getVisibility() == View.VISIBLE) {
            slideDown(mCustomCalculatorView);
            mEditTextAmount.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a picker or a child activity always starts with the calculator hidden.
        slideDown(mCustomCalculatorView);
    }

    @Override
    public void slideUp(View v) {
        // Focus is cleared before the view becomes visible, so the resulting focus-loss callback
        // reaches slideDown while the calculator is still hidden and does nothing. The calculator
        // is then styled for the current type.
        mEditTextAmount.clearFocus();
        v.setVisibility(View.VISIBLE);
        mCustomCalculatorView.setTypeBackground(mStringCatType);
    }

    @Override
    public void slideDown(View v) {
        // Acts only when the calculator is visible. Clearing focus first lets the focus listener
        // run before the view is hidden.
        if (mCustomCalculatorView.getVisibility() == View.VISIBLE) {
            mEditTextAmount.clearFocus();
            mCustomCalculatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void PickiTonUriReturned() {

    }
}
