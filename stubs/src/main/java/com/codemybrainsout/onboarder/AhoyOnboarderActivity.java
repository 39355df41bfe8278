// Stand-in for Ahoy onboarder's AhoyOnboarderActivity (shows one card at a time with page dots and a Next button that becomes the finish button on the last card)
package com.codemybrainsout.onboarder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AhoyOnboarderActivity extends AppCompatActivity {
    private final List<AhoyOnboarderCard> mPages = new ArrayList<>();
    private int mPage;
    private LinearLayout mRoot;
    private LinearLayout mCard;
    private LinearLayout mIndicators;
    private Button mButton;
    private Drawable mNextBackground;
    private Drawable mFinishBackground;
    private CharSequence mFinishTitle = "Finish";
    private Typeface mFont;
    private int mBackgroundColor = Color.WHITE;
    private boolean mGradient;
    private int mActiveColor = Color.DKGRAY;
    private int mInactiveColor = Color.LTGRAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        mRoot = new LinearLayout(this);
        mRoot.setOrientation(LinearLayout.VERTICAL);

        mCard = new LinearLayout(this);
        mCard.setOrientation(LinearLayout.VERTICAL);
        mCard.setGravity(Gravity.CENTER);
        mCard.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        cardParams.setMargins(24 * dp, 64 * dp, 24 * dp, 16 * dp);
        mRoot.addView(mCard, cardParams);

        mIndicators = new LinearLayout(this);
        mIndicators.setGravity(Gravity.CENTER);
        mRoot.addView(mIndicators);

        mButton = new Button(this);
        mNextBackground = mButton.getBackground();
        mButton.setOnClickListener(v -> {
            if (mPage < mPages.size() - 1) {
                showPage(mPage + 1);
            } else {
                onFinishButtonPressed();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams.setMargins(0, 16 * dp, 0, 24 * dp);
        mRoot.addView(mButton, buttonParams);

        setContentView(mRoot);
        applyBackground();
    }

    public abstract void onFinishButtonPressed();

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        mPages.clear();
        mPages.addAll(pages);
        showPage(0);
    }

    /** A colour resource id, like the indicator colours. */
    public void setColorBackground(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(this, colorRes);
        applyBackground();
    }

    /** Darkens the background towards the top. */
    public void setGradientBackground() {
        mGradient = true;
        applyBackground();
    }

    public void setActiveIndicatorColor(int colorRes) {
        mActiveColor = ContextCompat.getColor(this, colorRes);
        showPage(mPage);
    }

    public void setInactiveIndicatorColor(int colorRes) {
        mInactiveColor = ContextCompat.getColor(this, colorRes);
        showPage(mPage);
    }

    public void setFinishButtonTitle(CharSequence title) {
        mFinishTitle = title;
        showPage(mPage);
    }

    public void setFinishButtonDrawableStyle(Drawable drawable) {
        mFinishBackground = drawable;
        showPage(mPage);
    }

    public void setFont(Typeface typeface) {
        mFont = typeface;
        showPage(mPage);
    }

    private void applyBackground() {
        if (mGradient) {
            mRoot.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{ColorUtils.blendARGB(mBackgroundColor, Color.BLACK, 0.45f), mBackgroundColor}));
        } else {
            mRoot.setBackgroundColor(mBackgroundColor);
        }
    }

    private void showPage(int page) {
        if (page < 0 || page >= mPages.size()) {
            return;
        }
        mPage = page;
        AhoyOnboarderCard card = mPages.get(page);
        mCard.removeAllViews();
        mCard.setBackgroundColor(card.backgroundColor != 0 ? ContextCompat.getColor(this, card.backgroundColor) : Color.TRANSPARENT);
        if (card.iconRes != 0) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(card.iconRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (card.iconLayout != null) {
                params = new LinearLayout.LayoutParams(card.iconLayout[0], card.iconLayout[1]);
                params.setMargins(card.iconLayout[3], card.iconLayout[2], card.iconLayout[4], card.iconLayout[5]);
            }
            mCard.addView(icon, params);
        }
        mCard.addView(text(card.title, card.titleColor, card.titleTextSize));
        mCard.addView(text(card.description, card.descriptionColor, card.descriptionTextSize));

        mIndicators.removeAllViews();
        for (int i = 0; i < mPages.size(); i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setPadding(6, 0, 6, 0);
            dot.setTextColor(i == page ? mActiveColor : mInactiveColor);
            mIndicators.addView(dot);
        }

        boolean last = page == mPages.size() - 1;
        mButton.setText(last ? mFinishTitle : "Next");
        mButton.setBackground(last && mFinishBackground != null ? mFinishBackground : mNextBackground);
        mButton.setTypeface(mFont);
    }

    private TextView text(String value, int colorRes, float sizeSp) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 8, 0, 8);
        view.setText(value);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(this, colorRes));
        }
        if (sizeSp > 0) {
            view.setTextSize(sizeSp);
        }
        view.setTypeface(mFont);
        return view;
    }
}
