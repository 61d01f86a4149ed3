package com.ct.client.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.common.webview.OnlineServiceActivity;
import com.ct.client.common.webview.PhoneSearchActivity;
import com.ct.client.widget.grid.StaggeredGridView;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.zentarel.client.MainActivity;
import com.zentarel.client.MoreFragment;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

/** The More tab's wheel, once the tab's ad list has answered: every slot that no ad fills opens its own item. */
@RunWith(RobolectricTestRunner.class)
public class MoreWheelTest {

    /** The class of the screen that the main screen starts next, waiting while tasks answer; null if none. */
    private static String started(MainActivity main) {
        String[] name = new String[1];
        Jobs.idleUntil(() -> {
            Intent intent = name[0] == null ? shadowOf(main).getNextStartedActivity() : null;
            name[0] = intent == null ? name[0] : intent.getComponent().getClassName();
            return name[0] != null;
        });
        return name[0];
    }

    @Test
    public void eachSlotOfTheWheelOpensItsItem() {
        // an update that an earlier test of this JVM found stays in the static updater; this start has found none
        MainActivity.updater = null;
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        main.findViewById(R.id.tab_more).performClick();
        assertTrue(Jobs.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MoreFragment));
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // the ad list's grid items (orders past the wheel's eight) show once it has answered
        StaggeredGridView grid = (StaggeredGridView) more.getView().findViewById(R.id.gv_funcs);
        assertTrue(Jobs.idleUntil(() -> {
            ListAdapter adapter = grid.getAdapter();
            return adapter != null && adapter.getCount() - grid.getHeaderViewsCount() >= 2;
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the login started
        }

        // the wheel reports a tap on each sector; 用户吐槽 is the customer-service plugin, which can't be had here
        // (README), so the app says so
        Class<?>[] screens = { ContactsMain.class, null, OnlineServiceActivity.class, AddressBookMainActivity.class,
                BirthRemindActivity.class, PhoneSearchActivity.class, UpdateActivity.class, CommWebkitActivity.class };
        for (int slot = 0; slot < 8; slot++) {
            more.onItemClicked(slot);
            if (screens[slot] == null) {
                assertTrue(Jobs.idleUntil(() -> "加载插件失败！".equals(Jobs.toast())));
            } else {
                assertEquals("slot " + slot, screens[slot].getName(), started(main));
            }
        }
    }
}
