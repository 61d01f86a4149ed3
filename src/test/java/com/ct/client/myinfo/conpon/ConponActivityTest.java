/*
 * Tests the coupon list reached from the side menu for two accounts. Unused coupons are listed and
 * used ones are not, and a coupon's detail leads to its product page, which offers that coupon.
 * The type filter must leave the query on its first page, and the time filter must keep the count.
 * The test reads the screen's fields totalCount, pageNo, adapter and the filter anchors and popups
 * directly, so those must stay reachable from this package.
 */
package com.ct.client.myinfo.conpon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DataSetObserver;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ConponActivityTest {

    private static ConponActivity openCoupons(MainActivity main) {
        Screens.openSideMenu(main);
        Screens.click(main, "礼券");
        ConponActivity coupons = Jobs.next(main, ConponActivity.class);
        // totalCount turns positive once the first coupon answer arrives; idleUntil's result is
        // not asserted here, so a list that never fills fails in the callers' later checks.
        Jobs.idleUntil(() -> coupons.totalCount > 0);
        return coupons;
    }

    @Test
    public void theCouponCircleListsTheUnusedCouponsAndACouponsProducts() {
        ConponActivity coupons = openCoupons(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(coupons.getWindow().getDecorView(), "手机直降200元券") != null)); // the list lays out its rows after the answer
        // Checked once, without waiting, right after an unused coupon has appeared.
        assertNull("a used coupon is not listed", Screens.find(coupons.getWindow().getDecorView(), "流量包8折券"));
        Jobs.idleUntil(() -> Screens.find(coupons.getWindow().getDecorView(), "生活优惠：观影立减10元") != null);
        // With rows listed, the empty-list text must be absent.
        assertNull(Screens.find(coupons.getWindow().getDecorView(), "亲，这里空空的~"));

        opensItsProduct(coupons, "手机直降200元券", "天翼4G手机 双卡双待", "天翼4G手机");
    }

    /** The coupon (its row touched) lists its product row; a touch on that row opens the product's page. */
    private static void opensItsProduct(ConponActivity coupons, String coupon, String row, String product) {
        Screens.click(coupons, coupon);
        ConponDetailActivity detail = Jobs.next(coupons, ConponDetailActivity.class);
        // The detail's product row arrives after the screen opens, so the test waits for it.
        assertTrue(Jobs.idleUntil(() -> Screens.find(detail.getWindow().getDecorView(), row) != null));
        Jobs.touch(Screens.find(detail.getWindow().getDecorView(), row));
        ProductInfoActivity shown = Jobs.next(detail, ProductInfoActivity.class);
        // Searching only under stanby_fl and rl_giftticketlayout keeps the same name elsewhere on
        // the page from matching.
        assertTrue(product, Jobs.idleUntil(() -> Screens.find(shown.findViewById(R.id.stanby_fl), product) != null));
        // its coupon block offers that coupon
        assertTrue(coupon, Jobs.idleUntil(() -> Screens.find(shown.findViewById(R.id.rl_giftticketlayout), coupon) != null));
    }

    /** A coupon's detail names its type, as its row does. */
    @Test
    public void aCouponsDetailNamesItsType() {
        ConponActivity coupons = openCoupons(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(coupons.getWindow().getDecorView(), "手机直降200元券") != null));
        Screens.click(coupons, "手机直降200元券");
        ConponDetailActivity detail = Jobs.next(coupons, ConponDetailActivity.class);
        // tvType is read at once, without waiting.
        assertEquals("优惠券", ((TextView) detail.findViewById(R.id.tvType)).getText().toString());
    }

    /** A pick in the type filter leaves the coupon query on its first page. */
    @Test
    public void aTypePickKeepsTheFirstPage() {
        ConponActivity coupons = openCoupons(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        Jobs.touch(coupons.filterTypeAnchor);
        assertTrue(Jobs.idleUntil(() -> Screens.find(coupons.filterTypePopup.getContentView(), "手机券") != null));
        Screens.click(coupons.filterTypePopup.getContentView(), "手机券");
        // pageNo must still be 1 after the pick.
        assertEquals(1, coupons.pageNo);
    }

    /** A pick in the time filter lists each coupon once, as before. */
    @Test
    public void aTimePickListsEachCouponOnce() {
        ConponActivity coupons = openCoupons(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(coupons.getWindow().getDecorView(), "生活优惠：观影立减10元") != null));
        int listed = coupons.adapter.getCount();
        // The one-element array lets the anonymous observer count onChanged calls.
        int[] answers = { 0 };
        coupons.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        Jobs.touch(coupons.filterTimeAnchor);
        assertTrue(Jobs.idleUntil(() -> Screens.find(coupons.filterTimePopup.getContentView(), "到期时间") != null));
        Screens.click(coupons.filterTimePopup.getContentView(), "到期时间");
        // The poll passes only when exactly two onChanged calls have been counted, one for each
        // answer named in the message.
        assertTrue("the coupons and the ads answered", Jobs.idleUntil(() -> answers[0] == 2));
        // The count matches the one before the pick, so the new answer's rows replaced the old
        // ones instead of being added to them.
        assertEquals(listed, coupons.adapter.getCount());
    }

    @Test
    public void theOtherAccountSeesItsOwnCoupons() {
        ConponActivity coupons = openCoupons(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(coupons.getWindow().getDecorView(), "宽带安装减50元券") != null)); // the list lays out its rows after the answer
        // The first account's coupon must not appear for this account.
        assertNull(Screens.find(coupons.getWindow().getDecorView(), "手机直降200元券"));
        opensItsProduct(coupons, "宽带安装减50元券", "光纤宽带100M 包年", "光纤宽带100M");
    }
}
