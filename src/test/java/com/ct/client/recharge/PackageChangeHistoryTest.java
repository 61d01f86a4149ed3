/*
 * Drives a package change to the end for a test account, then reads the first row of its change
 * history. changeAndShowHistory picks the second package, fills in and confirms the owner dialog,
 * waits for the success message, opens the history screen and returns row 0. The test runs this
 * for both accounts and checks the fields that each package shows.
 */
package com.ct.client.recharge;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.more.packagechange.PackageChangeActivity;
import com.ct.client.packagebuy.personal.ChangeHistoryListActivity;
import com.ct.client.widget.PullDownView;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PackageChangeHistoryTest {

    /** Changes to the second package of the list, as its owner, and returns the first row of the change history. */
    private static View changeAndShowHistory(String number, String password) {
        MainActivity main = Jobs.loginAs(number, password);
        PackageChangeActivity change = Jobs.open(main, "1000010", PackageChangeActivity.class);
        ListView packages = (ListView) change.findViewById(R.id.packagechange_listview);
        // More than one package must have loaded, because index 1 is clicked next.
        Jobs.idleUntil(() -> packages.getAdapter() != null && packages.getAdapter().getCount() > 1);
        // The click passes the row view built for position 1, with position and id both 1.
        packages.performItemClick(packages.getAdapter().getView(1, null, packages), 1, 1);
        // The owner dialog opened by the click; its name and ID fields are filled before it is
        // sent.
        Dialog owner = ShadowDialog.getLatestDialog();
        ((EditText) owner.findViewById(R.id.name_edit)).setText("李华");
        ((EditText) owner.findViewById(R.id.idnumber_edit)).setText("440101199001011233");
        owner.findViewById(R.id.bt_sure).performClick();
        // getLatestDialog now returns the confirmation that follows the owner dialog, so this
        // second bt_sure confirms the change.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // The wait's result is not asserted, so a change that never succeeds shows up later as a
        // wrong history row.
        Jobs.idleUntil(() -> {
            TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            return message != null && "设置成功√".equals(message.getText().toString());
        });

        ChangeHistoryListActivity history = Jobs.open(main, "10010", ChangeHistoryListActivity.class);
        ViewPager pages = (ViewPager) history.findViewById(R.id.my_order_viewpager);
        // The last page of the pager holds the list, which sits inside a PullDownView.
        ListView list = ((PullDownView) pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.lv_myorder_list)).getListView();
        // The list adapter wraps headers and footers, and the wrapped adapter is unwrapped so that
        // data rows count from 0.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Jobs.idleUntil(() -> rows.getCount() > 0);
        return rows.getView(0, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachChangeShowsTheMinutesMessagesAndFlowOfItsOwnPackage() {
        View row = changeAndShowHistory(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        assertEquals("天翼4G乐享套餐99元", text(row, R.id.tv_combo_name));
        assertEquals("300分钟", text(row, R.id.phone_contact));
        assertEquals("300条", text(row, R.id.phone_msg));
        assertEquals("1G", text(row, R.id.phone_3g));

        // The whole flow runs again for the second account. Its pending change is checked by its
        // status text instead of the data field.
        row = changeAndShowHistory(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertEquals("天翼4G飞Young套餐69元", text(row, R.id.tv_combo_name));
        assertEquals("150分钟", text(row, R.id.phone_contact));
        assertEquals("100条", text(row, R.id.phone_msg));
        assertEquals("受理中", text(row, R.id.tv_status));
    }
}
