/*
 * Robolectric tests for the 小号 screens. Each test logs in, opens ContactsMain through the
 * registered action, moves its pager to page 3 and clicks a row there. That click starts a
 * MyAliaActivity that holds a title fragment and one body fragment. The helpers are called in the
 * order openXiaohao, then openRow, then body. Each one waits with Jobs.idleUntil for the
 * asynchronous data its caller reads next. The tests check what the service replies show, and that
 * changes made on a screen are read back when that screen is opened again.
 */
package com.ct.client.xiaohao.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.common.action.ActionRegistry;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.activity.MyAliaActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ServiceFragmentTest {

    /** Logs in, opens the second number from the wheel's 小号 and waits for its tabs' tip. */
    static ContactsMain openXiaohao(String number, String password) {
        return openXiaohao(Jobs.loginAs(number, password));
    }

    static ContactsMain openXiaohao(MainActivity main) {
        // Starts the contacts screen from the main screen. Jobs.next then returns the activity
        // that this launch started.
        ActionRegistry.xiaohaoContacts.launch(main);
        ContactsMain contacts = Jobs.next(main, ContactsMain.class);
        TextView tip = contacts.findViewById(R.id.shutdownTip);
        // The tip is filled from an asynchronous query, so non-empty text shows that the screen's
        // data has arrived. Callers rely on this before they check the tip's visibility or text.
        assertTrue(Jobs.idleUntil(() -> tip.getText().length() > 0));
        return contacts;
    }

    /** Opens the row of the tab 我 (ServiceFragment) and returns the screen it starts, with its fragment created. */
    static MyAliaActivity openRow(ContactsMain contacts, int row) {
        ((ViewPager) contacts.findViewById(R.id.pager)).setCurrentItem(3);
        // The pager builds its pages lazily, so the row may not exist until the looper has run.
        // The wait's result is not asserted: a row that never appears makes the click below throw
        // a NullPointerException.
        Jobs.idleUntil(() -> contacts.findViewById(row) != null);
        contacts.findViewById(row).performClick();
        MyAliaActivity screen = Jobs.next(contacts, MyAliaActivity.class);
        // Waits until the body fragment is attached and has built its view, so callers can read
        // its widgets and fields at once.
        Jobs.idleUntil(() -> body(screen) != null && body(screen).getView() != null);
        return screen;
    }

    /**
     * Returns the first fragment in the manager's list that is not the title fragment, or null
     * before a body has been added.
     */
    static Fragment body(MyAliaActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment != screen.titleFragment) {
                return fragment;
            }
        }
        return null;
    }

    /** A current package (30 and 120 days left, 50 and 100 SMS): the tabs show no expiry, 我 its SMS left, 停机/复机 and 免打扰 stay open. */
    @Test
    public void aCurrentPackageShowsNoExpiryAndOpensShutdownAndDoNotDisturb() {
        // Each row holds a number, its password and the SMS count its page 3 should show, so both
        // accounts run the same checks.
        for (String[] account : new String[][] { { Jobs.FIRST, Jobs.FIRST_PASSWORD, "50" }, { Jobs.SECOND, Jobs.SECOND_PASSWORD, "100" } }) {
            ContactsMain contacts = openXiaohao(account[0], account[1]);
            TextView tip = contacts.findViewById(R.id.shutdownTip);
            assertNotEquals(contacts.getString(R.string.packageExpiredTip), tip.getText().toString());
            // openXiaohao already waited for the tip's text, so GONE here means the text was
            // filled but hidden, not still pending.
            assertEquals(View.GONE, tip.getVisibility());
            ((ViewPager) contacts.findViewById(R.id.pager)).setCurrentItem(3, false);
            // The sms view is filled asynchronously after the page switch, so the expected count
            // is polled for rather than read at once.
            assertTrue(Jobs.idleUntil(() -> account[2].equals(((TextView) contacts.findViewById(R.id.sms)).getText().toString())));

            MyAliaActivity shutdown = openRow(contacts, R.id.rl_my_shut_down);
            assertTrue(body(shutdown) instanceof ShutdownFragment);
            // isFinishing stays false, so the screen was not closed straight after opening.
            assertFalse(shutdown.isFinishing());
            MyAliaActivity disturb = openRow(contacts, R.id.rl_my_disturb);
            assertTrue(body(disturb) instanceof DisturbFragment2);
            assertFalse(disturb.isFinishing());
        }
    }

    /** 停机: unchecking the switch turns the number off; the stand-in keeps it off, so the screen opens unchecked again. */
    @Test
    public void shutdownTurnsTheNumberOffAndTheNextQueryShowsIt() {
        ContactsMain contacts = openXiaohao(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        MyAliaActivity shutdown = openRow(contacts, R.id.rl_my_shut_down);
        CheckBox power = ((ShutdownFragment) body(shutdown)).pushCheckBox;
        // The box is checked only once the status query has answered, so this wait also waits for
        // that query.
        assertTrue(Jobs.idleUntil(() -> !shutdown.isFinishing() && power.isChecked()));

        Jobs.touch(power); // once the status query's loading has closed, as a user can only then
        // The screen closing is the sign that the change went through.
        assertTrue(Jobs.idleUntil(() -> shutdown.isFinishing()));
        TextView tip = contacts.findViewById(R.id.shutdownTip);
        assertTrue(Jobs.idleUntil(() -> tip.getVisibility() == View.VISIBLE)); // the change's broadcast shows it
        assertEquals(contacts.getString(R.string.shutdownTip), tip.getText().toString());
        // A second opening builds a new fragment and runs a new status query, so its unchecked box
        // reflects what the service now holds.
        MyAliaActivity again = openRow(contacts, R.id.rl_my_shut_down);
        CheckBox shown = ((ShutdownFragment) body(again)).pushCheckBox;
        assertTrue(Jobs.idleUntil(() -> !shown.isChecked()));
    }

    /** 免打扰: switching it on is kept by the stand-in, so the screen opens switched on again. */
    @Test
    public void doNotDisturbIsSwitchedOnAndTheNextQueryShowsIt() {
        ContactsMain contacts = openXiaohao(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MyAliaActivity disturb = openRow(contacts, R.id.rl_my_disturb);
        DisturbFragment2 settings = (DisturbFragment2) body(disturb);
        CheckBox quiet = disturb.findViewById(R.id.isOpenDisturb);
        // hasData marks that the settings query has answered. The switch must start off so that
        // the later check shows a change.
        assertTrue(Jobs.idleUntil(() -> settings.hasData && !quiet.isChecked()));

        // setChecked runs the box's change listener, and the test then waits for the fragment's
        // settings map to hold isOpen as Y.
        quiet.setChecked(true);
        assertTrue(Jobs.idleUntil(() -> "Y".equals(settings.settings.get("isOpen"))));
        // A fresh screen queries the setting again, so a checked box here shows that the change
        // was kept by the service.
        MyAliaActivity again = openRow(contacts, R.id.rl_my_disturb);
        CheckBox shown = again.findViewById(R.id.isOpenDisturb);
        assertTrue(Jobs.idleUntil(() -> ((DisturbFragment2) body(again)).hasData && shown.isChecked()));
    }

    /** 我的详单: the last six months, each labelled with its month; a month opens its bill with the same totals. */
    @Test
    public void theMonthlyDetailListsSixMonthsAndOpensOne() {
        ContactsMain contacts = openXiaohao(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MyAliaActivity months = openRow(contacts, R.id.rl_my_detail_list);
        ListView list = ((MonthlyUsageFragment) body(months)).listView;
        // The adapter is set only once the monthly query answers, with one row per month.
        assertTrue(Jobs.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6));
        for (int i = 0; i < 6; i++) {
            // getView with a null convertView builds a new row for position i, so rows can be read
            // without being on screen.
            View row = list.getAdapter().getView(i, null, list);
            // Row i must show the month i months before now as two digits. For example, if now is
            // March, rows 0 to 3 read 03, 02, 01 and 12.
            String month = YearMonth.now().minusMonths(i).format(DateTimeFormatter.ofPattern("MM"));
            assertEquals(month, ((TextView) row.findViewById(R.id.list_mouth)).getText().toString());
        }

        // Clicks position 1, the month before the current one, passing no row view, only the
        // position and id.
        list.performItemClick(null, 1, 1);
        MyAliaActivity bill = Jobs.next(months, MyAliaActivity.class);
        Jobs.idleUntil(() -> body(bill) instanceof MonthDetailFragment && body(bill).getView() != null);
        MonthDetailFragment detail = (MonthDetailFragment) body(bill);
        // YearMonth.toString joins year and month with a hyphen, and the title is that text
        // followed by the bill suffix.
        String month = YearMonth.now().minusMonths(1).toString();
        assertEquals(month + "月账单", ((TextView) detail.getView().findViewById(R.id.monthlyTitle)).getText().toString());
        // The list item keeps its counts as strings, so they are parsed before they are added up.
        String callTimes = ((MonthlyUsageFragment) body(months)).adapter.getItemAt(1).callTimes;
        // The detail holds one record per call made, call received and message. Its size must
        // therefore equal the three counts added: for example, 3, 2 and 1 need six records.
        assertTrue(Jobs.idleUntil(() -> detail.records.size() == Integer.parseInt(callTimes)
                + Integer.parseInt(((MonthlyUsageFragment) body(months)).adapter.getItemAt(1).calledTimes)
                + Integer.parseInt(((MonthlyUsageFragment) body(months)).adapter.getItemAt(1).phoneNote)));
        assertEquals("拨打" + callTimes + "次", detail.callTimesText.getText().toString());
    }

    /** 发送短信 counts the messages sent only: the second number's month of a call and a message received (newest first) lists both, and none sent. */
    @Test
    public void theMessagesSentLeaveOutThoseReceived() {
        MyAliaActivity months = openRow(openXiaohao(Jobs.SECOND, Jobs.SECOND_PASSWORD), R.id.rl_my_detail_list);
        MonthlyUsageFragment usage = (MonthlyUsageFragment) body(months);
        assertTrue(Jobs.idleUntil(() -> usage.listView.getAdapter() != null && usage.listView.getAdapter().getCount() == 6));
        int month = 0;
        // Starting from row 0, the current month, this finds the newest month whose callTimes is
        // not 0.
        while (usage.adapter.getItemAt(month).callTimes.equals("0")) {
            month++;
        }
        View row = usage.listView.getAdapter().getView(month, null, usage.listView);
        // The row's sent-message label must read zero even though that month holds a received
        // message.
        assertEquals("发送短信0条", ((TextView) row.findViewById(R.id.list_msg)).getText().toString());
        usage.listView.performItemClick(null, month, month);
        MyAliaActivity bill = Jobs.next(months, MyAliaActivity.class);
        Jobs.idleUntil(() -> body(bill) instanceof MonthDetailFragment && body(bill).getView() != null);
        MonthDetailFragment detail = (MonthDetailFragment) body(bill);
        assertTrue(Jobs.idleUntil(() -> detail.records.size() == 2 && "4".equals(detail.records.get(0).callType)));
        // The detail's phoneNote text also reads 0, matching the list row's count.
        assertEquals("0", detail.phoneNoteText.getText().toString());
    }
}
