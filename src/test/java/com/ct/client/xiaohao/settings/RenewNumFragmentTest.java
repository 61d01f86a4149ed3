/*
 * Tests renewing the second number and gives other tests two shared steps. buyAndPay goes from the
 * package screen through the order's confirmation to payment. payToResult opens the checkout,
 * marks the Alipay payment as made, pays, and checks the result screen for success and the number.
 * One test renews and checks 30 extra days after a new login. The other shows that an account
 * without real-name verification gets a dialog at the confirmation and no further screen.
 */
package com.ct.client.xiaohao.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ct.client.common.MyApplication;
import com.ct.client.recharge.PayConfirmActivity;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.activity.MyAliaActivity;
import com.ct.client.xiaohao.purchase.CheckPhoneFragment;
import com.ct.client.xiaohao.purchase.PaymentResultFragment;
import com.zentarel.client.R;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ct.client.widget.BaseDialog;
import com.zentarel.client.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class RenewNumFragmentTest {

    /**
     * Clears the static paid switch that payToResult sets, so the next test starts unpaid.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /** From the package screen: 下一步, the order's confirmation, its checkout paid by Alipay, the result screen. */
    static MyAliaActivity buyAndPay(MyAliaActivity packages, String number, String price) {
        RenewNumFragment renew = (RenewNumFragment) ServiceFragmentTest.body(packages);
        // 下一步 is touched only after the package list has loaded.
        assertTrue(Jobs.idleUntil(() -> renew.productAdapter != null));
        Jobs.touch(packages.findViewById(R.id.btn_renew_num_next));
        MyAliaActivity check = Jobs.next(packages, MyAliaActivity.class);
        Jobs.idleUntil(() -> ServiceFragmentTest.body(check) instanceof CheckPhoneFragment && ServiceFragmentTest.body(check).getView() != null);
        // The confirmation shows the number with spaces, so they are stripped before comparing.
        assertEquals(number, text(check, R.id.tv_check_phone_num).replace(" ", ""));

        check.findViewById(R.id.btn_check_next).performClick();
        return payToResult(check, number, price);
    }

    /** The checkout that the screen opens, paid by Alipay, and the result screen it leads to. */
    static MyAliaActivity payToResult(Activity from, String number, String price) {
        // The `from` parameter is any screen whose submit starts the checkout, so
        // LogoffSuccFragmentTest reuses this helper after the owner's details screen.
        PayConfirmActivity pay = Jobs.next(from, PayConfirmActivity.class);
        ListView methods = pay.findViewById(R.id.lv_recommendpay_types);
        assertTrue(Jobs.idleUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() > 0));
        // The price is matched as a substring of the checkout text, and the text itself is the
        // failure message.
        assertTrue(text(pay, R.id.textView1), text(pay, R.id.textView1).contains(price));
        // Set before 支付 is pressed so the payment comes back as made; the @After undoes it.
        PayTask.setPaidForTest(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // Waits until the payment has started the next screen before it is taken.
        Jobs.idleUntil(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        MyAliaActivity result = Jobs.next(pay, MyAliaActivity.class);
        Jobs.idleUntil(() -> ServiceFragmentTest.body(result) instanceof PaymentResultFragment && ServiceFragmentTest.body(result).getView() != null);
        // A visible success message plus the number on the result screen together show the payment
        // went through.
        assertEquals(View.VISIBLE, result.findViewById(R.id.succMsg).getVisibility());
        assertEquals(number, text(result, R.id.xiaohaoNo));
        return result;
    }

    /**
     * Reads a TextView's current text; the view at that id is assumed to be a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 续订 from the tab 我: the first account renews its second number with the first package (30 days), pays, and has 30 days more. */
    @Test
    public void aRenewalIsPaidToItsResultAndAddsItsDays() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MyAliaActivity packages = ServiceFragmentTest.openRow(ServiceFragmentTest.openXiaohao(main), R.id.rl_my_renew);
        // The first package costs 5 and lasts 30 days.
        buyAndPay(packages, "17100000001", "5");

        // the next login asks for the main info again: the package has 30 days more
        MainActivity next = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // 60 is the earlier 30 days plus the 30 just bought; the new login is needed for the main
        // info to be fetched again.
        assertTrue(Jobs.idleUntil(() -> "60".equals(MyApplication.xiaohaoModel.info.overdueDays)));
        ContactsMain again = ServiceFragmentTest.openXiaohao(next);
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(3);
        assertTrue(Jobs.idleUntil(() -> "60".equals(text(again, R.id.daysLeft))));
    }

    /** An account without real-name authentication (the second) is stopped at the order's confirmation. */
    @Test
    public void anAccountWithoutRealNameIsStoppedAtTheConfirmation() {
        // Uses the overload that logs in as the given account itself.
        ContactsMain contacts = ServiceFragmentTest.openXiaohao(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        MyAliaActivity packages = ServiceFragmentTest.openRow(contacts, R.id.rl_my_renew);
        RenewNumFragment renew = (RenewNumFragment) ServiceFragmentTest.body(packages);
        assertTrue(Jobs.idleUntil(() -> renew.productAdapter != null));
        Jobs.touch(packages.findViewById(R.id.btn_renew_num_next));
        MyAliaActivity check = Jobs.next(packages, MyAliaActivity.class);
        Jobs.idleUntil(() -> ServiceFragmentTest.body(check) instanceof CheckPhoneFragment && ServiceFragmentTest.body(check).getView() != null);

        // Empties older started screens, so the final check sees only what the 下一步 press started.
        while (Shadows.shadowOf(check).getNextStartedActivity() != null) {
            // screens started before (the login's guide mask)
        }
        // Waits for the login's real-name answer, because before it arrives the flag could still
        // hold its earlier value.
        assertTrue(Jobs.idleUntil(() -> !MyApplication.commManager.realNameVerified)); // the login's custIdInfo has answered
        check.findViewById(R.id.btn_check_next).performClick();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // The tip names the account's own number, formatted as 3-4-4 groups.
        assertEquals(check.getString(R.string.noAuthenticateTip, "186 0000 0002"), dialog.contentView.getText().toString());
        // Nothing was started, so the order stopped at the dialog.
        assertNull(Shadows.shadowOf(check).peekNextStartedActivity());
    }
}
