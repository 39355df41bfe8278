package com.garvovo.expania.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.AppAlertDialog;
import com.garvovo.expania.commons.CommonMethod;
import com.garvovo.expania.commons.LanguageManager;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.commons.WebMethod;
import com.garvovo.expania.database.DataHolder;
import com.garvovo.expania.database.MySQLiteHelper;
import com.garvovo.expania.parsers.SyncCategoryParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base of every screen after the splash: preferences, database, the shared helpers, and the
 * header/bottom-bar hooks that HomeActivity fills in (no-ops elsewhere).
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    public SharedPreferences.Editor mEditor;
    public MySQLiteHelper mySQLiteHelper;
    // HomeActivity's bottom bar (id bottomMenu); null on screens without one.
    public CardView bottomMenu;

    private WebMethod mWebMethod;
    private CommonMethod mCommonMethod;
    private AppAlertDialog mAppAlertDialog;

    public native String apiKey();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.setLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditor = getSharedPreferences(getString(R.string.sp_file_name), MODE_PRIVATE).edit();
        mySQLiteHelper = getMyApplication().getDataBase();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bottomMenu = findViewById(R.id.bottomMenu);
    }

    public MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    /**
     * One instance per screen, so its isNetError/isError flags stay readable after a call.
     */
    public WebMethod getWebMethod() {
        if (mWebMethod == null) {
            mWebMethod = new WebMethod(this);
        }
        return mWebMethod;
    }

    public CommonMethod getCommonMethod() {
        if (mCommonMethod == null) {
            mCommonMethod = new CommonMethod(this);
        }
        return mCommonMethod;
    }

    public AppAlertDialog getAppAlertDialog() {
        if (mAppAlertDialog == null) {
            mAppAlertDialog = new AppAlertDialog(this);
        }
        return mAppAlertDialog;
    }

    public abstract void replaceFragment(Fragment fragment, boolean isAddToBackStack);

    public abstract void setHeaderTitle(int title);

    public void setHeaderTitle(String title) {
    }

    public void setLeft1Button(int visibility, int drawableRes, View.OnClickListener click) {
    }

    public void setLeft2Button(int visibility, int drawableRes, View.OnClickListener click) {
    }

    public void setRight1Button(int visibility, int drawableRes, View.OnClickListener click) {
    }

    public void setRight2Button(int visibility, int drawableRes, View.OnClickListener click) {
    }

    public void showAddButton(int visibility, View.OnClickListener click) {
    }

    public void showAdsView(boolean isVisible) {
    }

    public void refreshSideMenu() {
    }

    public void HideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideKeyboard(EditText editText) {
        HideKeyboard(editText);
    }

    /**
     * Gives a view without a background of its own (header icons) the borderless touch ripple.
     */
    public void setRippleEffect(View view) {
        if (view.getBackground() != null) {
            return;
        }
        TypedArray typedArray = obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackgroundBorderless});
        view.setBackground(typedArray.getDrawable(0));
        typedArray.recycle();
        view.setClickable(true);
    }

    /**
     * Slides the view back into place (the bottom bar when the list scrolls up).
     */
    public void slideUp(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(200).start();
    }

    /**
     * Slides the view down out of sight, below its own bottom edge.
     */
    public void slideDown(View view) {
        if (view == null) {
            return;
        }
        view.animate().translationY(view.getHeight() + view.getPaddingBottom()).setDuration(200).start();
    }

    /**
     * Hides the bottom bar while the list scrolls down and shows it when it scrolls up.
     */
    public void setBehaviorAnimation(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    slideDown(bottomMenu);
                } else if (dy < 0) {
                    slideUp(bottomMenu);
                }
            }
        });
    }

    public void setScrollBehaviorAnimation(NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                slideDown(bottomMenu);
            } else if (scrollY < oldScrollY) {
                slideUp(bottomMenu);
            }
        });
    }

    /**
     * A filter row of a filter dialog: a non-empty value is shown with the selected mark, an empty
     * one clears the row.
     */
    public void setFilterValueIcon(TextView textView, String value) {
        textView.setText(value);
        setFilterValueForBudgetIcon(textView, !value.isEmpty());
    }

    public void setFilterValueForBudgetIcon(TextView textView, boolean isSelected) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                isSelected ? ContextCompat.getDrawable(this, R.drawable.icon_checked) : null, null);
    }

    /**
     * Shows a category row (from getCategoryDetails) as "Parent : Child", or its own name when it
     * is a top-level category.
     */
    public void setParentCategory(TextView textView, DataHolder dataHolder) {
        if (dataHolder.getRow().isEmpty()) {
            return;
        }
        textView.setText(getCategoryLabel(dataHolder, " : "));
    }

    /**
     * The same label as "Parent:Child", as the default-category settings show it.
     */
    public String getParentCategory(DataHolder dataHolder) {
        if (dataHolder.getRow().isEmpty()) {
            return "";
        }
        return getCategoryLabel(dataHolder, ":");
    }

    private String getCategoryLabel(DataHolder dataHolder, String separator) {
        MySQLiteHelper helper = getMyApplication().getDataBase();
        String language = getMyApplication().getLanguageCode();
        String name = StaticData.replaceCategoryName(language, dataHolder.getRow().get(0).get(helper.KEY_CATEGORY_NAME));
        String superId = dataHolder.getRow().get(0).get(helper.KEY_SUPER_CAT_ID);
        if (superId != null && !superId.equals("0")) {
            DataHolder parent = helper.getCategoryDetails(superId);
            if (!parent.getRow().isEmpty()) {
                return StaticData.replaceCategoryName(language, parent.getRow().get(0).get(helper.KEY_CATEGORY_NAME)) + separator + name;
            }
        }
        return name;
    }

    /**
     * The categories of one type (is_income / is_expense) that are not deleted, hidden ones
     * included, as top-level entries holding their sub-categories, by name. With a search text
     * only names containing it remain: a matching parent keeps all its children, otherwise a
     * parent stays when one of its children matches, holding just those.
     */
    public ArrayList<SyncCategoryParser> loadCustomCategory(String type, String search) {
        MySQLiteHelper helper = getMyApplication().getDataBase();
        String searchText = search.trim().toLowerCase();
        DataHolder all = helper.read("SELECT * FROM " + helper.TABLE_CATEGORY + " WHERE "
                + helper.KEY_CATEGORY_TYPE + " = ? AND " + helper.KEY_IS_DELETED + " = 'FALSE' ORDER BY "
                + helper.KEY_CATEGORY_NAME + " COLLATE NOCASE ASC", new String[]{type});

        ArrayList<SyncCategoryParser> result = new ArrayList<>();
        for (Map<String, String> row : all.getRow()) {
            if (!"0".equals(row.get(helper.KEY_SUPER_CAT_ID))) {
                continue;
            }
            SyncCategoryParser parent = toCategoryParser(helper, row);
            boolean parentMatches = searchText.isEmpty() || parent.getCategory_name().toLowerCase().contains(searchText);
            ArrayList<SyncCategoryParser> children = new ArrayList<>();
            for (Map<String, String> childRow : all.getRow()) {
                if (String.valueOf(parent.getCategory_id()).equals(childRow.get(helper.KEY_SUPER_CAT_ID))) {
                    SyncCategoryParser child = toCategoryParser(helper, childRow);
                    if (parentMatches || child.getCategory_name().toLowerCase().contains(searchText)) {
                        children.add(child);
                    }
                }
            }
            if (parentMatches || !children.isEmpty()) {
                parent.setSubCategory(children);
                result.add(parent);
            }
        }
        return result;
    }

    private SyncCategoryParser toCategoryParser(MySQLiteHelper helper, Map<String, String> row) {
        SyncCategoryParser parser = new SyncCategoryParser();
        parser.setCategory_id(Integer.parseInt(row.get(helper.KEY_CATEGORY_ID)));
        parser.setCategory_name(row.get(helper.KEY_CATEGORY_NAME));
        parser.setCategory_type(row.get(helper.KEY_CATEGORY_TYPE));
        parser.setType_icon(row.get(helper.KEY_TYPE_ICON));
        parser.setIcon_bg(row.get(helper.KEY_ICON_BG));
        parser.setIs_default(row.get(helper.KEY_IS_DEFAULT));
        parser.setIs_hide(row.get(helper.KEY_IS_HIDE));
        parser.setSuper_cat_id(row.get(helper.KEY_SUPER_CAT_ID));
        parser.setDo_not_include(row.get(helper.KEY_IS_INCLUDE));
        parser.setS_id(row.get(helper.KEY_S_ID));
        return parser;
    }

    /**
     * Screen names would go to analytics; there is no analytics library, so they are logged.
     */
    public void setFirebaseScreenLogEvent(String screenName) {
        Log.d("Screen", screenName);
    }

    /**
     * Forgets the signed-in user (every saved setting except the language, so also the passcode)
     * and opens the login screen as a new task.
     */
    public void logout() {
        String language = getMyApplication().getLanguageCode();
        mEditor.clear();
        mEditor.putString(getString(R.string.sp_language), language);
        mEditor.commit();
        // The next login restores every table from the server.
        for (String table : new String[]{mySQLiteHelper.TABLE_ACCOUNT_TYPE, mySQLiteHelper.TABLE_ACCOUNT,
                mySQLiteHelper.TABLE_BUDGET, mySQLiteHelper.TABLE_CATEGORY, mySQLiteHelper.TABLE_PAYEE,
                mySQLiteHelper.TABLE_TRANSACTION}) {
            mySQLiteHelper.read("DELETE FROM " + table);
        }

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
