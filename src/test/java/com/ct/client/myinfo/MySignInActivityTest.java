/*
 * Tests the daily sign-in screen: the first visit of the day starts a screen with a bean count,
 * and a second visit gives no reward. It also checks that the guide dialog closes and that leaving
 * the screen ends the timer thread the screen started. Threads are snapshotted before the screen
 * opens, so only timers it created are watched.
 */
package com.ct.client.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.widget.TextView;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MySignInActivityTest {

    /** The side menu's 我的签到 row, then the sign-in screen that its answer opens. */
    private static MySignInActivity signIn(MainActivity main) {
        return Screens.fromSideMenu(main, "我的签到", MySignInActivity.class);
    }

    @Test
    public void theFirstSignInOfTheDayEarnsBeansOnceAndTheSecondIsAlreadySigned() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        MySignInActivity first = signIn(main);
        // The first sign-in must start an activity with beannum 10; a missing extra yields the
        // default 0, which fails the check.
        assertEquals(10, Shadows.shadowOf(first).getNextStartedActivity().getIntExtra("beannum", 0));
        assertTrue(Screens.texts(first).contains("今日已签到，本月还有4次签到奖励哦！"));
        // 签到宝典's description closes by its 关闭 key
        Jobs.touch(first.findViewById(R.id.bt_signin_book));
        Dialog book = ShadowDialog.getLatestDialog();
        TextView close = (TextView) book.findViewById(R.id.close);
        assertEquals("关闭", close.getText().toString());
        Jobs.touch(close);
        assertFalse(book.isShowing());

        MySignInActivity second = signIn(main);
        Intent started = Shadows.shadowOf(second).getNextStartedActivity(); // the side menu's guide mask may come
        assertTrue("no reward the second time", started == null || !started.hasExtra("beannum"));
        assertTrue(Screens.texts(second).contains("今日已签到，本月还有4次签到奖励哦！"));
    }

    @Test
    public void leavingTheSignInScreenEndsItsAdRotationTimer() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        MySignInActivity screen = signIn(main);
        Set<Thread> timers = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer- followed by a number, so new threads with
            // that prefix are the ones the screen started.
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        assertFalse("the screen's ad rotation runs on a timer", timers.isEmpty());
        // the back key, then the system ends the screen
        screen.onBackPressed();
        // After the back key, the lifecycle calls are made directly through Instrumentation in the
        // order pause, stop, destroy.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnDestroy(screen);
        // A thread ends some time after its timer stops, so the test polls until none is alive.
        assertTrue("its timer thread ends", Jobs.idleUntil(() -> timers.stream().noneMatch(Thread::isAlive)));
    }
}
