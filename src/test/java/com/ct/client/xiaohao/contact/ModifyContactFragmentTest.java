/*
 * Checks that the second number's contact form, reached through the 通讯录 page's title-bar menu,
 * refuses to save a contact that has a name but no number. The form stays open and shows a toast
 * asking for the number.
 */
package com.ct.client.xiaohao.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ct.client.common.action.ActionRegistry;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.activity.MyAliaActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ModifyContactFragmentTest {

    /** The second number's 通讯录: 新建联系人 from its title bar's menu, a name typed and no number: 保存 asks for a number and saves nothing. */
    @Test
    public void aNewContactWithoutANumberIsNotSaved() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ActionRegistry.xiaohaoContacts.launch(main);
        ContactsMain contacts = Jobs.next(main, ContactsMain.class);
        assertTrue(Jobs.idleUntil(() -> contacts.findViewById(R.id.pager) != null));
        ((ViewPager) contacts.findViewById(R.id.pager)).setCurrentItem(1, false);
        TitleFragment title = (TitleFragment) contacts.getSupportFragmentManager().findFragmentByTag("1asdfg");
        // Waits until the menu button has been laid out and has a size before it is touched.
        assertTrue(Jobs.idleUntil(() -> title.advanceButton.getHeight() > 0));
        Jobs.touch(title.advanceButton);
        // The menu opened by the touch is the application's latest popup window.
        PopupWindow menu = Shadows.shadowOf(contacts.getApplication()).getLatestPopupWindow();
        Jobs.touch(menu.getContentView().findViewById(R.id.tv_add_cont));
        MyAliaActivity form = Jobs.next(contacts, MyAliaActivity.class);
        assertTrue(Jobs.idleUntil(() -> form.findViewById(R.id.name) != null));
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        Jobs.touch(form.findViewById(R.id.save));
        // The toast may come after the save has been handled, so this waits for it before
        // asserting its exact text.
        assertTrue(Jobs.idleUntil(() -> "请输入号码！".equals(Jobs.toast())));
        assertEquals("请输入号码！", Jobs.toast());
        // A form that is still not finishing shows the save was refused rather than completed.
        assertFalse(form.isFinishing());
    }
}
