package com.ct.client.birthremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ct.client.common.PreferenceUtil;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BirthRemindActivityTest {

    /** Adds a friend under that name in the first group (birthday today) through the editor's 保存. */
    private static void addFriendForToday(BirthRemindActivity remind, String name) {
        Jobs.touch(remind.listView.getChildAt(0).findViewById(R.id.birthdayremind_group_addbtn));
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_name)).setText(name);
        Jobs.idleUntil(() -> editor.findViewById(R.id.btn_save).getWidth() > 0);
        Jobs.touch(editor.findViewById(R.id.btn_save));
    }

    /** Route 50002: a friend whose birthday is today is added and is sent a wish. */
    @Test
    public void aWishIsSentToAFriendWhoseBirthdayIsToday() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        BirthRemindActivity remind = Jobs.open(main, "50002", BirthRemindActivity.class);
        assertTrue(Jobs.idleUntil(() -> remind.adapter.hasAnyItems()));
        assertFalse(remind.findViewById(R.id.btn_send_wishes).isShown());

        addFriendForToday(remind, "小王");
        assertTrue(Jobs.idleUntil(() -> remind.todayFriends.size() == 1));
        assertEquals("小王", remind.nameText.getText().toString());

        Jobs.touch(remind.findViewById(R.id.btn_send_wishes));
        BirthSendWishActivity wish = Jobs.next(remind, BirthSendWishActivity.class);
        Jobs.touch(wish.findViewById(R.id.bt_sendwish));
        ShadowAlertDialog platforms = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        platforms.clickOnItem(Arrays.asList(platforms.getItems()).indexOf(wish.getString(R.string.shortmessage)));
        assertTrue(Jobs.idleUntil(() -> shadowOf(wish).getResultCode() == Activity.RESULT_OK));
    }

    /** A friend added for today (the within-a-month group) is saved for reminding beside the friend in the later group. */
    @Test
    public void theFriendsOfBothGroupsAreKeptForReminding() {
        BirthRemindActivity remind = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "50002", BirthRemindActivity.class);
        assertTrue(Jobs.idleUntil(() -> remind.adapter.hasAnyItems()));
        addFriendForToday(remind, "小王");
        assertTrue(Jobs.idleUntil(() -> remind.todayFriends.size() == 1));
        String saved = PreferenceUtil.getBirthRemindJson(remind);
        assertTrue(saved, saved.contains("小王") && saved.contains("李华"));
    }

    /** A friend is added only under a name: an empty one or another friend's is refused in the editor. */
    @Test
    public void aFriendNeedsANameThatNoOtherFriendHas() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        BirthRemindActivity remind = Jobs.open(main, "50002", BirthRemindActivity.class);
        assertTrue(Jobs.idleUntil(() -> remind.adapter.hasAnyItems()));

        Jobs.touch(remind.listView.getChildAt(0).findViewById(R.id.birthdayremind_group_addbtn));
        Dialog editor = ShadowDialog.getLatestDialog();
        TextView tip = editor.findViewById(R.id.tv_nametip);
        Jobs.idleUntil(() -> editor.findViewById(R.id.btn_save).getWidth() > 0);
        Jobs.touch(editor.findViewById(R.id.btn_save));
        assertEquals("请给Ta一个爱称吧~", tip.getText().toString());
        ((EditText) editor.findViewById(R.id.et_name)).setText("李华");
        Jobs.touch(editor.findViewById(R.id.btn_save));
        assertEquals("这个爱称已经赏给其他小伙伴了，换一个吧~", tip.getText().toString());
        assertTrue(editor.isShowing());
    }

    /** The first friend row's key of that id that shows (更多 in edit mode, 删除 in delete mode), laid out in the window. */
    private static View shownKey(BirthRemindActivity remind, int id) {
        View[] shown = { null };
        assertTrue(Jobs.idleUntil(() -> {
            for (int i = 0; shown[0] == null && i < remind.listView.getChildCount(); i++) {
                View key = remind.listView.getChildAt(i).findViewById(id);
                shown[0] = key != null && key.isShown() && key.getWidth() > 0 && !remind.listView.isLayoutRequested() ? key : null;
            }
            return shown[0] != null;
        }));
        return shown[0];
    }

    /** In edit mode a friend's 更多 key opens the remind-time dialog; the time picked by touch is saved and checked when it opens again. */
    private static void setsTheRemindTime(String number, String password) {
        BirthRemindActivity remind = Jobs.open(Jobs.loginAs(number, password), "50002", BirthRemindActivity.class);
        assertTrue(Jobs.idleUntil(() -> remind.adapter.hasAnyItems()));
        Button editor = remind.findViewById(R.id.btn_editor);
        assertEquals("编辑", editor.getText().toString());
        Jobs.touch(editor);
        assertEquals("完成", editor.getText().toString());

        Button more = (Button) shownKey(remind, R.id.birthdayremind_child_morebtn);
        assertEquals("更多", more.getText().toString());
        Jobs.touch(more);
        Dialog times = ShadowDialog.getLatestDialog();
        assertEquals("as wide as the window", remind.getWindow().getDecorView().getWidth(), times.getWindow().getDecorView().getWidth());
        RadioButton beforeFive = times.findViewById(R.id.rb_before_five);
        assertEquals("生日前5天提醒", beforeFive.getText().toString());
        Jobs.touch(beforeFive);
        Jobs.touch(times.findViewById(R.id.bt_yes));
        assertFalse(times.isShowing());

        assertTrue(Jobs.idleUntil(() -> !remind.loadingDialog.isShowing())); // saved, and the list read again
        Jobs.touch(shownKey(remind, R.id.birthdayremind_child_morebtn));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != times && ((RadioButton) again.findViewById(R.id.rb_before_five)).isChecked());
    }

    /** In edit mode a friend's 删除 key turns the rows to delete mode, and a row's 删除 takes that friend off the list. */
    @Test
    public void aFriendIsDeletedByTouch() {
        BirthRemindActivity remind = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "50002", BirthRemindActivity.class);
        assertTrue(Jobs.idleUntil(() -> remind.adapter.hasAnyItems()));
        Jobs.touch(remind.findViewById(R.id.btn_editor));
        Jobs.touch(((View) shownKey(remind, R.id.birthdayremind_child_morebtn).getParent()).findViewById(R.id.birthdayremind_child_delseletionbtn));
        View delete = shownKey(remind, R.id.birthdayremind_child_delbtn);
        assertEquals("删除", ((Button) delete).getText().toString());
        Jobs.touch(delete);
        assertTrue(Jobs.idleUntil(() -> !remind.adapter.hasAnyItems()));
    }

    /** The friend of lunar 8/8 (陈静) is reminded on a lunar 8/8 to come, also once this year's has passed. */
    @Test
    public void aLunarBirthdayIsRemindedOnItsLunarDay() {
        BirthRemindActivity remind = Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "50002", BirthRemindActivity.class);
        assertTrue(Jobs.idleUntil(() -> remind.adapter.hasAnyItems()));
        ChineseCalendar day = new ChineseCalendar();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) remind.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if ("陈静".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("name"))) {
                day.setTimeInMillis(alarm.triggerAtTime);
            }
        }
        assertTrue(day.getTimeInMillis() > System.currentTimeMillis());
        assertEquals("8/8", (day.get(ChineseCalendar.MONTH) + 1) + "/" + day.get(ChineseCalendar.DAY_OF_MONTH));
    }

    @Test
    public void eachAccountSetsAFriendsRemindTimeByTouch() {
        setsTheRemindTime(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        setsTheRemindTime(Jobs.SECOND, Jobs.SECOND_PASSWORD);
    }
}
