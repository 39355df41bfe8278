/*
 * Shows a drawable through an image matrix that starts as a centred fit and is then scaled and
 * moved by touch. onTouchEvent passes every event to the scale detector, and passes it to the
 * gesture detector only when no pinch is running. Pinches and double taps go through zoomBy, and
 * drags through postTranslate; both end in applyMatrix, which clamps the image against the view.
 * mZoom is the scale relative to the fitted size and stays within 1..MAX_ZOOM. resetZoom starts
 * over whenever the drawable or the view size changes.
 */
package com.garvovo.expania.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image fitted to the view and lets the user zoom it (pinch, or double
 * tap to toggle between fitted and MID_ZOOM) and drag the zoomed image within the view.
 */
public class TouchImageView extends AppCompatImageView {
    /**
     * Upper bound for mZoom, measured against the fitted size, so 4 means four times the fitted
     * scale.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float MID_ZOOM = 2.5f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scale relative to the fitted matrix, where 1 means fitted; zoomBy keeps it in step with
     * mMatrix and resetZoom sets it back.
     */
    private float mZoom = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type; with the other types
        // ImageView computes its own matrix.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is the ratio since the previous scale event, so successive
                // calls multiply into mZoom.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The factor is chosen so the target zoom is reached: at mZoom 1 it is 2.5/1 =
                // 2.5, and at mZoom 3 it is 1/3, which goes back to fitted.
                zoomBy((mZoom > 1f ? 1f : MID_ZOOM) / mZoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size there is nothing to pan, and applyMatrix would recentre the image
                // anyway.
                if (mZoom > 1f) {
                    // distanceX is the old position minus the new one, so it is negated to move
                    // the image with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super call comes first so that getDrawable in resetZoom sees the new drawable; while
        // the view has no size yet, resetZoom returns early.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size makes the fitted matrix stale, so zoom and pan are dropped.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // During a pinch the gesture detector is skipped, so two-finger movement is not also taken
        // as a pan or a tap.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // While zoomed, the parent must not take drags over for its own scrolling; at fitted size
        // it may.
        getParent().requestDisallowInterceptTouchEvent(mZoom > 1f);
        return true;
    }

    /**
     * Fits the image into the view, centred, at zoom 1.
     */
    private void resetZoom() {
        Drawable d = getDrawable();
        // Without a view size or a positive intrinsic size no rectangle can be mapped, so the
        // matrix and the zoom are left as they are.
        if (d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        mZoom = 1f;
        // CENTER keeps the aspect ratio: a 1000x500 image in a 500x500 view scales by 0.5 to
        // 500x250 and is moved down 125.
        mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(mMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The clamp comes before the matrix is touched: at mZoom 3.5 with factor 1.5, 5.25 clamps
        // to 4, so the matrix scales by 4/3.5, about 1.14.
        float zoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        // Scaling around the focus keeps the image point under the fingers in place.
        mMatrix.postScale(zoom / mZoom, zoom / mZoom, focusX, focusY);
        mZoom = zoom;
        applyMatrix();
    }

    /**
     * Keeps the image over the view: centred on an axis where it is smaller than the view,
     * otherwise with no gap at the edges.
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The result is the image's current bounds in view coordinates.
        mMatrix.mapRect(rect);
        mMatrix.postTranslate(correction(rect.left, rect.right, getWidth()),
                correction(rect.top, rect.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    private static float correction(float start, float end, float size) {
        if (end - start <= size) {
            // The image fits on this axis, so it is centred: in a 500 view, an image at 100..350
            // gets (500-250)/2 - 100 = 25 and moves to 125..375.
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            // The image is larger than the view but leaves a gap at the start, so it is pulled
            // back to 0.
            return -start;
        }
        // A gap at the end is closed: in a 500 view, an image at -600..400 gets 100 and ends at
        // -500..500.
        return end < size ? size - end : 0;
    }
}
