// Stand-in for SwipeMenuListView's SwipeMenuCreator, which no registry serves: fills each row's menu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
