/*
 * Draws up to seven entries around mSelected, with text size and alpha shrinking with the distance
 * from the centre. A drag builds up in mOffset; each time it passes half an item, the selection
 * steps by one and the offset drops by one item height, so the text follows the finger. On release
 * the offset is cleared and the listener is told, only if the selection differs from the one at
 * touch down. setData and setSelected change the wheel without calling the listener.
 */
package com.garvovo.expania.views.mdatepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text values: the selected value sits in the middle, two neighbours above and
 * below. Dragging moves the selection; on release the listener gets the new value.
 */
public class MPickerView extends View {
    private static final int VISIBLE_ITEMS = 5;

    /**
     * The wheel keeps its own copy of the data, so later changes to the caller's list do not show.
     */
    private final List<String> mData = new ArrayList<>();
    private int mSelected;
    /**
     * Pixel shift of the selected item from the centre, kept within plus or minus half an item.
     */
    private float mOffset;
    private float mLastY;
    private int mSelectedAtDown;
    private int mSelectedTextColor = Color.BLACK;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private OnSelectListener mListener;

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    public MPickerView(Context context) {
        this(context, null);
    }

    public MPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData.clear();
        mData.addAll(data);
        // The clamp keeps the selection where it can: 30 with a 28-item list gives 27, and an
        // empty list gives 0.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        invalidate();
    }

    public void setSelected(int index) {
        mSelected = index;
        invalidate();
    }

    public void setSelected(String value) {
        // The value is matched by equality against the current data.
        setSelected(mData.indexOf(value));
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // The five visible rows share the view's height.
        return (float) getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 64dp wide and five 36dp rows tall.
        setMeasuredDimension(resolveSize((int) (64 * mDensity), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ITEMS * 36 * mDensity), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mSelectedAtDown = mSelected;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Example: with itemH 100, an offset of 130 after a downward drag selects one item
                // earlier and leaves 30, so dragging down shows earlier values.
                while (mOffset > itemH / 2 && mSelected > 0) {
                    mSelected--;
                    mOffset -= itemH;
                }
                while (mOffset < -itemH / 2 && mSelected < mData.size() - 1) {
                    mSelected++;
                    mOffset += itemH;
                }
                // At the first or last item the loops stop, so the offset is capped at half an
                // item.
                mOffset = Math.max(-itemH / 2, Math.min(itemH / 2, mOffset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                // A tap, or a drag that ends back on the starting item, gives no callback.
                if (mSelected != mSelectedAtDown && mListener != null) {
                    mListener.onSelect(this, mData.get(mSelected));
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Runs from -3 to 3, one item past each visible edge, so items entering during a drag are
        // drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * itemH + mOffset;
            // distance is 0 at the centre and reaches 1 at half the view height, 2.5 items away.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemH * VISIBLE_ITEMS / 2f));
            // The text is 0.55 of an item's height at the centre and shrinks to 0.35 at the edge.
            mPaint.setTextSize(itemH * (0.55f - 0.2f * distance));
            mPaint.setColor(i == 0 ? mSelectedTextColor : Color.GRAY);
            // Alpha goes from 255 at the centre down to about 76 at the edge.
            mPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Moves the baseline so the text is centred vertically on y.
            canvas.drawText(mData.get(index), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }
}
