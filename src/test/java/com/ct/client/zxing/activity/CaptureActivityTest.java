/*
 * Robolectric tests for the QR scanner opened from the promotion tab. They either hand decoded
 * text straight to CaptureActivity or give it a picked picture file. They then read the outcome
 * from toasts, from whether the scanner finishes, and from which screens were started. scan resets
 * the shared toast state before each decode, so a toast left from an earlier step is not taken for
 * the new one that toastAfter waits for. The cases covered are binding a hall, logging a web page
 * in with a code, reusing that code, an unknown hall, and a picture holding a code.
 */
package com.ct.client.zxing.activity;

import static com.ct.client.promotion.PromotionFragmentTest.next;
import static com.ct.client.promotion.PromotionFragmentTest.openTab;
import static com.ct.client.promotion.PromotionFragmentTest.started;
import static com.ct.client.promotion.PromotionFragmentTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.PromotionFragment;
import com.ct.client.zxing.ScanLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** The scanner opened from the promotion tab's scan button, as it is when a code has been decoded. */
    static CaptureActivity scan(PromotionFragment tab, String text) {
        // Touching the scan button starts the scanner, and next returns the activity it started.
        Jobs.touch(tab.getView().findViewById(R.id.imgview));
        CaptureActivity scanner = next(tab.getActivity(), CaptureActivity.class);
        ShadowToast.reset();
        // Calls the decode callback directly, with no camera involved. The two nulls are the
        // Result's raw bytes and result points, and the Bundle is empty.
        scanner.handleDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), new Bundle());
        return scanner;
    }

    static String toastAfter(CaptureActivity scanner) {
        // The wait's result is ignored, so if no toast appears the caller gets null and its
        // assertEquals fails.
        Jobs.idleUntil(() -> toast() != null);
        return toast();
    }

    @Test
    public void aHallCodeBindsTheHallAndALoginCodeLogsTheWebSiteInOnce() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        CaptureActivity scanner = scan(tab, "189CNSTQD://H001");
        assertEquals("关联营业厅成功", toastAfter(scanner));
        // Binding a hall closes the scanner.
        assertTrue(scanner.isFinishing());

        CaptureActivity login = scan(tab, "189cn://QR123");
        // A login code leads to ScanLoginActivity being started, not to a toast.
        Jobs.idleUntil(() -> started(login, ScanLoginActivity.class));
        ScanLoginActivity confirm = next(login, ScanLoginActivity.class);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button was clicked on the line above, and the wait lasts until the
        // confirm screen finishes.
        Jobs.idleUntil(confirm::isFinishing);
        assertEquals("登录成功", toast());

        // the code was used: a second scan is refused with the service's reason, and the scanner scans on
        CaptureActivity again = scan(tab, "189cn://QR123");
        // Scanning the same code again now produces a refusal toast.
        assertEquals("二维码已失效，请刷新网页上的二维码", toastAfter(again));
        assertTrue(!again.isFinishing());
    }

    @Test
    public void anUnknownHallCodeIsRefusedWithTheServicesReason() {
        PromotionFragment tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        assertEquals("未找到该营业厅，请扫描营业厅的二维码", toastAfter(scan(tab, "189CNSTQD://H999")));
    }

    @Test
    public void aPickedPictureWithAQrCodeIsDecodedAndHandled() throws Exception {
        PromotionFragment tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        Jobs.touch(tab.getView().findViewById(R.id.imgview));
        CaptureActivity scanner = next(tab.getActivity(), CaptureActivity.class);
        // Finds the pick-a-picture control by its label text in the scanner's view tree, then
        // touches it.
        Jobs.touch(Screens.find(scanner.getWindow().getDecorView(), scanner.getString(R.string.promo_scan_pic)));
        // The scanner asks for the picture for a result. The captured request supplies the intent
        // the result is later returned against.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        // The started intent wraps the real request in EXTRA_INTENT, and that inner request must
        // ask for any image type.
        Intent asked = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", asked.getAction() + " " + asked.getType());

        // the user picks a picture file that holds a hall's QR code
        BitMatrix code = new QRCodeWriter().encode("189CNSTQD://H002", BarcodeFormat.QR_CODE, 240, 240);
        // Copies the matrix pixel by pixel, with set modules black and all others white, so the
        // file holds a decodable code.
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        File picture = File.createTempFile("hall", ".png");
        picture.deleteOnExit();
        ImageIO.write(image, "png", picture);
        // Clears toasts so that toastAfter waits for the one this picture's decoding produces.
        ShadowToast.reset();
        // Hands the picker's answer to the scanner with the file's Uri, as the system would, so
        // the scanner decodes the picture.
        Shadows.shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("关联营业厅成功", toastAfter(scanner));
        assertTrue(scanner.isFinishing());
    }
}
