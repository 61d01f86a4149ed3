/*
 * Drives one account through a package change from start to finish: it logs in, opens the change
 * screen from the side menu, picks a package, passes the owner check and confirms. It then opens
 * the change history screen, where the new package should be listed as pending. Each step reads
 * whatever dialog the step before it opened through ShadowDialog.getLatestDialog, and waits on
 * answers through Jobs.idleUntil.
 */
package com.ct.client.more.packagechange;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.more.call.CallRemindActivity;
import com.ct.client.myinfo.Screens;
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
public class PackageChangeActivityTest {

    /** The message of the last dialog; none for a loading dialog. */
    private static String dialogText() {
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // An empty string instead of null lets the equals checks inside idleUntil polls run safely
        // while a dialog with no tv_content view is showing.
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aPackageChangeIsMadeAndShowsInItsHistory() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        PackageChangeActivity change = Screens.fromSideMenu(main, "套餐变更", PackageChangeActivity.class);
        // The package list fills only after its answer arrives; reading the month's package or
        // clicking a row before then would find an empty list.
        Jobs.idleUntil(() -> change.adapter.getCount() > 0);
        assertEquals("天翼4G飞Young套餐39元", ((TextView) change.findViewById(R.id.packagechange_packageofthemonth_tv)).getText().toString());
        ListView packages = (ListView) change.findViewById(R.id.packagechange_listview);
        // Clicks the row at position 1, building its view from the adapter, which opens the owner
        // dialog read next.
        packages.performItemClick(packages.getAdapter().getView(1, null, packages), 1, 1);

        Dialog owner = ShadowDialog.getLatestDialog();
        ((EditText) owner.findViewById(R.id.name_edit)).setText("李华");
        ((EditText) owner.findViewById(R.id.idnumber_edit)).setText("440101199001011234");
        owner.findViewById(R.id.bt_sure).performClick();
        // The two ID numbers differ only in their last digit; the first is refused with a tip
        // inside the same dialog, which stays open for the retry.
        assertEquals("身份证号不正确，请重新输入。", ((TextView) owner.findViewById(R.id.tv_idnumbertips)).getText().toString());
        ((EditText) owner.findViewById(R.id.idnumber_edit)).setText("440101199001011233");
        owner.findViewById(R.id.bt_sure).performClick();
        // A passed owner check replaces the latest dialog with a confirmation naming this month's
        // package and next month's.
        assertEquals("当月套餐：天翼4G飞Young套餐39元\n下月生效套餐：69元", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure).performClick();
        // The success text appears only after the change's answer, so the test waits before
        // asserting.
        Jobs.idleUntil(() -> "设置成功√".equals(dialogText()));
        assertEquals("设置成功√", dialogText());
        Jobs.touch(change.findViewById(R.id.packagechange_bussinessquery_btn));
        Jobs.next(change, CallRemindActivity.class);

        ChangeHistoryListActivity history = Screens.fromSideMenu(main, "套餐变更记录", ChangeHistoryListActivity.class);
        // the pager adds each page at index 0, so the first page (this month) is its last child
        ViewPager pages = (ViewPager) history.findViewById(R.id.my_order_viewpager);
        ListView list = ((PullDownView) pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.lv_myorder_list)).getListView();
        // The pull-down view's list wraps its adapter in a HeaderViewListAdapter, so rows are
        // counted on the wrapped adapter, which leaves header views out.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        Jobs.idleUntil(() -> rows.getCount() > 0);
        // Exactly one record: the change just made.
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list);
        assertEquals("天翼4G飞Young套餐69元", ((TextView) row.findViewById(R.id.tv_combo_name)).getText().toString());
        assertEquals("1G", ((TextView) row.findViewById(R.id.phone_3g)).getText().toString());
        assertEquals("受理中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        Jobs.touch(history.findViewById(R.id.tablast));
        // Touching the last tab moves the pager to page index 1.
        assertEquals(1, pages.getCurrentItem());
    }
}
