package com.ct.client.selfservice.productoffer;

import static org.junit.Assert.assertTrue;

import com.ct.client.selfservice.QueryJobsTest;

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
        assertTrue(Jobs.idleUntil(() -> QueryJobsTest.shows(offers.getWindow().getDecorView(), "天翼视讯")
                && QueryJobsTest.shows(offers.getWindow().getDecorView(), "来电显示")
                && QueryJobsTest.shows(offers.getWindow().getDecorView(), "11.00元")));
    }
}
