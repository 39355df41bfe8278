// Stand-in for SwipeMenuListView (a ListView; a long-press on a row clicks the first item of its menu, clickMenuItem any item)
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> clickMenuItem(position, 0));
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    // Menus do not slide here, so there is nothing to animate.
    public void setCloseInterpolator(Interpolator interpolator) {
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** Builds the menu of the row at position and clicks its item at index; false if there is none. */
    public boolean clickMenuItem(int position, int index) {
        if (mMenuCreator == null || mOnMenuItemClickListener == null) {
            return false;
        }
        SwipeMenu menu = new SwipeMenu();
        mMenuCreator.create(menu);
        if (index < 0 || index >= menu.getMenuItems().size()) {
            return false;
        }
        mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
        return true;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
