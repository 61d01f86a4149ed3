package support;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ct.client.common.MyApplication;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import server.ServiceStandIn;

/** What the job tests share: the service stand-in, a login as a user makes it, idling while tasks answer. */
public final class Jobs {
    public static final String FIRST = "13300000001";
    public static final String FIRST_PASSWORD = "123456";
    public static final String SECOND = "18600000002";
    public static final String SECOND_PASSWORD = "abc12345";

    private Jobs() {
    }

    /** Idles the main looper in bounded steps until done answers true; returns what it answers last. */
    public static boolean idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idleStep();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return done.getAsBoolean();
    }

    /**
     * About 100 ms of the app's time, a millisecond at a time with at most 20 due tasks each: a task that posts itself
     * again at once (a gallery's fling reads the clock to end) runs while the clock moves, where idling the looper
     * would run it for ever.
     */
    private static void idleStep() {
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        for (int millisecond = 0; millisecond < 100; millisecond++) {
            for (int task = 0; task < 20 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /** The main screens opened here and resumed now; a resumed one's home gallery flings on a 5 s timer. */
    private static final List<ActivityController<MainActivity>> resumedMainScreens = new ArrayList<ActivityController<MainActivity>>();

    /**
     * Pauses the resumed main screens, as the system does when a screen comes in front or a new start replaces them
     * (they outlive their test in this JVM): a resumed one's timer flings its gallery in the looper, and idling
     * inside Robolectric's setup() runs that fling for ever, its clock standing still.
     */
    private static void pauseMainScreens() {
        for (ActivityController<MainActivity> main : resumedMainScreens) {
            main.pause();
        }
        resumedMainScreens.clear();
    }

    /** Starts the stand-in and opens the main screen (pausing those opened before); returns it. */
    public static MainActivity openMain() {
        ServiceStandIn.start();
        pauseMainScreens();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        resumedMainScreens.add(main);
        return main.get();
    }

    /** Pauses the main screens that a test leaves resumed, as the system does when the user leaves the app (call it @After). */
    public static void leave() {
        pauseMainScreens();
    }

    /** Opens a screen in front of the main screen, which the system pauses first; returns it. */
    public static <T extends Activity> T openInFront(Class<T> screen, Intent intent) {
        pauseMainScreens();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the stand-in, opens the main screen and logs in through the login screen; returns the main screen. */
    public static MainActivity loginAs(String number, String password) {
        return loginAs(number, password, false);
    }

    /** As loginAs(number, password), with the login screen's 自动登录 box checked or not. */
    public static MainActivity loginAs(String number, String password, boolean autoLogin) {
        MainActivity main = openMain();
        ActivityController<MainActivity> shown = resumedMainScreens.get(0);
        Activity login = openInFront(SwitchUserActivity.class, new Intent(main, SwitchUserActivity.class));
        ((EditText) login.findViewById(R.id.etMobileNum)).setText(number);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbOauthLog)).setChecked(autoLogin);
        login.findViewById(R.id.btnLog).performClick();
        if (!idleUntil(() -> login.isFinishing() && MyApplication.commManager.isLoggedIn())) {
            throw new AssertionError("login as " + number + " did not finish");
        }
        // the login screen closed: the main screen is in front again
        resumedMainScreens.add(shown.resume());
        return main;
    }
}
