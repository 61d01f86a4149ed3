/*
 * Drives the address book screens through Robolectric against a DeviceContacts provider. Backups
 * are checked three ways: on the success screen, in the history list and in the batches SyncCodes
 * holds per account. Rollbacks are checked by the groups left in the provider afterwards. Each
 * helper wraps one UI step and waits with Jobs.idleUntil for the work it starts, and noAccount
 * resets the sync manager statics after each test.
 */
package com.ct.client.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.addressbook.proto.AddressBookProto2.AddressBookData;
import com.ct.client.addressbook.proto.PersonProto.Person;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import server.SyncCodes;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AddressBookBackupTest {

    /** The address book from its route (通讯录助手 on the More tab), once its start-up sync has shown the state. */
    private static AddressBookMainActivity open(MainActivity main) {
        AddressBookMainActivity book = Jobs.open(main, "50001", AddressBookMainActivity.class);
        // The start-up sync counts as done once ll_maindesc2 is GONE, and later assertions read
        // the state it shows.
        assertTrue(Jobs.idleUntil(() -> book.findViewById(R.id.ll_maindesc2).getVisibility() == View.GONE));
        return book;
    }

    /** 确定 in the app's confirm screen that asks this question. */
    private static void confirm(AddressBookMainActivity book, String question) {
        // A one-element array lets the lambda store the match, since a lambda captures only
        // effectively final locals.
        IntentForResult[] confirm = new IntentForResult[1];
        // other screens started before it (the guide mask, the update notice) are passed over
        assertTrue(Jobs.idleUntil(() -> {
            // Pops started-for-result intents until one carries the question as its "content"
            // extra. Each poll picks up where the last one stopped, so screens already passed are
            // not checked again.
            for (IntentForResult started; confirm[0] == null && (started = shadowOf(book).getNextStartedActivityForResult()) != null;) {
                confirm[0] = question.equals(started.intent.getStringExtra("content")) ? started : null;
            }
            return confirm[0] != null;
        }));
        // Sends RESULT_OK back under the confirm screen's own request code, which is how the
        // address book gets the answer.
        shadowOf(book).callOnActivityResult(confirm[0].requestCode, Activity.RESULT_OK, new Intent());
    }

    /** 上传 on the address book, 确定 in the app's confirm screen; the success screen that follows. */
    private static LoadSuccActivity backUp(AddressBookMainActivity book) {
        Jobs.touch(book.findViewById(R.id.rl_upload));
        confirm(book, "本操作将使用手机通讯录替换云端通讯录，是否继续？");
        return Jobs.next(book, LoadSuccActivity.class);
    }

    /** A download as it leaves the phone: the app's backup of the phone's book before it, and its row in the history. */
    private static void downloadedOver(int contactsBefore) {
        AddressBookManager phone = new AddressBookManager(RuntimeEnvironment.getApplication());
        phone.refreshLocalAccount(RuntimeEnvironment.getApplication());
        assertTrue(phone.backupLocalContacts(new Handler(Looper.getMainLooper()), new int[] {0, 1}));
        assertTrue(new LoadHistoryDbHelper(RuntimeEnvironment.getApplication()).insertRecord(2, 0, contactsBefore));
    }

    /** 时光倒流: a finger put on the slider and lifted, 确定 in the confirm screen; waits for the rollback to end. */
    private static void rollBack(AddressBookMainActivity book) {
        Jobs.touch(book.findViewById(R.id.iv_green));
        confirm(book, "亲，即将倒流到上次操作前的状态，是否继续？");
        // The rollback runs asynchronously, and its closing toast is the signal the test waits
        // for.
        assertTrue(Jobs.idleUntil(() -> "亲，已成功倒流上次操作前的状态~".equals(Jobs.toast())));
    }

    /** 查看记录 on the success screen: the newest row of the backup history. */
    private static String newestHistoryRow(LoadSuccActivity done) {
        Jobs.touch(done.findViewById(R.id.bt_seelog));
        ListView history = Jobs.next(done, LoadHistoryActivity.class).findViewById(R.id.lv_history);
        // The last adapter position is taken as the newest row, where the latest backup should
        // appear.
        View row = history.getAdapter().getView(history.getCount() - 1, null, history);
        return ((TextView) row.findViewById(R.id.tv_desc)).getText().toString();
    }

    /** The names of the contacts that the sync server's stand-in holds for the number. */
    private static List<String> held(String number) throws Exception {
        List<String> names = new ArrayList<String>();
        for (AddressBookData batch : SyncCodes.held(number)) {
            for (Person person : batch.getPersonsList()) {
                // Names are collected batch by batch, then person by person, and the list
                // comparisons in the tests depend on that order.
                names.add(person.getBirthday().getDisplayName());
            }
        }
        return names;
    }

    /** The phone's contacts account stays in the app's statics; the next test's phone has none. */
    @After
    public void noAccount() {
        AddressBookSyncManager.lastUpdateTime = null;
        AddressBookSyncManager.lastFileName = null;
    }

    @Test
    public void eachAccountBacksUpThePhonesContactsAndSeesTheCountOnTheSuccessScreenAndInTheHistory() throws Exception {
        // Each test registers its own provider, so contacts from one test do not carry into the
        // next.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ContentResolver contacts = RuntimeEnvironment.getApplication().getContentResolver();

        AddressBookMainActivity book = open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        // This is clicked directly rather than through backUp, because an empty phone is expected
        // to stop at a toast instead of a confirm screen.
        book.findViewById(R.id.rl_upload).performClick();
        assertTrue(Jobs.idleUntil(() -> "亲，你的手机中没有联系人哦~".equals(Jobs.toast())));

        DeviceContacts.add(contacts, "张", "伟", "13911110001");
        DeviceContacts.add(contacts, "李", "娜", "13911110002");
        DeviceContacts.add(contacts, "王", "芳", "13911110003");
        // After three contacts, the success text, the held names in insertion order and the
        // history row must all show 3.
        LoadSuccActivity done = backUp(book);
        assertEquals("您已成功上传3个电话号码！", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Arrays.asList("张伟", "李娜", "王芳"), held(Jobs.FIRST));
        assertTrue(newestHistoryRow(done).endsWith("上传3个联系人到云端"));

        // The fourth contact is added before the second account logs in, so that account uploads
        // all four.
        DeviceContacts.add(contacts, "赵", "磊", "13911110004");
        book = open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
        // Before its own upload, the second account sees the phone's last upload count of 3.
        assertEquals("已上传3个联系人", ((TextView) book.findViewById(R.id.tv_lastload_desc)).getText().toString());
        done = backUp(book);
        assertEquals("您已成功上传4个电话号码！", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(Arrays.asList("张伟", "李娜", "王芳", "赵磊"), held(Jobs.SECOND));
        // The first account still holds 3, so one account's backup does not overwrite another's.
        assertEquals(3, held(Jobs.FIRST).size());
        assertTrue(newestHistoryRow(done).endsWith("上传4个联系人到云端"));
    }

    @Test
    public void aRollbackRestoresThePhonesOwnGroupsAndKeepsTheGroupsOfOtherAccounts() throws Exception {
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ContentResolver contacts = RuntimeEnvironment.getApplication().getContentResolver();
        DeviceContacts.add(contacts, "张", "伟", "13911110001");
        // The group with no account belongs to the phone itself; the other belongs to a separate
        // account.
        DeviceContacts.group(contacts, "家人", null, null);
        DeviceContacts.group(contacts, "同学", "wei.zhang@gmail.com", "com.google");
        downloadedOver(1);

        rollBack(open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD)));
        // After the rollback, each group is still found under its own account: the phone's group
        // under null and the other under its account name.
        assertEquals(Arrays.asList("家人"), DeviceContacts.groups(contacts, null));
        assertEquals(Arrays.asList("同学"), DeviceContacts.groups(contacts, "wei.zhang@gmail.com"));
    }

    @Test
    public void aRollbackOnAPhoneWithAContactsAccountPutsItsGroupsBackInThatAccount() throws Exception {
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        ContentResolver contacts = RuntimeEnvironment.getApplication().getContentResolver();
        // The settings row gives the phone a contacts account, so its group is expected back under
        // "Phone" rather than with no account.
        ContentValues account = new ContentValues();
        account.put(ContactsContract.Settings.ACCOUNT_NAME, "Phone");
        account.put(ContactsContract.Settings.ACCOUNT_TYPE, "com.android.localphone");
        contacts.insert(ContactsContract.Settings.CONTENT_URI, account);
        DeviceContacts.group(contacts, "家人", "Phone", "com.android.localphone");
        // Zero contacts before the download, since this phone holds only a group.
        downloadedOver(0);

        rollBack(open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD)));
        assertEquals(Arrays.asList("家人"), DeviceContacts.groups(contacts, "Phone"));
    }
}
