/*
 * Exercises the recharge screens from login to checkout and the result screen: phone bill, data
 * and fixed-line top-ups, a prepaid card purchase and the form checks. Helpers find a view on the
 * right pager page, submit, confirm the real-name notice, list the pay methods, pay and wait for
 * the toast, and follow a paid checkout to its result. Whether a payment succeeds is set by
 * PayTask.setPaidForTest. The @After method clears it, so a paid state never carries into the next
 * test.
 */
package com.ct.client.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ct.client.communication.response.model.Payment2Info;
import com.ct.client.myinfo.Screens;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class RechargeAndPayTest {

    @After
    public void unpaid() {
        // Without this reset, a test that set paid would make the unpaid checks in later tests
        // succeed.
        PayTask.setPaidForTest(false);
    }

    /** The view of that id on the recharge page that holds the anchor view. */
    private static View onPage(Activity screen, int anchor, int id) {
        View page = screen.findViewById(anchor);
        // Walks up from the anchor until its parent is the ViewPager, so page is one pager child;
        // the anchor must lie inside a pager page.
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        // Searches only that page. Several pages share ids such as charge_buy_sure_text, and
        // screen.findViewById would return whichever comes first.
        return page.findViewById(id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the page's submit text, confirms the real-name notice where the account needs one and returns the checkout it opens. */
    private static PayConfirmActivity submit(Activity screen, int anchor) {
        onPage(screen, anchor, R.id.charge_buy_sure_text).performClick();
        return checkout(screen);
    }

    /** Confirms the real-name notice where the account needs one and returns the checkout that the submit opens. */
    private static PayConfirmActivity checkout(Activity screen) {
        Dialog notice = ShadowDialog.getLatestDialog();
        // The latest dialog may be an old one, or one with no bt_sure, so only a showing dialog
        // with that button is confirmed.
        if (notice != null && notice.isShowing() && notice.findViewById(R.id.bt_sure) != null) {
            notice.findViewById(R.id.bt_sure).performClick();
        }
        return Jobs.next(screen, PayConfirmActivity.class);
    }

    /** The names of the pay methods the checkout lists, recommended first. */
    private static List<String> payMethods(PayConfirmActivity pay) {
        List<String> names = new ArrayList<String>();
        // Recommended methods come first, then the rest, and a list whose adapter is still null
        // adds nothing.
        for (ListView list : new ListView[] { pay.recommendPaymentList, pay.paymentTypeList }) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                names.add(((Payment2Info) list.getAdapter().getItem(i)).BankName);
            }
        }
        return names;
    }

    private static void payAndWaitFor(PayConfirmActivity pay, String message) {
        Jobs.touch(pay.findViewById(R.id.btn_pay));
        // Waits for the expected toast, then asserts it again so that a timeout fails showing the
        // toast actually shown.
        Jobs.idleUntil(() -> message.equals(Jobs.toast()));
        assertEquals(message, Jobs.toast());
    }

    /** The result screen that a paid checkout opens once it has asked for its order again (after the app's 5 s wait). */
    private static ReChargeSuccessActivity paidResult(PayConfirmActivity pay) {
        // peek leaves the started intent queued, so Jobs.next can still take it once the delayed
        // start has happened.
        Jobs.idleUntil(() -> Shadows.shadowOf(pay).peekNextStartedActivity() != null);
        return Jobs.next(pay, ReChargeSuccessActivity.class);
    }

    @Test
    public void aPhoneBillTopUpIsPaidByAlipayOnlyWhenTheTestSetsPaid() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // Touch mode must be on for the taps below to behave as on a touched phone window.
        new Instrumentation().setInTouchMode(true); // as a phone's window is once touched
        ReChargeMainActivity screen = Jobs.open(main, "30001", ReChargeMainActivity.class);
        // bank is chosen from the start, the card password shows only for the card
        assertTrue(((RadioButton) screen.findViewById(R.id.charge_call_bank_btn)).isChecked());
        assertFalse(screen.findViewById(R.id.charge_call_card_edit).isShown());
        // The phone field is prefilled with the logged-in account's number.
        assertEquals(Jobs.FIRST, text(screen, R.id.charge_call_phonenum_edit));
        // scrolled down to 确定 and back up to 网银充值, which is touched: the amounts then count
        Screens.scrolledTo(onPage(screen, R.id.charge_call_phonenum_edit, R.id.charge_buy_sure_text));
        Jobs.touch(Screens.scrolledTo(screen.findViewById(R.id.charge_call_bank_btn)));
        // Kept so that its background can be checked after another amount has been chosen.
        TextView key100 = (TextView) screen.findViewById(R.id.charge_call_100_btn).findViewById(R.id.widget_dicounts_radio_btn);
        Jobs.touch(Screens.scrolledTo(key100));
        assertTrue(text(screen, R.id.charge_call_result_text).contains("共计100.0元"));
        Jobs.touch(Screens.scrolledTo(screen.findViewById(R.id.charge_call_50_btn).findViewById(R.id.widget_dicounts_radio_btn)));
        assertTrue(text(screen, R.id.charge_call_result_text).contains("共计50.0元"));
        // the key left behind: its black word (WidgetDiscountsButton) on a light ground, not on the dark page
        assertEquals(Color.WHITE, ((ColorDrawable) key100.getBackground().getCurrent()).getColor());
        // 充值卡充值 shows the card password; 网银充值 again takes the choice from it
        Jobs.touch(Screens.scrolledTo(screen.findViewById(R.id.charge_call_prepaid_btn)));
        assertTrue(screen.findViewById(R.id.charge_call_card_edit).isShown());
        Jobs.touch(Screens.scrolledTo(screen.findViewById(R.id.charge_call_bank_btn)));
        // Choosing bank unchecks the prepaid button, so the submit below charges by bank.
        assertFalse(((RadioButton) screen.findViewById(R.id.charge_call_prepaid_btn)).isChecked());
        Jobs.touch(Screens.scrolledTo(onPage(screen, R.id.charge_call_phonenum_edit, R.id.charge_buy_sure_text)));
        // checkout instead of submit, because the touch at 283 already tapped the submit text.
        PayConfirmActivity pay = checkout(screen);
        // The pay methods load after the checkout opens; paymentList stays null until then.
        Jobs.idleUntil(() -> pay.paymentList != null);
        assertEquals("充值号码： 13300000001", text(pay, R.id.charge_confirm_phonenum));
        assertEquals("实付金额： 50 元", text(pay, R.id.charge_confirm_pocket));
        assertEquals(Arrays.asList("支付宝", "微信支付"), payMethods(pay));

        // With paid unset the first attempt fails and the checkout stays open. The same screen
        // then pays once paid is set.
        payAndWaitFor(pay, "支付失败");
        PayTask.setPaidForTest(true);
        payAndWaitFor(pay, "支付成功");
        // The result screen shows 50, the amount chosen at 274.
        ReChargeSuccessActivity done = paidResult(pay);
        assertEquals("50", text(done, R.id.tvPrice));
        // the grid of the result screen: the entries of queryadlist Type 14 after its banner (Order 0)
        GridView grid = (GridView) done.findViewById(R.id.gv_funcs);
        // Both the five grid entries and the ad banner load later, so both are awaited before the
        // entries are read.
        Jobs.idleUntil(() -> grid.getAdapter().getCount() == 5 && done.findViewById(R.id.iv_ad).getVisibility() == View.VISIBLE);
        List<String> entries = new ArrayList<String>();
        // Entries are read through the adapter's getView, so how much of the grid is laid out does
        // not matter.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            entries.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.ItemText)).getText().toString());
        }
        assertEquals(Arrays.asList("话费充值", "流量充值", "买充值卡", "订流量包", "缴费记录"), entries);
    }

    @Test
    public void aDataTopUpBuysTheFlowOfItsAmountAndWeChatIsNotInstalled() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        ReChargeMainActivity screen = Jobs.open(main, "30003", ReChargeMainActivity.class);
        ((EditText) screen.findViewById(R.id.charge_flow_phonenum_edit)).setText(Jobs.SECOND);
        // Picks the 50 amount by a plain click on the key's inner button, without the scrolling
        // used in the first test.
        screen.findViewById(R.id.charge_flow_50_btn).findViewById(R.id.widget_dicounts_radio_btn).performClick();
        PayConfirmActivity pay = submit(screen, R.id.charge_flow_phonenum_edit);
        Jobs.idleUntil(() -> pay.paymentList != null);
        // The 50 key buys 500 M of data for 50.
        assertEquals("充值流量： 500 M", text(pay, R.id.charge_confirm_sum));
        assertEquals("实付金额： 50 元", text(pay, R.id.charge_confirm_pocket));

        ListView others = pay.paymentTypeList;
        // Picks row 0 of the non-recommended list; paying with it ends in the toast below.
        others.getAdapter().getView(0, null, others).findViewById(R.id.layout).performClick();
        payAndWaitFor(pay, "您还没有安装微信客户端");
    }

    @Test
    public void aDataTopUpLeftAtTheChosenThirtyBuysThirty() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        ReChargeMainActivity screen = Jobs.open(main, "30003", ReChargeMainActivity.class);
        ((EditText) screen.findViewById(R.id.charge_flow_phonenum_edit)).setText(Jobs.SECOND);
        // The 30 key is selected from the start, so submitting without a choice buys 30.
        assertTrue(screen.findViewById(R.id.charge_flow_30_btn).findViewById(R.id.widget_dicounts_radio_btn).isSelected());
        PayConfirmActivity pay = submit(screen, R.id.charge_flow_phonenum_edit);
        Jobs.idleUntil(() -> pay.paymentList != null);
        assertEquals("充值流量： 300 M", text(pay, R.id.charge_confirm_sum));
        assertEquals("实付金额： 30 元", text(pay, R.id.charge_confirm_pocket));
    }

    @Test
    public void aFixedLineTopUpReachesCheckoutAndStaysUnpaid() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ReChargeMainActivity screen = Jobs.open(main, "30008", ReChargeMainActivity.class);
        ((EditText) screen.findViewById(R.id.charge_area_code_edit)).setText("010");
        ((EditText) screen.findViewById(R.id.charge_phone_num_edit)).setText("62345678");
        Jobs.touch(screen.findViewById(R.id.charge_buy_100_btn));
        // The fixed-line page's own submit, found from its phone field.
        Jobs.touch(onPage(screen, R.id.charge_phone_num_edit, R.id.charge_buy_sure_text));
        PayConfirmActivity pay = checkout(screen);
        Jobs.idleUntil(() -> pay.paymentList != null);
        assertEquals("订单支付", text(pay, R.id.title));
        assertEquals("充值号码： 62345678", text(pay, R.id.charge_confirm_phonenum));
        assertEquals("实付金额： 100 元", text(pay, R.id.charge_confirm_pocket));
        assertEquals(Arrays.asList("支付宝", "微信支付"), payMethods(pay));
        // Paid was never set, so the payment fails.
        payAndWaitFor(pay, "支付失败");
    }

    @Test
    public void theFormsRefuseWhatTheyCheck() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ReChargeMainActivity screen = Jobs.open(main, "30001", ReChargeMainActivity.class);
        EditText phone = (EditText) screen.findViewById(R.id.charge_call_phonenum_edit);
        View submit = onPage(screen, R.id.charge_call_phonenum_edit, R.id.charge_buy_sure_text);
        // Seven digits are refused by the phone-number check.
        phone.setText("1330000");
        submit.performClick();
        assertEquals("请输入正确的11位手机号码", Jobs.toast());
        phone.setText(Jobs.FIRST);
        ((EditText) screen.findViewById(R.id.charge_call_fee_edit)).setText("3");
        submit.performClick();
        assertEquals("请输入正确金额(支持5~500)", Jobs.toast());

        // Switches the data page to card top-up, where a 5-digit card password is refused.
        screen.findViewById(R.id.charge_flow_prepaid_btn).performClick();
        ((EditText) screen.findViewById(R.id.charge_flow_card_edit)).setText("12345");
        onPage(screen, R.id.charge_flow_phonenum_edit, R.id.charge_buy_sure_text).performClick();
        assertEquals("流量卡密码是18位哦，请检查", Jobs.toast());

        ((EditText) screen.findViewById(R.id.charge_area_code_edit)).setText("01");
        onPage(screen, R.id.charge_phone_num_edit, R.id.charge_buy_sure_text).performClick();
        assertEquals("请输入正确的区号", Jobs.toast());
        // The failed checks open neither the real-name notice nor any other dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPrepaidCardIsBoughtAndItsPasswordIssuedOncePaid() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        BuyPrepaidCardActivity screen = Jobs.open(main, "100001", BuyPrepaidCardActivity.class);
        screen.findViewById(R.id.charge_buy_50_btn).performClick();
        screen.findViewById(R.id.charge_buy_define_layout).performClick();
        // This purchase opens the checkout straight away, with no real-name notice to confirm.
        PayConfirmActivity pay = Jobs.next(screen, PayConfirmActivity.class);
        Jobs.idleUntil(() -> pay.paymentList != null);
        assertEquals("商品名称： 50元充值卡", text(pay, R.id.charge_confirm_phonenum));
        // Here the amount shows two decimals, unlike the top-up checkouts.
        assertEquals("实付金额： 50.00 元", text(pay, R.id.charge_confirm_pocket));
        PayTask.setPaidForTest(true);
        payAndWaitFor(pay, "支付成功");
        ReChargeSuccessActivity done = paidResult(pay);
        assertEquals("50元", text(done, R.id.tvPrice));
        // The issued card password arrives as the CardPwd extra and must be exactly nineteen
        // digits.
        assertTrue(done.getIntent().getStringExtra("CardPwd").matches("\\d{19}"));
    }
}
