/*
 * Robolectric tests of the accessory page and the all-phones screen. Each must list its items on
 * opening. When a second search is sent before the first one's results arrive, the list must end
 * up showing the second search's items. The race tests first wait until the opening list is drawn
 * and the screen's listUpdated flag reads false. They then fire two IME search actions back to
 * back with no idling between them. Rows are read through PromotionFragmentTest.rows as one string
 * of cells joined by a bar.
 */
package com.ct.client.promotion.phone;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.page;
import static com.ct.client.promotion.PromotionFragmentTest.rows;
import static com.ct.client.promotion.PromotionFragmentTest.showPage;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ct.client.homepage.HomeSearchActivity;
import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.PromotionFragment;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class SalesPhoneFragmentTest {

    @Test
    public void theAccessoryPageListsItsItemsOnOpening() {
        View page = showPage(openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD), SalesPhoneFragment.class).getView();
        // the province's one accessory, without a touch of 销量
        assertTrue(rows(page), Jobs.idleUntil(() -> rows(page).startsWith("原装充电器 Q2|快充2A|￥ 79.00|")));
    }

    @Test
    public void aSearchOnTheAccessoryPageWhileAnotherLoadsListsWhatItAsksFor() {
        SalesPhoneFragment accessories = (SalesPhoneFragment) showPage(openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD), SalesPhoneFragment.class);
        View page = accessories.getView();
        // Searching starts only once E7 is drawn and listUpdated reads false.
        Jobs.idleUntil(() -> rows(page).contains("蓝牙耳机 E7") && !accessories.listUpdated);
        // Q2 is searched, and E7 before Q2's page has come
        accessories.searchEdit.setText("Q2");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would. The second pair follows at once, before the Q2 request has been idled through.
        accessories.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        accessories.searchEdit.setText("E7");
        accessories.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list must start with E7, so a Q2 answer that arrives after the E7 search must not
        // replace it.
        assertTrue(rows(page), Jobs.idleUntil(() -> rows(page).startsWith("蓝牙耳机 E7|")));
    }

    @Test
    public void theAllPhonesScreenListsItsPhonesOnOpening() {
        PromotionFragment tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        // the 手机 page's strip that opens this screen says so
        assertNotNull(Screens.find(page(tab, PhoneShopFragment.class).getView(), "查看全部"));
        // The all-phones screen is reached through the home search bar and then its 精选4G手机 entry,
        // with each screen taken from the one before.
        Jobs.touch(tab.getView().findViewById(R.id.rl_home_search));
        HomeSearchActivity search = next(tab.getActivity(), HomeSearchActivity.class);
        Jobs.touch(Screens.find(search.getWindow().getDecorView(), "精选4G手机"));
        PhoneShopAllProductsActivity phones = Jobs.next(search, PhoneShopAllProductsActivity.class);
        // the province's phones, by sales
        assertTrue(rows(phones.gridView), Jobs.idleUntil(() -> rows(phones.gridView)
                .matches("天翼4G手机\\|.*\\|天翼4G合约机 C1\\|.*\\|天翼4G手机 G5\\|.*")));
        // 销量, 价格 and 新品 side by side in one row
        int top = phones.findViewById(R.id.tab_sales).getTop();
        // Equal tops for all three tabs show they share one row; a tab wrapped below would have a
        // larger top.
        assertTrue(top == phones.findViewById(R.id.tab_price).getTop() && top == phones.findViewById(R.id.tab_new).getTop());
    }

    @Test
    public void aSearchOnTheAllPhonesScreenWhileAnotherLoadsListsWhatItAsksFor() {
        PromotionFragment tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.touch(tab.getView().findViewById(R.id.rl_home_search));
        HomeSearchActivity search = next(tab.getActivity(), HomeSearchActivity.class);
        Jobs.touch(Screens.find(search.getWindow().getDecorView(), "精选4G手机"));
        PhoneShopAllProductsActivity phones = Jobs.next(search, PhoneShopAllProductsActivity.class);
        // The C1 and G5 searches start only after G5 is drawn and listUpdated reads false, as on
        // the accessory page.
        Jobs.idleUntil(() -> rows(phones.gridView).contains("天翼4G手机 G5") && !phones.listUpdated);
        EditText keyword = (EditText) phones.findViewById(R.id.home_seerch_edit_et);
        // C1 is searched, and G5 before C1's page has come
        keyword.setText("C1");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        keyword.setText("G5");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // G5 must head the grid even though the C1 search was sent first.
        assertTrue(rows(phones.gridView), Jobs.idleUntil(() -> rows(phones.gridView).startsWith("天翼4G手机 G5|")));
    }
}
