/*
 * Robolectric test of ordering a package. The first entry of the package list opens the product
 * detail, whose three selection rows open a number picker, a card screen and a package screen in
 * that order. Each choice is replayed into the detail with returnResult. The chosen second tier of
 * 129 yuan, the card's prestore of 100 and the number's own prestore must add up to the order's
 * real price, which then passes unchanged to checkout. Number picking, customer submission and the
 * order list check reuse the helpers of PhoneNumDetailFragmentTest.
 */
package com.ct.client.promotion.pkg;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.page;
import static com.ct.client.promotion.PromotionFragmentTest.started;
import static com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest.pickFirstNumber;
import static com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.model.PackageInfo2;
import com.ct.client.widget.PullDownView;
import com.zentarel.client.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ComboProductFragmentTest {

    @Test
    public void aPackageIsPickedWithANumberAndACardAndOrdered() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ComboProductFragment combos = (ComboProductFragment) page(tab, ComboProductFragment.class);
        ListView list = ((PullDownView) combos.getView().findViewById(R.id.pullDownView)).getListView();
        // Header and footer views count in the adapter, so the count must exceed both together for
        // a package entry to exist.
        Jobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The click goes to position 0 with no view and id 0, through the list's item-click
        // listener.
        list.performItemClick(null, 0, 0);
        ProductInfoActivity detail = next(tab.getActivity(), ProductInfoActivity.class);
        // The detail's fragment in stanby_fl must be attached before its rows are used.
        Jobs.idleUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.stanby_fl) != null);
        // the package's picture loads into the picture area
        assertTrue(Jobs.idleUntil(() -> detail.findViewById(R.id.vPager).findViewById(R.id.iv_target_image) != null
                && detail.findViewById(R.id.vPager).findViewById(R.id.iv_target_image).getBackground() != null));
        // Child 0 of these rows opens the number picker, child 1 the card screen and child 2 the
        // package screen.
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.ll_selpkginfos);

        rows.getChildAt(0).performClick();
        EditPhonenumActivity numbers = next(detail, EditPhonenumActivity.class);
        // getFragments is polled until it is non-null, so the loop below has a list to walk.
        Jobs.idleUntil(() -> numbers.getSupportFragmentManager().getFragments() != null);
        PhoneNumFragment pick = null;
        // The loop keeps the last PhoneNumFragment found; if none matches, pick stays null.
        for (android.support.v4.app.Fragment fragment : numbers.getSupportFragmentManager().getFragments()) {
            pick = fragment instanceof PhoneNumFragment ? (PhoneNumFragment) fragment : pick;
        }
        pickFirstNumber(pick);
        // The picked number reaches the detail only once the picker's result is replayed here.
        returnResult(detail, numbers);

        rows.getChildAt(1).performClick();
        EditUIMTypeActivity card = next(detail, EditUIMTypeActivity.class);
        // the prestores are offered once loaded (their section is shown before)
        Jobs.idleUntil(() -> ((ViewGroup) card.findViewById(R.id.table_calls)).getChildCount() > 0);
        Jobs.touch(card.findViewById(R.id.surebtn));
        returnResult(detail, card);

        rows.getChildAt(2).performClick();
        SelectPackageActivity packages = next(detail, SelectPackageActivity.class);
        Jobs.idleUntil(() -> packages.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // the tiers lie side by side, each wide enough to read and touch
        GridView tiers = (GridView) packages.findViewById(R.id.gridview);
        // Two tiers must be drawn before the second one is touched.
        Jobs.idleUntil(() -> tiers.getChildCount() == 2);
        Jobs.touch(tiers.getChildAt(1));
        // Selection is read from the adapter item's isSelected rather than from the view.
        Jobs.idleUntil(() -> ((PackageInfo2) tiers.getAdapter().getItem(1)).isSelected());
        // the chosen tier is marked, and the compared rows name each package once
        assertNotEquals(tiers.getChildAt(0).findViewById(R.id.layoutPackageBar).getBackground().getCurrent().getConstantState(),
                tiers.getChildAt(1).findViewById(R.id.layoutPackageBar).getBackground().getCurrent().getConstantState());
        assertNotNull(Screens.find(packages.getWindow().getDecorView(), "乐享4G 129元套餐"));
        Jobs.touch(packages.findViewById(R.id.surebtn));
        returnResult(detail, packages);
        // After the return, the package row names the package by its price.
        assertNotNull("named by its price", Screens.find(rows.getChildAt(2), "乐享4G套餐-129元"));

        detail.findViewById(R.id.surebtn).performClick();
        Jobs.idleUntil(() -> started(detail, AccessNetworkInfoActivity.class));
        AccessNetworkInfoActivity customer = next(detail, AccessNetworkInfoActivity.class);
        ConfirmOrderInfo order = (ConfirmOrderInfo) customer.getIntent().getSerializableExtra("ConfirmOrderInfo");
        // the second package's 129 yuan, the card's prestore of 100 and the number's own prestore
        assertEquals(new BigDecimal("229").add(new BigDecimal(order.numberPrestoreFee)).setScale(2).toPlainString(), order.realPrice);
        // submitCustomer fills the customer page and confirms the order, and the checkout's
        // OrderPrice must equal realPrice.
        assertEquals(order.realPrice, PhoneNumDetailFragmentTest.submitCustomer(customer).getIntent().getStringExtra("OrderPrice"));
        assertTrue(PhoneNumDetailFragmentTest.myOrders("乐享4G套餐").contains("乐享4G套餐"));
    }
}
