/*
 * Lets a user record an income, expense or transfer that starts from the account whose id arrives
 * in the launching intent, and writes it as one or more rows of the transaction table through
 * MySQLiteHelper. onCreate wires the views, sets up an expense with a default category and the
 * account's running balance, attaches the custom calculator to the amount field and requests the
 * map. The account, category, photo and place dialogs, and the picker and cropper results handled
 * in onActivityResult, all write into the activity's string fields, and the save handlers read
 * those fields back. A one-off entry is inserted and the screen closes. A repeating entry dated
 * now or later is confirmed and given an alarm for its next date; one dated in the past is
 * back-filled one occurrence at a time in a background task, which then schedules the next alarm.
 */
package com.garvovo.expania.activities;

import android.app.Activity;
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
import android.view.ViewGroup.LayoutParams;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

/**
 * Single-screen form that is also its own map callback, PickiT document callback and category-list
 * click callback, so map readiness, document copying and category choice all come back into the
 * same fields this class saves from.
 */
public class AddTransactionFromAccountActivity extends BaseFragmentActivity implements View.OnClickListener ,
        OnMapReadyCallback , PickiTCallbacks , InterfaceListItemClick {
    /**
     * Holds the activity itself as its BaseFragmentActivity type, so helpers such as
     * getCommonMethod, getAppAlertDialog and getMyApplication can be reached from lambdas and
     * inner classes.
     */
    private BaseFragmentActivity mActivity;
    private TextView mTextViewAccountBalance , mTextViewToAccount , mTextViewFromAccount;
    private ImageView mImageViewClose, mImageViewSave, mImageViewCategoryIcon , mImgClose;
    private RelativeLayout mRelativeLayoutAccount , mRelativeLayoutFromAccount , mRelativeLayoutToAccount;
    private AnimatedTextView mImageViewMinus, mImageViewPlus, mImageViewTransfer;
    private AutoCompleteTextView mEditTextPayee;
    private EditText mEditTextAmount, mEditTextNote;
    private TextView mTextViewCategory, mTextViewAccount, mTextViewFromAccountBalance,mTextViewPlace,
            mTextViewToAccountBalance, mTextViewDate, mTextViewCleared, mTextViewPhoto, mTextViewCurrency;
    private LinearLayout mLinearLayoutType;
    private Spinner mSpinnerRecurring;
    private Dialog mDialogImagePicker, mDialogAccountList, mDialogCategoryList, mDialogPhotoOptions;
    /**
     * Rows currently shown in the account dialog. The search box replaces this holder, and
     * AccountListAdapter and the dialog's click handlers index into whichever holder is current,
     * so positions always refer to the filtered list.
     */
    private DataHolder mDataHolderAccountList;
    private RecyclerView mRecyclerViewPhotos;
    private CustomCalculatorView mRelativeLayoutCalc;
    private View mViewToAccount, mViewAccount, mViewCategory;
    private SupportMapFragment mapFragment;

    private MySQLiteHelper mySQLiteHelper;
    /**
     * mStringCatType is the current mode and is compared against KEY_IS_INCOME, KEY_IS_EXPENSE and
     * KEY_IS_TRANSFER to pick colours, dialogs and the save path. mStringPictureName is rewritten
     * by the image picker, PickiT and the save step, so its value depends on which ran last.
     */
    private String mStringTransactionId = "", mStringCatType = "is_expense", mStringPictureName = "";
    /**
     * The category id starts at "27" and is overwritten during setup. The two temp ids remember
     * the last category picked on the income tab and on the expense tab, so setCategoryTab can
     * restore it when the user switches back.
     */
    private String mStringCategoryId = "27", mStringCategoryTempExId = "", mStringCategoryTempInId = "";
    /**
     * mStringAccountId is the single or source account and starts from the intent extra, so it may
     * be null. mStringPayeeId is filled by insertPayeeData before a row is built.
     */
    private String mStringPayeeName = "", mStringPayeeId = "", mStringAccountId = "";
    /**
     * mStringRecurringType is the recurring spinner position as text: "0" saves a one-off row, "1"
     * to "11" select the period used by setRepeatTransaction and setPreviousTransaction. The
     * cleared flag is stored as the text "TRUE" or "FALSE".
     */
    private String mStringToAccountId = "", mStringRecurringType = "0", mStringIsCleared = "TRUE";
    private String mStringNote = "", mStringAmount = "";
    /**
     * isToBank is set before the account dialog opens and decides whether a chosen or newly
     * created account fills the destination side of a transfer.
     */
    private boolean isCleared = true, isToBank = false;

    private final boolean isEdit = false;
    /**
     * Set to true by insertTransactionData and to false by insertTransferData, then passed to
     * isTransactionExist, where true selects the category-and-payee match and false the
     * account-pair match.
     */
    private boolean isTransfer = true;
    /**
     * Transaction time in milliseconds, re-read from the date label on every save and used as the
     * start date for back-filling and alarm scheduling.
     */
    private long mLongDate = System.currentTimeMillis();
    private TransactionPhotosAdapter mTransactionPhotosAdapter;
    /**
     * File names of attachments kept in the photos folder. TransactionPhotosAdapter renders this
     * list and the save handlers join it with commas into the photo column.
     */
    private ArrayList<String> mStringArrayListPhotoName;

    private PickiT pickiT;
    private GoogleMap mMap;
    /**
     * Coordinates of the chosen place, kept as text so they can be passed back to the place picker
     * when it is reopened; empty until a place is returned.
     */
    private String latitude = "", longitude = "";
    private String selectedPlace = "";
    /**
     * Balance of the source account as last computed by calculateAccountBalance with its flag set.
     * insertTransferData rejects any amount above it.
     */
    private Double fromAccountBalance = 0d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database helper must be set before the widget and click setup, because
        // registerClickEvent already queries payees. setDataFromAccountDetail needs the views and
        // creates the photo adapter that later callbacks refresh, and the map is requested last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_transaction);
        mActivity = this;
        setFirebaseScreenLogEvent(EventType.ADD_TRANSACTION_ACTIVITY);
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();
        // May be null when the extra is missing. calculateAccountBalance then clears the balance
        // labels instead of querying.
        mStringAccountId = getIntent().getStringExtra(getString(R.string.int_account_id));
        mStringArrayListPhotoName = new ArrayList<>();
        pickiT = new PickiT(this, this, this);
        getWidgetReference();
        registerClickEvent();
        setDataFromAccountDetail();
        showCalculator();
        initGoogleMap();
    }

    /**
     * getMapAsync delivers the map later to onMapReady, which is the only place mMap is assigned,
     * so map calls made before that point find it unset.
     */
    private void initGoogleMap() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Binds every view from activity_add_transaction and seeds the date and currency labels. The
     * date stays as formatted text, and each save turns it back into milliseconds with
     * getMilliSecondFromDate.
     */
    private void getWidgetReference() {
        mTextViewCurrency = findViewById(R.id.a_add_transaction_textview_currency);
        mImageViewClose = findViewById(R.id.a_add_transaction_imageview_close);
        mImageViewSave = findViewById(R.id.a_add_transaction_imageview_save);
        mImageViewPlus = findViewById(R.id.a_add_transaction_imageview_plus);
        mImageViewMinus = findViewById(R.id.a_add_transaction_imageview_minus);
        mImageViewTransfer = findViewById(R.id.a_add_transaction_imageview_transfer);
        mImageViewCategoryIcon = findViewById(R.id.a_add_transaction_imageview_category_icon);
        mImgClose = findViewById(R.id.img_close);
        mEditTextPayee = findViewById(R.id.a_add_transaction_edittext_payee);
        mEditTextAmount = findViewById(R.id.a_add_transaction_edittext_amount);
        mEditTextNote = findViewById(R.id.a_add_transaction_edittext_note);
        mLinearLayoutType = findViewById(R.id.a_add_transaction_linear_translation_type);
        mTextViewCategory = findViewById(R.id.a_add_transaction_textview_category);
        mViewCategory = findViewById(R.id.a_add_transaction_view_category);
        mTextViewPlace = findViewById(R.id.textview_place);
        mTextViewAccount = findViewById(R.id.a_add_transaction_textview_account);
        mTextViewFromAccount = findViewById(R.id.a_add_transaction_textview_from_account);
        mTextViewToAccount = findViewById(R.id.a_add_transaction_textview_to_account);
        mTextViewAccountBalance = findViewById(R.id.a_add_transaction_textview_account_balance);
        mTextViewFromAccountBalance = findViewById(R.id.a_add_transaction_textview_from_account_balance);
        mTextViewToAccountBalance = findViewById(R.id.a_add_transaction_textview_to_account_balance);
        mRelativeLayoutAccount = findViewById(R.id.a_add_transaction_relative_account);
        mRelativeLayoutFromAccount = findViewById(R.id.a_add_transaction_relative_from_account);
        mRelativeLayoutToAccount = findViewById(R.id.a_add_transaction_relative_to_account);
        mViewToAccount = findViewById(R.id.a_add_transaction_view_to_account);
        mViewAccount = findViewById(R.id.a_add_transaction_view_account);
        mTextViewDate = findViewById(R.id.a_add_transaction_textview_date);
        mSpinnerRecurring = findViewById(R.id.a_add_transaction_spinner_recurring);
        mTextViewCleared = findViewById(R.id.a_add_transaction_textview_cleared);
        mTextViewPhoto = findViewById(R.id.a_add_transaction_textview_photo);
        mRecyclerViewPhotos = findViewById(R.id.a_add_transaction_recyclerview_photos);
        mRelativeLayoutCalc = findViewById(R.id.customCalculatorView);
        mTextViewDate.setText(mActivity.getCommonMethod().getCurrentDate());
        mTextViewCurrency.setText(mActivity.getMyApplication().getCurrencyValue());
    }

    /**
     * Every tappable view routes to onClick, where identity comparisons pick the action. This also
     * loads the first payee suggestions for the starting type and listens to the recurring
     * spinner.
     */
    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);
        mImageViewClose.setOnClickListener(this);
        mImageViewSave.setOnClickListener(this);
        mImageViewPlus.setOnClickListener(this);
        mImageViewMinus.setOnClickListener(this);
        mImageViewTransfer.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        mTextViewCategory.setOnClickListener(this);
        mTextViewAccount.setOnClickListener(this);
        mTextViewFromAccount.setOnClickListener(this);
        mTextViewToAccount.setOnClickListener(this);
        mTextViewDate.setOnClickListener(this);
        mTextViewCleared.setOnClickListener(this);
        mTextViewPhoto.setOnClickListener(this);
        mTextViewPlace.setOnClickListener(this);
        // Hides the calculator when the soft keyboard opens, so the two inputs never cover the
        // form at the same time.
        KeyboardVisibilityEvent.setEventListener(AddTransactionFromAccountActivity.this, isOpen -> {
            if (isOpen) {
                slideDown(mRelativeLayoutCalc);
            }
        });
        getPayeeList(mStringCatType);
        // The selected position is stored as text and becomes the recurring code, so the order of
        // R.array.array_recurring must match the numeric branches in the scheduling methods.
        mSpinnerRecurring.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                slideDown(mRelativeLayoutCalc);
                mStringRecurringType = String.valueOf(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                slideDown(mRelativeLayoutCalc);
            }
        });
    }

    /**
     * Every click first hides the keyboard and the calculator, then dispatches on which view was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        mActivity.HideKeyboard(v);
        // Captured before slideDown hides the calculator, so the close button can tell whether the
        // calculator was open: the first press only dismisses the calculator and a second press
        // closes the screen.
        final boolean isCalcVisible = mRelativeLayoutCalc.getVisibility() == View.VISIBLE;
        slideDown(mRelativeLayoutCalc);
        if (v == mImageViewClose) {
            if (isCalcVisible) {
                slideDown(mRelativeLayoutCalc);
                mEditTextAmount.clearFocus();
            } else {
                finish();
            }
        } else if (v == mImageViewSave) {
            // The mode decides the save path: transfers need a destination account and a balance
            // check, while income and expense need a payee and a category.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                insertTransferData();
            } else {
                insertTransactionData();
            }
        } else if (v == mImageViewPlus) {
            // setCategoryTab must run first because it sets mStringCatType, which setBalanceType
            // reads to choose the colours for the highlighted button.
            setCategoryTab(mySQLiteHelper.KEY_IS_INCOME);
            setBalanceType(mImageViewPlus, false);
        } else if (v == mImageViewMinus) {
            setCategoryTab(mySQLiteHelper.KEY_IS_EXPENSE);
            setBalanceType(mImageViewMinus, false);
        } else if (v == mImageViewTransfer) {
            // Switching to transfer only changes the mode and layout. The selected category id is
            // kept and is still written into the transfer row.
            mStringCatType = mySQLiteHelper.KEY_IS_TRANSFER;
            setBalanceType(mImageViewTransfer, true);
        } else if (v == mTextViewCategory) {
            showCategoryListDialog();
        } else if (v == mTextViewAccount) {
            // Both the single-account label and the from-account label select the source side;
            // only the to-account label sets isToBank.
            isToBank = false;
            showAccountListDialog();
        } else if (v == mTextViewFromAccount) {
            isToBank = false;
            showAccountListDialog();
        } else if (v == mTextViewToAccount) {
            isToBank = true;
            showAccountListDialog();
        } else if (v == mTextViewDate) {
            // The picker writes the chosen date into mTextViewDate, which is the value the save
            // handlers parse.
            new CustomDatePickerFragment(mTextViewDate, mActivity);
        } else if (v == mTextViewPlace) {
            callMapActivity(true);
        } else if (v == mTextViewCleared) {
            // Toggles between the two states and swaps the end drawable to match; the stored text
            // is what gets saved.
            isCleared = !isCleared;
            if (isCleared) {
                mStringIsCleared = "TRUE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_check), null);
            } else {
                mStringIsCleared = "FALSE";
                mTextViewCleared.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared), null, ContextCompat.getDrawable(mActivity, R.drawable.icon_cleared_un_check), null);
            }
        } else if (v == mImgClose) {
            // Clears only the label; the stored coordinates and selectedPlace are still passed to
            // the picker the next time it opens.
            mTextViewPlace.setText("");
        }
    }

    /**
     * Asks for both location permissions, then fetches the last known location and hands it on.
     * isMap true opens the place picker; false only centres the embedded map.
     */
    private void callMapActivity(boolean isMap) {
        new RxPermissions(this)
                .request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(granted -> {
                    if (granted) {
                        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                        // The fused client can report a null last location. In the centring branch
                        // that makes location.getLatitude throw, the catch below logs it, and the
                        // map stays where it was.
                        fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                            openGoogleMapOrShowInCurrentMap(isMap, location);
                        });
                    } else {
                        mActivity.getAppAlertDialog().showDialog("Map Permission Error", false);
                    }
                });
    }

    /**
     * Either launches LocationPickerActivity with the previously chosen address and coordinates,
     * whose result arrives in onActivityResult under REQUEST_GOOGLE_MAP, or drops a marker on the
     * embedded map at the given location.
     */
    private void openGoogleMapOrShowInCurrentMap(boolean isMap, Location location) {
        try {
            if (isMap) {
                // The picker side reads its key from the static MapUtility.apiKey, so it is set
                // just before launching.
                MapUtility.apiKey = apiKey();
                Intent locationPickerIntent = new Intent(this, LocationPickerActivity.class);
                locationPickerIntent.putExtra(MapUtility.ADDRESS, selectedPlace);
                locationPickerIntent.putExtra(MapUtility.LATITUDE, latitude);
                locationPickerIntent.putExtra(MapUtility.LONGITUDE, longitude);
                startActivityForResult(locationPickerIntent, StaticData.REQUEST_GOOGLE_MAP);
            } else {
                LatLng myCoordinates = new LatLng(location.getLatitude(), location.getLongitude());
                mMap.addMarker(new MarkerOptions().position(myCoordinates));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(myCoordinates));
                // Zoom level 15 is animated after an instant move, so the camera lands on the
                // marker at that zoom.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myCoordinates, 15));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the map for later re-centring, then centres it on the device's last known location,
     * which needs the location permissions.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        callMapActivity(false);
    }

    /**
     * Picks the category for the income or expense tab: the one last chosen on that tab, otherwise
     * the app's default for that type. It then shows its name and tinted icon, switches the mode
     * and reloads payee suggestions for it.
     */
    private void setCategoryTab(String type) {
        if (type.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            if (!mStringCategoryTempInId.isEmpty()) {
                mStringCategoryId = mStringCategoryTempInId;
            } else {
                mStringCategoryId = mActivity.getMyApplication().getDefaultIncomeCategory();
            }
        } else {
            if (!mStringCategoryTempExId.isEmpty()) {
                mStringCategoryId = mStringCategoryTempExId;
            } else {
                mStringCategoryId = mActivity.getMyApplication().getDefaultExpenseCategory();
            }
        }
        // get(0) requires the chosen category id to exist in the database; an empty result throws
        // here.
        DataHolder dataHolder = mySQLiteHelper.getCategoryDetails(mStringCategoryId);
        mActivity.setParentCategory(mTextViewCategory, dataHolder);
        // KEY_TYPE_ICON holds an index into StaticData.defaultCategoriesIcons, so it must parse as
        // an int inside that array's bounds.
        final Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
        mImageViewCategoryIcon.setImageDrawable(drawable);
        mStringCatType = type;
        getPayeeList(mStringCatType);
    }

    /**
     * Turns every payee row of the given type into a PayeeParser for the autocomplete list.
     * Picking one copies its id, name and category into the form.
     */
    private void getPayeeList(String accountType) {
        final ArrayList<PayeeParser> payeeParserArrayList = new ArrayList<>();
        final DataHolder dataHolder = mySQLiteHelper.getPayeeListFromType(accountType);
        for (int i = 0; i < dataHolder.getRow().size(); i++) {
            final PayeeParser payeeParser = new PayeeParser();
            payeeParser.setPayee_id(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
            payeeParser.setPayee_name(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_NAME));
            payeeParser.setCategory_id(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID));
            payeeParser.setCategory_name(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_NAME));
            payeeParser.setCategory_icon(dataHolder.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON));
            payeeParserArrayList.add(payeeParser);
        }
        final PayeeListAdapter payeeAdapter = new PayeeListAdapter(mActivity, R.layout.row_payee_adapter, payeeParserArrayList);
        // Suggestions appear after the first typed character.
        mEditTextPayee.setThreshold(1);
        mEditTextPayee.setAdapter(payeeAdapter);
        mEditTextPayee.setOnItemClickListener((parent, view, i, id) -> {
            final PayeeParser mPayeeModel = (PayeeParser) parent.getItemAtPosition(i);
            // A chosen payee overrides any category picked earlier, but it does not change the
            // mode, so the buttons below are restyled for the current income or expense type.
            mStringCategoryId = mPayeeModel.getCategory_id();
            mStringPayeeId = mPayeeModel.getPayee_id();
            mStringPayeeName = mPayeeModel.getPayee_name();
            mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), mPayeeModel.getCategory_name()));
            final Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(mPayeeModel.getCategory_icon())]);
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
     * Puts the form into its starting state: no repetition, expense styling, an empty photo strip,
     * the default expense category, and the launching account with its balances.
     */
    private void setDataFromAccountDetail() {
        setRecurringType(0);
        setBalanceType(mImageViewMinus, false);
        loadReportImages();
        //<------------ Set Default Category ID ------------>//
        DataHolder dataHolder = mySQLiteHelper.getCategoryDetails(mActivity.getMyApplication().getDefaultExpenseCategory());
        // When the app's default expense category is not found, category "27" is used instead;
        // that fallback must exist, because get(0) would throw on an empty result.
        if (dataHolder.getRow().size() > 0) {
            mActivity.setParentCategory(mTextViewCategory, dataHolder);
            final Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            mStringCategoryId = mActivity.getMyApplication().getDefaultExpenseCategory();
        } else {
            dataHolder = mySQLiteHelper.getCategoryDetails("27");
            mActivity.setParentCategory(mTextViewCategory, dataHolder);
            final Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
            mImageViewCategoryIcon.setImageDrawable(drawable);
            mStringCategoryId = "27";
        }
        // The same account fills both the single-account and the from-account balance. Only the
        // second call passes true, which also stores fromAccountBalance for the transfer check.
        calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
        calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
        //<------------ Set Default Account ID ------------>//
        dataHolder = mySQLiteHelper.getAccountDetails(mStringAccountId);
        // When the account id matches no row, both account labels stay empty, and the account
        // check on save sees an empty name.
        if (dataHolder.getRow().size() > 0) {
            mTextViewAccount.setText(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mTextViewFromAccount.setText(dataHolder.getRow().get(0).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
        }
    }

    /**
     * Saves an income or expense row. It reads the form, validates the amount and account, records
     * the payee, then chooses between a one-off insert, a confirmed future repeat with an alarm,
     * or a background back-fill for a repeat dated in the past.
     */
    private void insertTransactionData() {
        isTransfer = true;
        mStringPayeeName = mEditTextPayee.getText().toString().trim();
        mStringAmount = mEditTextAmount.getText().toString().trim();
        mStringNote = mEditTextNote.getText().toString().trim();
        final String accountName = mTextViewAccount.getText().toString().trim();
        // Joins the attachment names into one comma-separated value, for example ["a.png",
        // "b.pdf"] gives "a.png,b.pdf".
        mStringPictureName = getPictureNameWithComma(mStringArrayListPhotoName);

        final String strDate = mTextViewDate.getText().toString().trim();
        mLongDate = mActivity.getCommonMethod().getMilliSecondFromDate(strDate);
        if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount))) {
            if (mActivity.getAppAlertDialog().validateSelectField(accountName, getString(R.string.lbl_account), getString(R.string.validation_select_account))) {
                // Must run before the values are built, because it sets mStringPayeeId, either to
                // an existing payee's id or to the id of a newly inserted row.
                insertPayeeData();
                final ContentValues contentValues = new ContentValues();
                contentValues.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                contentValues.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                contentValues.put(mySQLiteHelper.KEY_PAYEE_ID, mStringPayeeId);
                contentValues.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
                // Non-transfer rows have no destination account.
                contentValues.put(mySQLiteHelper.KEY_TO_ACCOUNT, "");
                contentValues.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
                contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
                contentValues.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
                contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                // New rows start unsynced with empty server ids; other code is expected to fill
                // these after a sync.
                contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_S_ID, "");
                contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, "");
                contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
                contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mLongDate);
                contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
                // "0" is the first spinner entry and means no repetition: one row, then the screen
                // closes with RESULT_OK.
                if (mStringRecurringType.equalsIgnoreCase("0")) {
                    mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    // A date at or after now needs confirmation; after confirming, one row is
                    // inserted and an alarm is set for the following occurrence.
                    if (mLongDate >= System.currentTimeMillis()) {
                        mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_future_date_transaction), () -> {
                            // The new row id is kept because setRepeatTransaction uses it both as
                            // the PendingIntent request code and as the extra the receiver gets.
                            mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));
                            setRepeatTransaction(mLongDate);
                            setResult(Activity.RESULT_OK, getIntent());
                            finish();
                        });
                    } else {
                        // The values built above are not inserted on this path.
                        // setPreviousTransaction builds its own rows from the same fields,
                        // starting with the occurrence on the chosen date itself.
                        new BackProcessInsertPreviousEntry().execute("");
                    }
                }
            }
        }
    }

    /**
     * Saves a transfer. Both account names must be present, the two ids must differ, and the
     * amount must not exceed the source balance; after that it follows the same one-off,
     * future-repeat or back-fill paths as insertTransactionData.
     */
    private void insertTransferData() {
        isTransfer = false;
        final String accountName = mTextViewFromAccount.getText().toString().trim();
        final String accountToName = mTextViewToAccount.getText().toString().trim();
        mStringAmount = mEditTextAmount.getText().toString().trim();
        mStringNote = mEditTextNote.getText().toString().trim();
        mStringPictureName = getPictureNameWithComma(mStringArrayListPhotoName);

        final String strDate = mTextViewDate.getText().toString().trim();
        mLongDate = mActivity.getCommonMethod().getMilliSecondFromDate(strDate);

        if (mActivity.getAppAlertDialog().validateAmountBlankField(mEditTextAmount, getString(R.string.validation_amount))) {
            if (mActivity.getAppAlertDialog().validateSelectField(accountName, getString(R.string.hint_from_account), getString(R.string.validation_select_from_account))) {
                if (mActivity.getAppAlertDialog().validateSelectField(accountToName, getString(R.string.hint_to_account), getString(R.string.validation_select_to_account))) {
                    // The two ids are compared ignoring case; a match stops the save with a
                    // dialog.
                    if (mStringAccountId.equalsIgnoreCase(mStringToAccountId)) {
                        mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_account_can_not_same), false);
                    } else if (Double.parseDouble(mStringAmount) > fromAccountBalance) {
                        mActivity.getAppAlertDialog().showDialog(getString(R.string.lbl_amount_high_msg), false);
                    } else {
                        final ContentValues contentValues = new ContentValues();
                        contentValues.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                        contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                        contentValues.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                        contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                        // Transfers carry no payee, while the currently selected category id is
                        // still stored.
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
                        contentValues.put(mySQLiteHelper.KEY_S_ID, "");
                        contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, "");
                        contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mLongDate);
                        contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
                        contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
                        if (mStringRecurringType.equalsIgnoreCase("0")) {
                            mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues);
                            setResult(Activity.RESULT_OK, getIntent());
                            finish();
                        } else {
                            if (mLongDate >= System.currentTimeMillis()) {
                                mActivity.getAppAlertDialog().showDeleteAlert(getString(R.string.alt_msg_future_date_transaction), () -> {
                                    mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));
                                    setRepeatTransaction(mLongDate);
                                    setResult(Activity.RESULT_OK, getIntent());
                                    finish();
                                });
                            } else {
                                // As with income and expense, the background task builds and
                                // inserts its own rows, including the occurrence on the start
                                // date.
                                new BackProcessInsertPreviousEntry().execute("");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports whether a matching row already exists among the transactions returned for the month
     * of the given date. The flag true matches on date, amount, category, source account and payee
     * name; false matches on date, amount, source and destination accounts.
     */
    private boolean isTransactionExist(long mLongDate, String mStringAmount, String categoryId, String mStringAccount, String mStringToAccountId, String mStringPayeeName, boolean isTransfer) {
        final DataHolder dataHolderTransaction = mySQLiteHelper.getTransactionListByMonth(mLongDate, true);
        for (int i = 0; i < dataHolderTransaction.getRow().size(); i++) {
            try {
                if (isTransfer) {
                    // Both timestamps are formatted with DATE_FORMAT_1 and compared as text, so
                    // any two times that format renders the same count as the same date.
                    if (mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_1).equalsIgnoreCase(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mLongDate, StaticData.DATE_FORMAT_1))) {
                        // Amounts are compared as doubles, so "10" and "10.00" are equal.
                        if (Double.parseDouble(Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))) == Double.parseDouble(mStringAmount)) {
                            if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID)).equalsIgnoreCase(categoryId)) {
                                if (Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccount)) {
                                    // The payee name is found through the row's payee id. A row
                                    // whose payee id matches no payee never counts as a duplicate
                                    // on this branch.
                                    final DataHolder mDataHolderPayee = mySQLiteHelper.getPayeeDetails(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID));
                                    for (int mIncrementPayee = 0; mIncrementPayee < mDataHolderPayee.getRow().size(); mIncrementPayee++) {
                                        if (Objects.requireNonNull(mDataHolderPayee.getRow().get(mIncrementPayee).get(mySQLiteHelper.KEY_PAYEE_NAME)).equalsIgnoreCase(mStringPayeeName)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if ((mActivity.getCommonMethod().getDateTimeFromMilliSeconds(Long.parseLong(Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TRANSACTION_DATE))), StaticData.DATE_FORMAT_1).equalsIgnoreCase(mActivity.getCommonMethod().getDateTimeFromMilliSeconds(mLongDate, StaticData.DATE_FORMAT_1)) &&
                            (Double.parseDouble(Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT))) == Double.parseDouble(mStringAmount) &&
                                    Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccount) &&
                                    Objects.requireNonNull(dataHolderTransaction.getRow().get(i).get(mySQLiteHelper.KEY_TO_ACCOUNT)).equalsIgnoreCase(mStringToAccountId)))) {
                        return true;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Joins the names with commas and drops the trailing comma. Tracing ["a.png", "b.pdf"]:
     * "a.png," then "a.png,b.pdf," then the substring gives "a.png,b.pdf". An empty list returns
     * "" directly. The field is also overwritten as a side effect.
     */
    private String getPictureNameWithComma(ArrayList<String> pictureArrayList) {
        if (pictureArrayList.size() > 0) {
            try {
                mStringPictureName = "";
                for (int i = 0; i < pictureArrayList.size(); i++) {
                    mStringPictureName = mStringPictureName + pictureArrayList.get(i) + ",";
                    // Only when the text so far is a single comma, which happens when the first
                    // name is empty, is that comma removed. With [""] the text ends empty,
                    // substring(0, -1) throws, and the catch returns "".
                    if (mStringPictureName.length() == 1) {
                        mStringPictureName = mStringPictureName.replace(",", "");
                    }
                }
                mStringPictureName = mStringPictureName.substring(0, mStringPictureName.length() - 1);
                return mStringPictureName;
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Links the typed payee name to a payee id. A name with the same category, compared ignoring
     * case, reuses that row's id; otherwise a new payee row is inserted and its id used. An empty
     * name clears the id so the transaction stores no payee.
     */
    private void insertPayeeData() {
        final String strPayeeName = mEditTextPayee.getText().toString().trim();
        if(!strPayeeName.isEmpty()) {
            final ContentValues mContentValuesPayee = new ContentValues();
            mContentValuesPayee.put(mySQLiteHelper.KEY_PAYEE_NAME, strPayeeName);
            mContentValuesPayee.put(mySQLiteHelper.KEY_PHONE, "");
            mContentValuesPayee.put(mySQLiteHelper.KEY_WEBSITE, "");
            mContentValuesPayee.put(mySQLiteHelper.KEY_NOTE, "");
            mContentValuesPayee.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
            mContentValuesPayee.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
            mContentValuesPayee.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
            mContentValuesPayee.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
            mContentValuesPayee.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
            mContentValuesPayee.put(mySQLiteHelper.KEY_S_ID, "");
            mContentValuesPayee.put(mySQLiteHelper.KEY_INSERT_DATE, System.currentTimeMillis());
            mContentValuesPayee.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
            // checkPayeeAlreadyExist sets mStringPayeeId itself on a match, which is why only the
            // no-match case assigns it here.
            if (!checkPayeeAlreadyExist(strPayeeName, mStringCategoryId))
                mStringPayeeId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_PAYEE, mContentValuesPayee));
        } else {
            mStringPayeeId = "";
        }
    }

    /**
     * Replaces the repeat alarm for mStringTransactionId with one at the next occurrence after
     * selectedDate. The id must be a numeric row id, since it is parsed into the PendingIntent
     * request code.
     */
    private void setRepeatTransaction(long selectedDate) {
        /* Remove Repeat Transaction Alarm*/
        Intent repeatTransactionIntent = new Intent(getApplicationContext(), RepeatTransactionBroadcastReceiver.class);
        PendingIntent firstSender = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(mStringTransactionId), repeatTransactionIntent, PendingIntent.FLAG_IMMUTABLE);
        // PendingIntent matching ignores extras, so this broadcast intent for the same receiver
        // and request code refers to the same PendingIntent the scheduling step creates, and
        // cancelling it removes any earlier one.
        firstSender.cancel();

        // add next date
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(selectedDate);
        // Codes 1 to 4 add 1, 7, 14 or 21 days, 5 to 10 add 1 to 6 months, and 11 adds one year.
        // Calendar clamps month ends, so 31 January plus one month becomes the last day of
        // February.
        if (mStringRecurringType.equalsIgnoreCase("1")) {
            mCalendar.add(Calendar.DAY_OF_WEEK, 1);
        } else if (mStringRecurringType.equalsIgnoreCase("2")) {
            mCalendar.add(Calendar.DAY_OF_WEEK, 7);
        } else if (mStringRecurringType.equalsIgnoreCase("3")) {
            mCalendar.add(Calendar.DAY_OF_WEEK, 14);
        } else if (mStringRecurringType.equalsIgnoreCase("4")) {
            mCalendar.add(Calendar.DAY_OF_WEEK, 21);
        } else if (mStringRecurringType.equalsIgnoreCase("5")) {
            mCalendar.add(Calendar.MONTH, 1);
        } else if (mStringRecurringType.equalsIgnoreCase("6")) {
            mCalendar.add(Calendar.MONTH, 2);
        } else if (mStringRecurringType.equalsIgnoreCase("7")) {
            mCalendar.add(Calendar.MONTH, 3);
        } else if (mStringRecurringType.equalsIgnoreCase("8")) {
            mCalendar.add(Calendar.MONTH, 4);
        } else if (mStringRecurringType.equalsIgnoreCase("9")) {
            mCalendar.add(Calendar.MONTH, 5);
        } else if (mStringRecurringType.equalsIgnoreCase("10")) {
            mCalendar.add(Calendar.MONTH, 6);
        } else if (mStringRecurringType.equalsIgnoreCase("11")) {
            mCalendar.add(Calendar.YEAR, 1);
        }
        // No alarm is set for "0", though the cancel above still runs.
        if (!mStringRecurringType.equalsIgnoreCase("0")) {
            Intent alarmIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
            alarmIntent.setFlags(PendingIntent.FLAG_UPDATE_CURRENT);
            alarmIntent.putExtra(mActivity.getString(R.string.int_transaction_id), mStringTransactionId);
            int pendingIntentId = Integer.parseInt(mStringTransactionId);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, pendingIntentId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            // Fires the receiver at the computed time with the transaction id as an extra; setting
            // an alarm for the same PendingIntent replaces the previous one.
            alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Scans the full payee list for a row whose name and category both match, ignoring case. On a
     * match it stores that payee's id in mStringPayeeId as a side effect.
     */
    private boolean checkPayeeAlreadyExist(String mStringPayeeName, String categoryId) {
        final DataHolder mDataHolder = mySQLiteHelper.getPayeeList();
        for (int i = 0; i < mDataHolder.getRow().size(); i++) {
            if (mStringPayeeName.equalsIgnoreCase(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_NAME))) {
                if (categoryId.equalsIgnoreCase(mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_CATEGORY_ID))) {
                    mStringPayeeId = mDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_PAYEE_ID);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resets all three type buttons to the outline style, then highlights the given one. The
     * colours follow mStringCatType, not the button passed, so the mode must be set before
     * calling. isTransfer swaps the payee, category and single-account fields for the from and to
     * account rows.
     */
    private void setBalanceType(TextView textView, boolean isTransfer) {
        mImageViewPlus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewMinus.setBackgroundResource(R.drawable.bg_square_line);
        mImageViewTransfer.setBackgroundResource(R.drawable.bg_square_line);

        mImageViewPlus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewMinus.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));
        mImageViewTransfer.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGray));

        textView.setBackgroundResource(R.drawable.white_button_selector);
        // Income and expense each tint the amount, currency and type bar with their own colour and
        // set a different hint on the payee field; every other mode, transfers included, uses the
        // neutral text colour.
        if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorGreen));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorGreenLight)));
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            textView.setBackgroundResource(R.drawable.bg_square_income);
            mEditTextPayee.setHint(getString(R.string.hint_payer));
        } else if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorLightPink)));
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            textView.setBackgroundResource(R.drawable.bg_square_expense);
            mEditTextPayee.setHint(getString(R.string.hint_payee));
        } else {
            mEditTextAmount.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mEditTextAmount.setHintTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mTextViewCurrency.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text));
            mLinearLayoutType.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(mActivity, R.color.colorBlackLight)));
            textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorWhite));
            textView.setBackgroundResource(R.drawable.bg_square_transfer);
        }
        // Transfer mode hides the payee, category and single-account rows and shows the source and
        // destination rows; the other modes do the reverse.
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
     * Fills the recurring spinner from R.array.array_recurring and selects the given position,
     * which the spinner listener turns into mStringRecurringType.
     */
    public void setRecurringType(int recurringPosition) {
        final String[] structArray = getResources().getStringArray(R.array.array_recurring);
        final ArrayAdapter<String> mAdapter = new ArrayAdapter<>(mActivity, R.layout.row_spinner_selected, structArray);
        mAdapter.setDropDownViewResource(R.layout.row_spinner_text);
        mSpinnerRecurring.setAdapter(mAdapter);
        mSpinnerRecurring.setSelection(recurringPosition);
    }

    /**
     * Offers camera, gallery or document as the attachment source. Camera and gallery images go
     * through UCrop into the photos folder, and the file name is added in onActivityResult;
     * documents are resolved by PickiT and copied in PickiTonCompleteListener.
     */
    public void showImagePickerDialog() {
        // The name is fixed before picking, so the crop destination and the name added after a
        // successful crop are the same; reopening the dialog replaces it with a new timestamp
        // name.
        mStringPictureName = System.currentTimeMillis() + ".png";
        mDialogImagePicker = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogImagePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogImagePicker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogImagePicker.setContentView(R.layout.dialog_pic_image);
        mDialogImagePicker.setCancelable(true);
        mDialogImagePicker.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        final TextView mTextViewCamera = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_camera);
        final TextView mTextViewGallery = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_gallery);
        final TextView mTextViewDocument = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_document);
        final TextView mTextViewCancel = mDialogImagePicker.findViewById(R.id.d_pic_image_textview_cancel);

        mTextViewCamera.setOnClickListener(arg0 -> {
            final UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);
            RxImagePicker.with(mActivity)
                    .requestImage(Sources.CAMERA)
                    .subscribe(uri -> {
                        // The cropped image is written to the photos folder under
                        // mStringPictureName, and UCrop reports back to this activity with
                        // REQUEST_CROP.
                        UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)))
                                .withOptions(options).start(mActivity);
                    });
            // The dialog closes immediately, while the picker subscription goes on delivering the
            // chosen image.
            mDialogImagePicker.cancel();
        });
        mTextViewGallery.setOnClickListener(arg0 -> {
            final UCrop.Options options = new UCrop.Options();
            options.setActiveWidgetColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setToolbarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorAccent));
            options.setFreeStyleCropEnabled(true);

            RxImagePicker.with(mActivity)
                    .requestImage(Sources.GALLERY)
                    .subscribe(uri -> {
                        UCrop.of(uri, Uri.fromFile(new File(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringPictureName)))
                                .withOptions(options).start(mActivity);
                    });
            mDialogImagePicker.cancel();
        });
        mTextViewDocument.setOnClickListener(view -> {
            // EXTRA_MIME_TYPES carries the list of accepted document types, and the result comes
            // back under REQUEST_PDF.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            String[] mimetypes = {"application/pdf", "application/x-excel/*", "text/plain", "application/doc"};
            intent.setType("application/pdf|application/x-excel/*|text/plain|application/doc");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, StaticData.REQUEST_PDF);
            mDialogImagePicker.cancel();
        });
        mTextViewCancel.setOnClickListener(arg0 -> mDialogImagePicker.cancel());
        mDialogImagePicker.show();
    }

    /**
     * Shows every account in a full-screen dialog with search, swipe-to-edit and add actions. A
     * tap fills the source or destination account depending on the mode and isToBank, and then
     * refreshes the matching balance label.
     */
    public void showAccountListDialog() {
        mDataHolderAccountList = mySQLiteHelper.getAccountList();
        mDialogAccountList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogAccountList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogAccountList.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogAccountList.setContentView(R.layout.dialog_accounts);
        mDialogAccountList.setCancelable(true);
        Window window = mDialogAccountList.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogAccountList.show();

        final EditText mEditTextSearch = mDialogAccountList.findViewById(R.id.d_account_edittext_search);
        final ImageView mImageViewClose = mDialogAccountList.findViewById(R.id.d_account_imageview_close);
        final FloatingActionButton fabAddCategory = mDialogAccountList.findViewById(R.id.fabAddCategory);
        final SwipeMenuListView mListView = mDialogAccountList.findViewById(R.id.d_accounts_listview);
        final LinearLayout mLinearLayoutHide = mDialogAccountList.findViewById(R.id.d_accounts_linear_view_add_account);

        setRippleEffect(mImageViewClose);
        setRippleEffect(fabAddCategory);

        mListView.setAdapter(new AccountListAdapter());
        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // A non-empty query replaces the shared holder with the search result and a
                    // new adapter is set, because AccountListAdapter reads the holder directly.
                    mDataHolderAccountList = mySQLiteHelper.getAccountBySearch(editable.toString());
                } else {
                    mDataHolderAccountList = mySQLiteHelper.getAccountList();
                }
                mListView.setAdapter(new AccountListAdapter());
            }
        });

        SwipeMenuCreator creator = menu -> {
            // create "Edit" item
            SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
            // set item background
            openItem.setBackground(new ColorDrawable(Color.parseColor("#09c46e")));
            // set item width
            openItem.setWidth(dp2px(mActivity, 65));
            openItem.setIcon(R.drawable.icon_edit);
            menu.addMenuItem(openItem);
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setCloseInterpolator(new BounceInterpolator());
        mListView.setOnMenuItemClickListener((position, menu, index) -> {
            // Edit
            Intent mIntentFav = new Intent(mActivity, AddAccountActivity.class);
            // position indexes the current holder, so after a search the edit opens the filtered
            // row's account.
            mIntentFav.putExtra(getString(R.string.int_account_id), mDataHolderAccountList.getRow().get(position).get(mySQLiteHelper.KEY_ACCOUNT_ID));
            startActivityForResult(mIntentFav, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
            return false;
        });

        // An empty account list shows the add-account view instead of the list.
        if (mDataHolderAccountList.getRow().size() > 0) {
            mLinearLayoutHide.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutHide.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        fabAddCategory.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            // isToBank goes to AddAccountActivity, and onActivityResult reads it again to decide
            // which side receives the new account.
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });

        mLinearLayoutHide.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, AddAccountActivity.class);
            intent.putExtra(getString(R.string.bundle_from), isToBank);
            startActivityForResult(intent, StaticData.REQUEST_CRETE_ACCOUNT);
            mDialogAccountList.cancel();
        });

        mListView.setOnItemClickListener((parent, view, i, id) -> {
            // In transfer mode isToBank chooses the side. Otherwise both account labels are set,
            // so switching to transfer later keeps the same source account and its balance.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER)) {
                if (isToBank) {
                    mTextViewToAccount.setText(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mStringToAccountId = mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                    calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
                } else {
                    mTextViewFromAccount.setText(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                    mStringAccountId = mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                    calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
                }
            } else {
                mStringAccountId = mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_ID);
                mTextViewAccount.setText(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                mTextViewFromAccount.setText(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
                // Passing true also updates fromAccountBalance, which the transfer save checks
                // against.
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
            }
            mDialogAccountList.cancel();
        });

        mImageViewClose.setOnClickListener(view -> mDialogAccountList.cancel());
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer by adding 0.5 before truncation. At
     * density 2.0, 65 dp gives 130.5, which becomes 130; at density 1.5, 97.5 + 0.5 gives 98.
     */
    public static int dp2px(Context k, float dp) {
        return (int) (dp * k.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * List adapter over mDataHolderAccountList. getItem and getItemId return placeholders, so
     * click handlers read rows straight from the holder by position.
     */
    public class AccountListAdapter extends BaseAdapter {
        ViewHolder mViewHolder;

        public int getCount() {
            return mDataHolderAccountList.getRow().size();
        }

        public Object getItem(int i) {
            return null;
        }

        public long getItemId(int i) {
            return 0;
        }

        /**
         * Reuses row views through the tag holder, then shows name, type, a white icon on a circle
         * tinted with the account colour, and a running balance worked out the same way as
         * calculateAccountBalance.
         */
        public View getView(int i, View convertView, ViewGroup viewGroup) {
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

            mViewHolder.mTextViewAmount.setVisibility(View.GONE);
            mViewHolder.mTextViewAccName.setText(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_NAME));
            mViewHolder.mTextViewAccountType.setText(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_NAME));
            mViewHolder.mImageViewIcon.setImageResource(StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_TYPE_ICON)))]);
            mViewHolder.mImageViewIcon.setColorFilter(Color.WHITE);

            final Drawable drawable = ContextCompat.getDrawable(mActivity, R.drawable.circle_white_with_border);
            // KEY_ACCOUNT_COLOR must be a colour string that Color.parseColor accepts, otherwise
            // this throws.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_COLOR)), PorterDuff.Mode.SRC_ATOP));
            mViewHolder.mImageViewIcon.setBackground(drawable);

            final String accountId = mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_ID);
            final DataHolder dataHolder = mySQLiteHelper.getTransactionListFromAccountId(accountId);
            // The starting balance is negated when KEY_IS_POSITIVE_AMOUNT is "FALSE". For example,
            // 500 becomes -500; an income of 200 then gives -300, and a transfer of 50 out of this
            // account gives -350.
            double balance = Double.parseDouble(Objects.requireNonNull(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_BALANCE)));
            if (Objects.requireNonNull(mDataHolderAccountList.getRow().get(i).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
                balance = 0.0 - balance;
            }
            for (int k = 0; k < dataHolder.getRow().size(); k++) {
                final double mAmount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(dataHolder.getRow().get(k).get(mySQLiteHelper.KEY_AMOUNT)));
                boolean isAmountAdded;
                if (Objects.requireNonNull(dataHolder.getRow().get(k).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    isAmountAdded = true;
                } else if (Objects.requireNonNull(dataHolder.getRow().get(k).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    isAmountAdded = false;
                } else if (Objects.requireNonNull(dataHolder.getRow().get(k).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(accountId)) {
                    isAmountAdded = false;
                } else {
                    isAmountAdded = true;
                }
                if (isAmountAdded) {
                    balance = balance + mAmount;
                } else {
                    balance = balance - mAmount;
                }
            }
            // The "00.00" pattern pads to at least two integer digits and exactly two decimals, so
            // 5.5 shows as "05.50" and -350 as "-350.00".
            mViewHolder.mTextViewAccountBalance.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balance)));

            return convertView;
        }
    }

    /**
     * Caches the row's views so recycled rows avoid repeated findViewById calls.
     */
    public static class ViewHolder {
        TextView mTextViewAccName, mTextViewAccountType, mTextViewAccountBalance, mTextViewAmount;
        ImageView mImageViewIcon;
    }

    /**
     * Shows the categories for the current mode in an expandable list. This activity is set as the
     * click callback, so a choice arrives in onItemClick; the add button opens AddCategoryActivity
     * for the current type with result code REQUEST_ADD_CATEGORY.
     */
    public void showCategoryListDialog() {
        mDialogCategoryList = new Dialog(mActivity, R.style.DialogSlideAnim);
        mDialogCategoryList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogCategoryList.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogCategoryList.setContentView(R.layout.dialog_categories);
        mDialogCategoryList.setCancelable(true);
        Window window = mDialogCategoryList.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        mDialogCategoryList.show();

        final EditText mEditTextSearch = mDialogCategoryList.findViewById(R.id.d_categories_edittext_search);
        final FloatingActionButton fabAddCategory = mDialogCategoryList.findViewById(R.id.fabAddCategory);
        final ImageView searchImageClose = mDialogCategoryList.findViewById(R.id.d_categories_imageview_close);
        final AnimatedExpandableListView expandableList = mDialogCategoryList.findViewById(R.id.expandableList);

        setRippleEffect(searchImageClose);

        final ArrayList<SyncCategoryParser> mCategoryArrayList = mActivity.loadCustomCategory(mStringCatType, "");
        final CategoryListAdapter categoryAdapter = new CategoryListAdapter(this, mCategoryArrayList, mySQLiteHelper, false);
        expandableList.setAdapter(categoryAdapter);
        // Each new adapter needs the callback set, which is why the search handler sets it again.
        categoryAdapter.interfaceListItemClick = AddTransactionFromAccountActivity.this;

        mEditTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit rebuilds the list with the typed text as filter, including an empty
                // text that reloads the full list.
                final ArrayList<SyncCategoryParser> mCategoryArrayListSearch = mActivity.loadCustomCategory(mStringCatType, editable.toString());
                final CategoryListAdapter categoryAdapterSearch = new CategoryListAdapter(AddTransactionFromAccountActivity.this, mCategoryArrayListSearch, mySQLiteHelper, false);
                expandableList.setAdapter(categoryAdapterSearch);
                categoryAdapterSearch.interfaceListItemClick = AddTransactionFromAccountActivity.this;
            }
        });
        fabAddCategory.setOnClickListener(view -> {
            final Intent intent = new Intent(AddTransactionFromAccountActivity.this, AddCategoryActivity.class);
            intent.putExtra(getString(R.string.bundle_from), mStringCatType);
            startActivityForResult(intent, StaticData.REQUEST_ADD_CATEGORY);
            mDialogCategoryList.cancel();
        });

        searchImageClose.setOnClickListener(view -> mDialogCategoryList.cancel());
    }

    /**
     * Applies a tapped category: remembers it for the current tab, stores the id, shows "Parent :
     * Child" for subcategories and sets the tinted icon, then closes the dialog.
     */
    @Override
    public void onItemClick(SyncCategoryParser syncCategoryParser, int groupPosition, String type) {
        // Hidden categories are ignored
        if (syncCategoryParser.isIs_hide().equals("FALSE") || syncCategoryParser.isIs_hide().isEmpty()) {

            // Any mode other than income, including transfer, records the choice in the expense
            // slot that setCategoryTab restores.
            if (mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                mStringCategoryTempInId = String.valueOf(syncCategoryParser.getCategory_id());
            } else {
                mStringCategoryTempExId = String.valueOf(syncCategoryParser.getCategory_id());
            }
            mStringCategoryId = String.valueOf(syncCategoryParser.getCategory_id());
            mTextViewCategory.setText(StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), syncCategoryParser.getCategory_name()));
            // A super category id of "0" means a top-level category; any other value is looked up
            // so its parent name can be shown first.
            if (!syncCategoryParser.getSuper_cat_id().equals("0")) {
                DataHolder mParentCategoryDataHolder = mySQLiteHelper.getCategoryDetails(syncCategoryParser.getSuper_cat_id());
                String mParentCategoryName = mParentCategoryDataHolder.getRow().get(0).get(mySQLiteHelper.KEY_CATEGORY_NAME);
                mTextViewCategory.setText(mParentCategoryName + " : " + StaticData.replaceCategoryName(mActivity.getMyApplication().getLanguageCode(), syncCategoryParser.getCategory_name()));
            }
            // An icon index that fails to parse or is out of range is logged, and the name is
            // still shown.
            try {
                final Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(Objects.requireNonNull(syncCategoryParser.getType_icon()))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mDialogCategoryList.cancel();
        }
    }

    /**
     * Runs the back-fill of past occurrences off the main thread, then returns RESULT_OK and
     * closes the screen on the main thread once all rows are written.
     */
    public class BackProcessInsertPreviousEntry extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The period count depends on how far the chosen date lies in the past;
            // setPreviousTransaction walks one step past it.
            setPreviousTransaction(mLongDate, getNumberOfDaysFromDate(mStringRecurringType, mLongDate));
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            final Intent resultIntent = getIntent();
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
            super.onPostExecute(s);
        }
    }

    /**
     * Counts the recurring periods from longDate to today plus one. For example, code "2" with a
     * start 20 days ago gives 2 whole weeks plus 1 = 3, and code "3" with a start 5 weeks ago
     * gives 5 / 2 = 2 plus 1 = 3. Unknown codes, "0" included, return 0.
     */
    private int getNumberOfDaysFromDate(String recurringType, long longDate) {
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        final Calendar mCalendarFrom = Calendar.getInstance();
        mCalendarFrom.setTimeInMillis(longDate);
        int recurringNumber = 0;
        if (recurringType.equalsIgnoreCase("1")) {
            return (Days.daysBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getDays()) + 1;
        } else if (recurringType.equalsIgnoreCase("2")) {
            return (Weeks.weeksBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getWeeks()) + 1;
        } else if (recurringType.equalsIgnoreCase("3")) {
            // Integer division keeps whole multi-week periods only. A negative count would fall
            // back to 1, but callers reach this only for dates before now.
            recurringNumber = Weeks.weeksBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getWeeks() / 2;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("4")) {
            recurringNumber = Weeks.weeksBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getWeeks() / 3;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("5")) {
            return Months.monthsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getMonths() + 1;
        } else if (recurringType.equalsIgnoreCase("6")) {
            recurringNumber = Months.monthsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getMonths() / 2;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("7")) {
            recurringNumber = Months.monthsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getMonths() / 3;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("8")) {
            recurringNumber = Months.monthsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getMonths() / 4;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("9")) {
            recurringNumber = Months.monthsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getMonths() / 5;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("10")) {
            recurringNumber = Months.monthsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getMonths() / 6;
            return recurringNumber >= 0 ? recurringNumber + 1 : 1;
        } else if (recurringType.equalsIgnoreCase("11")) {
            return Years.yearsBetween(LocalDate.fromDateFields(mCalendarFrom.getTime()), LocalDate.now()).getYears() + 1;
        }
        return 0;
    }

    /**
     * Walks occurrences start + i periods for i from 0 to size inclusive. Each one still in the
     * past is inserted unless isTransactionExist finds a match, and a not-yet-past one gets an
     * alarm that uses the last inserted row id. For code "2" with size 3 and a start 20 days ago,
     * rows are written 20, 13 and 6 days ago, and the alarm is set 1 day ahead.
     */
    private void setPreviousTransaction(long longDate, int size) {
        for (int i = 0; i <= size; i++) {
            final Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(longDate);
            if (mStringRecurringType.equalsIgnoreCase("1")) {
                // The i == 1 branch adds the same amount as the general multiple, so each
                // occurrence is i times the period after the start date.
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 1);
                } else if (i > 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, i);
                }
            } else if (mStringRecurringType.equalsIgnoreCase("2")) {
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 7);
                } else if (i > 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, (i * 7));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("3")) {
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 14);
                } else if (i > 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, (i * 14));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("4")) {
                if (i == 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, 21);
                } else if (i > 1) {
                    mCalendar.add(Calendar.DAY_OF_WEEK, (i * 21));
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
                    mCalendar.add(Calendar.MONTH, (i * 2));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("7")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 3);
                } else if (i > 1) {
                    mCalendar.add(Calendar.MONTH, (i * 3));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("8")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 4);
                } else if (i > 1) {
                    mCalendar.add(Calendar.MONTH, (i * 4));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("9")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 5);
                } else if (i > 1) {
                    mCalendar.add(Calendar.MONTH, (i * 5));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("10")) {
                if (i == 1) {
                    mCalendar.add(Calendar.MONTH, 6);
                } else if (i > 1) {
                    mCalendar.add(Calendar.MONTH, (i * 6));
                }
            } else if (mStringRecurringType.equalsIgnoreCase("11")) {
                if (i == 1) {
                    mCalendar.add(Calendar.YEAR, 1);
                } else if (i > 1) {
                    mCalendar.add(Calendar.YEAR, i);
                }
            }
            // Only past times become rows; later ones schedule the alarm instead.
            if (mCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put(mySQLiteHelper.KEY_AMOUNT, mStringAmount);
                contentValues.put(mySQLiteHelper.KEY_NOTE, mStringNote);
                contentValues.put(mySQLiteHelper.KEY_PHOTO, mStringPictureName);
                contentValues.put(mySQLiteHelper.KEY_CATEGORY_ID, mStringCategoryId);
                contentValues.put(mySQLiteHelper.KEY_PAYEE_ID, mStringPayeeId);
                contentValues.put(mySQLiteHelper.KEY_FROM_ACCOUNT, mStringAccountId);
                // Transfers keep their destination account; every other type stores an empty
                // destination.
                contentValues.put(mySQLiteHelper.KEY_TO_ACCOUNT, mStringCatType.equalsIgnoreCase(mySQLiteHelper.KEY_IS_TRANSFER) ? mStringToAccountId : "");
                contentValues.put(mySQLiteHelper.KEY_ACCOUNT_TYPE, mStringCatType);
                // Only the row at index size - 1 keeps the repeat code; the rest are stored as
                // one-off. In the size 3 example that is the row 6 days ago, the last past
                // occurrence.
                if (i == (size - 1)) {
                    contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, mStringRecurringType);
                } else {
                    contentValues.put(mySQLiteHelper.KEY_RECURRING_TYPE, "0");
                }
                contentValues.put(mySQLiteHelper.KEY_IS_CLEARED, mStringIsCleared);
                contentValues.put(mySQLiteHelper.KEY_USER_ID, mActivity.getMyApplication().getUserID());
                contentValues.put(mySQLiteHelper.KEY_IS_UPDATED, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_IS_DELETED, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_IS_SYNC, "FALSE");
                contentValues.put(mySQLiteHelper.KEY_S_ID, "");
                contentValues.put(mySQLiteHelper.KEY_REPEAT_S_ID, "");
                // Back-filled rows use the occurrence time as their insert date as well as their
                // transaction date.
                contentValues.put(mySQLiteHelper.KEY_INSERT_DATE, mCalendar.getTimeInMillis());
                contentValues.put(mySQLiteHelper.KEY_TRANSACTION_DATE, mCalendar.getTimeInMillis());
                contentValues.put(mySQLiteHelper.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
                if (!isTransactionExist(mCalendar.getTimeInMillis(), mStringAmount, mStringCategoryId, mStringAccountId, mStringToAccountId, mStringPayeeName, isTransfer)) {
                    // Keeps the id of the most recent insert, so the alarm below points at the
                    // last back-filled row.
                    mStringTransactionId = String.valueOf(mySQLiteHelper.addRowIntoTable(mySQLiteHelper.TABLE_TRANSACTION, contentValues));
                }
            } else {
                // The alarm needs a numeric row id; when no row id is available, nothing is
                // scheduled.
                if (mStringTransactionId != null && !mStringTransactionId.isEmpty()) {
                    Intent alarmIntent = new Intent(mActivity, RepeatTransactionBroadcastReceiver.class);
                    alarmIntent.setFlags(PendingIntent.FLAG_UPDATE_CURRENT);
                    alarmIntent.putExtra(mActivity.getString(R.string.int_transaction_id), mStringTransactionId);
                    int pendingIntentId = Integer.parseInt(mStringTransactionId);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, pendingIntentId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    // Setting the same PendingIntent again replaces any alarm set by an earlier
                    // iteration.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pendingIntent);
                }
            }
        }
    }


    /**
     * Shows an account's balance: the stored opening balance, negated when marked not positive,
     * plus income, minus expense, and plus or minus each transfer depending on direction. A null
     * or empty id only clears the label; with isTransfer true the result is also kept in
     * fromAccountBalance.
     */
    private void calculateAccountBalance(String mStringAccountId, TextView mTextViewAmount, Boolean isTransfer) {
        if (mStringAccountId != null && !mStringAccountId.isEmpty()) {
            final DataHolder mDataHolderFromAccount = mySQLiteHelper.getAccountDetails(mStringAccountId);
            final DataHolder transactionDataHolder = mySQLiteHelper.getTransactionListFromAccountId(mStringAccountId);
            // The account must exist, since get(0) throws on an empty result.
            double balance = Double.parseDouble(Objects.requireNonNull(mDataHolderFromAccount.getRow().get(0).get(mySQLiteHelper.KEY_BALANCE)));
            if (Objects.requireNonNull(mDataHolderFromAccount.getRow().get(0).get(mySQLiteHelper.KEY_IS_POSITIVE_AMOUNT)).equalsIgnoreCase("FALSE")) {
                balance = 0.0 - balance;
            }
            for (int i = 0; i < transactionDataHolder.getRow().size(); i++) {
                final double amount = Double.parseDouble(mActivity.getCommonMethod().checkAmountValue(transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_AMOUNT)));
                boolean isAmountAdded;
                if (Objects.requireNonNull(transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_INCOME)) {
                    isAmountAdded = true;
                } else if (Objects.requireNonNull(transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_ACCOUNT_TYPE)).equalsIgnoreCase(mySQLiteHelper.KEY_IS_EXPENSE)) {
                    isAmountAdded = false;
                } else if (Objects.requireNonNull(transactionDataHolder.getRow().get(i).get(mySQLiteHelper.KEY_FROM_ACCOUNT)).equalsIgnoreCase(mStringAccountId)) {
                    isAmountAdded = false;
                } else {
                    isAmountAdded = true;
                }
                if (isAmountAdded) {
                    balance = balance + amount;
                } else {
                    balance = balance - amount;
                }
            }
            if (isTransfer != null && isTransfer.equals(true)) {
                fromAccountBalance = balance;
            }
            mTextViewAmount.setText(getString(R.string.lbl_currency_, mActivity.getMyApplication().getCurrencyValue(), new DecimalFormat("00.00").format(balance)));
        } else {
            mTextViewAmount.setText("");
        }
    }

    /**
     * Called once PickiT has resolved the chosen document to a local path: copies it into the
     * photos folder under its own file name and adds that name to the attachment strip.
     */
    @Override
    public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
        File file = new File(path);
        try {
            // The field is set to the full destination path here, while the list keeps only the
            // file name; the save step rebuilds the field from the list.
            mStringPictureName = mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + file.getName();
            mActivity.getCommonMethod().copyFile(path, mStringPictureName);
            mStringArrayListPhotoName.add(file.getName());
            mTransactionPhotosAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles results from the cropper, AddCategoryActivity, AddAccountActivity, the place picker
     * and the document chooser, putting each result into the matching form fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished crop adds the name chosen in showImagePickerDialog, which is where the
        // cropped file was written.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            mStringArrayListPhotoName.add(mStringPictureName);
            mTransactionPhotosAdapter.notifyDataSetChanged();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(mActivity, cropError.toString(), Toast.LENGTH_SHORT).show();
        } else if (requestCode == StaticData.REQUEST_ADD_CATEGORY && resultCode == Activity.RESULT_OK) {
            final String mCatType = data.getStringExtra(getString(R.string.bundle_from));
            // A new category is applied only when it was created for the type currently shown, so
            // one of the other type does not replace the selection.
            if (mStringCatType.equalsIgnoreCase(mCatType)) {
                mStringCategoryId = data.getStringExtra(getString(R.string.int_type_id));
                mTextViewCategory.setText(data.getStringExtra(getString(R.string.int_type_name)));
                Drawable drawable = ContextCompat.getDrawable(mActivity, StaticData.defaultCategoriesIcons[Integer.parseInt(data.getStringExtra(getString(R.string.int_type_icon)))]);
                drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#4f4f4f"), PorterDuff.Mode.SRC_ATOP));
                mImageViewCategoryIcon.setImageDrawable(drawable);
            }
        } else if (requestCode == StaticData.REQUEST_CRETE_ACCOUNT && resultCode == Activity.RESULT_OK) {
            // isToBank still holds the side chosen when the account dialog opened, so a newly
            // created account fills that side.
            if (isToBank) {
                mStringToAccountId = data.getStringExtra(getString(R.string.int_account_id));
                mTextViewToAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                calculateAccountBalance(mStringToAccountId, mTextViewToAccountBalance, false);
            } else {
                mStringAccountId = data.getStringExtra(getString(R.string.int_account_id));
                mTextViewAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                mTextViewFromAccount.setText(data.getStringExtra(getString(R.string.hint_account_name)));
                calculateAccountBalance(mStringAccountId, mTextViewFromAccountBalance, true);
                calculateAccountBalance(mStringAccountId, mTextViewAccountBalance, false);
            }
        } else if (requestCode == StaticData.REQUEST_GOOGLE_MAP && resultCode == Activity.RESULT_OK) {
            try {
                // Results without an address are ignored; otherwise the coordinates and address
                // are kept for the next picker launch and the embedded map is re-centred on them.
                if (data != null && data.getStringExtra(MapUtility.ADDRESS) != null) {
                    final Location returnedLocation = new Location("");
                    returnedLocation.setLatitude(data.getDoubleExtra(MapUtility.LATITUDE, 0.0));
                    returnedLocation.setLongitude(data.getDoubleExtra(MapUtility.LONGITUDE, 0.0));

                    latitude = String.valueOf(returnedLocation.getLatitude());
                    longitude = String.valueOf(returnedLocation.getLongitude());
                    selectedPlace = data.getStringExtra(MapUtility.ADDRESS);

                    mTextViewPlace.setText(data.getStringExtra(MapUtility.ADDRESS));

                    // Show the updated location
                    openGoogleMapOrShowInCurrentMap(false, returnedLocation);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The clear button is shown only when a place name is present.
            if (mTextViewPlace.getText().toString().isEmpty()) {
                mImgClose.setVisibility(View.GONE);
            } else {
                mImgClose.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == StaticData.REQUEST_PDF && data != null) {
            Uri uri = data.getData();
            // PickiT resolves the content URI asynchronously and calls PickiTonCompleteListener
            // when done.
            pickiT.getPath(uri, Build.VERSION.SDK_INT);
        }
    }

    /**
     * Required by the base activity; this screen has no fragments or header title to set.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
    }

    @Override
    public void setHeaderTitle(int title) {
    }

    /**
     * Remaining PickiT callbacks; only the single-file completion is used here.
     */
    @Override
    public void PickiTonStartListener() {
    }

    @Override
    public void PickiTonProgressUpdate(int i) {
    }

    @Override
    public void PickiTonMultipleCompleteListener(ArrayList<String> arrayList, boolean b, String s) {
    }

    @Override
    public void PickiTonUriReturned() {
    }

    /**
     * Sets up the horizontal attachment strip. The adapter must exist before any crop or document
     * result calls notifyDataSetChanged on it.
     */
    public void loadReportImages() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewPhotos.setLayoutManager(mLayoutManager);
        mRecyclerViewPhotos.setHasFixedSize(true);
        mRecyclerViewPhotos.setItemAnimator(new DefaultItemAnimator());

        mTransactionPhotosAdapter = new TransactionPhotosAdapter();
        mRecyclerViewPhotos.setAdapter(mTransactionPhotosAdapter);
    }

    /**
     * Renders up to four attachments from mStringArrayListPhotoName, plus a trailing add tile
     * while fewer than four are present.
     */
    public class TransactionPhotosAdapter extends RecyclerView.Adapter<TransactionPhotosAdapter.MyViewHolder> {

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView mImageViewAddPhoto, mImageViewPhoto;

            MyViewHolder(View view) {
                super(view);
                mImageViewPhoto = view.findViewById(R.id.r_transaction_imageview_photo);
                mImageViewAddPhoto = view.findViewById(R.id.r_transaction_imageview_add_photo);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_transaction_image, viewGroup, false);
            return new MyViewHolder(itemView);
        }

        /**
         * Positions inside the list show the attachment; the position just past the list shows the
         * add tile.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            if (mStringArrayListPhotoName.size() > position) {
                holder.mImageViewPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewAddPhoto.setVisibility(View.GONE);

                // The extension picks the preview: fixed icons for pdf, docx and xlsx, a Glide
                // thumbnail with rounded corners for png, jpg and jpeg, and the document icon for
                // anything else.
                if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("pdf")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_pdf);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("docx")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_doc);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("xlsx")) {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_xls);
                } else if (StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("png") || StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("jpg") || StaticData.getFileExt(mStringArrayListPhotoName.get(position)).equalsIgnoreCase("jpeg")) {
                    Glide.with(mActivity).load(mActivity.getCommonMethod().getImageDirectory(getString(R.string.folder_photos)) + "/" + mStringArrayListPhotoName.get(position)).fitCenter().apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).placeholder(R.drawable.icon_image_place_holder).into(holder.mImageViewPhoto);
                } else {
                    holder.mImageViewPhoto.setImageResource(R.drawable.icon_file_type_doc);
                }
            } else {
                holder.mImageViewAddPhoto.setVisibility(View.VISIBLE);
                holder.mImageViewPhoto.setVisibility(View.GONE);
            }
            // The add tile asks for image-read permission (READ_MEDIA_IMAGES from API 33,
            // READ_EXTERNAL_STORAGE before) together with CAMERA, and opens the picker only when
            // all are granted.
            holder.mImageViewAddPhoto.setOnClickListener(v -> new RxPermissions(mActivity)
                    .request(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .subscribe(granted -> {
                        if (granted) {
                            showImagePickerDialog();
                        } else {
                            mActivity.getAppAlertDialog().showDialog("Permission Error", false);
                        }
                    }));
            // The bound position is captured, and showOptionsDialog uses it to view or delete that
            // attachment.
            holder.mImageViewPhoto.setOnClickListener(v -> showOptionsDialog(position));
        }

        @Override
        public int getItemCount() {
            // Fewer than four names give one extra cell for the add tile, otherwise the count is
            // capped at four. For example, 2 names give 3 cells and 4 names give 4 with no add
            // tile.
            return mStringArrayListPhotoName.size() < 4 ? mStringArrayListPhotoName.size() + 1 : mStringArrayListPhotoName.size() <= 4 ? mStringArrayListPhotoName.size() : 4;
        }
    }

    /**
     * Options for one attachment: images open in FullScreenImageDialog, other files open through a
     * FileProvider URI with a read grant, and delete removes the name from the list.
     */
    public void showOptionsDialog(int mPosition) {
        mDialogPhotoOptions = new Dialog(mActivity);
        mDialogPhotoOptions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogPhotoOptions.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialogPhotoOptions.setContentView(R.layout.dialog_photo_option);
        mDialogPhotoOptions.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        final TextView mTextViewView = mDialogPhotoOptions.findViewById(R.id.d_options_textview_view);
        final TextView mTextViewDelete = mDialogPhotoOptions.findViewById(R.id.d_options_textview_delete);
        final TextView mTextViewCancel = mDialogPhotoOptions.findViewById(R.id.d_options_textview_cancel);

        mTextViewView.setOnClickListener(arg0 -> {
            // Images are recognised by file name ending; any other name is treated as a document
            // to open with an outside app.
            if (mStringArrayListPhotoName.get(mPosition).endsWith(".jpg") || mStringArrayListPhotoName.get(mPosition).endsWith(".png") || mStringArrayListPhotoName.get(mPosition).endsWith(".jpeg")) {
                new FullScreenImageDialog(mActivity, mStringArrayListPhotoName.get(mPosition));
            } else {
                try {
                    final String path = mActivity.getCommonMethod().getImageDirectory(mActivity.getString(R.string.folder_photos)) + "/" + mStringArrayListPhotoName.get(mPosition);
                    // The authority is the package name plus ".provider", so it must match the
                    // provider declared for the app.
                    final Uri uri = FileProvider.getUriForFile(mActivity, getPackageName() + ".provider", new File(path));
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                } catch (Exception ex) {
                    // Any failure, including no app that can open the file, ends in a toast.
                    Toast.makeText(mActivity, getString(R.string.alt_msg_you_do_not_ave_application), Toast.LENGTH_LONG).show();
                }
            }
            mDialogPhotoOptions.cancel();
        });

        mTextViewDelete.setOnClickListener(arg0 -> {
            // Only the name is removed from the list; the copied file in the photos folder stays
            // in place.
            mStringArrayListPhotoName.remove(mPosition);
            mTransactionPhotosAdapter.notifyDataSetChanged();
            mDialogPhotoOptions.cancel();
        });

        mTextViewCancel.setOnClickListener(arg0 -> mDialogPhotoOptions.cancel());

        mDialogPhotoOptions.show();
    }


    /**
     * Connects the custom calculator to the amount field through an InputConnection and keeps the
     * soft keyboard away from it, so amounts are typed only on the calculator, which slides up on
     * focus and hides when focus is lost.
     */
    private void showCalculator() {
        InputConnection ic = mEditTextAmount.onCreateInputConnection(new EditorInfo());
        mRelativeLayoutCalc.setInputConnection(ic);
        mRelativeLayoutCalc.setEdittext(mEditTextAmount);

        mActivity.hideKeyboard(mEditTextAmount);

        mEditTextAmount.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            // Moving the cursor to the end makes calculator input append to the current amount.
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });

        mTextViewCurrency.setOnTouchListener((v, event) -> {
            mActivity.hideKeyboard(mEditTextAmount);
            mEditTextAmount.setSelection(mEditTextAmount.getText().length());
            return false;
        });
        mEditTextAmount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mActivity.hideKeyboard(mEditTextAmount);
                slideUp(mRelativeLayoutCalc);
            } else {
                slideDown(mRelativeLayoutCalc);
            }
        });
    }

    /**
     * Back first closes an open calculator and only then leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mRelativeLayoutCalc.getVisibility() == View.VISIBLE) {
            slideDown(mRelativeLayoutCalc);
            mEditTextAmount.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen, for example from a picker or a sub-activity, always starts with
        // the calculator hidden.
        slideDown(mRelativeLayoutCalc);
    }

    /**
     * Focus is cleared before the calculator is made visible. The focus-loss callback calls
     * slideDown while the calculator is still hidden, so it does nothing; in the other order the
     * callback would hide the calculator again. The background is then tinted for the current
     * mode.
     */
    @Override
    public void slideUp(View view) {
        mEditTextAmount.clearFocus();
        view.setVisibility(View.VISIBLE);
        mRelativeLayoutCalc.setTypeBackground(mStringCatType);
    }

    /**
     * Does nothing when the calculator is already hidden. Clearing focus triggers the focus
     * listener, which calls this again while the calculator is still visible; that nested call
     * hides it, and the outer call then sets the same state.
     */
    @Override
    public void slideDown(View view) {
        if (mRelativeLayoutCalc.getVisibility() == View.VISIBLE) {
            mEditTextAmount.clearFocus();
            mRelativeLayoutCalc.setVisibility(View.GONE);
        }
    }
}
