/*
 * Shows an animated splash screen, then routes the user once a timer finishes. initSplash sets up
 * the status bar and the reveal, logo and title animations, then starts a background thread that
 * counts up to four seconds in 5 ms steps. When that thread ends it opens the lock screen if the
 * user is logged in and has a passcode set, the home screen if logged in without one, or the login
 * screen otherwise, and finishes the splash. If the activity was only brought to the front, both
 * onCreate and initSplash finish it at once, and no timer thread is started.
 */
package com.garvovo.expania.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.garvovo.expania.MyApplication;
import com.garvovo.expania.R;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public class SplashActivity extends AwesomeSplash {
    /**
     * Total wait in milliseconds; the thread loop adds 5 per pass, so it runs about 800 times.
     */
    private final int _splashTime = 4000;
    private int wait = 0;
    private MyApplication myApplication;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }
    }

    @Override
    public void initSplash(ConfigSplash configSplash) {
        getWindow().setBackgroundDrawableResource(R.drawable.bg_gray);

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The translucent status flag is cleared and system bar drawing is enabled so that
        // setStatusBarColor below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhite));

        myApplication = (MyApplication) this.getApplication();

        //Customize Circular Reveal
        configSplash.setBackgroundColor(R.color.colorWhite); //any color you want form colors.xml
        configSplash.setAnimCircularRevealDuration(1500); //int ms
        configSplash.setRevealFlagX(4);
        configSplash.setRevealFlagY(2);

        configSplash.setLogoSplash(R.drawable.icon_splash_logo); //or any other drawable
        configSplash.setAnimLogoSplashDuration(500); //int ms
        configSplash.setAnimLogoSplashTechnique(Techniques.DropOut); //choose one form Techniques

        configSplash.setTitleSplash("");
        configSplash.setTitleTextColor(R.color.colorWhite);
        configSplash.setTitleTextSize(25f); //float value
        configSplash.setAnimTitleTechnique(Techniques.DropOut);

        // Returning here skips starting the timer thread, so no second navigation is launched when
        // an existing task is only resumed.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }

        new Thread() {
            public void run() {
                try {
                    // Each pass sleeps 5 ms and adds 5 to wait, so real elapsed time is at least
                    // 4000 ms and may be longer.
                    while (_splashTime > wait) {
                        sleep(5);
                        wait += 5;
                        runOnUiThread(() -> {
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Navigation sits in finally, so it still runs if the sleep is interrupted;
                    // every branch calls finish so the splash is not left in the back stack.
                    if (myApplication.isLogin()) {
                        if (myApplication.isPasscodeSet()) {
                            Intent i = new Intent(SplashActivity.this, LockActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            Intent i = new Intent(SplashActivity.this, HomeActivity.class);
                            startActivity(i);
                            finish();
                        }

                    } else {
                        Intent i2 = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(i2);
                        finish();
                    }
                }
            }
        }.start();
    }

    /**
     * Left empty: leaving the screen depends only on the timer thread, not on the animations
     * completing.
     */
    @Override
    public void animationsFinished() {

    }

@Override
protected void onPause() {
    super.onPause();
}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
