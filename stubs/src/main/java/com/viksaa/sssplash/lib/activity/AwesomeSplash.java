// Stand-in for AwesomeSplash (asks initSplash for the config, shows the background and logo, then calls animationsFinished after the reveal and logo durations)
package com.viksaa.sssplash.lib.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinished = this::animationsFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);

        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(this, config.getBackgroundColor()));
        ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogoSplash());
        root.addView(logo);
        setContentView(root);

        // No reveal, logo or title animation plays here, unlike AwesomeSplash; the activity only
        // waits their summed time, so 1000 plus 2000 ms gives 3000 ms.
        mHandler.postDelayed(mFinished, config.getAnimCircularRevealDuration() + config.getAnimLogoSplashDuration());
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mFinished);
        super.onDestroy();
    }

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();
}
