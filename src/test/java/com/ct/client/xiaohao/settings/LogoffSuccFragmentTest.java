/*
 * Drives the purchase after cancelling the second number. It confirms the cancellation, goes to
 * 去购买, and picks a number in a separate picker screen whose result is handed back. It then
 * confirms the order, fills in the owner's details and ID photos, and pays through the shared
 * payToResult helper. A fresh login finally checks that the bought number has become the account's
 * second number.
 */
package com.ct.client.xiaohao.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.promotion.comm.AccessNetworkInfoActivity;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragmentTest;
import com.ct.client.xiaohao.activity.MyAliaActivity;
import com.ct.client.xiaohao.purchase.PhoneNumberAdapter;
import com.ct.client.xiaohao.purchase.SelectNumberFragment;
import com.alipay.sdk.app.PayTask;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class LogoffSuccFragmentTest {

    /**
     * PayTask's test switch is static, so it is reset to unpaid after each test.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /** 注销靓号, then 去购买: a free number picked from the list is bought (5元包 and its SMS pack, 3元) with the ID photos, paid, and is the user's next time. */
    @Test
    public void aNewNumberIsBoughtAfterCancellingAndBecomesTheUsersSecondNumber() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MyAliaActivity cancel = ServiceFragmentTest.openRow(ServiceFragmentTest.openXiaohao(main), R.id.rl_my_cancle_num);
        Jobs.touch(cancel.findViewById(R.id.button2));
        // The cancel screen's dialog is answered with its negativeButton, and this test expects
        // that answer to lead to LogoffSuccFragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(Jobs.idleUntil(() -> ServiceFragmentTest.body(cancel) instanceof LogoffSuccFragment));
        Jobs.touch(cancel.findViewById(R.id.gotoBuy));
        assertTrue(Jobs.idleUntil(() -> ServiceFragmentTest.body(cancel) instanceof RenewNumFragment
                && ((RenewNumFragment) ServiceFragmentTest.body(cancel)).productAdapter != null));

        // 下一步 (scrolled to) without a number opens the picker (xhSelectionList); its second number is touched and taken
        View next = cancel.findViewById(R.id.btn_renew_num_next);
        // Scrolls the 下一步 button into view so the touch reaches it.
        next.requestRectangleOnScreen(new Rect(0, 0, next.getWidth(), next.getHeight()), true);
        Jobs.touch(next);
        MyAliaActivity picker = Jobs.next(cancel, MyAliaActivity.class);
        Jobs.idleUntil(() -> ServiceFragmentTest.body(picker) instanceof SelectNumberFragment && ServiceFragmentTest.body(picker).getView() != null);
        ListView numbers = picker.findViewById(R.id.lv_select_num);
        assertTrue(Jobs.idleUntil(() -> numbers.getChildCount() > 0));
        // The list shows two numbers per row, so the right half of row 0 is adapter item 1. The
        // assertion two lines down confirms this.
        View second = numbers.getChildAt(0).findViewById(R.id.ll_right);
        String number = ((TextView) second.findViewById(R.id.tv_select_num)).getText().toString();
        assertEquals(((PhoneNumberAdapter) numbers.getAdapter()).getItemAt(1).phoneNumber, number);
        Jobs.touch(second);
        assertEquals("确定", ((TextView) picker.findViewById(R.id.btn_buy_sure)).getText().toString());
        Jobs.touch(picker.findViewById(R.id.btn_buy_sure));
        // Hands the picker's result to the cancel screen, paired with the intent it was started
        // for.
        Shadows.shadowOf(cancel).receiveResult(Shadows.shadowOf(cancel).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The number is shown split by spaces, so they are removed before comparing.
        assertEquals(number, RenewNumFragmentTest.text(cancel, R.id.virtualPno).replace(" ", ""));

        // the order's confirmation, then the owner's details and ID photos
        Jobs.touch(cancel.findViewById(R.id.btn_renew_num_next));
        MyAliaActivity check = Jobs.next(cancel, MyAliaActivity.class);
        Jobs.idleUntil(() -> ServiceFragmentTest.body(check) != null && ServiceFragmentTest.body(check).getView() != null);
        // Checks that the confirmation screen shows its 下一步 before it is touched.
        assertEquals("下一步", ((android.widget.Button) check.findViewById(R.id.btn_check_next)).getText().toString());
        Jobs.touch(check.findViewById(R.id.btn_check_next));
        AccessNetworkInfoActivity customer = Jobs.next(check, AccessNetworkInfoActivity.class);
        PhoneNumDetailFragmentTest.uploadIdPhotos(customer);
        ((EditText) customer.findViewById(R.id.name_et)).setText("张小明");
        ((EditText) customer.findViewById(R.id.idcards_et)).setText("11010519491231002X");
        ((EditText) customer.findViewById(R.id.address_et)).setText("北京市朝阳区建国路1号");
        ((CheckBox) customer.findViewById(R.id.cb_protocol)).setChecked(true);
        // Empties the started-activity queue so that the checkout started by the submit is the
        // next screen found.
        while (Shadows.shadowOf(customer).getNextStartedActivity() != null) {
            // the album's pick intents, already answered
        }
        customer.findViewById(R.id.surebtn).performClick();
        // The expected price is 8: the 5元 package plus its 3元 SMS pack.
        RenewNumFragmentTest.payToResult(customer, number, "8");

        // the next login's main info names the bought number
        Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        // The new login reloads the main info, which must now carry the bought number.
        assertTrue(Jobs.idleUntil(() -> number.equals(MyApplication.xiaohaoModel.info.xiaoHaoNumber)));
    }
}
