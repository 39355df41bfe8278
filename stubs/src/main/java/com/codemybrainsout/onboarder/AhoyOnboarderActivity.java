// Stand-in for Ahoy onboarder's AhoyOnboarderActivity (shows one card at a time on the background colour, darkened towards the top, with a Next button that becomes the finish button on the last card)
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
    private Button mButton;
    private CharSequence mFinishTitle = "Finish";
    private int mBackgroundColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new LinearLayout(this);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        mCard = new LinearLayout(this);
        mCard.setOrientation(LinearLayout.VERTICAL);
        mCard.setGravity(Gravity.CENTER);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f);
        cardParams.setMargins(24 * dp, 64 * dp, 24 * dp, 16 * dp);
        mRoot.addView(mCard, cardParams);
        mButton = new Button(this);
        mButton.setOnClickListener(v -> {
            if (mPage < mPages.size() - 1) {
                showPage(mPage + 1);
            } else {
                onFinishButtonPressed();
            }
        });
        mRoot.addView(mButton);
        setContentView(mRoot);
    }

    public abstract void onFinishButtonPressed();

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        mPages.clear();
        mPages.addAll(pages);
        // Shows page 0 at once, so an empty list fails on get(0).
        showPage(0);
    }

    /** A colour resource id, like the indicator colours. */
    public void setColorBackground(int colorRes) {
        mBackgroundColor = ContextCompat.getColor(this, colorRes);
        mRoot.setBackgroundColor(mBackgroundColor);
    }

    /** Darkens the background towards the top. */
    public void setGradientBackground() {
        // Blends the colour stored by setColorBackground, so that call must come first; before it,
        // both ends are 0.
        mRoot.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{ColorUtils.blendARGB(mBackgroundColor, Color.BLACK, 0.45f), mBackgroundColor}));
    }

    // There are no page indicators; the finish button keeps the default look and font.

    public void setActiveIndicatorColor(int colorRes) {
    }

    public void setInactiveIndicatorColor(int colorRes) {
    }

    public void setFinishButtonDrawableStyle(Drawable drawable) {
    }

    public void setFont(Typeface typeface) {
    }

    public void setFinishButtonTitle(CharSequence title) {
        mFinishTitle = title;
        // Re-renders the current page, so pages must already be set; before setOnboardPages,
        // get(0) on the empty list throws.
        showPage(mPage);
    }

    private void showPage(int page) {
        mPage = page;
        AhoyOnboarderCard card = mPages.get(page);
        mCard.removeAllViews();
        mCard.setBackgroundColor(ContextCompat.getColor(this, card.backgroundColor));
        ImageView icon = new ImageView(this);
        icon.setImageResource(card.iconRes);
        mCard.addView(icon);
        mCard.addView(text(card.title, card.titleColor, card.titleTextSize));
        mCard.addView(text(card.description, card.descriptionColor, card.descriptionTextSize));
        mButton.setText(page == mPages.size() - 1 ? mFinishTitle : "Next");
    }

    private TextView text(String value, int colorRes, float sizeSp) {
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        view.setTextColor(ContextCompat.getColor(this, colorRes));
        view.setTextSize(sizeSp);
        return view;
    }
}
