// Stand-in for AwesomeSplash (asks initSplash for the config, shows background, logo and title, then calls animationsFinished after the reveal and logo durations)
package com.viksaa.sssplash.lib.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(ContextCompat.getColor(this, config.getBackgroundColor()));
        if (config.getLogoSplash() != 0) {
            ImageView logo = new ImageView(this);
            logo.setImageResource(config.getLogoSplash());
            root.addView(logo);
        }
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(config.getTitleSplash());
        title.setTextColor(ContextCompat.getColor(this, config.getTitleTextColor()));
        title.setTextSize(config.getTitleTextSize());
        root.addView(title);
        setContentView(root);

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
