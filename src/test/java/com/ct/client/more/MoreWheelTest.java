package com.ct.client.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.common.webview.OnlineServiceActivity;
import com.ct.client.common.webview.PhoneSearchActivity;
import com.ct.client.widget.grid.StaggeredGridView;
import com.ct.client.widget.wheelmenu.WheelMenu;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.zentarel.client.MainActivity;
import com.zentarel.client.MoreFragment;
import com.zentarel.client.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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

    /**
     * The place in the window at that angle (counterclockwise from the right) on the wheel's ring of slots (ring 1: its
     * items lie 45 degrees apart at 0.65 of the wheel's radius) or at that share of it (0: the wheel's middle).
     */
    public static float[] slot(WheelMenu wheel, int degrees, float ring) {
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        double r = ring * 0.65 * wheel.getWidth() / 2, a = Math.toRadians(degrees);
        return new float[] { at[0] + wheel.getWidth() / 2f + (float) (r * Math.cos(a)),
                at[1] + wheel.getHeight() / 2f - (float) (r * Math.sin(a)) };
    }

    /** Touches the wheel's slot at that angle. */
    public static void touchSlot(WheelMenu wheel, int degrees) {
        float[] at = slot(wheel, degrees, 1);
        Jobs.touchAt(wheel.getRootView(), at[0], at[1]);
    }

    /**
     * The angle (0 to 359) at which the wheel draws its item of that id (its slot in the fragment's items), once two
     * frames drawn apart leave it there: the wheel's spins take effect as it is drawn, so where a spin ends depends on
     * the frames it got.
     */
    public static int angleOf(WheelMenu wheel, int id) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        int[] angles = { -1, -1 };
        assertTrue(Jobs.idleUntil(() -> {
            wheel.draw(canvas);
            angles[1] = angles[0];
            try {
                Field items = WheelMenu.class.getDeclaredField("items");
                items.setAccessible(true);
                for (WheelMenu.WheelItem item : (WheelMenu.WheelItem[]) items.get(wheel)) {
                    angles[0] = item.id == id ? (item.angle % 360 + 360) % 360 : angles[0];
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return angles[0] == angles[1];
        }));
        return angles[0];
    }

    @Test
    public void eachSlotOfTheWheelOpensItsItem() {
        // an update that an earlier test of this JVM found stays in the static updater; this start has found none
        MainActivity.updater = null;
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Jobs.touch(main.findViewById(R.id.tab_more));
        assertTrue(Jobs.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MoreFragment));
        MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // the tab draws as a phone draws it
        View tab = more.getView();
        tab.draw(new Canvas(Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888)));
        // the ad list's grid items (orders past the wheel's eight) show once it has answered
        StaggeredGridView grid = (StaggeredGridView) more.getView().findViewById(R.id.gv_funcs);
        assertTrue(Jobs.idleUntil(() -> {
            ListAdapter adapter = grid.getAdapter();
            return adapter != null && adapter.getCount() - grid.getHeaderViewsCount() >= 2;
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the login started
        }

        // the wheel's items, each touched where it is drawn; 用户吐槽 is the customer-service plugin, which can't be had
        // here (README), so the app says so
        WheelMenu wheel = (WheelMenu) grid.findViewById(R.id.wheel);
        Class<?>[] screens = { ContactsMain.class, null, OnlineServiceActivity.class, AddressBookMainActivity.class,
                BirthRemindActivity.class, PhoneSearchActivity.class, UpdateActivity.class, CommWebkitActivity.class };
        for (int id = 0; id < 8; id++) {
            touchSlot(wheel, angleOf(wheel, id));
            if (screens[id] == null) {
                assertTrue(Jobs.idleUntil(() -> "加载插件失败！".equals(Jobs.toast())));
            } else {
                assertEquals("item " + id, screens[id].getName(), started(main));
            }
        }
        // a corner of the wheel's header, outside the disc, opens nothing
        int[] corner = new int[2];
        wheel.getLocationInWindow(corner);
        Jobs.touchAt(wheel.getRootView(), corner[0] + 2, corner[1] + 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        // a drag along the ring from 版本更新 to the top, drawn as it goes, held, then let go: the wheel turns 版本更新 to
        // the top, which the middle button then opens
        View root = wheel.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        long now = SystemClock.uptimeMillis();
        int from = angleOf(wheel, 6), turn = ((from - 90) % 360 + 540) % 360 - 180, moves = Math.abs(turn) / 5;
        for (int step = 0; step <= moves + 16; step++) {
            float[] at = slot(wheel, from - Integer.signum(turn) * Math.min(step, moves) * 5, 1);
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step < moves + 16 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action, at[0], at[1], 0));
            wheel.draw(canvas);
        }
        ShadowLooper.idleMainLooper();
        wheel.draw(canvas);
        float[] middle = slot(wheel, 0, 0);
        Jobs.touchAt(root, middle[0], middle[1]);
        assertEquals(UpdateActivity.class.getName(), started(main));
    }
}
