package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.ct.client.more.feedback.FeedBackConfig;

import server.ServiceCodes;
import server.ServiceStandIn;
import server.SyncCodes;

/**
 * The host's part of starting the app: starts the service stand-in, starts the manifest's LAUNCHER activity,
 * lets it hand over to the next screen and prints what that screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ServiceStandIn.start();
        // port 80, which the app's feedback setting names, can't be bound here
        FeedBackConfig.baseUrl = "http://feedback.service.example:" + ServiceCodes.FEEDBACK_PORT + "/";
        // the address-book sync server, a fixed address in AddressBookSyncManager
        System.setProperty("uab.config.url", "http://127.0.0.1:" + SyncCodes.PORT + "/UabSyncService/uabconfig.uab");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        print(screen);
        acceptDialog();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next != null) {
            print(open(next));
        }
    }

    /** Answers a notice that the screen shows as a person would: prints it and presses its sure button. */
    private static void acceptDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
            View sure = dialog.findViewById(dialog.getContext().getResources()
                    .getIdentifier("bt_sure", "id", dialog.getContext().getPackageName()));
            if (sure != null) {
                sure.performClick();
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
