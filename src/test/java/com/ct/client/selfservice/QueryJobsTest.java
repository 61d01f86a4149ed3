/*
 * Checks the query screens, each opened by its route number after a login, against texts computed
 * in the test. The shows helpers walk a screen's view tree for a visible TextView whose text
 * matches exactly. The bill helper maps a calendar month to the second account's figure in
 * SECOND_BILLS, so expected fees and month-on-month warnings follow whatever the current month is.
 * The history test recomputes the service's warning sentence from two neighbouring months' bills.
 * The payment, package and hall tests compare fixed amounts and rows.
 * ProductOfferQueryActivityTest reuses the public shows(View, String).
 */
package com.ct.client.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zentarel.client.R;

import support.Jobs;

/** The older query screens, each from its route after a login. */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest {
    /** The second account's bill of each calendar month, January first, in yuan (the stand-in's data set). */
    public static final float[] SECOND_BILLS = { 121.00f, 124.60f, 119.20f, 120.40f, 127.30f, 123.10f, 118.90f, 122.70f, 125.20f,
            121.80f, 126.40f, 127.30f };

    /** Whether a shown text view below root reads text. */
    public static boolean shows(View root, String text) {
        // A view that is not VISIBLE, and everything below it, never matches; a TextView matches
        // only on exact equality, with no trimming or substring search.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) {
            return ((TextView) root).getText().toString().equals(text);
        }
        // Depth-first over the children, stopping at the first match; a visible view that is
        // neither a TextView nor a ViewGroup falls through to false.
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    static String warning(Activity history) {
        return ((TextView) history.findViewById(R.id.tv_warning)).getText().toString();
    }

    static float bill(YearMonth month) {
        // Calendar month 1 to 12 maps to index 0 to 11, so March reads SECOND_BILLS[2], which is
        // 119.20; the year plays no part.
        return SECOND_BILLS[month.getMonthValue() - 1];
    }

    @Test
    public void theFeeScreenShowsThisMonthsFeeBalanceAndOwedFee() {
        TelFareQuaryActivity fee = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "10002", TelFareQuaryActivity.class);
        // Two decimals and the 元 suffix, e.g. 121.0f becomes "121.00元". It must appear together
        // with the fixed 23.80元 and 0.00元.
        String used = new DecimalFormat("0.00").format(bill(YearMonth.now())) + "元";
        assertTrue(Jobs.idleUntil(() -> shows(fee, used) && shows(fee, "23.80元") && shows(fee, "0.00元")));
    }

    @Test
    public void theHistoryShowsTheMonthPickedAgainstTheMonthBefore() {
        HistoryBillQueryActivity history = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "10003",
                HistoryBillQueryActivity.class);
        // The history screen opens on last month, shown as year年month月, and its warning starts
        // with that month.
        YearMonth last = YearMonth.now().minusMonths(1);
        assertTrue(Jobs.idleUntil(() -> shows(history, last.getYear() + "年" + last.getMonthValue() + "月")
                && warning(history).startsWith(last.getMonthValue() + "月话费")));
        // One press moves back to two months ago, whose bill is compared with the month before it.
        history.findViewById(R.id.btn_pre_month).performClick();
        YearMonth picked = last.minusMonths(1);
        // Float difference of two bills. With picked March this gives 119.20 − 124.60 = −5.40,
        // which reads "减少5.40元". With picked January, minusMonths wraps to December, and 121.00 −
        // 127.30 reads "减少6.30元".
        float diff = bill(picked) - bill(picked.minusMonths(1));
        String warning = picked.getMonthValue() + "月话费比上月" + (diff >= 0 ? "增加" : "减少")
                + new DecimalFormat("0.00").format(Math.abs(diff)) + "元，请留意套餐使用情况，并及时充值";
        // The screen's actual warning is the failure message, so a mismatch shows both sentences.
        assertTrue(warning(history), Jobs.idleUntil(() -> warning.equals(warning(history))));
        // the two months' bars are drawn; the button turns the screen to the account holder's total
        assertTrue(history.findViewById(R.id.pic_premonth).getHeight() > 0 && history.findViewById(R.id.pic_nowmonth).getBackground() != null);
        Jobs.touch(history.findViewById(R.id.btn_total_hf));
        assertTrue(Jobs.idleUntil(() -> shows(history, "用户总话费")
                && ((TextView) history.findViewById(R.id.query_num)).getText().toString().startsWith("用户姓名：")));
    }

    @Test
    public void thePaymentsAreThoseOfTheMonthPicked() {
        PaymentInfoQueryActivity payments = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "10004",
                PaymentInfoQueryActivity.class);
        YearMonth now = YearMonth.now();
        // YearMonth prints as year-month, so the expected date is the third of this month; after
        // the press it is the fifth of last month with 100.00.
        assertTrue(Jobs.idleUntil(() -> shows(payments, "50.00") && shows(payments, now + "-03")));
        payments.findViewById(R.id.btn_pre_month).performClick();
        assertTrue(Jobs.idleUntil(() -> shows(payments, "100.00") && shows(payments, now.minusMonths(1) + "-05")));
    }

    @Test
    public void thePackageScreensSummaryAndRowsAgree() {
        PkgUsingQuaryActivity usage = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "10001", PkgUsingQuaryActivity.class);
        // Three packages; the summary shows flow at 25% used, and adapter row 2 must agree:
        // 1536.0M of 2048.0M left, which is 75%.
        assertTrue(Jobs.idleUntil(() -> usage.packageList.size() == 3));
        assertTrue(shows(usage, "流量") && shows(usage, "已使用25%"));
        ListView list = (ListView) usage.findViewById(R.id.lv_pkguselist);
        View flow = list.getAdapter().getView(2, null, list);
        assertEquals("国内流量 余额75%", ((TextView) flow.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("套餐总量2048.0M 余量1536.0M", ((TextView) flow.findViewById(R.id.tv_detail)).getText().toString());
    }

    @Test
    public void theHallListsTheNumbersPackages() {
        HadPkgQueryActivity hall = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "10006", HadPkgQueryActivity.class);
        // Exact match, trailing newline included, because shows compares whole texts.
        assertTrue(Jobs.idleUntil(() -> shows(hall, "1、乐享4G套餐\n")));
    }
}
