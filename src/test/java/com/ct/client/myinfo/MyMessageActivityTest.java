/*
 * Checks the message centre reached from the side menu. The messages fetched at login are listed,
 * opening one clears its unread dot, and the read mark survives reopening the screen. A second
 * account sees only its own messages.
 */
package com.ct.client.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ct.client.myinfo.msgcenter.MsgCenterDbHelper;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    private static MyMessageActivity openMessages(MainActivity main) {
        Screens.openSideMenu(main);
        // once the messages that the login fetches are kept (the screen reads them as it opens)
        assertTrue(Jobs.idleUntil(() -> !new MsgCenterDbHelper(main).getAllMsgs().isEmpty()));
        Screens.click(main, "通知");
        return Jobs.next(main, MyMessageActivity.class);
    }

    /** The unread dot of the message row that shows title. */
    private static int dot(MyMessageActivity messages, String title) {
        // The dot is found through the title's parent, so the title and iv_unread_reddot must sit
        // in the same row layout; the result is a View visibility constant.
        View row = (View) Screens.find(messages.getWindow().getDecorView(), title).getParent();
        return row.findViewById(R.id.iv_unread_reddot).getVisibility();
    }

    @Test
    public void theNoticeCircleShowsTheMessagesFetchedAtLoginAndKeepsOneRead() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MyMessageActivity messages = openMessages(main);
        assertNotNull(Screens.find(messages.getWindow().getDecorView(), "您有120积分将于年底到期，快去兑换吧"));
        assertEquals(View.VISIBLE, dot(messages, "账单已出"));

        Screens.click(messages, "账单已出");
        // A read message's dot becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dot(messages, "账单已出"));

        // The second openMessages builds a new screen that reads the kept messages again, so the
        // read mark must have been stored and not only shown.
        MyMessageActivity again = openMessages(main);
        assertEquals(View.INVISIBLE, dot(again, "账单已出"));
        assertEquals(View.VISIBLE, dot(again, "流量提醒"));
        // text_not_data stays GONE while messages are listed.
        assertEquals(View.GONE, again.findViewById(R.id.text_not_data).getVisibility());
    }

    @Test
    public void theOtherAccountSeesOnlyItsOwnMessages() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        MyMessageActivity messages = openMessages(main);
        assertNotNull(Screens.find(messages.getWindow().getDecorView(), "欢迎使用营业厅"));
        // The first account's bill message must not appear in this list.
        assertNull(Screens.find(messages.getWindow().getDecorView(), "账单已出"));
    }
}
