package com.ct.client.xiaohao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.xiaohao.TitleFragment;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ContactsMainTest {

    /** Logs in and opens the second number from the wheel's 小号 at its tab 短信. */
    private static ContactsMain smsTab(String number, String password) {
        MainActivity main = Jobs.loginAs(number, password);
        ActionRegistry.xiaohaoContacts.launch(main);
        ContactsMain contacts = Jobs.next(main, ContactsMain.class);
        assertTrue(Jobs.idleUntil(() -> contacts.findViewById(R.id.newsmsContainer) != null));
        ((ViewPager) contacts.findViewById(R.id.pager)).setCurrentItem(2, false);
        return contacts;
    }

    /** Opens the second number's 短信 and sends content to 13912345678 from its 新信息. */
    private static ComposeMessageActivity send(String number, String password, String content) {
        return send(smsTab(number, password), content);
    }

    /** Sends content to 13912345678 from the tab 短信's 新信息. */
    private static ComposeMessageActivity send(ContactsMain contacts, String content) {
        Jobs.touch(contacts.findViewById(R.id.newsmsContainer));
        ComposeMessageActivity compose = Jobs.next(contacts, ComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.newtextRecipients1)).setText("13912345678");
        ((EditText) compose.findViewById(R.id.embedded_text_editor)).setText(content);
        compose.findViewById(R.id.send_button).performClick();
        return compose;
    }

    /** The wheel's 小号: an SMS sent through the second number shows in its conversation and takes one of the package's 50 SMS. */
    @Test
    public void anSmsSentThroughTheSecondNumberShowsInItsConversation() {
        ComposeMessageActivity compose = send(Jobs.FIRST, Jobs.FIRST_PASSWORD, "晚上一起吃饭");
        ListView history = compose.findViewById(R.id.history);
        assertTrue(Jobs.idleUntil(() -> history.getChildCount() == 1));
        assertEquals(49, MyApplication.xiaohaoModel.info.smsCount);
        TextView sent = history.getChildAt(0).findViewById(R.id.text_view);
        assertTrue(sent.getText().toString(), sent.getText().toString().startsWith("晚上一起吃饭"));
        assertEquals("13912345678", ((TextView) compose.findViewById(R.id.newtextRecipients)).getText().toString());
    }

    /** A conversation's row in the tab 短信 has a delete button: a touch on it deletes the conversation. */
    @Test
    public void aConversationsDeleteButtonDeletesIt() {
        ContactsMain contacts = smsTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        ComposeMessageActivity compose = send(contacts, "晚上一起吃饭");
        assertTrue(Jobs.idleUntil(() -> ((ListView) compose.findViewById(R.id.history)).getChildCount() == 1));
        // back to the list, which the compose screen covered
        compose.onBackPressed();
        Instrumentation system = new Instrumentation();
        system.callActivityOnStop(contacts);
        system.callActivityOnRestart(contacts);
        system.callActivityOnStart(contacts);
        system.callActivityOnResume(contacts);
        ListView conversations = contacts.findViewById(R.id.conversation_listview);
        assertTrue(Jobs.idleUntil(() -> conversations.getChildCount() == 1));
        Jobs.touch(conversations.getChildAt(0).findViewById(R.id.btn_delete));
        assertTrue(Jobs.idleUntil(() -> conversations.getCount() == 0));
    }

    /** A message without content is not sent: the compose screen asks for it and the conversation stays empty. */
    @Test
    public void aMessageWithoutContentIsNotSent() {
        ComposeMessageActivity compose = send(Jobs.SECOND, Jobs.SECOND_PASSWORD, "");
        assertEquals("请输入要发送的内容", Jobs.toast());
        Jobs.idleUntil(() -> !compose.sendInProgress);
        assertEquals(0, ((ListView) compose.findViewById(R.id.history)).getCount());
    }

    /** 新信息's message box takes the focus when touched, so the user can type the message. */
    @Test
    public void theNewMessagesTextBoxTakesTheFocusWhenTouched() {
        ContactsMain contacts = smsTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Jobs.touch(contacts.findViewById(R.id.newsmsContainer));
        ComposeMessageActivity compose = Jobs.next(contacts, ComposeMessageActivity.class);
        EditText editor = compose.findViewById(R.id.embedded_text_editor);
        assertTrue(Jobs.idleUntil(() -> editor.getHeight() > 0));
        Jobs.touch(compose.findViewById(R.id.newtextRecipients1));
        Jobs.touch(editor);
        assertTrue(editor.isFocused());
    }

    /** The tab 短信's title bar shows its 编辑; a touch on it turns the list to edit mode: 完成 and the delete button. */
    @Test
    public void theSmsTabsEditTurnsOnEditMode() {
        ContactsMain contacts = smsTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        TextView edit = ((TitleFragment) contacts.getSupportFragmentManager().findFragmentByTag("2asdfg")).rightText;
        assertTrue(Jobs.idleUntil(() -> edit.getHeight() > 0));
        assertEquals("编辑", edit.getText().toString());
        Jobs.touch(edit);
        assertEquals("完成", edit.getText().toString());
        View list = (View) contacts.findViewById(R.id.newsmsContainer).getParent();
        assertEquals(View.VISIBLE, list.findViewById(R.id.surebtn).getVisibility());
    }

    /** The second number's dial pad: its handle closes and reopens it, and keys touched on the pad type the number. */
    @Test
    public void theDialPadsKeysTypeTheNumber() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        ActionRegistry.xiaohaoContacts.launch(main);
        ContactsMain contacts = Jobs.next(main, ContactsMain.class);
        assertTrue(Jobs.idleUntil(() -> contacts.findViewById(R.id.dialNum1) != null));
        View pad = contacts.findViewById(R.id.layout_dial);
        Jobs.touch(contacts.findViewById(R.id.xh_dial_handler));
        assertEquals(View.GONE, pad.getVisibility());
        assertTrue(Jobs.idleUntil(() -> contacts.findViewById(R.id.list_call_log).getHeight() > 200));
        // no call made yet: the log's empty picture says so
        View empty = contacts.findViewById(R.id.image_desc);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.getHeight() > 0);
        assertEquals("暂无通话记录", empty.getContentDescription().toString());
        int[] at = new int[2]; View h = contacts.findViewById(R.id.xh_dial_handler); h.getLocationInWindow(at);
        Jobs.touch(contacts.findViewById(R.id.xh_dial_handler));
        assertEquals(View.VISIBLE, pad.getVisibility());
        Jobs.idleUntil(() -> pad.getHeight() > 0);
        for (int key : new int[] { R.id.dialNum1, R.id.dialNum3, R.id.dialNum9 }) {
            Jobs.touch(contacts.findViewById(key));
        }
        assertEquals("139", ((EditText) contacts.findViewById(R.id.phone)).getText().toString());
    }
}
