// Stand-in for AwesomeSplash's ConfigSplash (colours, logo, title and durations of the splash; reveal and animation choices are accepted and not played)
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {
    private int mBackgroundColor = android.R.color.white;
    private int mAnimCircularRevealDuration = 1000;
    private int mLogoSplash;
    private int mAnimLogoSplashDuration = 1000;
    private String mTitleSplash = "";
    private int mTitleTextColor = android.R.color.black;
    private float mTitleTextSize = 30f;

    /** A colour resource id. */
    public void setBackgroundColor(int colorRes) {
        mBackgroundColor = colorRes;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setAnimCircularRevealDuration(int millis) {
        mAnimCircularRevealDuration = millis;
    }

    public int getAnimCircularRevealDuration() {
        return mAnimCircularRevealDuration;
    }

    public void setRevealFlagX(int flag) {
    }

    public void setRevealFlagY(int flag) {
    }

    /** A drawable resource id. */
    public void setLogoSplash(int drawableRes) {
        mLogoSplash = drawableRes;
    }

    public int getLogoSplash() {
        return mLogoSplash;
    }

    public void setAnimLogoSplashDuration(int millis) {
        mAnimLogoSplashDuration = millis;
    }

    public int getAnimLogoSplashDuration() {
        return mAnimLogoSplashDuration;
    }

    public void setAnimLogoSplashTechnique(Techniques technique) {
    }

    public void setTitleSplash(String title) {
        mTitleSplash = title;
    }

    public String getTitleSplash() {
        return mTitleSplash;
    }

    /** A colour resource id. */
    public void setTitleTextColor(int colorRes) {
        mTitleTextColor = colorRes;
    }

    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    /** Size in sp. */
    public void setTitleTextSize(float size) {
        mTitleTextSize = size;
    }

    public float getTitleTextSize() {
        return mTitleTextSize;
    }

    public void setAnimTitleTechnique(Techniques technique) {
    }
}
