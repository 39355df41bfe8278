/*
 * Draws a horizontal divider drawable under each child currently laid out in a RecyclerView, inset
 * from both sides. Because it works in onDrawOver, the line is painted after and on top of the
 * items.
 */
package com.garvovo.expania.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvovo.expania.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final Context mContext;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        mContext = context;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // getDimension returns pixels as a float, and rounding turns 100.6 px into a 101 px inset.
        // That inset is added to the list's left padding; the right inset uses _10sdp the same
        // way.
        int dividerLeft = Math.round(Float.parseFloat(String.valueOf(mContext.getResources().getDimension(R.dimen._50sdp))));
        int dividerRight = Math.round(Float.parseFloat(String.valueOf(mContext.getResources().getDimension(R.dimen._10sdp))));
        int left = parent.getPaddingLeft() + dividerLeft;
        int right = parent.getWidth() - (parent.getPaddingRight() + dividerRight);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each line starts at the child's bottom plus its bottom margin and is as tall as the
            // drawable's intrinsic height, one line per visible child.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
