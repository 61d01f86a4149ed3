/*
 * Checks product offers for two accounts. The first account's ordered products and 11.00元 monthly
 * total appear on route 10007. For the second account, the offer list on route 80026 shows which
 * offers are bought, one offer is ordered, and 彩铃 is unsubscribed on route 10007. Both changes
 * must show on the business list (80016) and on a freshly opened offer list. The bought helper
 * reduces an offer list to its isBuy values in order for comparison.
 */
package com.ct.client.selfservice.productoffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.selfservice.QueryJobsTest;
import com.ct.client.selfservice2.MyBusinessActivity;
import com.zentarel.client.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ProductOfferQueryActivityTest {
    @Test
    public void theOrderedProductsAndTheirMonthlyTotalShow() {
        ProductOfferQueryActivity offers = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "10007",
                ProductOfferQueryActivity.class);
        // Each text must appear exactly in a visible TextView of the window.
        assertTrue(Jobs.idleUntil(() -> QueryJobsTest.shows(offers.getWindow().getDecorView(), "天翼视讯")
                && QueryJobsTest.shows(offers.getWindow().getDecorView(), "来电显示")
                && QueryJobsTest.shows(offers.getWindow().getDecorView(), "11.00元")));
    }

    @Test
    public void anOrderAndAnUnsubscribeShowOnBothServiceLists() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        // the offers in TurnId order: 天翼视讯, 来电显示, 彩铃 (the number's own), 手机报, 天翼云盘
        ProductOfferAddActivity offers = Jobs.open(main, "80026", ProductOfferAddActivity.class);
        assertTrue(Jobs.idleUntil(() -> offers.items.size() == 5));
        // Only index 2 (彩铃) is bought before the order.
        assertEquals(Arrays.asList(false, false, true, false, false), bought(offers));
        // Ordering index 3 (手机报) is waited on through that item's isBuy.
        offers.adapter.order(3);
        assertTrue(Jobs.idleUntil(() -> Boolean.TRUE.equals(offers.items.get(3).get("isBuy"))));

        ProductOfferQueryActivity owned = Jobs.open(main, "10007", ProductOfferQueryActivity.class);
        // The owned list must hold two items before the unsubscribe reads position 0.
        assertTrue(Jobs.idleUntil(() -> owned.items.size() == 2));
        // Unsubscribes 彩铃 by its id VP1003 at position 0; the result screen opening ends the step.
        owned.adapter.unsubscribe(CardAndRegionConfig.SubscriptionAction.UNSUBSCRIBE, 0, "VP1003", "彩铃");
        Jobs.next(owned, ProductOfferDelResultActivity.class);

        Activity business = Jobs.open(main, "80016", MyBusinessActivity.class);
        assertTrue(Jobs.idleUntil(() -> QueryJobsTest.shows(business.getWindow().getDecorView(), "手机报")));
        assertFalse(QueryJobsTest.shows(business.getWindow().getDecorView(), "彩铃"));
        ProductOfferAddActivity again = Jobs.open(main, "80026", ProductOfferAddActivity.class);
        assertTrue(Jobs.idleUntil(() -> again.items.size() == 5));
        // After both changes only index 3 is bought.
        assertEquals(Arrays.asList(false, false, false, true, false), bought(again));
    }

    /**
     * Values stay as Object, so a missing isBuy appears as null and fails the equality with the
     * Boolean list.
     */
    static List<Object> bought(ProductOfferAddActivity offers) {
        List<Object> bought = new ArrayList<Object>();
        for (Map<String, Object> offer : offers.items) {
            bought.add(offer.get("isBuy"));
        }
        return bought;
    }
}
