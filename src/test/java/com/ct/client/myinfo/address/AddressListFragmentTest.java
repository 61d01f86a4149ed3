package com.ct.client.myinfo.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.widget.BaseDialog;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AddressListFragmentTest {

    /** The address list, opened from the side menu's 地址 circle, once its rows have come. */
    private static MyPromotionAliaActivity openList(MainActivity main, int rows) {
        Screens.openSideMenu(main);
        Screens.click(main, "地址");
        MyPromotionAliaActivity list = Jobs.next(main, MyPromotionAliaActivity.class);
        assertTrue(Jobs.idleUntil(() -> rows(list).getAdapter() != null && addresses(list).getCount() == rows));
        return list;
    }

    private static ListView rows(Activity list) {
        return ((PullUpPhoneNumView) list.findViewById(R.id.lv_icon_list)).getListView();
    }

    private static AddressAdapter addresses(Activity list) {
        ListAdapter adapter = rows(list).getAdapter();
        return (AddressAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The row of the address at position, as the list shows it. */
    private static View row(Activity list, int position) {
        return addresses(list).getView(position, null, rows(list));
    }

    /** The row of the address at position as the list lays it out in the window, to touch. */
    private static View laidOut(Activity list, int position) {
        ListView rows = rows(list);
        int child = position + rows.getHeaderViewsCount() - rows.getFirstVisiblePosition();
        assertTrue(Jobs.idleUntil(() -> rows.getChildAt(child) != null && !rows.isLayoutRequested()));
        return rows.getChildAt(child);
    }

    /** The address that the row at position shows. */
    private static String shown(Activity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.address)).getText().toString();
    }

    /** Whether the editor's city and county lists have come (neither shows its loading bar) and nothing is due. */
    private static boolean settled(Activity editor) {
        return editor.findViewById(R.id.layout_sp_city).findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE
                && editor.findViewById(R.id.layout_sp_county).findViewById(R.id.pb_loading).getVisibility() != View.VISIBLE
                && ShadowLooper.shadowMainLooper().isIdle();
    }

    /** Touches the area block's spinner (province, city or county) once the lists have come, and in the list it opens the item shown as name. */
    private static void pick(Activity editor, int block, String name) {
        Spinner spinner = (Spinner) editor.findViewById(block).findViewById(R.id.sp_area);
        int[] position = { -1 };
        assertTrue(name, Jobs.idleUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                position[0] = name.equals(spinner.getItemAtPosition(i)) ? i : position[0];
            }
            return position[0] >= 0 && settled(editor);
        }));
        Jobs.touch(Screens.scrolledTo(spinner));
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        ListView shown = list.getListView();
        shown.setSelection(position[0]); // scrolled to, as a user swipes
        assertTrue(name, Jobs.idleUntil(() -> Screens.find(shown, name) != null && !shown.isLayoutRequested()));
        Jobs.touch(Screens.find(shown, name));
        assertTrue(name, Jobs.idleUntil(() -> !list.isShowing())); // a row's tap is handled after its pressed time
        assertEquals(name, spinner.getSelectedItem());
    }

    /** Saves the editor's form and hands its result to the list, as the system does when the editor finishes. */
    private static void save(MyPromotionAliaActivity list, Activity editor) {
        assertTrue(Jobs.idleUntil(() -> settled(editor)));
        TextView ok = editor.findViewById(R.id.btn_addr_ok);
        assertEquals("完成", ok.getText().toString());
        Jobs.touch(Screens.scrolledTo(ok));
        assertTrue(Jobs.toast(), Jobs.idleUntil(editor::isFinishing));
        ShadowActivity finished = shadowOf(editor);
        shadowOf(list).receiveResult(editor.getIntent(), finished.getResultCode(), finished.getResultIntent());
    }

    /** Adds, edits, makes default and deletes an address from the list of one account; the list read again shows the result. */
    private static void manage(String number, String password, String province, String city, String county, String county2) {
        MainActivity main = Jobs.loginAs(number, password);
        MyPromotionAliaActivity list = openList(main, 1);
        Screens.click(list, "添加新地址");
        MyPromotionAliaActivity editor = Jobs.next(list, MyPromotionAliaActivity.class);
        assertEquals("收货人姓名", ((EditText) editor.findViewById(R.id.et_consignee_name)).getHint().toString());
        ((EditText) editor.findViewById(R.id.et_consignee_name)).setText("赵六");
        ((EditText) editor.findViewById(R.id.et_consignee_phone)).setText("13912345678");
        ((EditText) editor.findViewById(R.id.et_consignee_addr_info)).setText("人民路5号");
        pick(editor, R.id.layout_sp_province, province);
        pick(editor, R.id.layout_sp_city, city);
        pick(editor, R.id.layout_sp_county, county);
        save(list, editor);
        assertEquals(2, addresses(list).getCount());
        assertEquals(province + city + county + "人民路5号", shown(list, 1));
        assertEquals("read again, as the service keeps it", province + city + county + "人民路5号", shown(openList(main, 2), 1));

        Jobs.touch(laidOut(list, 1).findViewById(R.id.edit));
        MyPromotionAliaActivity edit = Jobs.next(list, MyPromotionAliaActivity.class);
        ((EditText) edit.findViewById(R.id.et_consignee_addr_info)).setText("人民路7号");
        pick(edit, R.id.layout_sp_county, county2);
        save(list, edit);
        assertEquals(province + city + county2 + "人民路7号", shown(list, 1));

        // read again, the new address is one of the service's: it is made the default and the other is deleted
        MyPromotionAliaActivity saved = openList(main, 2);
        assertEquals(province + city + county2 + "人民路7号", shown(saved, 1));
        row(saved, 1).findViewById(R.id.defaultStatus).performClick();
        assertTrue(Jobs.idleUntil(() -> (province + city + county2 + "人民路7号").equals(shown(saved, 0))));

        Jobs.touch(laidOut(saved, 1).findViewById(R.id.del));
        Dialog[] confirm = { null };
        assertTrue(Jobs.idleUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                confirm[0] = shown instanceof BaseDialog && shown.isShowing() ? shown : confirm[0];
            }
            return confirm[0] != null;
        }));
        Jobs.touch(confirm[0].findViewById(R.id.bt_sure));
        assertTrue(Jobs.idleUntil(() -> addresses(saved).getCount() == 1));

        MyPromotionAliaActivity again = openList(main, 1);
        assertEquals(province + city + county2 + "人民路7号", shown(again, 0));
        assertEquals("13912345678", ((TextView) row(again, 0).findViewById(R.id.phonenum)).getText().toString());
        assertTrue(((CheckBox) row(again, 0).findViewById(R.id.defaultStatus)).isChecked());
    }

    @Test
    public void eachAccountAddsEditsMakesDefaultAndDeletesAnAddress() {
        manage(Jobs.FIRST, Jobs.FIRST_PASSWORD, "广东", "广州", "天河区", "越秀区");
        manage(Jobs.SECOND, Jobs.SECOND_PASSWORD, "北京", "北京", "朝阳区", "海淀区");
    }
}
