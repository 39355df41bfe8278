/*
 * Shows the first-run introduction pager built on the onboarder library, then opens HomeActivity.
 * onCreate styles the status bar, opens the app's shared preferences, builds the cards and
 * configures the pager. It also lays a Skip label over the screen. Both Skip and the finish button
 * save the introduction as seen with commit, start HomeActivity and finish this activity. Back
 * presses are swallowed, so the user leaves only through those two paths.
 */
package com.garvovo.expania.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.garvovo.expania.R;

import java.util.ArrayList;
import java.util.List;

public class IntroductionActivity extends AhoyOnboarderActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The app draws the status bar background itself, and the translucent flag is cleared, so
        // the white status bar colour below takes effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));

        // The preferences are opened here because this class extends the library activity, not the
        // app's base activity. The fields are declared near the bottom of the class.
        mSharedPreferences = getSharedPreferences(getString(R.string.sp_file_name), Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        mEditor.apply();

        // The isTablet resource picks the text sizes for every card: title 40 and description 30
        // on tablets, 20 and 15 otherwise.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        /**
         * Intro welcome screen
         */
        AhoyOnboarderCard ahoyOnboarderCard1 = new AhoyOnboarderCard(getString(R.string.intro_title_transaction), getString(R.string.intro_desc_transaction), R.drawable.icon_intro_transaction);
        ahoyOnboarderCard1.setBackgroundColor(R.color.white);
        ahoyOnboarderCard1.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard1.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard1.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard1.setDescriptionTextSize(isTablet ? 30 : 15);

        AhoyOnboarderCard ahoyOnboarderCard2 = new AhoyOnboarderCard(getString(R.string.intro_title_accounts), getString(R.string.intro_desc_accounts), R.drawable.icon_intro_accounts);
        ahoyOnboarderCard2.setBackgroundColor(R.color.white);
        ahoyOnboarderCard2.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard2.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard2.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard2.setDescriptionTextSize(isTablet ? 30 : 15);

        AhoyOnboarderCard ahoyOnboarderCard3 = new AhoyOnboarderCard(getString(R.string.intro_title_budgets), getString(R.string.intro_desc_budgets), R.drawable.icon_intro_budgets);
        ahoyOnboarderCard3.setBackgroundColor(R.color.white);
        ahoyOnboarderCard3.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard3.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard3.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard3.setDescriptionTextSize(isTablet ? 30 : 15);

        AhoyOnboarderCard ahoyOnboarderCard5 = new AhoyOnboarderCard(getString(R.string.intro_title_analysis), getString(R.string.intro_desc_analysis), R.drawable.icon_intro_analysis);
        ahoyOnboarderCard5.setBackgroundColor(R.color.white);
        ahoyOnboarderCard5.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard5.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard5.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard5.setDescriptionTextSize(isTablet ? 30 : 15);

        AhoyOnboarderCard ahoyOnboarderCard6 = new AhoyOnboarderCard(getString(R.string.intro_title_cashflow), getString(R.string.intro_desc_cashflow), R.drawable.icon_intro_cashflow);
        ahoyOnboarderCard6.setBackgroundColor(R.color.white);
        ahoyOnboarderCard6.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard6.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard6.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard6.setDescriptionTextSize(isTablet ? 30 : 15);

        AhoyOnboarderCard ahoyOnboarderCard7 = new AhoyOnboarderCard(getString(R.string.intro_title_sync), getString(R.string.intro_desc_sync), R.drawable.icon_intro_sync);
        ahoyOnboarderCard7.setBackgroundColor(R.color.white);
        ahoyOnboarderCard7.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard7.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard7.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard7.setDescriptionTextSize(isTablet ? 30 : 15);


        AhoyOnboarderCard ahoyOnboarderCard8 = new AhoyOnboarderCard(getString(R.string.intro_title_privacy_policy), getString(R.string.intro_desc_privacy), 0);
        ahoyOnboarderCard8.setBackgroundColor(R.color.white);
        ahoyOnboarderCard8.setTitleColor(R.color.colorBlack);
        ahoyOnboarderCard8.setDescriptionColor(R.color.color_text);
        ahoyOnboarderCard8.setTitleTextSize(isTablet ? 40 : 20);
        ahoyOnboarderCard8.setDescriptionTextSize(isTablet ? 30 : 15);
        ahoyOnboarderCard8.setIconLayoutParams(10, 10, 10, 10, 10, 10);

        setColorBackground(R.color.colorWhite);

        // The pager shows five cards in this order: transaction, accounts, budgets, cashflow,
        // sync.
        List<AhoyOnboarderCard> pages = new ArrayList<>();
        pages.add(ahoyOnboarderCard1);
        pages.add(ahoyOnboarderCard2);
        pages.add(ahoyOnboarderCard3);
        pages.add(ahoyOnboarderCard6);
        pages.add(ahoyOnboarderCard7);

        setGradientBackground();

        setOnboardPages(pages);

        setInactiveIndicatorColor(R.color.colorGray);
        setActiveIndicatorColor(R.color.colorPrimaryDark);

        setFinishButtonTitle(getString(R.string.intro_lets_start));
        setFinishButtonDrawableStyle(ContextCompat.getDrawable(this, R.drawable.start_button_selector));

        Typeface typeFaceRegular = Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro.ttf");
        setFont(typeFaceRegular);

        // getDimension already returns pixels, and the round trip through String and parseFloat
        // keeps the same float. So both values equal Math.round of the 25ssp dimension, and all
        // four paddings are equal.
        int settingButtonMargins = Math.round(Float.parseFloat(String.valueOf(this.getResources().getDimension(R.dimen._25ssp))));
        int settingButtonSize = Math.round(Float.parseFloat(String.valueOf(this.getResources().getDimension(R.dimen._25ssp))));
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tvSkip = new TextView(this);
        tvSkip.setGravity(Gravity.RIGHT | Gravity.END);
        tvSkip.setPadding(settingButtonMargins, settingButtonMargins, settingButtonSize, settingButtonMargins);
        tvSkip.setTextColor(Color.WHITE);
        tvSkip.setTypeface(typeFaceRegular);
        // COMPLEX_UNIT_PX is used because getDimension has already converted the sp resource to
        // pixels, so the size is not scaled twice.
        tvSkip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._7ssp));
        tvSkip.setLayoutParams(lParams);
        // addContentView lays the label over the library's layout. With match-parent width and
        // right/end gravity, the text sits at the top right.
        addContentView(tvSkip, lParams);
        tvSkip.setText(getString(R.string.lbl_skip));

        // Does the same as onFinishButtonPressed: mark the introduction as seen, open HomeActivity
        // and close this screen.
        tvSkip.setOnClickListener(v -> {
            mEditor.putBoolean(getString(R.string.sp_is_introduction), true);
            mEditor.commit();
            startActivity(new Intent(IntroductionActivity.this, HomeActivity.class));
            finish();
        });
    }

    /**
     * Left empty so the back key cannot leave the introduction.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onFinishButtonPressed() {

        // commit writes synchronously, so the flag is saved before HomeActivity starts.
        mEditor.putBoolean(getString(R.string.sp_is_introduction), true);
        mEditor.commit();
        startActivity(new Intent(IntroductionActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Set in onCreate and null before it. Both the skip handler and onFinishButtonPressed use
     * them.
     */
    public SharedPreferences mSharedPreferences;
    public SharedPreferences.Editor mEditor;

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
