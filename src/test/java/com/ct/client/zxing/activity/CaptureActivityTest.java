package com.ct.client.zxing.activity;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.started;
import static com.ct.client.promotion.PromotionFragmentTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ct.client.promotion.PromotionFragment;
import com.ct.client.zxing.ScanLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** The scanner opened from the promotion tab's scan button, as it is when a code has been decoded. */
    static CaptureActivity scan(PromotionFragment tab, String text) {
        Jobs.touch(tab.getView().findViewById(R.id.imgview));
        CaptureActivity scanner = next(tab.getActivity(), CaptureActivity.class);
        ShadowToast.reset();
        scanner.handleDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), new Bundle());
        return scanner;
    }

    static String toastAfter(CaptureActivity scanner) {
        Jobs.idleUntil(() -> toast() != null);
        return toast();
    }

    @Test
    public void aHallCodeBindsTheHallAndALoginCodeLogsTheWebSiteInOnce() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        CaptureActivity scanner = scan(tab, "189CNSTQD://H001");
        assertEquals("关联营业厅成功", toastAfter(scanner));
        assertTrue(scanner.isFinishing());

        CaptureActivity login = scan(tab, "189cn://QR123");
        Jobs.idleUntil(() -> started(login, ScanLoginActivity.class));
        ScanLoginActivity confirm = next(login, ScanLoginActivity.class);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.idleUntil(confirm::isFinishing);
        assertEquals("登录成功", toast());

        // the code was used: a second scan is refused with the service's reason, and the scanner scans on
        CaptureActivity again = scan(tab, "189cn://QR123");
        assertEquals("二维码已失效，请刷新网页上的二维码", toastAfter(again));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void anUnknownHallCodeIsRefusedWithTheServicesReason() {
        PromotionFragment tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertEquals("未找到该营业厅，请扫描营业厅的二维码", toastAfter(scan(tab, "189CNSTQD://H999")));
    }
}
