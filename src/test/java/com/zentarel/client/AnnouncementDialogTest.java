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
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementDialogTest {

    /** Idles until the screen starts a confirm dialog for a result; null if none comes. */
    private static IntentForResult nextDialog(Activity from) {
        IntentForResult[] dialog = new IntentForResult[1];
        Jobs.idleUntil(() -> {
            for (IntentForResult next; dialog[0] == null && (next = shadowOf(from).getNextStartedActivityForResult()) != null;) {
                dialog[0] = next.intent.getComponent().getClassName().equals(ConfirmDialogActivity.class.getName()) ? next : null;
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    /** Hands a dialog's answer to the screen under the request code that dialog was started with, as the system does. */
    private static void answer(Activity from, IntentForResult dialog, int resultCode, Intent data) {
        shadowOf(from).internalCallDispatchActivityResult(null, dialog.requestCode, resultCode, data);
    }

    @Test
    public void aNoticeRefusedWithNoMoreStaysHidden() {
        Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        // the main screen opened again: it checks for an update first, and the notice follows a refused update
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentForResult update = nextDialog(main);
        assertEquals("发现新版本 1.1\n修复已知问题", update.intent.getStringExtra("content"));
        answer(main, update, Activity.RESULT_CANCELED, new Intent());
        IntentForResult notice = nextDialog(main);
        assertEquals("服务将于周日凌晨2点至4点例行维护。", notice.intent.getStringExtra("content"));
        assertEquals("不再显示本条公告", notice.intent.getStringExtra("notice_msg"));

        ConfirmDialogActivity dialog = Robolectric.buildActivity(ConfirmDialogActivity.class, notice.intent).setup().get();
        Jobs.touch(dialog.findViewById(R.id.ll_notice));
        Jobs.touch(dialog.findViewById(R.id.bt_yes));
        assertTrue(dialog.isFinishing());
        answer(main, notice, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        // what was shown before the answer is past (the login's main screen also asks where the process had one before)
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
        }
        // asked again (a new answer is a new id object), it stays hidden; the wait is kept short, as the
        // home banner's fling never settles on Robolectric's paused clock
        String before = main.announceManager.announcementId;
        main.sendBroadcast(new Intent("ACTION_ANNOUNCE_MENT"));
        assertTrue(Jobs.idleUntil(() -> main.announceManager.announcementId != before));
        assertEquals("N20261201", main.announceManager.announcementId);
        for (IntentForResult next = shadowOf(main).getNextStartedActivityForResult(); next != null;
                next = shadowOf(main).getNextStartedActivityForResult()) {
            assertFalse("the refused notice shows again", next.intent.getComponent().getClassName().equals(ConfirmDialogActivity.class.getName()));
        }
    }
}
