/*
 * Robolectric tests that log in as one of two accounts, open a query screen by its route with
 * Jobs.open, and then poll with Jobs.idleUntil until the data loaded in the background shows,
 * before asserting on fields, views or drawn text. Expected bills come from FIRST_BILLS, and from
 * SECOND_BILLS of the selfservice package's QueryJobsTest, indexed by a month taken from the
 * current date, so the expectations move with the clock. The helpers text, toast, shows and page
 * read back what a screen shows.
 */
package com.ct.client.selfservice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.communication.response.model.JfyBillDetailCallItem;
import com.ct.client.selfservice2.model.ThirdLevelConfig;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStandIn;
import support.Jobs;

/** The query screens of this package, each from its route or tile after a login. */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {
    /** The first account's bill of each calendar month, January first, in yuan (the stand-in's data set). */
    static final String[] FIRST_BILLS = { "87.20", "90.40", "82.10", "88.50", "93.80", "86.60", "86.30", "84.90", "88.10",
            "92.80", "87.50", "88.50" };

    /**
     * Converts the CharSequence, which may be a Spannable, to a String, so that assertEquals
     * compares the characters rather than the object types.
     */
    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The text of the last toast, plain or in the app's toast view. */
    static String toast() {
        // Returns null when no toast was shown. A toast without a custom view is read through
        // ShadowToast; otherwise the text comes from the tv_content child of the app's own toast
        // layout.
        Toast last = ShadowToast.getLatestToast();
        return last == null ? null : last.getView() == null ? ShadowToast.getTextOfLatestToast()
                : text((TextView) last.getView().findViewById(R.id.tv_content));
    }

    @Test
    public void theBillScreenShowsThisMonthsFeeAndTheBalance() {
        // getMonthValue runs from 1 to 12, so subtracting one gives a 0-based index into
        // FIRST_BILLS; in March it is 2, which expects "82.10".
        int month = LocalDate.now().getMonthValue() - 1;
        JfyBillInfoActivity bill = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80010", JfyBillInfoActivity.class);
        // The charge is read only after this wait, so the test relies on tvSumCharge being filled
        // no later than tvTotalBalance.
        assertTrue(Jobs.idleUntil(() -> text(bill.tvTotalBalance).length() > 0));
        assertEquals(FIRST_BILLS[month], text(bill.tvSumCharge));
        assertEquals("56.32", text(bill.tvTotalBalance));

    }

    @Test
    public void theFlowScreenShowsThePackagesAndCardsLeft() {
        FlowNotCleanedActivity flow = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "80013", FlowNotCleanedActivity.class);
        assertTrue(Jobs.idleUntil(() -> flow.flowCardItems != null && flow.flowCardItems.size() == 1 && flow.flowInfoItems.size() == 1));
        assertEquals("畅享99元套餐", flow.flowInfoItems.get(0).name);
        assertEquals("2048", flow.flowInfoItems.get(0).details.get(0).currentMonthFlow);
        assertEquals("512", flow.flowInfoItems.get(0).details.get(0).currentUsedFlow);
        assertEquals("15", flow.flowCardItems.get(0).flowBalanceAmount);
        // the package's name reads light on the dark screen
        assertTrue(Jobs.idleUntil(() -> com.ct.client.myinfo.Screens.find(flow.getWindow().getDecorView(), "畅享99元套餐") != null));
        // The lowest byte of an ARGB color int is its blue channel, so this takes blue above 0xaa
        // (170) as light text; the hex form of the color is the failure message.
        int color = ((TextView) com.ct.client.myinfo.Screens.find(flow.getWindow().getDecorView(), "畅享99元套餐")).getCurrentTextColor();
        assertTrue(Integer.toHexString(color), (color & 0xff) > 0xaa);
        // its two buttons at the top: a data pack, a data card
        Jobs.touch(flow.findViewById(R.id.bt_addflow));
        Jobs.next(flow, com.ct.client.recharge.ltepackage.BuyLtePackageActivity.class);
        Jobs.touch(flow.findViewById(R.id.bt_buy_flowcard));
        Jobs.next(flow, com.ct.client.recharge.BuyPrepaidCardActivity.class);
    }

    @Test
    public void theBroadbandBalanceListsEachLineOfTheNumber() {
        BroadbandBalanceActivity broadband = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "80028",
                BroadbandBalanceActivity.class);
        // All four texts must show at the same time; the && chain stops at the first text that is
        // absent, so the wait ends only once both lines and both amounts are on screen.
        assertTrue(Jobs.idleUntil(() -> shows(broadband, "ad02087654321") && shows(broadband, "35.50元")
                && shows(broadband, "ad02087650000") && shows(broadband, "0.00元")));
    }

    @Test
    public void theBusinessScreenListsTheServicesOrdered() {
        MyBusinessActivity business = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80016", MyBusinessActivity.class);
        assertTrue(Jobs.idleUntil(() -> shows(business, "天翼视讯") && shows(business, "10元100M流量包")));
        // a product's name reads light on the dark screen
        int color = ((TextView) com.ct.client.myinfo.Screens.find(business.getWindow().getDecorView(), "天翼视讯")).getCurrentTextColor();
        assertTrue(Integer.toHexString(color), (color & 0xff) > 0xaa);
    }

    static boolean shows(android.app.Activity screen, String text) {
        // Delegates to the selfservice package's helper, passing the window's decor view so that
        // the activity's whole view tree is searched.
        return com.ct.client.selfservice.QueryJobsTest.shows(screen.getWindow().getDecorView(), text);
    }

    @Test
    public void theQueryTabListsEachSectionsTilesAndATileOpensItsScreen() {
        // the query tab is the guest's: a logged-in user has the home tab instead
        Jobs.startService();
        // Built without a login, after the service has started, so the guest's main screen with
        // the query tab comes up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_query).performClick();
        Fragment[] page = new Fragment[1];
        // The tab and its catalogue fragment are attached later, so both are looked up again on
        // each poll. The one-element array carries the fragment out of the lambda, which can
        // capture only effectively final locals.
        assertTrue(Jobs.idleUntil(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.content);
            Fragment catalogue = tab == null ? null : tab.getChildFragmentManager().findFragmentById(R.id.containerBody);
            page[0] = catalogue instanceof CatalogFragment ? catalogue : null;
            // Six sections are expected; index 5, touched below, is the last of them.
            return page[0] != null && ((CatalogFragment) page[0]).billItems.size() == 6;
        }));
        assertEquals("账单", ((CatalogFragment) page[0]).billItems.get(0).title);
        // the sections' tab strip: a touch on its last tab (宽带) turns the pages to it, the first one back
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page[0].getView().findViewById(R.id.indicator)).getChildAt(0);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) page[0].getView().findViewById(R.id.pager);
        Jobs.touch(tabs.getChildAt(5));
        // Joining the label and the current item into one string checks both in a single
        // assertion; touching the sixth tab should give "宽带 5".
        assertEquals("宽带 5", text((TextView) tabs.getChildAt(5)) + " " + pages.getCurrentItem());
        Jobs.touch(tabs.getChildAt(0));
        assertEquals(0, pages.getCurrentItem());
        // each detail tile is labelled as the screen its route opens (80018 calls, 80017 data sessions)
        List<ThirdLevelConfig> details = ((CatalogFragment) page[0]).billItems.get(2).children;
        assertEquals("上网详单 80017 通话详单 80018", details.get(0).title + " " + details.get(0).linkUrl + " " + details.get(1).title + " "
                + details.get(1).linkUrl);
        // the first section's page (the pager keeps the page it left a while, so its grid is looked up in that page's view)
        Fragment first = page[0].getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("position") == 0).findFirst().get();
        assertTrue(Jobs.idleUntil(() -> first.getView() != null));
        GridView grid = (GridView) first.getView().findViewById(R.id.gv_phonequery);
        assertEquals(5, grid.getAdapter().getCount());
        // (a moment later, drawn as a phone draws it, so the pages' slide back to the first comes to its end)
        View screen = main.getWindow().getDecorView();
        // Advancing the shadow clock by a second and then drawing the whole window lets the
        // pager's scroll run to its end, so the tile lies where the touch lands.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1000));
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Child 1 is the grid's second tile; its item view is the one that takes the touch.
        Jobs.touch(grid.getChildAt(1).findViewById(R.id.item));
        Jobs.next(main, JfyHisBillAreaChartActivity.class);
    }

    @Test
    public void theChartShowsEachMonthsBillAtItsMonth() {
        JfyBillInfoActivity bill = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80010", JfyBillInfoActivity.class);
        ViewGroup chart = (ViewGroup) bill.findViewById(R.id.rl_areachart);
        assertTrue(Jobs.idleUntil(() -> chart.getChildCount() > 0));
        // The bitmap gives the chart a surface to draw on; the ShadowLegacyCanvas records each
        // text it draws, so the amounts can be read back in drawing order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888));
        chart.getChildAt(0).draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // the points' amounts are drawn left to right, under the month labels from six months back to last month
        int[] labels = { R.id.tv_month01, R.id.tv_month02, R.id.tv_month03, R.id.tv_month04, R.id.tv_month05, R.id.tv_month06 };
        for (int i = 0; i < 6; i++) {
            // For i from 0 to 5 this gives the months from six back to one back. In March, i = 0
            // yields 9, so the label is "9月" and the amount is FIRST_BILLS[8] + "元" = "88.10元".
            int month = YearMonth.now().minusMonths(6 - i).getMonthValue();
            assertEquals(month + "月", text((TextView) bill.findViewById(labels[i])));
            assertEquals(FIRST_BILLS[month - 1] + "元", drawn.getDrawnTextEvent(i).text);
        }
    }

    @Test
    public void aMonthTappedOnTheChartShowsThatMonthsBill() {
        JfyHisBillAreaChartActivity chart = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "80011",
                JfyHisBillAreaChartActivity.class);
        // tv_month05 is the fifth of the six labels, which is two months back and matches picked
        // below.
        View month = chart.findViewById(R.id.tv_month05);
        // A touch needs a laid-out view, so the test waits for a nonzero height first.
        assertTrue(Jobs.idleUntil(() -> month.getHeight() > 0));
        Jobs.touch(month);
        JfyHisBillActivity bill = Jobs.next(chart, JfyHisBillActivity.class);
        YearMonth picked = YearMonth.now().minusMonths(2);
        // SECOND_BILLS is indexed by month minus one and formatted to two decimals to match the
        // text of tv_hisbill_total.
        String total = String.format("%.2f", com.ct.client.selfservice.QueryJobsTest.SECOND_BILLS[picked.getMonthValue() - 1]);
        // Touching the fifth label is expected to open the one-month bill pager on index 4.
        assertEquals(4, bill.currentPage);
        String title = picked.getMonthValue() + "月资费结算";
        // The page is looked up again on each poll, because the pager creates its children while
        // the bill loads.
        assertTrue(Jobs.idleUntil(() -> page(bill, title) != null && total.equals(text((TextView) page(bill, title).findViewById(R.id.tv_hisbill_total)))));
        ListView items = (ListView) page(bill, title).findViewById(R.id.lv_billdata);
        assertTrue(Jobs.idleUntil(() -> items.getChildCount() > 0));
        Jobs.touch(items.getChildAt(0));
    }

    /** The one-month bill's page of that title, or null while the page is not there. */
    static View page(JfyHisBillActivity bill, String title) {
        // Only pages attached as the pager's children right now are searched, so a page not yet
        // created gives null.
        for (int i = 0; i < bill.viewPager.getChildCount(); i++) {
            View page = bill.viewPager.getChildAt(i);
            if (text((TextView) page.findViewById(R.id.tv_histitle)).equals(title)) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void theSmsCardShowsItsFiguresWithinIt() {
        JfySmsInfoActivity sms = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "80015", JfySmsInfoActivity.class);
        ListView cards = (ListView) sms.findViewById(R.id.lv_sms_list);
        // A nonzero height means the list has been laid out, so the window positions read below
        // are meaningful.
        assertTrue(Jobs.idleUntil(() -> cards.getChildCount() == 1 && cards.getHeight() > 0));
        TextView percent = (TextView) cards.getChildAt(0).findViewById(R.id.tv_percent);
        assertEquals("6%", text(percent));
        // Each array receives window coordinates; index 1 is the y value.
        int[] at = new int[2], list = new int[2];
        percent.getLocationInWindow(at);
        cards.getLocationInWindow(list);
        // The text's bottom edge must not go past the list's bottom; for example, a list at y =
        // 100 with height 300 allows the text to end at 400 at most.
        assertTrue(percent.getHeight() > 0 && at[1] + percent.getHeight() <= list[1] + cards.getHeight());
    }

    @Test
    public void thePaymentsShowTheirMethodByName() {
        PayRecordActivity payments = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80012", PayRecordActivity.class);
        // the pager's first child is the page it opens on, this month: a list of days, each a list of payments
        ListView days = (ListView) ((ViewGroup) payments.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.lv_record);
        // This month's page is expected to hold exactly one day row once its adapter is set.
        assertTrue(Jobs.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() == 1 && days.getChildCount() == 1));
        // Touching the day row opens its inner list, so that its payments are laid out as
        // children.
        Jobs.touch(days.getChildAt(0));
        ListView day = (ListView) days.getChildAt(0).findViewById(R.id.lv_dayrecord);
        View payment = day.getChildAt(0);
        assertEquals("￥50.00", text((TextView) payment.findViewById(R.id.tv_fee)));
        assertEquals("现金", text((TextView) payment.findViewById(R.id.tv_paytype)));
        // the month before has no payments, and its page says so
        android.support.v4.view.ViewPager months = (android.support.v4.view.ViewPager) payments.findViewById(R.id.viewpager);
        // The current page is remembered so that the previous-month button can be checked as
        // exactly one page back.
        int month = months.getCurrentItem();
        Jobs.touch(payments.findViewById(R.id.btn_pre_month));
        assertEquals(month - 1, months.getCurrentItem());
        assertTrue(Jobs.idleUntil(() -> shows(payments, "暂无数据")));
    }

    @Test
    public void theCallDetailOpensBehindTheRightSmsCodeOnly() {
        AuthActivity auth = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80018", AuthActivity.class);
        auth.getCodeButton.performClick();
        assertTrue(Jobs.idleUntil(() -> ServiceStandIn.smsCode(Jobs.FIRST) != null));
        String code = ServiceStandIn.smsCode(Jobs.FIRST);
        EditText input = (EditText) auth.findViewById(R.id.et_random_info_r);
        // Enters a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        input.setText(code.equals("000000") ? "111111" : "000000");
        auth.findViewById(R.id.bt_confirm_r).performClick();
        assertTrue(Jobs.idleUntil(() -> "验证码错误，请重新输入".equals(toast())));
        // A wrong code leaves the screen open so that the user can try again.
        assertTrue(!auth.isFinishing());

        input.setText(code);
        auth.findViewById(R.id.bt_confirm_r).performClick();
        BillDetailActivity detail = Jobs.next(auth, BillDetailActivity.class);
        // getSerializableExtra returns a Serializable, so casting it to a typed list is unchecked;
        // the annotation silences that warning.
        @SuppressWarnings("unchecked")
        List<JfyBillDetailCallItem> calls = (List<JfyBillDetailCallItem>) detail.getIntent().getSerializableExtra("data");
        assertEquals(1, calls.size());
        assertEquals("13900000011", calls.get(0).callMobile);
        // The call time is expected as today's ISO date followed by a fixed time of day, so it
        // follows the clock of the machine running the test.
        assertEquals(LocalDate.now() + " 09:12:30", calls.get(0).callTime);
    }
}
