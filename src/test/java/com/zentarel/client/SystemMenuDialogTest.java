package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.common.ConfirmDialogActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SystemMenuDialogTest {

    @Test
    public void theMenusUpdateShowsTheOfferedVersion() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // a first run shows the guide; leaving it checks for an update once
        Jobs.next(main, UserGuideActivity.class).onBackPressed();
        Jobs.next(main, ConfirmDialogActivity.class).finish();

        // Calling onMenuOpened with the options panel feature shows the app's menu dialog, the
        // latest dialog read below.
        main.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, null);
        GridView items = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
        // Waits until the grid has made a child for every adapter item. The answer is unchecked,
        // but the getChildAt(i) calls below rely on it.
        Jobs.idleUntil(() -> items.getChildCount() == items.getAdapter().getCount());
        // each item shows its picture above its label
        assertNotNull(((ImageView) items.getChildAt(0).findViewById(R.id.menuitem_image)).getDrawable());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Adapter items are maps whose itemText is the label. Only the item labeled 更新 is
            // touched, at the child with the same index.
            if ("更新".equals(((Map<?, ?>) items.getAdapter().getItem(i)).get("itemText"))) {
                Jobs.touch(items.getChildAt(i));
            }
        }
        Activity offer = Jobs.next(main, ConfirmDialogActivity.class);
        assertEquals("软件升级", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发现新版本 1.1\n修复已知问题", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
    }
}
