package com.ct.client.promotion.phonenum;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.page;
import static com.ct.client.promotion.PromotionFragmentTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.comm.ConfirmOrderInfo;
import com.ct.client.promotion.comm.EditUIMTypeActivity;
import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumDetailFragmentTest {

    /** Picks the number page's first number and opens its detail with the page's confirm button. */
    static PhoneNumDetailFragment openFirstNumber(PromotionFragment tab) {
        PhoneNumFragment numbers = (PhoneNumFragment) page(tab, PhoneNumFragment.class);
        ListView list = ((PullUpPhoneNumView) numbers.getView().findViewById(R.id.lv_icon_list)).getListView();
        ListAdapter adapter = list.getAdapter();
        View row = adapter.getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.ll_left).performClick();
        View confirm = numbers.getView().findViewById(R.id.confirm);
        Jobs.idleUntil(() -> confirm.getVisibility() == View.VISIBLE);
        confirm.performClick();
        MyPromotionAliaActivity detail = next(tab.getActivity(), MyPromotionAliaActivity.class);
        Jobs.idleUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.containerBody) instanceof PhoneNumDetailFragment);
        return (PhoneNumDetailFragment) detail.getSupportFragmentManager().findFragmentById(R.id.containerBody);
    }

    static ViewGroup rows(PhoneNumDetailFragment detail) {
        return (ViewGroup) detail.getView().findViewById(R.id.container);
    }

    /** Hands the screen's result back to the one that started it, as the system does when it closes. */
    static void returnResult(Activity opener, Activity closed) {
        Shadows.shadowOf(opener).receiveResult(closed.getIntent(), Shadows.shadowOf(closed).getResultCode(),
                Shadows.shadowOf(closed).getResultIntent());
    }

    @Test
    public void aNumberIsOrderedWithAPackageAndACardToPayment() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        PhoneNumDetailFragment detail = openFirstNumber(tab);
        Activity centre = detail.getActivity();

        rows(detail).getChildAt(1).performClick();
        assertTrue(started(centre, SelectPackageActivity.class));
        SelectPackageActivity packages = next(centre, SelectPackageActivity.class);
        Jobs.idleUntil(() -> packages.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        packages.findViewById(R.id.surebtn).performClick();
        assertTrue(packages.isFinishing());
        returnResult(centre, packages);
        assertEquals("T59", detail.comboId);

        rows(detail).getChildAt(2).performClick();
        EditUIMTypeActivity card = next(centre, EditUIMTypeActivity.class);
        Jobs.idleUntil(() -> card.findViewById(R.id.ll_deposit_money).getVisibility() == View.VISIBLE);
        card.findViewById(R.id.surebtn).performClick();
        returnResult(centre, card);
        assertEquals("Y50", detail.uimInfo.cashSalesProdId);

        detail.getView().findViewById(R.id.confirm).performClick();
        Jobs.idleUntil(() -> started(centre, AccessNetworkInfoActivity.class));
        AccessNetworkInfoActivity customer = next(centre, AccessNetworkInfoActivity.class);
        ConfirmOrderInfo order = (ConfirmOrderInfo) customer.getIntent().getSerializableExtra("ConfirmOrderInfo");
        assertEquals("50.00", order.realPrice);
    }
}
