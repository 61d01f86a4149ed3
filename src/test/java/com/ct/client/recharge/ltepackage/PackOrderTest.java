package com.ct.client.recharge.ltepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServiceStandIn;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PackOrderTest {

    static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** The wheel's 24 slots, each showing a group of the tab's. */
    static PartWheelMenu.PointItem[] slots(View wheel) {
        try {
            Field points = PartWheelMenu.class.getDeclaredField("points");
            points.setAccessible(true);
            return (PartWheelMenu.PointItem[]) points.get(wheel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Each of the wheel's slots gets its icon; the pack ordered takes effect at once, and the flow query lists it beside the package's own flow. */
    @Test
    public void aPackOrderedFromTheWheelJoinsTheNumbersFlow() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ImageLoader.getInstance().clearMemoryCache();
        BuyLtePackageActivity screen = Jobs.open(main, "100009", BuyLtePackageActivity.class);
        Jobs.idleUntil(() -> screen.promotionFragment != null && screen.promotionFragment.getView() != null);
        LtePackageFragment picks = screen.promotionFragment;
        View wheel = picks.getView().findViewById(R.id.wheel);
        assertTrue(Jobs.idleUntil(() -> Arrays.stream(slots(wheel)).allMatch(slot -> slot.label.length() > 0 && slot.iconBitmap != null)));
        // the wheel reports the group at its top when drawn at rest, as a phone draws it, once turned to its default 日包
        // (with its icons cached it rests a moment on another group before that turn)
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888));
        assertTrue(Jobs.idleUntil(() -> {
            wheel.draw(canvas);
            return picks.currentItem != null && "日包".equals(picks.currentItem.title)
                    && picks.currentItem.llbItems.contains(picks.currentLlbItem);
        }));

        // 订购 once the pack list's loading has closed (it stays a second past the list), as a user can only then
        assertTrue(Jobs.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        picks.getView().findViewById(R.id.orderIt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Jobs.idleUntil(dialog.findViewById(R.id.getCode)::isLaidOut);
        Jobs.touch(dialog.findViewById(R.id.getCode));
        Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.FIRST) != null);
        // the seconds left read dark on the dialog's white (the theme's disabled grey is near-transparent)
        TextView countdown = (TextView) dialog.findViewById(R.id.btnGetIDenCodetext);
        assertTrue(Jobs.idleUntil(() -> countdown.getVisibility() == View.VISIBLE));
        int seconds = countdown.getCurrentTextColor();
        assertTrue("countdown dark on white: " + Integer.toHexString(seconds), Color.alpha(seconds) == 0xff && Color.luminance(seconds) < 0.5);
        EditText code = (EditText) dialog.findViewById(R.id.inputCode);
        Jobs.touch(code);
        assertTrue("the code field takes typing", code.hasFocus());
        code.setText(ServiceStandIn.smsCode(Jobs.FIRST));
        Jobs.touch(dialog.findViewById(R.id.orderId));
        LtePackageResultActivity done = Jobs.next(screen, LtePackageResultActivity.class);
        Jobs.idleUntil(() -> done.resultList.getVisibility() == View.VISIBLE);
        done.resultList.performItemClick(null, 0, 0);
        PkgUsingQuaryActivity usage = Jobs.next(done, PkgUsingQuaryActivity.class);
        ListView list = (ListView) usage.findViewById(R.id.lv_pkguselist);
        // the rows of the calls, messages, the package's flow and the pack, and the list's footer
        assertTrue(Jobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
        // the package's flow with last month's 200M carried over, as 80013 counts it: 611.5M used
        assertEquals("套餐总量1224.0M 余量612.5M", row(list, 2, R.id.tv_detail));
        assertEquals("4G日包500M 余额100%", row(list, 3, R.id.tv_left));
        assertEquals("套餐总量500.0M 余量500.0M", row(list, 3, R.id.tv_detail));
    }
}
