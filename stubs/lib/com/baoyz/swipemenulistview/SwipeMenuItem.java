// Stand-in for SwipeMenuListView's SwipeMenuItem, which no registry serves: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    Drawable background;
    String title;
    int titleSize;
    int titleColor;
    int width;

    /**
     * Context dropped here; the library's item keeps it for its resource-id setters.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setWidth(float width) {
        this.width = (int) width;
    }
}
