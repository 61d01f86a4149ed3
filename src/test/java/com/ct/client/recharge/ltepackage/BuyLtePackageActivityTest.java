package com.ct.client.recharge.ltepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BuyLtePackageActivityTest {

    /** The tab titles of the screen, as its tab bar shows them. */
    private static List<String> tabs(BuyLtePackageActivity screen) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.add(((TextView) bar.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Touches the wheel's slot that shows the group's icon (a slot whose icon has come, within the wheel's bounds, awaited
     * while the wheel is drawn) where the window shows it, as a user taps it, and draws the
     * wheel after each step of its turn, as a phone draws a frame between them (a step not drawn before the next one is
     * lost); true once the group's icon rests at the top, false where no such icon comes or the turn stopped short.
     */
    private static boolean tap(View page, String group) {
        PartWheelMenu wheel = (PartWheelMenu) page.findViewById(R.id.wheel);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        if (!Jobs.idleUntil(() -> {
            wheel.draw(canvas);
            return slot(wheel, -1, group) != null;
        })) {
            return false;
        }
        PartWheelMenu.PointItem slot = slot(wheel, -1, group);
        long now = SystemClock.uptimeMillis();
        int[] at = new int[2];
        wheel.getLocationInWindow(at);
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + slot.posX, at[1] + slot.posY, 0));
        ShadowLooper.idleMainLooper();
        wheel.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + slot.posX, at[1] + slot.posY, 0));
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        for (int task = 0; task < 1000 && (wheel.handler.hasMessages(0) || wheel.handler.hasMessages(2)); task++) {
            looper.runOneTask();
            wheel.draw(canvas);
        }
        return atTop(wheel, group);
    }

    /** Draws the wheel, as a phone draws a frame, and answers whether the group's icon rests at its top. */
    private static boolean atTop(PartWheelMenu wheel, String group) {
        wheel.draw(new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)));
        PartWheelMenu.PointItem top = slot(wheel, 90, null);
        return top != null && group.equals(top.label) && top.zoomBitmap != null;
    }

    /** The wheel's slot at that angle, or (angle -1) the first slot of the group whose icon has come within the wheel's bounds. */
    private static PartWheelMenu.PointItem slot(PartWheelMenu wheel, int angle, String group) {
        try {
            Field slots = PartWheelMenu.class.getDeclaredField("points");
            slots.setAccessible(true);
            for (PartWheelMenu.PointItem slot : (PartWheelMenu.PointItem[]) slots.get(wheel)) {
                if (angle == -1 ? group.equals(slot.label) && slot.iconBitmap != null && slot.posX > 0
                        && slot.posX < wheel.getWidth() && slot.posY > 0 && slot.posY < wheel.getHeight() : slot.angle == angle) {
                    return slot;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /**
     * A finger's drag in the window from (x, y) to (toX, toY) in ten moves, held there for fifteen more before it lifts;
     * what the events post runs and the window is drawn after each, as a phone draws a frame between them, and after
     * each step of the wheel's turn once the finger is up.
     */
    private static void drag(PartWheelMenu wheel, float x, float y, float toX, float toY) {
        View window = wheel.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int move = 1; move <= 25; move++) {
            ShadowLooper.idleMainLooper();
            Jobs.slidIn(window);
            float part = Math.min(move, 10) / 10f;
            window.dispatchTouchEvent(MotionEvent.obtain(now, now += 16, MotionEvent.ACTION_MOVE, x + (toX - x) * part, y + (toY - y) * part, 0));
        }
        ShadowLooper.idleMainLooper();
        Jobs.slidIn(window);
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 16, MotionEvent.ACTION_UP, toX, toY, 0));
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        for (int task = 0; task < 1000 && (wheel.handler.hasMessages(0) || wheel.handler.hasMessages(2)); task++) {
            looper.runOneTask();
            Jobs.slidIn(window);
        }
        Jobs.slidIn(window);
    }

    /** Types the code in the order dialog, orders and confirms the real-name notice where one is shown. */
    private static void order(Dialog dialog, String code) {
        ((TextView) dialog.findViewById(R.id.inputCode)).setText(code);
        Jobs.touch(dialog.findViewById(R.id.orderId));
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != dialog && notice.findViewById(R.id.bt_sure) != null) {
            Jobs.touch(notice.findViewById(R.id.bt_sure));
        }
    }

    /** The rows of the result screen's list, as its adapter draws them. */
    private static String results(LtePackageResultActivity done) {
        ListView list = (ListView) done.findViewById(R.id.charge_success_listview);
        ListAdapter rows = list.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            text.append(((TextView) row.findViewById(R.id.item_charge_itext)).getText()).append('|');
        }
        return text.toString();
    }

    /** Opens the 4G data pack screen from the main screen after a login and waits for its tabs and packs. */
    private static BuyLtePackageActivity open(String number, String password) {
        MainActivity main = Jobs.loginAs(number, password);
        BuyLtePackageActivity screen = Jobs.open(main, "100009", BuyLtePackageActivity.class);
        Jobs.idleUntil(() -> screen.packageFragment != null && screen.packageFragment.adapter != null && tabs(screen).size() == 2);
        assertEquals("[精品推荐, 自己做主]", tabs(screen).toString());
        // the tabs share the bar, their titles apart
        View indicator = screen.findViewById(R.id.indicator), bar = ((ViewGroup) indicator).getChildAt(0);
        assertTrue(Jobs.idleUntil(() -> bar.getWidth() == indicator.getWidth()));
        return screen;
    }

    /** The result screen that the order of the dialog's pack opens (with the SMS code it asks for), once its list has come. */
    private static LtePackageResultActivity result(BuyLtePackageActivity screen, Dialog dialog, String number) {
        Jobs.touch(dialog.findViewById(R.id.getCode));
        Jobs.idleUntil(() -> ServiceStandIn.smsCode(number) != null);
        order(dialog, ServiceStandIn.smsCode(number));
        LtePackageResultActivity done = Jobs.next(screen, LtePackageResultActivity.class);
        Jobs.idleUntil(() -> done.resultList.getVisibility() == View.VISIBLE);
        assertEquals("订单提交成功!", ((TextView) done.findViewById(R.id.result)).getText().toString());
        return done;
    }

    @Test
    public void aDataPackIsChosenFromEachTabOrderedAndShownWithItsResultList() {
        BuyLtePackageActivity screen = open(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // the first account's suggestion lies over the pages until its wheel is turned
        LtePackageSuggestFragment liked = screen.loginFragment;
        assertTrue(Jobs.idleUntil(liked::isResumed));
        // its wheel comes to rest with its icons drawn (a rest that selects nothing), then 月包 is touched on it
        PartWheelMenu suggested = (PartWheelMenu) liked.getView().findViewById(R.id.wheel);
        assertTrue(Jobs.idleUntil(() -> liked.wheelChangeListener != null && !atTop(suggested, "") && liked.currentChoosedPosition != -1));
        // a drag over its blank part is its own: 精品推荐's wheel under it stays on its class
        PartWheelMenu wheel = (PartWheelMenu) screen.promotionFragment.getView().findViewById(R.id.wheel);
        assertTrue(Jobs.idleUntil(() -> atTop(wheel, "日包")));
        View blank = liked.getView().findViewById(R.id.image);
        int[] at = new int[2];
        blank.getLocationInWindow(at);
        drag(wheel, at[0] + 20, at[1] + blank.getHeight() / 2f, at[0] + blank.getWidth() - 20, at[1] + blank.getHeight() / 2f);
        assertTrue(atTop(wheel, "日包") && liked.isAdded());
        // a tap on its 月包 turns it to the top, then it leaves
        assertTrue("the suggestion's 月包 turns to the top", tap(liked.getView(), "月包"));
        assertTrue(Jobs.idleUntil(() -> !liked.isAdded()));
        assertTrue("精品推荐 turns to the suggestion's choice", Jobs.idleUntil(() -> atTop(wheel, "月包")));
        Jobs.touch(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1));
        BuyLtePackageFragment own = screen.packageFragment;
        ListView packs = (ListView) own.getView().findViewById(R.id.flowpacket_listview);
        assertTrue(Jobs.idleUntil(() -> Jobs.slidIn(own.getView()) && packs.getChildCount() == 2 && !own.needsLayout));
        // the group's two packs read apart, each row a finger high within the window
        assertEquals("1GB", ((TextView) packs.getChildAt(0).findViewById(R.id.flowpacketsize_tv)).getText().toString());
        assertEquals("300MB", ((TextView) packs.getChildAt(1).findViewById(R.id.flowpacketsize_tv)).getText().toString());
        packs.getChildAt(1).getLocationInWindow(at);
        assertTrue(packs.getChildAt(0).getHeight() >= 48 * packs.getResources().getDisplayMetrics().density
                && at[1] + packs.getChildAt(1).getHeight() <= packs.getRootView().getHeight());
        Jobs.touch(packs.getChildAt(0));
        assertEquals("30元/月", own.arrowView.getText().toString());
        Jobs.touch(own.getView().findViewById(R.id.orderIt));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("月包30元/月", ((TextView) dialog.findViewById(R.id.descrpiton)).getText().toString());
        assertEquals("查询流量|我的订单|再订一个|", results(result(screen, dialog, Jobs.FIRST)));

        screen = open(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        LtePackageFragment picks = screen.promotionFragment;
        assertFalse("订购 waits for a pack", picks.getView().findViewById(R.id.orderIt).isShown());
        // 自己做主's page, once drawn, shows its default class's rows and the last row's price beside them
        ViewGroup bar = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0);
        Jobs.touch(bar.getChildAt(1));
        TextView ownTab = (TextView) bar.getChildAt(1), picksTab = (TextView) bar.getChildAt(0);
        assertTrue("自己做主 reads as the open tab", ownTab.isSelected() && ownTab.getCurrentTextColor() != picksTab.getCurrentTextColor());
        BuyLtePackageFragment mine = screen.packageFragment;
        ListView rows = (ListView) mine.getView().findViewById(R.id.flowpacket_listview);
        assertTrue(Jobs.idleUntil(() -> Jobs.slidIn(mine.getView()) && rows.getChildCount() == 2 && rows.getHeight() > 0));
        assertEquals("1GB", ((TextView) rows.getChildAt(1).findViewById(R.id.flowpacketsize_tv)).getText().toString());
        assertEquals("20元/月", mine.arrowView.getText().toString());
        assertTrue(mine.arrowView.isShown() && mine.arrowView.getWidth() > 0);
        // a tap on its 日包 turns it to the top, and the price beside the rows is its last pack's
        assertTrue("自己做主's 日包 turns to the top", tap(mine.getView(), "日包"));
        assertEquals("3元/天", mine.arrowView.getText().toString());
        Jobs.touch(bar.getChildAt(0));
        assertTrue(Jobs.idleUntil(() -> Jobs.slidIn(picks.getView())));
        assertTrue(Jobs.idleUntil(() -> atTop((PartWheelMenu) picks.getView().findViewById(R.id.wheel), "省内包")
                && picks.currentItem.llbItems.contains(picks.currentLlbItem)));
        Jobs.touch(((Gallery) picks.getView().findViewById(R.id.gallery1)).getSelectedView());
        Jobs.touch(picks.getView().findViewById(R.id.orderIt));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("省内包20元/月", ((TextView) dialog.findViewById(R.id.descrpiton)).getText().toString());
        assertEquals("省内流量1G", ((TextView) dialog.findViewById(R.id.packageContent)).getText().toString());
        order(dialog, "0");
        Jobs.idleUntil(() -> "错误的随机码!".equals(Jobs.toast()));
        assertEquals("错误的随机码!", Jobs.toast());
        assertTrue(dialog.isShowing());
        result(screen, dialog, Jobs.SECOND);
    }
}
