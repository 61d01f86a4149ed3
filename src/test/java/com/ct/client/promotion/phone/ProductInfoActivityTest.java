/*
 * Robolectric tests of the phone purchase path: a product row on the phone shop page is tapped,
 * its detail screen is switched to another colour, and the order is confirmed, paid and then
 * looked up in a freshly built order list. tapProduct finds the shop row whose keyed tag holds the
 * product id and clicks it through the grid's own item-click path. The shop's listener then opens
 * the detail screen. Each later screen is taken from the one before with next once its predecessor
 * has started it, so the steps must run in this order.
 */
package com.ct.client.promotion.phone;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.promotion.PromotionFragmentTest;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;
import com.ct.client.recharge.PayConfirmActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoActivityTest {

    /** Taps the phone shop's row of the product, as a user taps its picture. */
    static void tapProduct(PromotionFragment tab, String productId) {
        PhoneShopFragment shop = (PhoneShopFragment) page(tab, PhoneShopFragment.class);
        ListAdapter adapter = shop.gridView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView is called with a null convertView, so each pass builds a fresh row from the
            // adapter rather than reading the on-screen one. The row's tag under
            // phone_pic_info_img identifies the product, and a row with no such tag fails the
            // equals check.
            View row = adapter.getView(i, null, shop.gridView);
            if (productId.equals(row.getTag(R.id.phone_pic_info_img))) {
                // performItemClick sends the row, its position and its id through the grid's
                // item-click listener, as a touch would.
                shop.gridView.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        // This line is reached only when no row's tag matches. The message joins the shop view's
        // drawn rows and the size of phoneList with no separator between them.
        throw new AssertionError("no row of " + productId + " " + com.ct.client.promotion.PromotionFragmentTest.rows(shop.getView()) + shop.phoneList.size());
    }

    @Test
    public void aPhoneIsOrderedFromTheShopToPaymentAndListedInMyOrders() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        tapProduct(tab, "P1001");
        ProductInfoActivity detail = next(tab.getActivity(), ProductInfoActivity.class);
        Jobs.idleUntil(() -> Screens.find(detail.findViewById(R.id.stanby_fl), "白色") != null);
        // a touch on the other colour (scrolled to) shows that product alone
        View white = Screens.find(detail.findViewById(R.id.stanby_fl), "白色");
        // The colour chip is scrolled into view before Jobs.touch reaches it.
        white.requestRectangleOnScreen(new Rect(0, 0, white.getWidth(), white.getHeight()), true);
        Jobs.touch(white);
        Jobs.idleUntil(() -> "天翼4G手机 白色".contentEquals(((TextView) detail.findViewById(R.id.tv_productname)).getText()));
        // Once the white product is shown, the stand-by area holds a single child.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.stanby_fl)).getChildCount());
        assertEquals("天翼4G手机 白色", ((TextView) detail.findViewById(R.id.tv_productname)).getText().toString());
        Jobs.touch(detail.findViewById(R.id.surebtn));
        Jobs.idleUntil(() -> PromotionFragmentTest.started(detail, ConfirmOrderInfoActivity.class));

        ConfirmOrderInfoActivity confirm = next(detail, ConfirmOrderInfoActivity.class);
        // The price is read only after the pay-type row is visible, which is the condition the
        // confirm screen is waited on.
        Jobs.idleUntil(() -> confirm.findViewById(R.id.rl_paytype).getVisibility() == View.VISIBLE);
        assertEquals("1999.00", ((TextView) confirm.findViewById(R.id.tv_orderprice)).getText().toString());
        // the typed address's fields (shown when the user has none) and the referral code say what they ask
        assertEquals("收货人姓名", String.valueOf(((TextView) confirm.findViewById(R.id.addressee)).getHint()));
        assertEquals("收货人详细地址", String.valueOf(((TextView) confirm.findViewById(R.id.addressinfo)).getHint()));
        assertEquals("联系号码", String.valueOf(((TextView) confirm.findViewById(R.id.phonenum)).getHint()));
        assertEquals("推荐码（选填）", String.valueOf(((TextView) confirm.findViewById(R.id.et_recommendcode)).getHint()));
        Jobs.touch(confirm.findViewById(R.id.btn_sure));
        Jobs.idleUntil(() -> PromotionFragmentTest.started(confirm, PayConfirmActivity.class));
        PayConfirmActivity pay = next(confirm, PayConfirmActivity.class);
        // The checkout receives the price as the OrderPrice string extra, in the same two-decimal
        // form the confirm page showed.
        assertEquals("1999.00", pay.getIntent().getStringExtra("OrderPrice"));

        // setup() takes the order list through create, start and resume, so it loads by itself and
        // is not opened from the checkout.
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        Jobs.idleUntil(() -> PromotionFragmentTest.rows(orders.getWindow().getDecorView()).contains("天翼4G手机 白色"));
        // The drawn rows also serve as the assertion's message, so a failure shows what the list
        // held.
        assertTrue(PromotionFragmentTest.rows(orders.getWindow().getDecorView()), PromotionFragmentTest.rows(orders.getWindow().getDecorView()).contains("天翼4G手机 白色"));
    }
}
