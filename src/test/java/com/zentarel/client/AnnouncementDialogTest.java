package com.zentarel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.common.ConfirmDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementDialogTest {

    /** Idles until the screen starts a confirm dialog; null if none comes. */
    private static Intent nextDialog(Activity from) {
        Intent[] dialog = new Intent[1];
        Jobs.idleUntil(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); dialog[0] == null && next != null;
                    next = shadowOf(from).getNextStartedActivity()) {
                dialog[0] = next.getComponent().getClassName().equals(ConfirmDialogActivity.class.getName()) ? next : null;
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    @Test
    public void aNoticeRefusedWithNoMoreStaysHidden() {
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        // the main screen opened again: it checks for an update first, and the notice follows a refused update
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).receiveResult(nextDialog(main), Activity.RESULT_CANCELED, new Intent());
        Intent notice = nextDialog(main);
        assertEquals("服务将于周日凌晨2点至4点例行维护。", notice.getStringExtra("content"));
        assertEquals("不再显示本条公告", notice.getStringExtra("notice_msg"));

        ConfirmDialogActivity dialog = Robolectric.buildActivity(ConfirmDialogActivity.class, notice).setup().get();
        dialog.findViewById(R.id.ll_notice).performClick();
        dialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(dialog.isFinishing());
        shadowOf(main).receiveResult(notice, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        // asked again (a new answer is a new id object), it stays hidden; the wait is kept short, as the
        // home banner's fling never settles on Robolectric's paused clock
        String before = main.announceManager.announcementId;
        main.sendBroadcast(new Intent("ACTION_ANNOUNCE_MENT"));
        assertTrue(Jobs.idleUntil(() -> main.announceManager.announcementId != before));
        assertEquals("N20261201", main.announceManager.announcementId);
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            assertFalse("the refused notice shows again", next.getComponent().getClassName().equals(ConfirmDialogActivity.class.getName()));
        }
    }
}
