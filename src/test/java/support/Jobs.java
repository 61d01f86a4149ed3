package support;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActivityRouter;
import com.ct.client.communication.request.Request;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.ServiceStandIn;
import server.SyncCodes;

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
        boolean answer = done.getAsBoolean();
        for (int i = 0; i < 100 && !answer; i++) {
            idleStep();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            answer = done.getAsBoolean();
        }
        return answer;
    }

    /**
     * About 100 ms of the app's time, a millisecond at a time with at most 20 due tasks each: a task that posts itself
     * again at once (a gallery's fling reads the clock to end) runs while the clock moves, where idling the looper
     * would run it for ever.
     */
    private static void idleStep() {
        idleStep(100);
    }

    /** That many milliseconds of the app's time, as idleStep() runs them. */
    private static void idleStep(int milliseconds) {
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        for (int millisecond = 0; millisecond < milliseconds; millisecond++) {
            for (int task = 0; task < 20 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        }
    }

    /**
     * Lets the app's clock run with the wall clock, as a phone's does: Robolectric holds it still, so an animation that
     * posts itself until its time is up (the home gallery's fling, started by a real timer) would run for ever inside
     * any idle of the main looper, Robolectric's own setup() included.
     */
    private static void runTheClock() {
        synchronized (Jobs.class) {
            if (clock != null && clock.isAlive()) {
                return;
            }
            clock = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                    ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                }
            }, "app clock");
            clock.setDaemon(true);
            clock.start();
        }
    }

    private static Thread clock;
    private static Object serviceTest;

    /** Starts the service stand-in; each test (each application Robolectric makes) begins from the data files. */
    public static void startService() {
        runTheClock();
        if (serviceTest != RuntimeEnvironment.getApplication()) {
            ServiceStandIn.stop();
            serviceTest = RuntimeEnvironment.getApplication();
            // as the app starts: no login name or token in the requests' header (static: an earlier test's login set them)
            Request.init("", "");
        }
        ServiceStandIn.start();
        System.setProperty("uab.config.url", "http://127.0.0.1:" + SyncCodes.PORT + "/UabSyncService/uabconfig.uab");
    }

    /** Starts the stand-in, opens the main screen and logs in through the login screen; returns the main screen. */
    public static MainActivity loginAs(String number, String password) {
        return loginAs(number, password, false);
    }

    /** As loginAs(number, password), with the login screen's 自动登录 box checked or not. */
    public static MainActivity loginAs(String number, String password, boolean autoLogin) {
        startService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNum)).setText(number);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbOauthLog)).setChecked(autoLogin);
        login.findViewById(R.id.btnLog).performClick();
        if (!idleUntil(() -> login.isFinishing() && MyApplication.commManager.isLoggedIn())) {
            throw new AssertionError("login as " + number + " did not finish");
        }
        return main;
    }

    /** Opens a route code (a link, menu or home entry) from a screen; returns the screen of that class that it starts. */
    public static <T extends Activity> T open(Activity from, String code, Class<T> screen) {
        new ActivityRouter(from, code).navigate();
        return next(from, screen);
    }

    /**
     * The screen of that class that from starts (waiting while its tasks answer; screens started before it, such as
     * guide masks, are passed over), brought up as the system would: from pauses, the new screen resumes.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent started; found[0] == null && (started = Shadows.shadowOf(from).getNextStartedActivity()) != null;) {
                found[0] = screen.getName().equals(started.getComponent().getClassName()) ? started : null;
            }
            return found[0] != null;
        });
        if (found[0] == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no " + screen.getSimpleName());
        }
        new Instrumentation().callActivityOnPause(from);
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** The text of the last toast, plain or in the app's own toast view (ToastUtil's tv_content). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }

    /** Taps the first view under root that shows the text. */
    public static boolean tap(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tap(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Touches the screen at the middle of view as a finger does: down and up at that place of its window, so that
     * whatever the window shows there takes the touch. Fails where the view is laid out at 0 px.
     */
    public static void touch(View view) {
        View root = view.getRootView();
        shown(root);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(view + " is laid out at " + view.getWidth() + "x" + view.getHeight() + " px");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        press(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Down and up at (x, y) of the window whose root view this is, once it is shown as a finger finds it (shown). */
    public static void touchAt(View root, float x, float y) {
        shown(root);
        press(root, x, y);
    }

    /**
     * The window as a finger finds it: no loading dialog over it (a user can touch nothing under one, and the task's
     * answer may still change the screen), drawn as a phone has drawn it by then, and no scroll running in it: a
     * scroll ends only as it is drawn, and a scroll view whose scroll runs takes a down as the stop of that scroll, not
     * as a touch of its child (a tab strip scrolls 250 ms to its chosen tab), so a user waits for it to stop.
     */
    private static void shown(View root) {
        uncovered(root);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        if (!idleUntil(() -> {
            root.draw(canvas);
            return !scrolling(root);
        })) {
            throw new AssertionError("a scroll keeps running in " + root);
        }
    }

    /**
     * Draws the view's window, as a phone draws its frames (a scroll or a slide ends only as its frames are drawn), and
     * answers whether the view lies at the window's left edge.
     */
    public static boolean slidIn(View view) {
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0] == 0;
    }

    /** Whether a scroll view in the view's tree is still running a scroll (its scroller has not come to its end). */
    private static boolean scrolling(View view) {
        for (Class<?> type = view.getClass(); type != View.class && type != null; type = type.getSuperclass()) {
            if (type == HorizontalScrollView.class || type == ScrollView.class) {
                try {
                    Field scroller = type.getDeclaredField("mScroller");
                    scroller.setAccessible(true);
                    if (!((OverScroller) scroller.get(view)).isFinished()) {
                        return true;
                    }
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrolling(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Down and up at (x, y), then idles while the tap is handled. The finger rests 50 ms, and what the down posts runs
     * before the up, as on a phone (a wheel stops its spin so).
     */
    private static void press(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idleStep(50);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleStep();
    }

    /** Idles while a task's loading dialog shows over the window whose root view this is; fails if it stays. */
    private static void uncovered(View root) {
        if (!idleUntil(() -> !loading(root))) {
            throw new AssertionError("a loading dialog stays over " + root);
        }
    }

    /** Whether a task's loading dialog (a ProgressDialog) shows over the screen whose window root this is. */
    private static boolean loading(View root) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog instanceof ProgressDialog && dialog.isShowing() && owner instanceof Activity
                    && ((Activity) owner).getWindow().getDecorView() == root) {
                return true;
            }
        }
        return false;
    }
}
