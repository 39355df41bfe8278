// Stand-in for SwipeMenuListView (a ListView whose menus do not slide: a long-press on a row clicks the first item of its menu)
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
        // This stub takes the long-click listener itself, so a caller that sets its own
        // OnItemLongClickListener replaces the menu shortcut.
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (mMenuCreator == null || mOnMenuItemClickListener == null) {
                return false;
            }
            SwipeMenu menu = new SwipeMenu();
            mMenuCreator.create(menu);
            if (menu.getMenuItems().isEmpty()) {
                return false;
            }
            mOnMenuItemClickListener.onMenuItemClick(position, menu, 0);
            return true;
        });
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setCloseInterpolator(Interpolator interpolator) {
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
