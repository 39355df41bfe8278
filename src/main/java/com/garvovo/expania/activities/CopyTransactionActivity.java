/*
 * Shows an add-transaction form prefilled either from an existing transaction row, when a
 * transaction id extra is present, or from app defaults, and always saves what the user confirms
 * as a new row in the transaction table. onCreate reads the extras, binds views and listeners, and
 * attaches the calculator before setDataFromEdit fills the form; the map is initialised last. The
 * save button calls insertTransferData or insertTransactionData depending on mStringCatType. A
 * non-recurring save inserts one row. A recurring save either inserts one future-dated row and
 * schedules a RepeatTransactionBroadcastReceiver alarm, or backfills past occurrences on a
 * background task. The chosen type, category, accounts, photo names and place live in shared
 * fields that dialogs, onActivityResult and the save path all read and overwrite.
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

import androidx.annotation.NonNull;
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
import com.bumptech.glide.RequestBuilder;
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
 * Acts as its own click, map, file-path, category-click and list-item listener, so every one of
 * those callbacks arrives at a method of this class and reads the same shared fields.
 */
public class CopyTransactionActivity extends BaseFragmentActivity implements View.OnClickListener, OnMapReadyCallback, PickiTCallbacks, InterfaceListItemClick {

    /**
     * Holds this activity typed as BaseFragmentActivity, so helpers such as getMyApplication,
     * getCommonMethod and getAppAlertDialog are reached through one reference.
     */
    private BaseFragmentActivity mActivity;
    private TextView mTextViewTitle, mTextViewAccount, mTextViewCategory, mTextViewDate;
    private EditText mEditTextAmount, mEditTextNote;
    private TextView mTextViewFromAccount, mTextViewToAccount;
    private TextView mTextViewCurrency;
    private AutoCompleteTextView mEditTextPayee;
    private TextView mTextViewPhoto;
    private ImageView mImageViewClose;
    private AnimatedTextView mImageViewPlus;
    private AnimatedTextView mImageViewMinus;
    private AnimatedTextView mImageViewTransfer;
    private TextView mTextViewAccountBalance, mTextViewToAccountBalance, mTextViewFromAccountBalance;
    private MySQLiteHelper mySQLiteHelper;
    private DataHolder mDataHolderAccountList;
    private Dialog mDialogAccountList, mDialogCategoryList, mDialogImagePicker;
    private TextView mTextViewCleared;
    private Spinner mSpinnerRecurring;
    private ImageView mImageViewCategoryIcon, mImageViewSave;
    private RecyclerView mRecyclerViewPhotos;
    private TransactionPhotosAdapter mTransactionPhotosAdapter;
    /**
     * mStringCatType starts as the expense type and decides the styling, the payee list, the
     * category dialog and which insert method runs. mStringPictureName is reused for several
     * things: the target file name of the next crop, the full copy path after a document pick, and
     * the comma-joined list built at save time.
     */
    private String mStringTransactionId = "", mStringCatType = "is_expense", mStringPictureName = "";
    /**
     * mStringCategoryId starts at "27", which is also the fallback id used when a default category
     * lookup finds nothing. The two temp ids remember the last category picked in the dialog for
     * income and for every other type, so switching tabs in setCategoryTab can restore it.
     * mStringToAccountId is written to the row only for transfers.
     */
    private String mStringCategoryId = "27", mStringCategoryTempExId = "", mStringCategoryTempInId = "", mStringPayeeId = "", mStringAccountId = "", mStringToAccountId = "";
    /**
     * mStringRecurringType holds the spinner position as a string, where "0" means one single
     * insert and "1" to "11" pick the repeat step used when scheduling and backfilling.
     * mStringIsCleared mirrors isCleared as "TRUE" or "FALSE". mStringS_Id is never reassigned in
     * this class, so every saved row gets an empty server id.
     */
    private String mStringRecurringType = "0", mStringIsCleared = "TRUE", mStringNote = "", mStringAmount = "", mStringDate = "", mStringS_Id = "";
    /**
     * isToBank decides whether a picked or newly created account fills the To side of a transfer.
     * isEdit becomes true when a transaction id extra is present and changes how setCategoryTab
     * and onMapReady behave. isFromCopy makes the date picker open right after the form is
     * prefilled.
     */
    private boolean isCleared = true, isToBank = false, isEdit = false, isFromCopy = false;
    private TextView mTextViewPlace;
    private ImageView mImgClose;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private View mViewCategory, mViewAccount, mViewToAccount;
    private RelativeLayout mRelativeLayoutAccount, mRelativeLayoutFromAccount, mRelativeLayoutToAccount;
    private LinearLayout mLinearLayoutType;
    /**
     * Overwritten with the date parsed from the date label at each save;
     * BackProcessInsertPreviousEntry reads this field again when it runs, so the field must be set
     * before the task starts.
     */
    private long mLongDate = System.currentTimeMillis();
    /**
     * Stay empty for a new transaction until the location picker returns. For an edit they come
     * from the stored row, and onMapReady parses the coordinate strings with Double.parseDouble.
     */
    private String latitude = "", longitude = "", selectedPlace = "";
    private Dialog mDialogPhotoOptions;
    /**
     * Replaced with a new list on every getPayeeList call, so it always matches the type last
     * passed in.
     */
    public ArrayList<PayeeParser> mPayeeParsers;
    private CustomCalculatorView mCustomCalculatorView;
    /**
     * Only calculateAccountBalance changes this value, and only when its isFromBalance argument is
     * true. insertTransferData refuses any amount greater than it.
     */
    private Double fromAccountBalance = 0.0;
    /**
     * File names only, without a folder. Every reader joins them onto the photos folder from
     * getImageDirectory, and the list is joined with commas into the photo column at save time.
     */
    private ArrayList<String> mStringArrayListPhotoName;
    /**
     * Resolves a document URI returned by the file chooser to a local path and reports back
     * through the PickiTon callbacks below; only PickiTonCompleteListener does anything with the
     * result.
     */
    private PickiT pickiT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction);

        mActivity = CopyTransactionActivity.this;
        setFirebaseScreenLogEvent(EventType.ADD_TRANSACTION_ACTIVITY);
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        // The extras are read before getWidgetReference runs, because that method copies
        // mStringDate and mStringAmount into the date and amount fields.
        mStringTransactionId = getIntent().getStringExtra(getString(R.string.int_transaction_id));
        mStringDate = getIntent().getStringExtra(getString(R.string.int_date));
        mStringAmount = getIntent().getStringExtra(getString(R.string.int_amount));
        isFromCopy = getIntent().getBooleanExtra(getString(R.string.int_from_copy), false);

        // Must exist before setDataFromEdit adds stored names to it and loadImages builds the
        // adapter that reads it.
        mStringArrayListPhotoName = new ArrayList<>();
        pickiT = new PickiT(this, this, this);
        // The order matters. Views must be found before listeners are attached, and the calculator
        // must be attached before setDataFromEdit fills the amount. setDataFromEdit sets isEdit
        // and selectedPlace, which onMapReady reads once the map arrives asynchronously.
        getWidgetReference();
        registerClickEvent();
        showCalculator();
        setDataFromEdit();
        initGoogleMap();
    }

    /**
     * Gets the map fragment from the layout and asks for the map; the GoogleMap instance arrives
     * later in onMapReady, and mMap stays null until then.
     */
    private void initGoogleMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void getWidgetReference() {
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
        mTextViewPlace = findViewById(R.id.textview_place);
        mImgClose = findViewById(R.id.img_close);
        mTextViewDate = findViewById(R.id.a_add_transaction_textview_date);
        mSpinnerRecurring = findViewById(R.id.a_add_transaction_spinner_recurring);
        mTextViewCleared = findViewById(R.id.a_add_transaction_textview_cleared);
        mTextViewPhoto = findViewById(R.id.a_add_transaction_textview_photo);
        mRecyclerViewPhotos = findViewById(R.id.a_add_transaction_recyclerview_photos);
        mCustomCalculatorView = findViewById(R.id.customCalculatorView);
        // Uses the date extra when it is non-empty and otherwise today's date from the common
        // helper. The save path parses this text back into milliseconds, so it must stay in the
        // format that helper understands.
        mTextViewDate.setText((mStringDate != null && !mStringDate.isEmpty()) ? mStringDate : mActivity.getCommonMethod().getCurrentDate());
        mEditTextAmount.setText((mStringAmount != null && !mStringAmount.isEmpty()) ? mStringAmount : "");
        // Shows the app's currency value next to the amount; calculateAccountBalance uses the same
        // value in the balance labels.
        mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());

    }

    /**
     * Sends every tappable control on the form to onClick, which compares the view reference to
     * decide what to do.
     */
    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);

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
        // Hides the calculator whenever the soft keyboard opens, so the keyboard and the
        // calculator never cover the screen together.
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> {
                    if (isOpen) {
                        slideDown(mCustomCalculatorView);
                    }
                });
        // Loads payee suggestions for the starting type. setDataFromEdit reloads them after it has
        // read the stored type for an edit.
        getPayeeList(mStringCatType);
        // Position-based: the order of entries in array_recurring defines which code each choice
        // stores, so reordering that array changes the saved recurring type.
        mSpinnerRecurring.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mStringRecurringType = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Every click first hides the soft keyboard and the calculator, then acts on the view that was
     * tapped. Save is the only branch that writes to the database.
     */
    @Override
    public void onClick(View view) {
        mActivity.HideKeyboard(view);
        // Visibility is captured before slideDown hides the calculator. Without it, the close
        // button could not tell that the calculator was open: with the calculator open, the first
        // press only closes it and a second press finishes the screen.
        boolean isCalculatorOpen = mCustomCalculatorView.getVisibility() == View.VISIBLE;
        slideDown(mCustomCalculatorView);
        if (view == mImageViewClose) {
            if (isCalculatorOpen) {
                slideDown(mCustomCalculatorView);
                mEditTextAmount.clearFocus();
            } else
                finish();

        } else if (view == mImageViewSave) {
            // Transfers need two different accounts and a balance check, so they go to their own
            // insert method. Income and expense share insertTransactionData.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                insertTransferData();
            } else {
                insertTransactionData();
            }

        } else if (view == mImageViewPlus) {
            // setCategoryTab resolves the category and sets mStringCatType first; setBalanceType
            // then reads that new type to choose colours, so these two calls must stay in this
            // order.
            setCategoryTab(mySQLiteHelper.KEY_IS_INCOME);
            setBalanceType(mImageViewPlus, false);

        } else if (view == mImageViewMinus) {
            setCategoryTab(mySQLiteHelper.KEY_IS_EXPENSE);
            setBalanceType(mImageViewMinus, false);

        } else if (view == mImageViewTransfer) {
            // Switching to a transfer only changes the type and the visible fields.
            // mStringCategoryId keeps its last value and is still written to the transfer row.
            mStringCatType = mySQLiteHelper.KEY_IS_TRANSFER;
            setBalanceType(mImageViewTransfer, true);

        } else if (view == mTextViewCategory) {
            showCategoryListDialog();

        } else if (view == mTextViewAccount) {
            // Both the single Account label and the From label clear isToBank, so a pick from the
            // dialog fills the source account.
            isToBank = false;
            showAccountListDialog();

        } else if (view == mTextViewFromAccount) {
            isToBank = false;
            showAccountListDialog();

        } else if (view == mTextViewToAccount) {
            // Only the To label sets isToBank. The flag persists after the dialog closes and is
            // read again when AddAccountActivity returns.
            isToBank = true;
            showAccountListDialog();

        } else if (view == mTextViewDate) {
            // The picker writes the chosen date straight into mTextViewDate. Nothing else stores
            // the date until a save parses that text.
            new CustomDatePickerFragment(mTextViewDate, mActivity);

        } else if (view == mTextViewCleared) {
            // Flips the cleared state and keeps the string and the check icon in step with it. The
            // string value is what a save writes.
            isCleared = !isCleared;
            if (isCleared) {
                mStringIsCleared = "TRUE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            } else {
                mStringIsCleared = "FALSE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            }

        } else if (view == mTextViewPlace) {
            // Passing true opens the location picker activity instead of placing a marker on the
            // embedded map.
            callMapActivity(true);
        } else if (view == mImgClose) {
            // Clears only the place label.
            mTextViewPlace.setText("");
        }

    }

    /**
     * Asks for coarse and fine location together. If both are granted it fetches the last known
     * location and hands it on; otherwise it shows an alert. The caller's flag decides whether
     * that location is shown on the map or ignored in favour of opening the picker.
     */
    @SuppressLint("MissingPermission")
    private void callMapActivity(boolean isNeedToCallEnterLocation) {
        new RxPermissions(this)
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION, // ask single or multiple permission once
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(granted -> {
                    if (granted) {
                        // getLastLocation can deliver null when no fix is known. In the map branch
                        // that null reaches location.getLatitude and ends in the catch block of
                        // openGoogleMapOrShowInCurrentMap.
                        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                        fusedLocationClient.getLastLocation()
                                .addOnSuccessListener(location -> openGoogleMapOrShowInCurrentMap(isNeedToCallEnterLocation, location));

                    } else {
                        mActivity.getAppAlertDialog().showDialog("Map Permission Error", false);
                    }
                });
    }

    /**
     * With the flag true it opens LocationPickerActivity, seeded with the current place and
     * coordinates, and waits for REQUEST_GOOGLE_MAP. With the flag false it drops a marker titled
     * with selectedPlace, centres the camera and zooms to level 15. Any exception, including one
     * from a null location or a map that is not ready yet, is printed and ignored.
     */
    private void openGoogleMapOrShowInCurrentMap(boolean isNeedToCallEnterLocation, Location location) {
        try {
            if (isNeedToCallEnterLocation) {
                // The shared MapUtility key is assigned just before the picker starts, so the
                // picker screen sees the current value.
                MapUtility.apiKey = apiKey();
                Intent intent = new Intent(CopyTransactionActivity.this, LocationPickerActivity.class);
                intent.putExtra(MapUtility.ADDRESS, selectedPlace);
                intent.putExtra(MapUtility.LATITUDE, latitude);
                intent.putExtra(MapUtility.LONGITUDE, longitude);
                startActivityForResult(intent, StaticData.REQUEST_GOOGLE_MAP);
            } else {
                // Markers are only added here, never removed, so each call adds another marker to
                // the map.
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.addMarker(new MarkerOptions().position(latLng).title(selectedPlace));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        latLng, 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the category for the tab being switched to. A category picked earlier in the dialog
     * wins. Otherwise, when editing, the stored row's category is used if the row has that type,
     * and the app default for the type is used if not; a new transaction uses the default.
     * Example: editing an expense row and tapping plus with no income pick gives the default
     * income category, and tapping minus afterwards brings back the row's own category.
     */
    private void setCategoryTab(String statusType) {

        // Only income is tested here; expense and any other value passed in take the else branch
        // and use the expense slot and the expense default.
        if (statusType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            if (isEdit) {
                if (mStringCategoryTempInId.isEmpty()) {
                    DataHolder dataHolder = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
                    String statusTypeTemp = Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE));
                    if (statusTypeTemp.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                        mStringCategoryId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);

                    } else {
                        mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
                    }

                } else {
                    mStringCategoryId = mStringCategoryTempInId;
                }
            } else {
                // A new transaction never reads the database here, so the category comes only from
                // the remembered pick or the app default.
                if (!mStringCategoryTempInId.isEmpty()) {
                    mStringCategoryId = mStringCategoryTempInId;
                } else {
                    mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
                }
            }
        } else {
            // Re-reads the stored row on each tab switch instead of caching it. Row 0 must exist
            // for the edited id, or get(0) throws.
            if (isEdit) {
                if (mStringCategoryTempExId.isEmpty()) {
                    DataHolder dataHolder = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
                    String statusTypeTemp = Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE));
                    if (statusTypeTemp.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                        mStringCategoryId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);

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

        // Looks up the resolved category for both the label and the icon. The icon column is an
        // index into StaticData.defaultCategoriesIcons, and the drawable is tinted with a fixed
        // colour before it is shown.
        DataHolder dataHolderCategory = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
        mActivity.setParentCategory(mTextViewCategory, dataHolderCategory);
        Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolderCategory.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
        mImageViewCategoryIcon.setImageDrawable(drawable);
        // The type is assigned only after the category has been resolved. The payee suggestions
        // are then rebuilt for the new type, so income shows payer names and other types show
        // payee names.
        mStringCatType = statusType;
        getPayeeList(statusType);
    }

    /**
     * Rebuilds the payee suggestion list for a type and attaches a new adapter and item listener
     * each time. Picking a suggestion copies that payee's category and id into the form, so the
     * saved row reuses the payee's category.
     */
    private void getPayeeList(String statusType) {
        // A new list is created rather than cleared, so an adapter built on an earlier call keeps
        // its own list.
        mPayeeParsers = new ArrayList<>();
        DataHolder dataHolderPayee = mySQLiteHelper.getPayeeListFromType(statusType);
        for (int i = 0; i < dataHolderPayee.getRow().size(); i++) {
            PayeeParser payeeParser = new PayeeParser();
            payeeParser.setPayee_id(dataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
            payeeParser.setPayee_name(dataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_NAME));
            payeeParser.setCategory_id(dataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            payeeParser.setCategory_name(dataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            payeeParser.setCategory_icon(dataHolderPayee.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            mPayeeParsers.add(payeeParser);
        }
        PayeeListAdapter customAdapter = new PayeeListAdapter(mActivity, R.layout.row_payee_adapter, mPayeeParsers);
        // With a threshold of 1, suggestions appear as soon as one character has been typed.
        mEditTextPayee.setThreshold(1);//will start working from first character
        mEditTextPayee.setAdapter(customAdapter);//setting the adapter data into the AutoCompleteTextView
        // The item comes from the adapter position, so it is the filtered entry the user actually
        // tapped, not the entry at that index of mPayeeParsers.
        mEditTextPayee.setOnItemClickListener((parent, arg1, position, id) -> {
            PayeeParser payeeParser = (PayeeParser) parent.getItemAtPosition(position);
            mStringCategoryId = payeeParser.getCategory_id();
            mStringPayeeId = payeeParser.getPayee_id();
            mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), payeeParser.getCategory_name()));

            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(payeeParser.getCategory_icon())]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            // The type itself does not change here; only the current tab's styling is reapplied,
            // because setBalanceType resets the tab backgrounds.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME))
                setBalanceType(mImageViewPlus, false);
            else
                setBalanceType(mImageViewMinus, false);
            mActivity.HideKeyboard(mEditTextPayee);

        });
    }

    /**
     * Fills the form in one of two modes. With a transaction id it copies every stored field into
     * the form and shared fields. Without one it uses the type extra, default category, default
     * account and no recurrence. Both branches end by setting the place close icon and call
     * loadImages, which the photo handlers depend on.
     */
    private void setDataFromEdit() {
        DataHolder dataHolder, dataHolderCategory, dataHolderPayee, dataHolderAccount, dataHolderToAccount;

        // A null or empty id means a new transaction. Any other id must match a stored row,
        // because row 0 of the result is read without a size check.
        if (mStringTransactionId != null && !mStringTransactionId.isEmpty()) {
            isEdit = true;

            // Takes every field straight from the stored row. The copy keeps amount, accounts,
            // category, payee, recurrence, cleared flag, photos and place.
            dataHolder = mySQLiteHelper.getTransactionDetails(mStringTransactionId);
            mStringPayeeId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_ID);
            mStringCategoryId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_ID);
            mStringAccountId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_FROM_ACCOUNT);
            mStringToAccountId = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_TO_ACCOUNT);
            mStringRecurringType = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_RECURRING_TYPE);
            mStringIsCleared = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_IS_CLEARED);
            mStringPictureName = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_PHOTO);
            mStringCatType = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_TYPE);
            mStringNote = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_NOTE);
            mStringAmount = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_AMOUNT);
            // A copy is a new row: it must not take the original's server id (s_id), or a sync
            // would replace the original with it.
            latitude = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_LATITUDE);
            longitude = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_LONGITUDE);
            selectedPlace = dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_PLACE_ADDRESS);
            dataHolderPayee = mySQLiteHelper.getPayeeDetails(mStringPayeeId);
            dataHolderCategory = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
            dataHolderAccount = mySQLiteHelper.getAccountDetails(mStringAccountId);
            dataHolderToAccount = mySQLiteHelper.getAccountDetails(mStringToAccountId);
            // The source account's balance fills both the single-account and the From labels, and
            // only the From call (true) updates fromAccountBalance for the transfer check.
            calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
            calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            // For a non-transfer row the to-account id is usually empty, and
            // calculateAccountBalance then just clears the label.
            calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
            // Only an exact "FALSE", ignoring case, shows the row as uncleared; any other stored
            // value is shown as cleared.
            if (mStringIsCleared.equalsIgnoreCase("FALSE")) {
                isCleared = false;
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            } else {
                isCleared = true;
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            }
            // A type that is neither expense nor income is treated as a transfer and shows the
            // From and To fields.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE))
                setBalanceType(mImageViewMinus, false);
            else if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME))
                setBalanceType(mImageViewPlus, false);
            else
                setBalanceType(mImageViewTransfer, true);

            mTextViewTitle.setText(R.string.title_edit_transaction);
            // Shows the payee name with the cursor at its end, or an empty field when the payee
            // lookup returns no row.
            mEditTextPayee.setText(dataHolderPayee.getRow().size() > 0 ? dataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME) : "");
            mEditTextPayee.setSelection(dataHolderPayee.getRow().size() > 0 ? Objects.requireNonNull(dataHolderPayee.getRow().get(0).get(mySQLiteHelper.KEY_PAYEE_NAME)).length() : 0);
            mTextViewAccount.setText(dataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mTextViewFromAccount.setText(dataHolderAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            // When the to-account lookup finds nothing, the label shows the hint text.
            // insertTransferData validates this label text, not the id.
            mTextViewToAccount.setText(dataHolderToAccount.getRow().size() > 0 ? dataHolderToAccount.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME) : getString(R.string.hint_to_account));
            mActivity.setParentCategory(mTextViewCategory, dataHolderCategory);
            mTextViewPlace.setText(selectedPlace);

            Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolderCategory.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            // Parses with Double.parseDouble and formats with US symbols, so the decimal separator
            // is always a dot. The pattern "00.00" pads to two integer digits and two decimals:
            // "5" becomes "05.00" and "1234.5" becomes "1234.50".
            Double amount = Double.parseDouble(mStringAmount);
            mEditTextAmount.setText(new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount));
            mEditTextNote.setText(mStringNote);
            // Converts the stored milliseconds into DATE_FORMAT_1. A later save parses this text
            // back, so the transaction keeps its date unless the user changes it.
            mTextViewDate.setText(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_1));
            // The stored code is used directly as the spinner position, the reverse of the mapping
            // in the selection listener.
            setRecurringType(Integer.parseInt(mStringRecurringType));
            if (!mStringPictureName.isEmpty()) {
                // Stored photo names are comma-separated, so "a.png,b.pdf" becomes two entries and
                // each is shown as its own tile.
                ArrayList<String> staticPhotos = new ArrayList<>(Arrays.asList(mStringPictureName.split(",")));
                mStringArrayListPhotoName.addAll(staticPhotos);
            }
            // For a copy, the date picker opens straight away so a new date can be chosen before
            // saving.
            if (isFromCopy)
                new CustomDatePickerFragment(mTextViewDate, mActivity);
            // The adapter is built only after the stored names have been added, so the first
            // layout shows them.
            loadImages();
            getPayeeList(mStringCatType);
        } else {

            // For a new transaction the type comes from the launching intent. A null or empty
            // extra, or any value other than expense or income, falls through to a transfer.
            mStringCatType = getIntent().getStringExtra(getString(R.string.int_type_name));

            if (mStringCatType != null && !mStringCatType.isEmpty() && mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                setBalanceType(mImageViewMinus, false);

                mStringCategoryId = mActivity.getMyApplication().getDefaultExpenseCategory();

            } else if (mStringCatType != null && !mStringCatType.isEmpty() && mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                setBalanceType(mImageViewPlus, false);
                mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
            } else {
                // Transfers take no default category, so mStringCategoryId keeps its starting
                // value.
                mStringCatType = mySQLiteHelper.KEY_IS_TRANSFER;
                setBalanceType(mImageViewTransfer, true);
            }
            // If the default category id has no row, the form falls back to category "27" and
            // stores that id as well, so the label and the saved id stay in step.
            DataHolder dataHolderCategorys = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
            if (dataHolderCategorys.getRow().size() > 0) {
                mActivity.setParentCategory(mTextViewCategory, dataHolderCategorys);
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolderCategorys.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            } else {
                // This lookup reads row 0 without a size check, so category "27" must exist in the
                // table.
                dataHolderCategorys = mySQLiteHelper.getCategoryDetails("27");
                mActivity.setParentCategory(mTextViewCategory, dataHolderCategorys);
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolderCategorys.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
                mStringCategoryId = "27";
            }
            // A new transaction starts as non-recurring; selecting position 0 stores "0" through
            // the selection listener.
            setRecurringType(0);
            // The first account in the list is chosen first, and the default-account block below
            // may replace it. If no accounts exist, the labels stay empty and the save-time
            // validation stops the insert.
            mDataHolderAccountList = mySQLiteHelper.getAccountList();
            if (mDataHolderAccountList.getRow().size() > 0) {
                mTextViewAccount.setText(mDataHolderAccountList.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText(mDataHolderAccountList.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mStringAccountId = mDataHolderAccountList.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);

            }
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE))
                setBalanceType(mImageViewMinus, false);
            loadImages();
            // The app's default account, when it exists, replaces the first account chosen above
            // for the single-account and from-account labels.
            DataHolder dataHolderDefaultAcc = mySQLiteHelper.getAccountDetails(mActivity.getMyApplication().getDefaultAccount());
            if (dataHolderDefaultAcc.getRow().size() > 0) {
                mTextViewAccount.setText(dataHolderDefaultAcc.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText(dataHolderDefaultAcc.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mStringAccountId = mActivity.getMyApplication().getDefaultAccount();
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
        }
        // The small close icon next to the place is shown only when a place was loaded.
        if (selectedPlace.isEmpty()) {
            mImgClose.setVisibility(View.GONE);
        } else {
            mImgClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the form into fields and inserts one income or expense row. Non-recurring rows are
     * inserted at once. A recurring row with a present or future date asks for confirmation and
     * schedules the next run. A recurring row with a past date backfills every occurrence up to
     * now on a background task.
     */
    private void insertTransactionData() {
        String fromAccountName;
        mStringAmount = mEditTextAmount.getText().toString().trim();
        mStringNote = mEditTextNote.getText().toString().trim();
        fromAccountName = mTextViewAccount.getText().toString().trim();
        mStringPictureName = getPictureNameWithComma(mStringArrayListPhotoName);
        String stringDate = mTextViewDate.getText().toString().trim();
        // The saved date comes only from the label text, parsed by the common helper, so the row's
        // date is whatever the picker last wrote there.
        mLongDate = mActivity.getCommonMethod().getMilliSecondFromDate(stringDate);

        // The second check runs only if the amount check passes, because && short-circuits. The
        // account is validated by its label text.
        if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount))
                && mActivity.getAppAlertDialog().validateSelectField(fromAccountName, getString(R.string.lbl_account), getString(R.string.validation_select_account))) {

            // Runs before the values are built, because it can set mStringPayeeId to a new or
            // existing payee id, and that id goes into the row.
            insertPayeeData();
            ContentValues contentValues = new ContentValues();
            contentValues.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
            contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
            contentValues.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
            contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
            contentValues.put(mySQLiteHelper.KEY_PAYEE_ID, mStringPayeeId);
            contentValues.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
            // Income and expense rows never carry a to-account.
            contentValues.put(mySQLiteHelper.KEY_TO_ACCOUNT, "");
            contentValues.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
            contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
            contentValues.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
            contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
            contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            // Written from mStringS_Id, which stays empty here.
            contentValues.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
            contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, "");
            // Insert date and transaction date are both the chosen date, and last-sync time is
            // now. The unsynced, not-updated and not-deleted flags mark the row as local.
            contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, mLongDate);
            contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mLongDate);
            contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());

            // "0" means no recurrence: one row is inserted, RESULT_OK is returned with the
            // launching intent, and the screen closes.
            if (mStringRecurringType.equalsIgnoreCase("0")) {
                mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues);
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                // A date from now on is inserted only after the user confirms the alert. The new
                // row id is stored first, because setRepeatTransaction uses it as the alarm
                // request code.
                if (mLongDate >= System.currentTimeMillis()) {
                    mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_future_date_transaction), () -> {
                        mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));
                        setRepeatTransaction(mLongDate);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    });

                } else {
                    // Past dates are backfilled by BackProcessInsertPreviousEntry, which also sets
                    // the result and finishes. The contentValues built above are not used on this
                    // path.
                    new BackProcessInsertPreviousEntry().execute("");
                }
            }

        }
    }

    /**
     * Same save flow as insertTransactionData, with transfer rules added. Both account labels must
     * be filled, the two ids must differ, and the amount must not exceed fromAccountBalance. No
     * payee is created or linked.
     */
    private void insertTransferData() {
        String fromAccountName, toAccountName;
        fromAccountName = mTextViewFromAccount.getText().toString().trim();
        toAccountName = mTextViewToAccount.getText().toString().trim();
        mStringAmount = mEditTextAmount.getText().toString().trim();
        mStringNote = mEditTextNote.getText().toString().trim();
        mStringPictureName = getPictureNameWithComma(mStringArrayListPhotoName);
        String stringDate = mTextViewDate.getText().toString().trim();
        mLongDate = mActivity.getCommonMethod().getMilliSecondFromDate(stringDate);

        // All three checks run in order and stop at the first failure. The account checks read the
        // labels, so a label showing the hint text is handled by validateSelectField.
        if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount))
                && mActivity.getAppAlertDialog().validateSelectField(fromAccountName, getString(R.string.hint_from_account), getString(R.string.validation_select_from_account))
                && mActivity.getAppAlertDialog().validateSelectField(toAccountName, getString(R.string.hint_to_account), getString(R.string.validation_select_to_account))) {

            // Compared ignoring case, so two identical ids are rejected with an alert.
            if (mStringAccountId.equalsIgnoreCase(mStringToAccountId)) {
                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_account_can_not_same), false);
            } else {
                // Uses the balance from the last From-side calculateAccountBalance call. With a
                // balance of 100.00, "150" is refused and "100" is accepted, because only a
                // strictly greater amount fails.
                if (Double.parseDouble(mStringAmount) > fromAccountBalance) {
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.lbl_amount_high_msg), false);
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                    contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                    contentValues.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                    contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                    // Transfers are saved with an empty payee id, even if payee text was typed
                    // before switching to a transfer.
                    contentValues.put(mySQLiteHelper.KEY_PAYEE_ID, "");
                    contentValues.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
                    contentValues.put(mySQLiteHelper.KEY_TO_ACCOUNT, mStringToAccountId);
                    contentValues.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
                    contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
                    contentValues.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
                    contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                    contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                    contentValues.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
                    contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, "");
                    contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mLongDate);
                    contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, mLongDate);
                    contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());

                    // The branching from here on matches insertTransactionData: single insert,
                    // confirmed future insert with an alarm, or a background backfill.
                    if (mStringRecurringType.equalsIgnoreCase("0")) {
                        mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(mLongDate);

                        // A transfer dated now or later goes through the same confirmation dialog
                        // and alarm scheduling as an income or expense row.
                        if (mLongDate >= System.currentTimeMillis()) {

                            mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_future_date_transaction), () -> {
                                mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));
                                setRepeatTransaction(mLongDate);
                                setResult(RESULT_OK, getIntent());
                                finish();
                            });
                        } else {
                            new BackProcessInsertPreviousEntry().execute("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the occurrences of a recurrence from the start date d1 up to today, including the
     * start, in the unit that reType picks, not only in days. Joda calendar units are used, so
     * months and years follow the calendar. A reType outside "1"–"11" returns 0.
     */
    private int getNumberOfDaysFromDate(String reType, long d1) {
        int noOfRecurring = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(d1);

        // Daily: whole days between the start and today, plus one. A start three days ago gives 4
        // occurrences.
        if (reType.equalsIgnoreCase("1")) {
            Days days1 = Days.daysBetween(LocalDate.fromDateFields(calendar1.getTime()),
                    LocalDate.now());
            noOfRecurring = days1.getDays();
            noOfRecurring = noOfRecurring + 1;
        } else if (reType.equalsIgnoreCase("2")) {
            {
                Weeks weeks = Weeks.weeksBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = weeks.getWeeks();
                noOfRecurring = noOfRecurring + 1;
            }
        } else if (reType.equalsIgnoreCase("3")) {
            {
                // Every two weeks: whole weeks divided by two, plus one. Five weeks gives 5/2 = 2,
                // so 3 occurrences. A negative quotient, from a start after today, is forced to 1.
                Weeks weeks = Weeks.weeksBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());

                noOfRecurring = weeks.getWeeks() / 2;
                // The same guard is used for the 3-week and the 2- to 6-month steps. The daily,
                // weekly, monthly and yearly branches add one without it.
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("4")) {
            {
                Weeks weeks = Weeks.weeksBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());

                noOfRecurring = weeks.getWeeks() / 3;
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("5")) {
            {
                Months months = Months.monthsBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = months.getMonths();
                noOfRecurring = noOfRecurring + 1;
            }
        } else if (reType.equalsIgnoreCase("6")) {
            {
                Months months = Months.monthsBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = months.getMonths() / 2;
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("7")) {
            {
                Months months = Months.monthsBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = months.getMonths() / 3;
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("8")) {
            {
                Months months = Months.monthsBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = months.getMonths() / 4;
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("9")) {
            {
                Months months = Months.monthsBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = months.getMonths() / 5;
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("10")) {
            {
                Months months = Months.monthsBetween(
                        LocalDate.fromDateFields(calendar1.getTime()),
                        LocalDate.now());
                noOfRecurring = months.getMonths() / 6;
                if (noOfRecurring >= 0) {
                    noOfRecurring = noOfRecurring + 1;
                } else {
                    noOfRecurring = 1;
                }
            }
        } else if (reType.equalsIgnoreCase("11")) {
            // Yearly: whole years between the start and today, plus one, so a start fourteen
            // months ago gives 2.
            Years years = Years.yearsBetween(
                    LocalDate.fromDateFields(calendar1.getTime()),
                    LocalDate.now());
            noOfRecurring = years.getYears();
            noOfRecurring = noOfRecurring + 1;
        }

        // BackProcessInsertPreviousEntry passes this count straight to setPreviousTransaction as
        // the loop bound.
        return noOfRecurring;
    }

    /**
     * Walks the occurrence dates start + i × step for i from 0 to noOfRecurring inclusive. Each
     * past date becomes a row, and each future date sets an alarm for the last row inserted.
     * Example: weekly with a start 15 days ago gives a count of 3. Rows go in at −15, −8 and −1
     * days, only the −1 row keeps code "2", and the +6 day date schedules an alarm for that row.
     */
    private void setPreviousTransaction(long date, int noOfRecurring) {

        // Each date is computed from the original start, not from the previous date, so month-end
        // clamping does not build up. Monthly from 31 January gives the end of February for i = 1
        // and 31 March for i = 2.
        for (int i = 0; i <= noOfRecurring; i++) {
            Calendar updatedDate = Calendar.getInstance();
            updatedDate.setTimeInMillis(date);

            if (mStringRecurringType.equalsIgnoreCase("1")) {
                // The i == 1 case adds the same step as the general i > 1 case, and i == 0 keeps
                // the start date itself.
                if (i == 1) {
                    updatedDate.add(Calendar.DATE, 1);
                } else if (i > 1) {
                    updatedDate.add(Calendar.DATE, i);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("2")) {
                if (i == 1) {
                    updatedDate.add(Calendar.DATE, 7);
                } else if (i > 1) {
                    updatedDate.add(Calendar.DATE, i * 7);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("3")) {
                if (i == 1) {
                    updatedDate.add(Calendar.DATE, 14);
                } else if (i > 1) {
                    updatedDate.add(Calendar.DATE, i * 14);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("4")) {
                if (i == 1) {
                    updatedDate.add(Calendar.DATE, 21);
                } else if (i > 1) {
                    updatedDate.add(Calendar.DATE, i * 21);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("5")) {
                if (i == 1) {
                    updatedDate.add(Calendar.MONTH, 1);
                } else if (i > 1) {
                    updatedDate.add(Calendar.MONTH, i);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("6")) {
                if (i == 1) {
                    updatedDate.add(Calendar.MONTH, 2);
                } else if (i > 1) {
                    updatedDate.add(Calendar.MONTH, i * 2);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("7")) {
                if (i == 1) {
                    updatedDate.add(Calendar.MONTH, 3);
                } else if (i > 1) {
                    updatedDate.add(Calendar.MONTH, i * 3);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("8")) {
                if (i == 1) {
                    updatedDate.add(Calendar.MONTH, 4);
                } else if (i > 1) {
                    updatedDate.add(Calendar.MONTH, i * 4);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("9")) {
                if (i == 1) {
                    updatedDate.add(Calendar.MONTH, 5);
                } else if (i > 1) {
                    updatedDate.add(Calendar.MONTH, i * 5);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("10")) {
                if (i == 1) {
                    updatedDate.add(Calendar.MONTH, 6);
                } else if (i > 1) {
                    updatedDate.add(Calendar.MONTH, i * 6);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("11")) {
                if (i == 1) {
                    updatedDate.add(Calendar.YEAR, 1);
                } else if (i > 1) {
                    updatedDate.add(Calendar.YEAR, i);
                }
            }

            // Only dates strictly before the current time become rows. A date equal to or after
            // now is scheduled instead.
            if (updatedDate.getTimeInMillis() < System.currentTimeMillis()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                contentValues.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                contentValues.put(mySQLiteHelper.KEY_PAYEE_ID, mStringPayeeId);
                contentValues.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
                // The to-account is written only for transfers; income and expense rows get an
                // empty value.
                contentValues.put(mySQLiteHelper.KEY_TO_ACCOUNT, mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER) ? mStringToAccountId : "");
                contentValues.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);

                // Only the occurrence at index noOfRecurring − 1 keeps the recurring code; every
                // other backfilled row is stored with "0".
                if (i == noOfRecurring - 1)
                    contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
                else
                    contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, "0");
                contentValues.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
                contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_S_ID, mStringS_Id);
                contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, "");
                contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, updatedDate.getTimeInMillis());
                contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, updatedDate.getTimeInMillis());
                contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
                mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));

            } else {
                // Schedules only when an id is present. The id is the most recently inserted row,
                // because the loop reassigns mStringTransactionId after each insert.
                if (mStringTransactionId != null && !mStringTransactionId.isEmpty()) {
                    Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    intent.setFlags(Intent.FLAG_RECEIVER_NO_ABORT);
                    intent.putExtra(mActivity.getString(R.string.int_transaction_id), mStringTransactionId);
                    // The row id is both the alarm request code and the extra the receiver reads.
                    // Setting an alarm again with an equal PendingIntent replaces the earlier
                    // alarm.
                    int requestId = Integer.parseInt(mStringTransactionId);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, requestId, intent, PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, updatedDate.getTimeInMillis(), pendingIntent);
                }
            }

        }
    }

    /**
     * Runs the backfill off the main thread and closes the screen when it finishes. It reads
     * mLongDate and mStringRecurringType when it runs, so those fields must not change in the
     * meantime.
     */
    public class BackProcessInsertPreviousEntry extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The occurrence count is computed first and then used as the loop bound for inserting
            // rows.
            setPreviousTransaction(mLongDate, getNumberOfDaysFromDate(mStringRecurringType, mLongDate));
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // RESULT_OK is returned with the launching intent only after all backfilled rows have
            // been inserted.
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
            super.onPostExecute(s);
        }
    }

    /**
     * Joins the names with commas and drops the trailing comma, so ["a.png", "b.pdf"] becomes
     * "a.png,b.pdf". The result is also stored in mStringPictureName.
     */
    private String getPictureNameWithComma(ArrayList<String> stringArrayList) {
        try {
            mStringPictureName = "";
            for (int i = 0; i < stringArrayList.size(); i++) {
                mStringPictureName = mStringPictureName + stringArrayList.get(i) + ",";
                // True only when the first name is empty, because the string is then just ",".
                // That lone comma is removed.
                if (mStringPictureName.length() == 1) {
                    mStringPictureName = mStringPictureName.replace(",", "");
                }
            }
            mStringPictureName = mStringPictureName.substring(0, mStringPictureName.length() - 1);

        } catch (Exception e) {
            // An empty list reaches substring(0, -1), which throws; the catch turns that into an
            // empty photo column.
            e.printStackTrace();
            mStringPictureName = "";
        }
        return mStringPictureName;
    }

    /**
     * Links the typed payee text to a payee id before the row is saved. Empty text clears the
     * link. A name that already exists with the same category reuses that payee's id, and any
     * other name is inserted as a new payee with the current note and category.
     */
    private void insertPayeeData() {
        String payeeName = mEditTextPayee.getText().toString().trim();
        if (!payeeName.isEmpty()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(mySQLiteHelper.KEY_PAYEE_NAME, payeeName);
            contentValues.put(mySQLiteHelper.KEY_PHONE, "");
            contentValues.put(mySQLiteHelper.KEY_WEBSITE, "");
            contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
            contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
            contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
            contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            contentValues.put(mySQLiteHelper.KEY_S_ID, "");
            contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
            contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
            // The values are built before this check but inserted only when no matching payee
            // exists; on a match, checkPayeeAlreadyExist has already set mStringPayeeId.
            if (!checkPayeeAlreadyExist(payeeName, mStringCategoryId)) {
                mStringPayeeId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_PAYEE, contentValues));
            }
        } else {
            // Clearing the id here means a row saved with empty payee text has no payee, even if a
            // suggestion was picked earlier.
            mStringPayeeId = "";
        }
    }

    /**
     * Cancels any broadcast PendingIntent for this row id, then sets one alarm at time plus one
     * recurrence step. Example: 10 March 09:00 with code "7" fires on 10 June at 09:00.
     * mStringTransactionId must hold a numeric row id, or Integer.parseInt throws.
     */
    private void setRepeatTransaction(long time) {
        Intent alarmIntent = new Intent(getApplicationContext(), RepeatTransactionBroadcastReceiver.class);
        int requestId = Integer.parseInt(mStringTransactionId);
        // PendingIntent matching ignores extras and intent flags, so this plain intent finds the
        // same PendingIntent as the scheduled one and cancels it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestId, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
        pendingIntent.cancel();

        Calendar updatedDate = Calendar.getInstance();
        updatedDate.setTimeInMillis(time);
        // The steps are "1" one day, "2" seven days, "3" fourteen, "4" twenty-one, "5" to "10" one
        // to six months, and "11" one year. Any other code leaves the time unchanged.
        if (mStringRecurringType.equalsIgnoreCase("1"))
            updatedDate.add(Calendar.DATE, 1);
        else if (mStringRecurringType.equalsIgnoreCase("2"))
            updatedDate.add(Calendar.DATE, 7);
        else if (mStringRecurringType.equalsIgnoreCase("3"))
            updatedDate.add(Calendar.DATE, 14);
        else if (mStringRecurringType.equalsIgnoreCase("4"))
            updatedDate.add(Calendar.DATE, 21);
        else if (mStringRecurringType.equalsIgnoreCase("5"))
            updatedDate.add(Calendar.MONTH, 1);
        else if (mStringRecurringType.equalsIgnoreCase("6"))
            updatedDate.add(Calendar.MONTH, 2);
        else if (mStringRecurringType.equalsIgnoreCase("7"))
            updatedDate.add(Calendar.MONTH, 3);
        else if (mStringRecurringType.equalsIgnoreCase("8"))
            updatedDate.add(Calendar.MONTH, 4);
        else if (mStringRecurringType.equalsIgnoreCase("9"))
            updatedDate.add(Calendar.MONTH, 5);
        else if (mStringRecurringType.equalsIgnoreCase("10"))
            updatedDate.add(Calendar.MONTH, 6);
        else if (mStringRecurringType.equalsIgnoreCase("11"))
            updatedDate.add(Calendar.YEAR, 1);
        // Code "0" only cancels; it schedules nothing.
        if (!mStringRecurringType.equalsIgnoreCase("0")) {
            Intent intent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
            intent.setFlags(Intent.FLAG_RECEIVER_NO_ABORT);
            intent.putExtra(mActivity.getString(R.string.int_transaction_id), mStringTransactionId);
            int requestIdNew = Integer.parseInt(mStringTransactionId);
            PendingIntent pendingIntentCurrent = PendingIntent.getBroadcast(mActivity, requestIdNew, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManagerNew = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            alarmManagerNew.set(AlarmManager.RTC_WAKEUP, updatedDate.getTimeInMillis(), pendingIntentCurrent);
        }
    }

    /**
     * Returns true only when both the name (ignoring case) and the category id match a stored
     * payee, and in that case also sets mStringPayeeId. "Cafe" and "cafe" with the same category
     * match, but the same name with another category does not.
     */
    private boolean checkPayeeAlreadyExist(String payeeName, String categoryId) {
        DataHolder payeeData = mySQLiteHelper.getPayeeList();
        for (int i = 0; i < payeeData.getRow().size(); i++) {
            // Scans every payee of every type on each call; the first match in list order wins.
            if (payeeName.equalsIgnoreCase(payeeData.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_NAME))) {
                if (categoryId.equalsIgnoreCase(payeeData.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID))) {
                    mStringPayeeId = payeeData.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resets all three tab buttons to the outline style, then styles the amount, currency, panel
     * tint and the given tab by mStringCatType, not by which view was passed. Callers must set the
     * type first. isTransfer switches between the payee, category and single-account fields and
     * the From and To account fields.
     */
    private void setBalanceType(TextView view, boolean isTransfer) {
        mImageViewPlus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewMinus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewTransfer.setBackgroundResource(R.drawable.bg_square_line);

        mImageViewPlus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewMinus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewTransfer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));

        // The selector background set here is replaced by one of the type backgrounds below,
        // because every branch sets its own.
        view.setBackgroundResource(R.drawable.white_button_selector);

        // Income uses green styling and the payer hint; expense uses the primary dark colour and
        // the payee hint; any other type, which is a transfer, uses the neutral text colour and
        // leaves the payee hint unchanged.
        if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGreenLight)));
            view.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            view.setBackgroundResource(R.drawable.bg_square_income);
            mEditTextPayee.setHint(getString(R.string.hint_payer));
        } else if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorLightPink)));
            view.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            view.setBackgroundResource(R.drawable.bg_square_expense);
            mEditTextPayee.setHint(getString(R.string.hint_payee));
        } else {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorBlackLight)));
            view.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            view.setBackgroundResource(R.drawable.bg_square_transfer);

        }

        // The hidden fields still hold their values, so switching back from a transfer shows the
        // earlier payee, category and account.
        if (isTransfer) {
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
     * Builds a new spinner adapter from array_recurring on every call and selects the given
     * position. The spinner's selection listener then stores that position as
     * mStringRecurringType.
     */
    public void setRecurringType(int position) {

        String[] recurringString = getResources().getStringArray(R.array.array_recurring);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_selected, recurringString);
        arrayAdapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerRecurring.setAdapter(arrayAdapter);
        // An index outside the array's range makes setSelection throw, so stored codes must stay
        // within the array.
        mSpinnerRecurring.setSelection(position);
    }

    /**
     * Picks the target file name when the dialog opens, so every camera or gallery crop in this
     * session is written to that file in the photos folder. The crop result is reported in
     * onActivityResult, which adds this name to the list. Documents take another route, through
     * ACTION_GET_CONTENT and PickiT.
     */
    public void showImagePickerDialog() {
        // A millisecond timestamp with ".png". Opening the dialog again chooses a new name, so
        // earlier crops are not overwritten.
        mStringPictureName = System.currentTimeMillis() + ".png";
        mDialogImagePicker = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogImagePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialogImagePicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogImagePicker.setContentView(R.layout.dialog_pic_image);
        mDialogImagePicker.setCancelable(true);
        mDialogImagePicker.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textViewCamera = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_camera);
        TextView textViewGallery = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_gallery);
        TextView textViewDocument = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_document);
        TextView textViewCancel = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_cancel);

        textViewCamera.setOnClickListener(v -> {
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);

            // The dialog is cancelled right after subscribing, but the subscription still delivers
            // the URI, which is then handed to UCrop with free-style cropping and accent colours.
            RxImagePicker.with(mActivity).requestImage(Sources.CAMERA).subscribe(uri -> {
                UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)))
                        .withOptions(options)
                        .start(mActivity);

            });
            // Closing here does not stop the picker; the result comes back through the activity
            // callbacks.
            mDialogImagePicker.cancel();
        });

        textViewGallery.setOnClickListener(v -> {
            UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);

            RxImagePicker.with(mActivity).requestImage(Sources.GALLERY).subscribe(uri -> {
                UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)))
                        .withOptions(options)
                        .start(mActivity);
            });
            mDialogImagePicker.cancel();
        });

        // Opens the system file chooser; the chosen URI comes back under REQUEST_PDF and is
        // resolved to a path by pickiT.
        textViewDocument.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            String[] mimeTypes = {"application/pdf", "application/x-excel/*", "text/plain", "application/doc"};
            intent.setType("application/pdf|application/x-excel/*|text/plain|application/doc");
            // EXTRA_MIME_TYPES lists the document types the chooser offers alongside the single
            // type string set above.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, StaticData.REQUEST_PDF);

            mDialogImagePicker.cancel();
        });

        textViewCancel.setOnClickListener(v -> mDialogImagePicker.cancel());
        mDialogImagePicker.show();
    }

    /**
     * Shows all accounts in a full-screen bottom dialog with search, swipe-to-edit and add
     * actions. A tap fills the From or To side of a transfer, depending on isToBank, or the single
     * account for income and expense. Every path that leaves through AddAccountActivity returns
     * under REQUEST_CRETE_ACCOUNT.
     */
    public void showAccountListDialog() {
        // The adapter and the click handlers read this shared field, so reloading it here and in
        // the search watcher keeps positions consistent with the rows on screen.
        mDataHolderAccountList = mySQLiteHelper.getAccountList();
        mDialogAccountList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAccountList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialogAccountList.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogAccountList.setContentView(R.layout.dialog_accounts);
        mDialogAccountList.setCancelable(true);
        Window window = mDialogAccountList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogAccountList.show();

        EditText editTextSearch = mDialogAccountList.findViewById(R.id.d_account_edittext_search);
        ImageView imageViewClose = mDialogAccountList.findViewById(R.id.d_account_imageview_close);
        FloatingActionButton floatingActionButtonAdd = mDialogAccountList.findViewById(R.id.fabAddCategory);
        SwipeMenuListView listViewAccounts = mDialogAccountList.findViewById(R.id.d_accounts_listview);
        LinearLayout linearLayoutView = mDialogAccountList.findViewById(R.id.d_accounts_linear_view_add_account);
        setRippleEffect(imageViewClose);
        setRippleEffect(floatingActionButtonAdd);
        AccountListAdapter accountListAdapter = new AccountListAdapter();

        listViewAccounts.setAdapter(accountListAdapter);

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text queries accounts by search and empty text reloads all of them. A
                // new adapter is attached either way, because AccountListAdapter reads the field
                // at display time.
                if (s.length() > 0) {
                    mDataHolderAccountList = mySQLiteHelper.getAccountBySearch(s.toString());
                } else {
                    mDataHolderAccountList = mySQLiteHelper.getAccountList();
                }
                AccountListAdapter accountListAdapter = new AccountListAdapter();
                listViewAccounts.setAdapter(accountListAdapter);
            }
        });

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = menu -> {
            // create "edit" item
            SwipeMenuItem editItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            editItem.setBackground(new ColorDrawable(Color.parseColor("#09c46e")));
            // set item width
            editItem.setWidth(dp2px(mActivity, 65));
            // set a icon
            editItem.setIcon(R.drawable.icon_edit);
            // add to menu
            menu.addMenuItem(editItem);
        };

        // set creator
        listViewAccounts.setMenuCreator(creator);

        // step 2. listener item click event
        listViewAccounts.setCloseInterpolator(new BounceInterpolator());

        // The swipe action opens AddAccountActivity with the account's id, which passes the index
        // into the current, possibly filtered, list.
        listViewAccounts.setOnMenuItemClickListener((position, menu, index) -> {

            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.int_account_id), mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID));
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();

            return false;
        });

        // The empty-state panel is decided once, when the dialog opens; a search with no results
        // shows an empty list instead of this panel.
        if (mDataHolderAccountList.getRow().size() > 0) {
            linearLayoutView.setVisibility(View.GONE);
            listViewAccounts.setVisibility(View.VISIBLE);
        } else {
            linearLayoutView.setVisibility(View.VISIBLE);
            listViewAccounts.setVisibility(View.GONE);
        }

        floatingActionButtonAdd.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            // isToBank is passed to AddAccountActivity, and the same flag decides in
            // onActivityResult which side the returned account fills.
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });

        linearLayoutView.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });

        // The dialog's position indexes mDataHolderAccountList directly, because the adapter
        // returns null from getItem and 0 from getItemId.
        listViewAccounts.setOnItemClickListener((parent, view, position, id) -> {
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                if (isToBank) {
                    mTextViewToAccount.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mStringToAccountId = mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                    calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
                } else {
                    mTextViewFromAccount.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mStringAccountId = mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                    calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
                }
            } else {
                // For income and expense, the single and From labels get the same account, so
                // switching to a transfer keeps it as the source. The From balance is recalculated
                // as well, so fromAccountBalance matches that source.
                mStringAccountId = mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                mTextViewAccount.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
            mDialogAccountList.cancel();
        });
        imageViewClose.setOnClickListener(v -> mDialogAccountList.cancel());
    }

    /**
     * Converts dp to pixels and rounds half up: 65 dp at density 2.75 gives 178.75 + 0.5, which
     * truncates to 179.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Shows the categories for the current type in an expandable list with search and an add
     * button. Taps on a category come back through onItemClick, because this activity is set as
     * the adapter's click listener. A new category made in AddCategoryActivity returns under
     * REQUEST_ADD_CATEGORY.
     */
    public void showCategoryListDialog() {
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialogCategoryList.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogCategoryList.setContentView(R.layout.dialog_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();
        EditText editTextSearch = mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);
        FloatingActionButton floatingActionButtonAdd = mDialogCategoryList.findViewById(R.id.fabAddCategory);
        ImageView imageViewClose = mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        AnimatedExpandableListView expandableListView = mDialogCategoryList.findViewById(R.id.expandableList);
        setRippleEffect(imageViewClose);

        // An empty filter loads every category for mStringCatType; the search watcher reloads with
        // the typed text.
        ArrayList<SyncCategoryParser> syncCategoriesArrayList = mActivity.loadCustomCategory(mStringCatType, "");
        final CategoryListAdapter adapter = new CategoryListAdapter(CopyTransactionActivity.this, syncCategoriesArrayList, mySQLiteHelper, false);
        expandableListView.setAdapter(adapter);
        // The listener is attached after the adapter has been created, so it must be set again on
        // each new adapter, as the search watcher does.
        adapter.interfaceListItemClick = this;

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke builds and attaches a new adapter, so the listener is set again
                // on that adapter.
                ArrayList<SyncCategoryParser> list = mActivity.loadCustomCategory(mStringCatType, s.toString());
                final CategoryListAdapter adapter = new CategoryListAdapter(CopyTransactionActivity.this, list, mySQLiteHelper, false);
                expandableListView.setAdapter(adapter);
                adapter.interfaceListItemClick = CopyTransactionActivity.this;
            }
        });

        // Listview Group click listener
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);

        // The current type is passed along, and onActivityResult accepts the returned category
        // only if its type still matches the form's type.
        floatingActionButtonAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddCategoryActivity.class);
            intent.putExtra(getString(R.string.bundle_from), mStringCatType);
            startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
            mDialogCategoryList.cancel();
        });

        imageViewClose.setOnClickListener(v -> mDialogCategoryList.cancel());
    }

    /**
     * Accepts only categories whose hide flag is "FALSE" or empty, and ignores others without
     * closing the dialog. It remembers the pick per type for setCategoryTab, shows "Parent :
     * Child" for subcategories, and sets the icon before closing.
     */
    @Override
    public void onItemClick(SyncCategoryParser syncCategoriesParser, int parentPosition, String event) {
        if (syncCategoriesParser.isIs_hide().equals("FALSE") || syncCategoriesParser.isIs_hide().isEmpty()) {
            // Only income uses its own slot; every other type, including a transfer, stores the
            // pick in the expense slot.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mStringCategoryTempInId = String.valueOf(syncCategoriesParser.getCategory_id());
            } else {
                mStringCategoryTempExId = String.valueOf(syncCategoriesParser.getCategory_id());
            }
            mStringCategoryId = String.valueOf(syncCategoriesParser.getCategory_id());
            mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), syncCategoriesParser.getCategory_name()));
            // A super category id other than "0" means a subcategory. Its parent's name is looked
            // up and placed before the child's name, and that parent row must exist.
            if (!syncCategoriesParser.getSuper_cat_id().equals("0")) {
                DataHolder dataHolderSuperCat = mySQLiteHelper.getCategoryDetails(syncCategoriesParser.getSuper_cat_id());
                String superName = dataHolderSuperCat.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
                mTextViewCategory.setText(superName + " : " + StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), syncCategoriesParser.getCategory_name()));
            }
            // An unusable icon value is printed and skipped, so the label, the id and the dialog
            // closing still happen.
            try {
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(syncCategoriesParser.getType_icon()))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDialogCategoryList.cancel();
        }
    }

    /**
     * Recomputes an account's balance from its opening balance and every transaction on it, writes
     * it into the given label, and stores it in fromAccountBalance when isFromBalance is true. A
     * null or empty id just clears the label.
     */
    private void calculateAccountBalance(String accountId, TextView textViewBalance, Boolean isFromBalance) {
        if (accountId != null && !accountId.isEmpty()) {
            DataHolder accountData = mySQLiteHelper.getAccountDetails(accountId);
            DataHolder dataHolderTransaction = mySQLiteHelper.getTransactionListFromAccountId(accountId);

            // The opening balance is stored unsigned, and a "FALSE" positive flag makes it
            // negative, so 500 with FALSE starts at −500.
            double balanceAmount = Double.parseDouble(Objects.requireNonNull(accountData.getRow().get(0).get(mySQLiteHelper.KEY_BALANCE)));
            if (Objects.requireNonNull(accountData.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
                balanceAmount = 0 - balanceAmount;
            }
            // Income adds and expense subtracts. Any other type is a transfer, which subtracts
            // when this account is the source and adds otherwise. Example: 500 opening + 200
            // income − 50 expense − 100 transferred out = 550.
            for (int i = 0; i < dataHolderTransaction.getRow().size(); i++) {
                double amount;
                amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    balanceAmount = balanceAmount + amount;
                } else if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    balanceAmount = balanceAmount - amount;
                } else {
                    // Compared ignoring case with the account id, so the same transfer row lowers
                    // the source account and raises the destination account.
                    if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(accountId)) {
                        balanceAmount = balanceAmount - amount;
                    } else {
                        balanceAmount = balanceAmount + amount;
                    }
                }
            }
            // The null check lets a Boolean null count the same as false.
            if (isFromBalance != null && isFromBalance.equals(true)) {
                fromAccountBalance = balanceAmount;
            }
            // Formatted with "00.00" in the default locale, unlike the US-symbol format used for
            // the amount field.
            textViewBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balanceAmount)));
        } else {
            textViewBalance.setText("");
        }
    }

    /**
     * Copies the picked document into the photos folder under its own file name and adds that bare
     * name to the list. If the copy throws, the name is not added, because the add comes after the
     * copy.
     */
    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String reason) {
        try {
            File file = new File(path);
            // Here mStringPictureName becomes the full destination path rather than a bare name; a
            // save later replaces it with the joined list.
            mStringPictureName = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + file.getName();
            mActivity.getCommonMethod().copyFile(path, mStringPictureName);
            // Picking two files with the same name writes both to the same destination path in the
            // photos folder.
            mStringArrayListPhotoName.add(file.getName());
            mTransactionPhotosAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void PickiTonStartListener() {

    }

    @Override
    public void PickiTonProgressUpdate(int progress) {

    }

    @Override
    public void PickiTonMultipleCompleteListener(ArrayList<String> paths, boolean wasSuccessful, String Reason) {

    }

    /**
     * Handles results from the crop, category, account, location picker and document chooser
     * screens. Each branch writes only the shared fields its screen is about.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful crop adds the name chosen when the picker dialog opened; the cropped file
        // was already written under that name.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            mStringArrayListPhotoName.add(mStringPictureName);
            mTransactionPhotosAdapter.notifyDataSetChanged();

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // This branch tests only the result code, so a crop error is reported whatever the
            // request code was.
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(mActivity, cropError.toString(), Toast.LENGTH_SHORT).show();

        } else if (requestCode == StaticData.REQUEST_ADD_CATEGORY && resultCode == RESULT_OK) {
            // The new category is applied only if its type matches the form's current type.
            // Otherwise the result is ignored and the current category is kept.
            String catType = data.getStringExtra(getString(R.string.bundle_from));
            if (mStringCatType.equalsIgnoreCase(catType)) {
                mStringCategoryId = data.getStringExtra(getString(R.string.int_type_id));
                mTextViewCategory.setText(data.getStringExtra(getString(R.string.int_type_name)));
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(data.getStringExtra(getString(R.string.int_type_icon)))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);

            }

        } else if (requestCode == StaticData.REQUEST_CRETE_ACCOUNT && resultCode == RESULT_OK) {
            // isToBank keeps whatever the last Account, From or To tap set it to. That decides which
            // account the new or edited account fills in.
            if (isToBank) {
                mStringToAccountId = data.getStringExtra(getString(R.string.int_account_id));
                mTextViewToAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
            } else {
                // A source-side result fills both the single-account and the From labels and both
                // balances, the same way a tap in the account dialog does.
                mStringAccountId = data.getStringExtra(getString(R.string.int_account_id));
                mTextViewAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                mTextViewFromAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);

            }
        } else if (requestCode == StaticData.REQUEST_GOOGLE_MAP && resultCode == RESULT_OK) {
            try {
                // Needs a non-null address extra; without one, nothing is updated apart from the
                // close icon visibility below.
                if (data != null && data.getStringExtra(MapUtility.ADDRESS) != null) {
                    Location location = new Location("");
                    // Missing coordinates default to 0.0. Both the stored strings and the map
                    // marker use these values.
                    location.setLatitude(data.getDoubleExtra(MapUtility.LATITUDE, 0.0));
                    location.setLongitude(data.getDoubleExtra(MapUtility.LONGITUDE, 0.0));
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    selectedPlace = data.getStringExtra(MapUtility.ADDRESS);
                    mTextViewPlace.setText(data.getStringExtra(MapUtility.ADDRESS));
                    // Draws the chosen place on the embedded map; the flag false skips reopening
                    // the picker.
                    openGoogleMapOrShowInCurrentMap(false, location);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            // Visibility follows the place label after every location result, whether the result
            // carried an address or not.
            if (mTextViewPlace.getText().toString().isEmpty()) {
                mImgClose.setVisibility(View.GONE);
            } else {
                mImgClose.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == StaticData.REQUEST_PDF && data != null) {
            // Only a non-null data intent is checked, and the device's SDK level is passed so
            // PickiT can resolve the URI; the outcome arrives in PickiTonCompleteListener.
            pickiT.getPath(data.getData(), Build.VERSION.SDK_INT);
        }
    }

    @Override
    public void PickiTonUriReturned() {

    }

    /**
     * Builds the horizontal attachment strip and the only TransactionPhotosAdapter instance.
     * Handlers call notifyDataSetChanged on that field, so this must run before any photo is
     * added; setDataFromEdit calls it in both branches.
     */
    public void loadImages() {
        mRecyclerViewPhotos.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRecyclerViewPhotos.setHasFixedSize(true);
        mRecyclerViewPhotos.setItemAnimator(new DefaultItemAnimator());
        mTransactionPhotosAdapter = new TransactionPhotosAdapter();
        mRecyclerViewPhotos.setAdapter(mTransactionPhotosAdapter);
    }

    /**
     * Shows one tile per stored name and, while fewer than four are stored, one more "add" tile at
     * the end. Tapping a thumbnail opens the view-or-delete options; tapping the add tile asks for
     * permissions and opens the picker dialog.
     */
    public class TransactionPhotosAdapter extends RecyclerView.Adapter<TransactionPhotosAdapter.MyViewHolder> {

        @NonNull
        @Override
        public TransactionPhotosAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction_image, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // Positions past the end of the name list are the add tile, which hides the thumbnail
            // view.
            if (mStringArrayListPhotoName.size() > position) {
                holder.mImageViewPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewAddPhoto.setVisibility(View.GONE);
                // The icon is chosen by file extension, ignoring case: pdf, docx and xlsx get type
                // icons, png, jpg and jpeg are loaded as images, and anything else gets the
                // document icon.
                if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("pdf")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_pdf);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("docx")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_doc);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("xlsx")) {
                    // Image files are loaded from the photos folder, fitted to the view with
                    // rounded corners of 10, and show a placeholder until they have loaded.
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_xls);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("png") || StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("jpg") || StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("jpeg")) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(mActivity).load(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringArrayListPhotoName.get(position)).fitCenter()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).placeholder(R.drawable.icon_image_place_holder)).into(holder.mImageViewPhoto);
                } else {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_doc);
                }

            } else {
                // The listeners below are attached to both views on every bind; only the visible
                // view can receive the tap.
                holder.mImageViewAddPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewPhoto.setVisibility(View.GONE);
            }
            // Requests the media-images permission on API 33 and later and the storage permission
            // before that, together with the camera permission. RxPermissions reports granted only
            // when every requested permission is granted.
            holder.mImageViewAddPhoto.setOnClickListener(view -> {
                new RxPermissions(mActivity)
                        .request(
                                Build.VERSION.SDK_INT >= 33
                                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, // ask single or multiple permission once
                                Manifest.permission.CAMERA
                        )
                        .subscribe(granted -> {
                            if (granted) {
                                showImagePickerDialog();
                            } else {
                                mActivity.getAppAlertDialog().showDialog("Permission Error", false);
                            }
                        });

            });
            // The bind-time position is captured, so the options dialog acts on the name at that
            // index.
            holder.mImageViewPhoto.setOnClickListener(view -> {
                showOptionsDialog(position);
            });

        }

        /**
         * Fewer than four names give size + 1, with the add tile; four or more give exactly 4,
         * with no add tile. Example: 2 names show three tiles, and 6 stored names show only the
         * first four.
         */
        @Override
        public int getItemCount() {
            if (mStringArrayListPhotoName.size() < 4) {
                return mStringArrayListPhotoName.size() + 1;
            } else if (mStringArrayListPhotoName.size() > 4) {
                return 4;
            } else if (mStringArrayListPhotoName.size() == 4) {
                return mStringArrayListPhotoName.size();
            } else {
                return mStringArrayListPhotoName.size();
            }
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewPhoto, mImageViewAddPhoto;

            MyViewHolder(View itemView) {
                super(itemView);
                mImageViewPhoto = itemView.findViewById(R.id.r_transaction_imageview_photo);
                mImageViewAddPhoto = itemView.findViewById(R.id.r_transaction_imageview_add_photo);
            }
        }
    }

    /**
     * Draws each account with its name, type, icon on its coloured circle and a running balance,
     * reading mDataHolderAccountList at display time. Reassigning that field and attaching a new
     * adapter is how the dialog refreshes.
     */
    public class AccountListAdapter extends BaseAdapter {

        ViewHolder viewHolder;

        @Override
        public int getCount() {
            // The count is read from the shared field, so it follows whichever account list the
            // dialog loaded last.
            return mDataHolderAccountList.getRow().size();
        }

        /**
         * The dialog's click handlers use the position directly and never call getItem or
         * getItemId.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The holder is cached in the row's tag, so recycled rows skip the view lookups.
                convertView = mActivity.getLayoutInflater().inflate(R.layout.row_account_dialog, null);
                viewHolder = new ViewHolder();
                viewHolder.mTextViewAccName = convertView.findViewById(R.id.r_account_textview_account_name);
                viewHolder.mTextViewAccountType = convertView.findViewById(R.id.r_account_textview_account_type);
                viewHolder.mTextViewAccountBalance = convertView.findViewById(R.id.r_account_textview_account_balance);
                viewHolder.mTextViewAmount = convertView.findViewById(R.id.r_account_textview_amount);
                viewHolder.mImageViewIcon = convertView.findViewById(R.id.r_account_imageview_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The amount view in this row layout is always hidden here; only the balance is shown.
            viewHolder.mTextViewAmount.setVisibility(View.GONE);

            viewHolder.mTextViewAccName.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            viewHolder.mTextViewAccountType.setText(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_NAME));
            // The type icon column is an index into StaticData.defaultCategoriesIcons, drawn in
            // white on the account colour.
            viewHolder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            viewHolder.mImageViewIcon.setColorFilter(Color.WHITE);
            Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // The stored account colour must be a string Color.parseColor accepts, or binding the
            // row throws.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_COLOR)), PorterDuff.Mode.SRC_ATOP));
            viewHolder.mImageViewIcon.setBackground(drawable);
            String accountId = mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID);
            DataHolder dataHolderTransaction = mySQLiteHelper.getTransactionListFromAccountId(accountId);
            // Uses the same balance formula as calculateAccountBalance, but runs a transaction
            // query for every row each time the row is bound.
            double balanceAmount = Double.parseDouble(Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_BALANCE)));
            if (Objects.requireNonNull(mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
                balanceAmount = 0 - balanceAmount;
            }
            // Income adds, expense subtracts, and a transfer subtracts when this account is the
            // source and adds otherwise.
            for (int i = 0; i < dataHolderTransaction.getRow().size(); i++) {
                double amount;
                amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    balanceAmount = balanceAmount + amount;
                } else if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    balanceAmount = balanceAmount - amount;
                } else {
                    if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(accountId)) {
                        balanceAmount = balanceAmount - amount;
                    } else {
                        balanceAmount = balanceAmount + amount;
                    }
                }
            }

            // Balances use the "00.00" pattern in the default locale, the same as the form's
            // balance labels.
            viewHolder.mTextViewAccountBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balanceAmount)));
            return convertView;
        }
    }

    /**
     * Static so AccountListAdapter can keep it in each row's tag; it holds only the views found
     * once per row.
     */
    public static class ViewHolder {
        TextView mTextViewAccName, mTextViewAccountType, mTextViewAccountBalance, mTextViewAmount;
        ImageView mImageViewIcon;

    }

    /**
     * Stores the map, then shows either the stored place of an edited or copied transaction, or
     * the device's last known location, which first goes through the permission request.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // An edit with a stored place shows a marker at the stored coordinates and does not ask
        // for location permission.
        if (isEdit && !selectedPlace.isEmpty()) {
            Location location = new Location("");
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            openGoogleMapOrShowInCurrentMap(false, location);
        } else {
            // Passing false shows the current location on the embedded map instead of opening the
            // picker.
            callMapActivity(false);
        }
    }

    /**
     * Shows View, Delete and Cancel for the attachment at pos. The index was captured when the
     * tile was bound, so it must still match the list when an option is tapped.
     */
    public void showOptionsDialog(int pos) {
        mDialogPhotoOptions = new Dialog(mActivity);
        mDialogPhotoOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(mDialogPhotoOptions.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialogPhotoOptions.setContentView(R.layout.dialog_photo_option);
        mDialogPhotoOptions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        TextView textViewView = mDialogPhotoOptions.findViewById(R.id.d_options_textview_view);
        TextView textViewDelete = mDialogPhotoOptions.findViewById(R.id.d_options_textview_delete);
        TextView textViewCancel = mDialogPhotoOptions.findViewById(R.id.d_options_textview_cancel);

        // Names not ending in .jpg, .png or .jpeg open in an external viewer; images open in the
        // in-app full-screen dialog.
        textViewView.setOnClickListener(v -> {
            if (!mStringArrayListPhotoName.get(pos).endsWith(".jpg") && !mStringArrayListPhotoName.get(pos).endsWith(".png") && !mStringArrayListPhotoName.get(pos).endsWith(".jpeg")) {
                try {
                    String pdfName = mActivity.getCommonMethod().getImageDirectory(mActivity.getString(R.string.folder_photos)) + "/" + mStringArrayListPhotoName.get(pos);
                    // The file URI is shared through FileProvider with the package name plus
                    // ".provider" as authority and a read grant. When no app can open it, the
                    // exception is caught and a toast is shown.
                    Uri pdfPath = FileProvider.getUriForFile(mActivity, getPackageName() + ".provider", new File(pdfName));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(pdfPath);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any exception from building the URI or starting the viewer ends here, not
                    // only a missing viewer app.
                    Toast.makeText(mActivity, getString(R.string.alt_msg_you_do_not_ave_application), Toast.LENGTH_LONG).show();
                }
            } else {
                new FullScreenImageDialog(mActivity, mStringArrayListPhotoName.get(pos));
            }
            mDialogPhotoOptions.cancel();
        });

        // Removes only the name from the list, so the file stays in the photos folder and the next
        // save omits it from the row.
        textViewDelete.setOnClickListener(v -> {
            mStringArrayListPhotoName.remove(pos);
            mTransactionPhotosAdapter.notifyDataSetChanged();
            mDialogPhotoOptions.cancel();
        });
        textViewCancel.setOnClickListener(v -> mDialogPhotoOptions.cancel());
        mDialogPhotoOptions.show();

    }

    /**
     * Attaches the custom calculator to the amount field through the field's own InputConnection,
     * so the calculator's keys edit that field. Touches and focus changes keep the soft keyboard
     * hidden and show or hide the calculator.
     */
    private void showCalculator() {
        EditText edittext = mEditTextAmount;
        // A blank EditorInfo is enough here, because the connection is used only to send key input
        // into the amount field.
        InputConnection inputConnection = edittext.onCreateInputConnection(new EditorInfo());
        mCustomCalculatorView.setInputConnection(inputConnection);
        mCustomCalculatorView.setEdittext(edittext);
        mActivity.hideKeyboard(edittext);
        // Returning false leaves the normal touch handling in place, so the field still takes
        // focus and triggers the focus listener below; the cursor is moved to the end first.
        mEditTextAmount.setOnTouchListener((view, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });
        mTextViewCurrency.setOnTouchListener((view, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });
        // Gaining focus shows the calculator and losing focus hides it. slideUp clears focus
        // straight away, so this listener also fires with hasFocus false at that point.
        mEditTextAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mActivity.hideKeyboard(mEditTextAmount);
                slideUp(mCustomCalculatorView);
            } else {
                slideDown(mCustomCalculatorView);
            }

        });
    }

    /**
     * Back closes an open calculator first and leaves the screen only when the calculator is
     * already hidden.
     */
    @Override
    public void onBackPressed() {
        if (mCustomCalculatorView.getVisibility() == View.VISIBLE) {
            slideDown(mCustomCalculatorView);
            mEditTextAmount.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The calculator starts hidden whenever the screen resumes, including after returning from the
     * picker, crop, map and account screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        slideDown(mCustomCalculatorView);

    }

    /**
     * Shows the calculator with a background matching the current type.
     */
    @Override
    public void slideUp(final View view) {
        // Focus is cleared before the view is made visible. The focus-loss call to slideDown then
        // finds the calculator still hidden and does nothing, so the calculator opens.
        mEditTextAmount.clearFocus();
        view.setVisibility(View.VISIBLE);
        mCustomCalculatorView.setTypeBackground(mStringCatType);
    }

    /**
     * Ignores its argument and always acts on the calculator. It does nothing when the calculator
     * is already hidden, so repeated calls are harmless.
     */
    @Override
    public void slideDown(final View view) {
        if (mCustomCalculatorView.getVisibility() == View.VISIBLE) {
            mEditTextAmount.clearFocus();
            mCustomCalculatorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeaderTitle(int res) {

    }

    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {

    }
}
