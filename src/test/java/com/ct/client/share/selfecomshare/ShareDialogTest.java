package com.ct.client.share.selfecomshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ct.client.common.MyApplication;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.common.webview.JavaScriptInterface;
import com.ct.client.communication.request.QueryShareInfoRequest;
import com.ct.client.communication.response.QueryShareInfoResponse;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** Opens the page's share chooser from its title-bar button and taps the platform at that place of the grid. */
    private static void shareTo(CommWebkitActivity page, int place) {
        UserIconShareTitlebar titlebar = page.findViewById(R.id.hpsi_share);
        Jobs.idleUntil(titlebar.shareWidget.findViewById(R.id.iv_share)::isLaidOut);
        Jobs.touch(titlebar.shareWidget.findViewById(R.id.iv_share));
        PopupWindow chooser = Shadows.shadowOf(page.getApplication()).getLatestPopupWindow();
        GridView platforms = chooser.getContentView().findViewById(R.id.gv_share);
        Jobs.idleUntil(() -> platforms.getChildCount() > place);
        Jobs.touch(platforms.getChildAt(place));
    }

    @Test
    public void aPageSharedBySmsIsRecordedSilentlyAndByQqWithANotice() throws Exception {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        String url = "http://www.service.example/act.html?zds=1";
        main.startActivity(new Intent(main, CommWebkitActivity.class).putExtra("URL", url).putExtra("TITLE", "活动"));
        CommWebkitActivity page = Jobs.next(main, CommWebkitActivity.class);
        WebView web = page.findViewById(R.id.webview);
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        ((JavaScriptInterface) Shadows.shadowOf(web).getJavascriptInterface("CtclientJS"))
                .share("好活动", "快来看看", "", "http://www.service.example/act.html", "<p>好活动</p>");
        shareTo(page, 3);

        AtomicReference<QueryShareInfoResponse> shares = new AtomicReference<QueryShareInfoResponse>();
        // the record goes out in the background as the share starts: ask until it is there, a few times at most
        new Thread(() -> {
            for (int ask = 0; ask < 20 && shares.get() == null; ask++) {
                QueryShareInfoRequest query = new QueryShareInfoRequest();
                query.setPhoneNum(MyApplication.commManager.phoneNumber);
                query.setPageNo("1");
                query.setPageSize("10");
                QueryShareInfoResponse answer = query.getResponse();
                if (!answer.dataLists.isEmpty() || ask == 19) {
                    shares.set(answer);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }).start();
        assertTrue(Jobs.idleUntil(() -> shares.get() != null));
        assertEquals("ShortMessage", shares.get().dataLists.get(0).destinationName);
        assertEquals("好活动", shares.get().dataLists.get(0).title);
        // the code keeps an SMS (and Weibo) completion silent
        NotificationManager notices = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Shadows.shadowOf(notices).getAllNotifications().isEmpty());

        // QQ, its client installed: the completion is reported
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(page.getPackageManager()).installPackage(qq);
        shareTo(page, 2);
        assertTrue(Jobs.idleUntil(() -> !Shadows.shadowOf(notices).getAllNotifications().isEmpty()));
        assertEquals("分享成功", Shadows.shadowOf(Shadows.shadowOf(notices).getAllNotifications().get(0)).getContentText());
    }
}
