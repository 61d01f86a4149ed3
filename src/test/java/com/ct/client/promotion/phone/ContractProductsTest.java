/*
 * Buys a contract phone and a contract package end to end. Each is opened from the promotion tab,
 * and its selection fragment picks a package, a number and a card. Submitting leads to the
 * customer page, whose ConfirmOrderInfo carries the price. choosePackage reads the package
 * screen's text before confirming, and numberCardAndSubmit makes the remaining picks and returns
 * the customer page. The order's realPrice is checked as the listed price plus the number's own
 * prestore; the phone's order is then submitted and looked for among the account's orders.
 */
package com.ct.client.promotion.phone;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.page;
import static com.ct.client.promotion.PromotionFragmentTest.started;
import static com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest.pickFirstNumber;
import static com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.promotion.PromotionFragmentTest;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.phonenum.EditPhonenumActivity;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.ComboProductFragment;
import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.widget.PullDownView;
import com.zentarel.client.R;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ContractProductsTest {

    /** The product's detail screen, once its selection fragment is there. */
    private static SelectionFragment detail(ProductInfoActivity screen) {
        // The selection fragment is added into stanby_fl, and its subtype is checked by the test:
        // PackageSelectFragment for the phone, ContractPackageFragment for the package.
        Jobs.idleUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.stanby_fl) != null);
        return (SelectionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.stanby_fl);
    }

    /** Taps the package row, waits for the package screen's content and returns its text. */
    private static String choosePackage(ProductInfoActivity screen, SelectionFragment selection) {
        selection.pkgSelect.performClick();
        SelectPackageActivity packages = next(screen, SelectPackageActivity.class);
        Jobs.idleUntil(() -> packages.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        StringBuilder text = new StringBuilder();
        // The text is read before surebtn is clicked, while the package screen still shows every
        // choice.
        texts(packages.getWindow().getDecorView(), text);
        packages.findViewById(R.id.surebtn).performClick();
        returnResult(screen, packages);
        return text.toString();
    }

    /**
     * Mirrors PromotionFragmentTest.texts, whose package-private access puts it out of reach from
     * this package; it joins each TextView's text with '|'.
     */
    private static void texts(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The texts of the list's row at that position. */
    private static String rowText(ListView list, int position) {
        StringBuilder text = new StringBuilder();
        // The adapter builds the row anew at that position with no convertView, so rows off screen
        // can be read too.
        texts(list.getAdapter().getView(position, null, list), text);
        return text.toString();
    }

    /** Picks the first free number and the card with its prestore, then submits; returns the customer page it opens. */
    private static AccessNetworkInfoActivity numberCardAndSubmit(ProductInfoActivity screen, SelectionFragment selection) {
        selection.phoneNumSelect.performClick();
        EditPhonenumActivity numbers = next(screen, EditPhonenumActivity.class);
        Jobs.idleUntil(() -> numbers.getSupportFragmentManager().getFragments() != null);
        PhoneNumFragment pick = null;
        // The loop keeps overwriting pick, so the last PhoneNumFragment among the screen's
        // fragments is the one used.
        for (android.support.v4.app.Fragment fragment : numbers.getSupportFragmentManager().getFragments()) {
            pick = fragment instanceof PhoneNumFragment ? (PhoneNumFragment) fragment : pick;
        }
        pickFirstNumber(pick);
        returnResult(screen, numbers);

        selection.cardSelect.performClick();
        EditUIMTypeActivity card = next(screen, EditUIMTypeActivity.class);
        // the prestores are offered once loaded (their section is shown before)
        Jobs.idleUntil(() -> ((ViewGroup) card.findViewById(R.id.table_calls)).getChildCount() > 0);
        // No prestore is touched before surebtn, so the card goes back with whatever the screen
        // holds selected.
        card.findViewById(R.id.surebtn).performClick();
        returnResult(screen, card);

        // The product screen's own surebtn submits the choices; the customer page is built only
        // once started() finds it.
        screen.findViewById(R.id.surebtn).performClick();
        Jobs.idleUntil(() -> started(screen, AccessNetworkInfoActivity.class));
        return next(screen, AccessNetworkInfoActivity.class);
    }

    @Test
    public void aContractPhoneShowsItsCombosAndAPackageProductItsDetailsAndBothReachCheckout() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ProductInfoActivityTest.tapProduct(tab, "C7001");
        ProductInfoActivity phone = next(tab.getActivity(), ProductInfoActivity.class);
        SelectionFragment contract = detail(phone);
        assertTrue(contract instanceof PackageSelectFragment);
        String combos = choosePackage(phone, contract);
        assertTrue(combos, combos.contains("飞Young 4G纯流量云卡"));
        assertTrue(contract.pkgSelect.isSelected());
        AccessNetworkInfoActivity customer = numberCardAndSubmit(phone, contract);
        ConfirmOrderInfo order = (ConfirmOrderInfo) customer.getIntent().getSerializableExtra("ConfirmOrderInfo");
        // the phone's 1699 yuan, the card's prestore of 200 and the number's own prestore
        assertEquals(new BigDecimal("1899").add(new BigDecimal(order.numberPrestoreFee)).setScale(2).toPlainString(), order.realPrice);
        // The same realPrice must reach the screen that submitCustomer opens, as its OrderPrice
        // extra.
        assertEquals(order.realPrice, PhoneNumDetailFragmentTest.submitCustomer(customer).getIntent().getStringExtra("OrderPrice"));
        assertTrue(PhoneNumDetailFragmentTest.myOrders("天翼4G合约机 C1").contains("天翼4G合约机 C1"));

        tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        ComboProductFragment shelf = (ComboProductFragment) page(tab, ComboProductFragment.class);
        ListView list = ((PullDownView) shelf.getView().findViewById(R.id.pullDownView)).getListView();
        // The scan below ends only on a match, so this wait first makes sure a row with 乐享4G合约套餐
        // is there.
        Jobs.idleUntil(() -> PromotionFragmentTest.rows(shelf.getView()).contains("乐享4G合约套餐"));
        int row = 0;
        while (!rowText(list, row).contains("乐享4G合约套餐")) {
            row++;
        }
        // The click goes through the list with a null view, using the found row as both position
        // and id.
        list.performItemClick(null, row, row);
        ProductInfoActivity pack = next(tab.getActivity(), ProductInfoActivity.class);
        SelectionFragment detail = detail(pack);
        assertTrue(detail instanceof ContractPackageFragment);
        String details = choosePackage(pack, detail);
        assertTrue(details, details.contains("|乐享4G 99元套餐|") && details.contains("|乐享4G 129元套餐|"));
        // Screens.find looks for a 99元 text inside pkgSelect, so the package row must show its
        // tier's price.
        assertNotNull("named by its price", Screens.find(detail.pkgSelect, "99元"));
        order = (ConfirmOrderInfo) numberCardAndSubmit(pack, detail).getIntent().getSerializableExtra("ConfirmOrderInfo");
        // the first tier's 99 yuan, the card's prestore of 300 and the number's own prestore
        assertEquals(new BigDecimal("399").add(new BigDecimal(order.numberPrestoreFee)).setScale(2).toPlainString(), order.realPrice);
    }
}
