// Stand-in for AwesomeSplash's ConfigSplash (background colour, logo and durations of the splash; reveal, title and animation choices are accepted and not shown)
package com.viksaa.sssplash.lib.model;

import com.daimajia.androidanimations.library.Techniques;

public class ConfigSplash {
    private int mBackgroundColor;
    private int mAnimCircularRevealDuration;
    private int mLogoSplash;
    private int mAnimLogoSplashDuration;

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

    public void setRevealFlagX(int flag) {
    }

    public void setRevealFlagY(int flag) {
    }

    public void setAnimLogoSplashTechnique(Techniques technique) {
    }

    public void setTitleSplash(String title) {
    }

    public void setTitleTextColor(int colorRes) {
    }

    public void setTitleTextSize(float size) {
    }

    public void setAnimTitleTechnique(Techniques technique) {
    }
}
