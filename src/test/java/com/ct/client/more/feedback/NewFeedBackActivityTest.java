/*
 * Robolectric tests for the feedback form, opened by route code 30013 as the second account.
 * Submitted text must bring the success toast, start the feedback list, and appear there as
 * unanswered. A paste over a selection must replace only the selected part and still submit.
 * Before each test, the feedback client is pointed at the local feedback server's port.
 */
package com.ct.client.more.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zentarel.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServiceCodes;
import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class NewFeedBackActivityTest {

    @Before
    public void pointAtTheFeedbackServer() {
        // baseUrl is a static field, so it is set before every test rather than left to whatever
        // an earlier test wrote.
        FeedBackConfig.baseUrl = "http://feedback.service.example:" + ServiceCodes.FEEDBACK_PORT + "/";
    }

    /** Logs in and opens the feedback form by its route code (30013). */
    private static NewFeedBackActivity openForm() {
        return Jobs.open(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD), "30013", NewFeedBackActivity.class);
    }

    @Test
    public void feedbackIsKeptAndListed() {
        NewFeedBackActivity activity = openForm();
        activity.contentEdit.setText("话费查询页面打开有点慢");
        Jobs.touch(activity.findViewById(R.id.feedback_submit_button));
        assertTrue(Jobs.idleUntil(() -> "提交吐槽成功！".equals(ShadowToast.getTextOfLatestToast())));

        // Robolectric records the list screen's start without launching it. Its intent is
        // therefore taken from the form and built by hand.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedBackListActivity.class.getName(), list.getComponent().getClassName());
        FeedBackListActivity shown = Robolectric.buildActivity(FeedBackListActivity.class, list).setup().get();
        assertTrue(Jobs.idleUntil(() -> shown.feedbacks.size() == 1));
        assertEquals("话费查询页面打开有点慢", shown.feedbacks.get(0).getUserReplyMessage());
        assertEquals(1, shown.feedbackAdapter.getCount());
        // 未答复 reads dark on its yellow mark
        android.widget.TextView state = (android.widget.TextView) shown.feedbackAdapter.getView(0, null, null).findViewById(R.id.feedback_msg_right);
        assertEquals("未答复", state.getText().toString());
        // Masking with 0xff keeps the blue channel. A value under 0x55 means the text is dark
        // enough to read on the yellow mark.
        assertTrue((state.getCurrentTextColor() & 0xff) < 0x55);
    }

    @Test
    public void pastingOverASelectionKeepsTheTextAndSubmits() {
        NewFeedBackActivity activity = openForm();
        activity.contentEdit.setText("话费查询页面打开有点慢");
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "很快"));
        // Characters 0 to 8 cover 话费查询页面打开, so pasting 很快 over them leaves 很快有点慢.
        activity.contentEdit.setSelection(0, 8);
        activity.contentEdit.onTextContextMenuItem(android.R.id.paste);
        assertEquals("很快有点慢", activity.contentEdit.getText().toString());

        Jobs.touch(activity.findViewById(R.id.feedback_submit_button));
        // The edited text must still pass submission and bring the same success toast.
        assertTrue(Jobs.idleUntil(() -> "提交吐槽成功！".equals(ShadowToast.getTextOfLatestToast())));
    }
}
