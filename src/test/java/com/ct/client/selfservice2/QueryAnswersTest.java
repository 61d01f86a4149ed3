/*
 * Checks two query answers beyond their totals. For last month's bill, reached from the chart on
 * route 80011, the page titled with that month is found in the pager. Its three charge rows are
 * parsed and summed, then checked against the total, the nonzero discount, the amount to pay and
 * the 100.00 paid. A row's number toggle must change its label and hide the number. For a guest,
 * the query tab's catalogue grid must get an icon on its first tile. The page and amount helpers
 * read views directly, and the waits poll until pages, rows and fragments exist.
 */
package com.ct.client.selfservice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.widget.AsyncLoadImage;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.math.BigDecimal;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

/** What the query answers carry beyond their totals: a month's charges and payments, the catalogue's icons. */
@RunWith(RobolectricTestRunner.class)
public class QueryAnswersTest {

    /** The page of the one-month bill of that title, or null while it is not there. */
    static View page(JfyHisBillActivity bill, String title) {
        // Only the pager's present children are searched, so a page not yet created yields null
        // and callers poll.
        for (int i = 0; i < bill.viewPager.getChildCount(); i++) {
            View page = bill.viewPager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_histitle)).getText().toString().equals(title)) {
                return page;
            }
        }
        return null;
    }

    static BigDecimal amount(View page, int id) {
        // The ￥ sign is stripped. BigDecimal keeps the shown scale, so "12.30" equals only another
        // value of scale 2.
        return new BigDecimal(((TextView) page.findViewById(id)).getText().toString().replace("￥", ""));
    }

    /** Last month's bill: each charge shows its amount, they add up to the total; the discount comes off it; paid is last month's payment. */
    @Test
    public void aMonthsBillShowsEachChargesAmountItsDiscountAndWhatWasPaid() {
        JfyHisBillAreaChartActivity chart = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80011",
                JfyHisBillAreaChartActivity.class);
        // Opening month 06 leads to the bill screen; its page for last month is titled, e.g.,
        // "4月资费结算" when last month is April.
        chart.findViewById(R.id.tv_month06).performClick();
        JfyHisBillActivity bill = Jobs.next(chart, JfyHisBillActivity.class);
        String title = YearMonth.now().minusMonths(1).getMonthValue() + "月资费结算";
        // Waits for the three adapter rows and for laid-out child rows, since the toggle later is
        // taken from getChildAt(0).
        assertTrue(Jobs.idleUntil(() -> page(bill, title) != null && ((ListView) page(bill, title).findViewById(R.id.lv_billdata)).getCount() == 3
                && ((ListView) page(bill, title).findViewById(R.id.lv_billdata)).getChildCount() > 0)); // its rows laid out, to touch
        View page = page(bill, title);
        ListView rows = (ListView) page.findViewById(R.id.lv_billdata);
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 3; i++) {
            // The first child of a row's detail group holds its charge text, of the form
            // name：12.34 元.
            ViewGroup details = (ViewGroup) rows.getAdapter().getView(i, null, rows).findViewById(R.id.ll_hisbill_itemdetail);
            String shown = ((TextView) details.getChildAt(0).findViewById(R.id.tv_charge_name)).getText().toString();
            assertTrue(shown, shown.matches(".+：\\d+\\.\\d\\d 元"));
            // The greedy .+： removes everything up to the last full-width colon, and " 元" is
            // removed too, leaving "12.34". The sum keeps scale 2.
            sum = sum.add(new BigDecimal(shown.replaceAll(".+：| 元", "")));
        }
        assertEquals(sum, amount(page, R.id.tv_hisbill_total));
        // Compared with 0.00 at scale 2, because BigDecimal.equals would find ZERO at scale 0
        // unequal to any shown amount.
        assertNotEquals(BigDecimal.ZERO.setScale(2), amount(page, R.id.tv_hisbill_deducted));
        // Amount to pay = total − discount, e.g. 58.00 − 8.00 = 50.00.
        assertEquals(sum.subtract(amount(page, R.id.tv_hisbill_deducted)), amount(page, R.id.tv_hisbill_shouldpay));
        assertEquals("100.00", ((TextView) page.findViewById(R.id.tv_hisbill_paid)).getText().toString());
        // a row's number button says what it does, and does it
        TextView toggle = (TextView) rows.getChildAt(0).findViewById(R.id.btn_hisbill_shownum);
        assertEquals("隐藏号码", toggle.getText().toString());
        Jobs.touch(toggle);
        // After the touch the label reads 显示号码 and the number row's visibility is 8, View.GONE.
        assertEquals("显示号码 8", toggle.getText() + " " + rows.getChildAt(0).findViewById(R.id.ll_hisbill_num).getVisibility());
    }

    /** The guest's query tab: the tiles' icons come from the picture server. */
    @Test
    public void theCataloguesTilesGetTheirIcons() {
        Jobs.startService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_query).performClick();
        // A one-element array lets the polling lambda hand the grid it found back to the test.
        GridView[] grid = new GridView[1];
        assertTrue(Jobs.idleUntil(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.content);
            // The tab fragment sits in R.id.content, and the catalogue sits in that tab's child
            // manager under containerBody; either may still be missing, so each step allows null.
            Fragment catalogue = tab == null ? null : tab.getChildFragmentManager().findFragmentById(R.id.containerBody);
            grid[0] = catalogue == null || catalogue.getView() == null ? null : (GridView) catalogue.getView().findViewById(R.id.gv_phonequery);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getAdapter().getCount() > 0;
        }));
        AsyncLoadImage icon = (AsyncLoadImage) grid[0].getAdapter().getView(0, null, grid[0]).findViewById(R.id.ItemImageWeb);
        // Either a drawable or a background on the image view counts as the icon having arrived.
        assertTrue(Jobs.idleUntil(() -> icon.getImageView().getDrawable() != null || icon.getImageView().getBackground() != null));
    }
}
