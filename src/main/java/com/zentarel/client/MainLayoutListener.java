/*
 * Waits for a global layout pass, so that queryTab has a measured height, then sets the sliding
 * menu's bottom layout to that height.
 */
package com.zentarel.client;

import android.view.ViewTreeObserver;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainActivity mainActivity;

    MainLayoutListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onGlobalLayout() {
        //只监听一次布局
        ViewTreeObserver vto = mainActivity.queryTab.getViewTreeObserver();
        // Removes the listener from queryTab's current observer, so it must have been registered
        // on that same view's observer.
        vto.removeGlobalOnLayoutListener(this);
        //滑动菜单的高度
        mainActivity.slidingMenu.setBottomLayoutHeight(mainActivity.queryTab.getHeight());
    }
}
