package com.ct.client.widget;

import android.content.Intent;
import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.homepage.FaviroteIcon2Activity;
import com.ct.client.widget.item.ShortcutDispatcher;
import com.ct.client.widget.item.ShortcutItem;

/**
 * A {@link android.view.View.OnClickListener} that clears the "recent" flag for a home item when clicked.
 */
class HomeIconClickListener implements View.OnClickListener  {

    /**
     * A reference to the {@link WidgetHomeIcon} that contains the widget.
     */
    final WidgetHomeIcon icon;

    /**
     * A reference to the {@link com.ct.client.widget.item.ShortcutItem} that can be launched
     */
    final ShortcutItem data;

    /**
     * The position of the icon in the list of home icons.
     */
    final int position;

    /**
     * Creates a new {@link HomeIconClickListener} object.
     * @param icon
     *     A reference to the {@link WidgetHomeIcon} that contains the widget.
     * @param data
     *     A reference to the {@link ShortcutItem} that can be launched
     * @param position
     *     The position of the icon in the list of home icons.
     */
    HomeIconClickListener(final WidgetHomeIcon icon, final ShortcutItem data, final int position) {
        this.icon = icon;
        this.data = data;
        this.position = position;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(final View v) {
        data.redDot = false;
        // Receivers must register for this exact action string to hear that the badge was cleared.
        icon.newBadge.setVisibility(View.INVISIBLE);
        Intent intent = new Intent();
        intent.setAction("ACTION_MORE_NEW");
        icon.getContext().sendBroadcast(intent);

        // The gap below the icon is measured only for this target. For example, screen 1920, icon
        // top 1500 and height 200 give 220. It is stored in a static field before launch so the
        // activity can read it.
        if (data.target == FaviroteIcon2Activity.class) {
            //  计算具体间隙
            int windowHeight = DeviceInfo.screenHeight;
            int[] location = {0, 0};
            icon.icon.getLocationOnScreen(location); // 获取在整个屏幕内的绝对坐标
            //  以下均针对绝对坐标进行换算
            FaviroteIcon2Activity.paddingBottom = windowHeight - (location[1] + icon.icon.getHeight());
            Logger.info("mIvIcon.getLocationOnScreen = " + icon.icon.getHeight() +
                    ", y=" + location[1] + "; " + FaviroteIcon2Activity.paddingBottom);
        }

        // Launch and dispatch happen whether or not the gap was measured.
        data.launch(icon.getContext());
        ShortcutDispatcher.dispatch(icon.getContext(), position, data.name);
    }

}
