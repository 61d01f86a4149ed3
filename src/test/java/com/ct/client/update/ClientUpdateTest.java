/*
 * Runs a logged-in first start through to a client update, with storage mounted and process exits
 * blocked. The guide is backed out of, and the offer dialog's intent is found among the started
 * activities. Its 确定 result is handed back to the main screen under the request code it was asked
 * with. The test then waits for the exit request that follows the install and compares the saved
 * apk with the stub server's file.
 */
package com.ct.client.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.ct.client.common.ConfirmDialogActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.UserGuideActivity;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ClientUpdateTest {
    /** Set when the app asks to end the process (after starting the install). */
    private volatile boolean exitAsked;

    /**
     * Runs before each test: the saved apk goes under the external storage directory, and the
     * app's exit must not end the test JVM.
     */
    @Before
    @SuppressWarnings("removal")
    public void keepTheJvm() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // checkExit sees System.exit and Runtime.exit, records that one was asked for, and throws
        // to stop the JVM from ending.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitAsked = true;
                throw new SecurityException("exit " + status);
            }

            // Lets every other permission check pass, including the one needed to remove this
            // manager in the @After.
            @Override
            public void checkPermission(Permission permission) {
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void releaseTheJvm() {
        // Without this, the blocking manager would stay installed for the tests that run after
        // this one in the same JVM.
        System.setSecurityManager(null);
    }

    /** The next started activity of that class, skipping the others. */
    static Intent started(Activity from, Class<?> type) {
        // Each call consumes one queued intent, so intents for other classes are dropped, not
        // kept. Intents without a component are skipped, and null is returned once the queue is
        // empty.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void theEndOfTheGuideOffersTheNewVersionAndItsDownloadIsSaved() throws Exception {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        Intent guide = started(main, UserGuideActivity.class);
        assertNotNull("the first run shows the guide", guide);
        // Backing out of the guide is the step after which the offer is expected.
        Robolectric.buildActivity(UserGuideActivity.class, guide).setup().get().onBackPressed();
        IntentForResult[] dialog = new IntentForResult[1];
        assertTrue(Jobs.idleUntil(() -> {
            // Consumes started-for-result intents until a ConfirmDialogActivity one turns up. The
            // one-slot array lets the lambda keep the match across polls.
            for (IntentForResult next; dialog[0] == null && (next = shadowOf(main).getNextStartedActivityForResult()) != null;) {
                dialog[0] = next.intent.getComponent().getClassName().equals(ConfirmDialogActivity.class.getName()) ? next : null;
            }
            return dialog[0] != null;
        }));
        assertEquals("发现新版本 1.1\n修复已知问题", dialog[0].intent.getStringExtra("content"));

        // the offer's 确定 is touched; its answer goes back under the dialog's own request code, as the system hands it
        ConfirmDialogActivity offer = Robolectric.buildActivity(ConfirmDialogActivity.class, dialog[0].intent).setup().get();
        Jobs.touch(offer.findViewById(com.zentarel.client.R.id.bt_yes));
        // Delivers the dialog's result code and intent to the main screen, as the framework would
        // after the dialog finishes.
        shadowOf(main).internalCallDispatchActivityResult(null, dialog[0].requestCode, shadowOf(offer).getResultCode(), shadowOf(offer).getResultIntent());
        File saved = new File(Environment.getExternalStorageDirectory(), main.getPackageName() + ".apk");
        try {
            // The SecurityException from checkExit can surface through this wait, so it is caught,
            // and its return value is not relied on.
            Jobs.idleUntil(() -> exitAsked);
        } catch (SecurityException expected) {
            // the exit that follows the install, kept from the JVM
        }
        assertTrue("the app ends itself after starting the install", exitAsked);
        // Byte-for-byte equality shows the whole download was written, not just a file created.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/service/ClientUpdate/client.apk").toPath()),
                Files.readAllBytes(saved.toPath()));
    }
}
