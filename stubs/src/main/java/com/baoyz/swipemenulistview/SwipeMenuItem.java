// Stand-in for SwipeMenuListView's SwipeMenuItem (a menu item; its look is accepted and not shown, as menus do not slide here)
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
    }

    public void setWidth(int width) {
    }

    public void setIcon(int iconRes) {
    }
}
