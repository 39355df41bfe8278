package com.garvovo.expania.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups can be opened and closed with a short fade of the child rows.
 * Adapters extend AnimatedExpandableListAdapter and supply their children through
 * getRealChildView / getRealChildrenCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final int ANIMATION_DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Expands the group and fades its visible child rows in. Returns false if it was already
     * expanded.
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        boolean expanded = expandGroup(groupPos);
        if (expanded) {
            post(() -> {
                for (int i = 0; i < getChildCount(); i++) {
                    long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
                    if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                            && getPackedPositionGroup(packed) == groupPos) {
                        View child = getChildAt(i);
                        child.setAlpha(0f);
                        child.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
                    }
                }
            });
        }
        return expanded;
    }

    /**
     * Collapses the group. Returns false if it was already collapsed.
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        return collapseGroup(groupPos);
    }

    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
