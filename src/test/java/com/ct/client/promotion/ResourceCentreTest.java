/*
 * Walks from the 优惠 page's function key to the resource centre menu, then into its 查询 and 充值
 * pages, checking colours, titles and rows. The test runs that walk for two accounts and checks
 * which screen each 充值 entry starts. Both pages are MyPromotionTypeAllActivity, so each page's
 * intent is taken off the centre's queue before the next menu item is touched.
 */
package com.ct.client.promotion;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.recharge.BuyPrepaidCardActivity;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.recharge.ltepackage.BuyLtePackageActivity;
import com.ct.client.selfservice.HistoryBillQueryActivity;
import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ResourceCentreTest {

    /** Opens the 充值 and then the 查询 page of the resource centre from the 优惠 page's function key; returns 充值. */
    private static MyPromotionTypeAllActivity rechargePage(String number, String password) {
        PromotionFragment tab = openTab(number, password);
        View function = PromotionFragmentTest.showPage(tab, PromotionGalleryFragment.class).getView().findViewById(R.id.myFunc);
        Jobs.idleUntil(() -> function.getVisibility() == View.VISIBLE && PromotionNavigator.getInstance().target != null);
        Jobs.touch(function);
        MyPromotionAliaActivity centre = next(tab.getActivity(), MyPromotionAliaActivity.class);
        GridView menu = (GridView) centre.findViewById(R.id.gv_funcs);
        Jobs.idleUntil(() -> menu.getChildCount() == 2);
        // 查询 and 充值 read dark on the menu's light page
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) ((View) menu.getParent()).getBackground()).getColor());
        assertEquals(0xFF333333, ((TextView) com.ct.client.myinfo.Screens.find(menu.getChildAt(0), "查询")).getCurrentTextColor());
        // 充值 is the second menu item and is opened first; next() consumes its intent, so the
        // next() after touching 查询 gets the query page rather than the recharge page again.
        Jobs.touch(menu.getChildAt(1));
        Jobs.idleUntil(() -> PromotionFragmentTest.started(centre, MyPromotionTypeAllActivity.class));
        MyPromotionTypeAllActivity recharge = next(centre, MyPromotionTypeAllActivity.class);
        Jobs.touch(menu.getChildAt(0));
        Jobs.idleUntil(() -> PromotionFragmentTest.started(centre, MyPromotionTypeAllActivity.class));
        MyPromotionTypeAllActivity query = next(centre, MyPromotionTypeAllActivity.class);
        assertEquals("查询", ((TextView) query.findViewById(R.id.title)).getText().toString());
        // its rows show their pictures and open their screens by touch
        ListView rows = (ListView) query.findViewById(R.id.container);
        // Waits for two rows and for the second row's image to have a background, which the
        // assertion below then requires.
        Jobs.idleUntil(() -> rows.getChildCount() == 2 && rows.getChildAt(1).findViewById(R.id.iv_target_image).getBackground() != null);
        assertNotNull(rows.getChildAt(1).findViewById(R.id.iv_target_image).getBackground());
        Jobs.touch(rows.getChildAt(1));
        // The second 查询 row must start HistoryBillQueryActivity.
        assertEquals(HistoryBillQueryActivity.class.getName(), Shadows.shadowOf(query).getNextStartedActivity().getComponent().getClassName());
        return recharge;
    }

    @Test
    public void theRechargePageListsItsEntriesAndEachOpens() {
        // Each account row is {number, password}, and the whole walk, login included, runs once
        // per account.
        for (String[] account : new String[][] { { Jobs.FIRST, Jobs.FIRST_PASSWORD }, { Jobs.SECOND, Jobs.SECOND_PASSWORD } }) {
            MyPromotionTypeAllActivity page = rechargePage(account[0], account[1]);
            assertEquals("充值", ((TextView) page.findViewById(R.id.title)).getText().toString());
            ListView entries = (ListView) page.findViewById(R.id.container);
            Jobs.idleUntil(() -> entries.getChildCount() == 5);
            List<String> opened = new ArrayList<String>();
            for (int i = 0; i < entries.getChildCount(); i++) {
                Jobs.touch(entries.getChildAt(i));
                // Each touch's intent is taken off the queue before the next touch, so the peek
                // sees only the new start.
                Jobs.idleUntil(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
                Intent started = Shadows.shadowOf(page).getNextStartedActivity();
                // Everything up to the last dot is stripped, so ".recharge.ReChargeMainActivity"
                // becomes "ReChargeMainActivity" for comparison with the simple names below.
                opened.add(started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            }
            // The five entries must start three ReChargeMainActivity screens, then
            // BuyPrepaidCardActivity, then BuyLtePackageActivity, in that order.
            assertEquals(Arrays.asList(ReChargeMainActivity.class, ReChargeMainActivity.class, ReChargeMainActivity.class,
                    BuyPrepaidCardActivity.class, BuyLtePackageActivity.class).stream().map(Class::getSimpleName)
                    .collect(java.util.stream.Collectors.toList()), opened);
        }
    }
}
