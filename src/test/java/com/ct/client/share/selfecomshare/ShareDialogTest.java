package com.ct.client.share.selfecomshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.ct.client.common.MyApplication;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.common.webview.JavaScriptInterface;
import com.ct.client.communication.request.QueryShareInfoRequest;
import com.ct.client.communication.response.QueryShareInfoResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.homepage.GalleryView;
import com.ct.client.myinfo.Screens;
import com.ct.client.widget.ProgressView;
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

    /** QQ, its client installed: the completion is reported in a notice. */
    private static void sharedByQqWithANotice(CommWebkitActivity page) {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        Shadows.shadowOf(page.getPackageManager()).installPackage(qq);
        shareTo(page, 2);
        NotificationManager notices = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Jobs.idleUntil(() -> !Shadows.shadowOf(notices).getAllNotifications().isEmpty()));
        assertEquals("分享成功", Shadows.shadowOf(Shadows.shadowOf(notices).getAllNotifications().get(0)).getContentText());
    }

    /**
     * Logs in and touches the home banner's ad of that title, whose link is a page that offers share; the page loads
     * and, asked by the app, hands its share over as a page's script does.
     */
    private static CommWebkitActivity bannerPage(String number, String password, String title) {
        MainActivity main = Jobs.loginAs(number, password);
        GalleryView banner = main.findViewById(R.id.mygallery);
        View[] ad = new View[1];
        Jobs.idleUntil(() -> {
            // the later child takes a touch where two overlap: take the last that shows
            for (int i = banner.getChildCount() - 1; ad[0] == null && banner.getAdapter() != null && i >= 0; i--) {
                AdItem item = (AdItem) banner.getAdapter().getItem(banner.getFirstVisiblePosition() + i);
                ad[0] = title.equals(item.getTitle()) && banner.getChildAt(i).getLeft() < banner.getWidth() ? banner.getChildAt(i) : null;
            }
            return ad[0] != null;
        });
        // the ad's part that shows on the banner
        Screens.scrolledTo(banner);
        int[] at = new int[2];
        ad[0].getLocationInWindow(at);
        int left = Math.max(at[0], 0);
        int right = Math.min(at[0] + ad[0].getWidth(), banner.getRootView().getWidth());
        Jobs.touchAt(banner.getRootView(), (left + right) / 2f, at[1] + ad[0].getHeight() / 2f);
        CommWebkitActivity page = Jobs.next(main, CommWebkitActivity.class);
        WebView web = page.findViewById(R.id.webview);
        String url = page.getIntent().getStringExtra("URL");
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, url);
        ((JavaScriptInterface) Shadows.shadowOf(web).getJavascriptInterface("CtclientJS"))
                .share("好活动", "快来看看", "", url, "<p>好活动</p>");
        return page;
    }

    @Test
    public void theBannersPageIsSharedBySmsSilentlyAndByQqWithANoticeAndItsBackArrowLeavesIt() throws Exception {
        CommWebkitActivity page = bannerPage(Jobs.FIRST, Jobs.FIRST_PASSWORD, "话费充值");
        View back = page.findViewById(R.id.back_button);
        View dot = ((UserIconShareTitlebar) page.findViewById(R.id.hpsi_share)).shareWidget.findViewById(R.id.iv_share);
        Jobs.idleUntil(dot::isLaidOut);
        int[] backAt = new int[2];
        int[] dotAt = new int[2];
        back.getLocationInWindow(backAt);
        dot.getLocationInWindow(dotAt);
        assertTrue("the dot lies right of the arrow", dotAt[0] >= backAt[0] + back.getWidth());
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
                if (answer.dataLists.size() > 1 || ask == 19) {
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

        sharedByQqWithANotice(page);

        Jobs.touch(back);
        assertTrue(page.isFinishing());
    }

    /** The bar under the banner's page grows with the loading that the page reports: at 30, then at 80 of 100. */
    @Test
    public void theBannersPagesProgressBarGrowsAsThePageLoads() {
        CommWebkitActivity page = bannerPage(Jobs.FIRST, Jobs.FIRST_PASSWORD, "话费充值");
        WebView web = page.findViewById(R.id.webview);
        ProgressView bar = page.findViewById(R.id.commwebkit_webview_pr);
        View loaded = bar.getChildAt(1);
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertTrue(Jobs.idleUntil(() -> bar.getWidth() > 0 && loaded.getWidth() == bar.getWidth() * 30 / 100));
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 80);
        assertTrue(Jobs.idleUntil(() -> loaded.getWidth() == bar.getWidth() * 80 / 100));
    }

    @Test
    public void anotherNetworksBannerPageIsSharedByQqWithANotice() {
        // another network's number has a banner of its own (ad type 1005)
        sharedByQqWithANotice(bannerPage(Jobs.SECOND, Jobs.SECOND_PASSWORD, "资费说明"));
    }
}
