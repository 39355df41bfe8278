/*
 * A TextView that enlarges slightly while pressed and shrinks back when released. Every
 * constructor registers the view as its own touch listener, so the animation works with no setup.
 * Installing another touch listener replaces it and disables the effect.
 */
package com.garvovo.expania.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class AnimatedTextView extends TextView implements View.OnTouchListener {
    private static final float NORMAL_SCALE = 1.0f;
    private static final float PRESS_SCALE = 1.07f;
    public static final String TAG = "TouchButton";


    public AnimatedTextView(Context context) {
        super(context);
        initTouch();
    }

    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouch();
    }

    public AnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouch();
    }

    public AnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouch();
    }

    /**
     * Set the on touch listener back on our on touch listener
     */
    private void initTouch() {
        // Calling the superclass method bypasses the override below, which would otherwise log a
        // warning during construction.
        super.setOnTouchListener(this);
    }

    /**
     * Since this is essentially a default touch behavoir, we are not going to
     * return true
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A down event scales the view to 1.07 over 200 ms, and up, cancel or outside scale it
        // back to 1.0. Other actions, such as move, leave it unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().scaleX(PRESS_SCALE).scaleY(PRESS_SCALE).setDuration(200).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                v.animate().scaleX(NORMAL_SCALE).scaleY(NORMAL_SCALE).setDuration(200).start();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling, such
        // as clicks, still runs.
        return false;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // The new listener replaces this view's own listener, so the press animation stops, and
        // the logged warning is the only sign of that.
        super.setOnTouchListener(l);
        Log.w(TAG, "You set another touch listener, defaul press annimations will not work");
    }
}
