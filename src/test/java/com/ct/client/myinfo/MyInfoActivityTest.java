/*
 * Tests the profile screen for two accounts: the rows and account texts it shows, the picture
 * menu, the album-and-crop path that replaces the profile picture, and clearing personal details.
 * The album and crop screens are answered with shadowOf(...).receiveResult, using the intents the
 * screen itself started. The picture files are written by picture in different colours, so the
 * colour of the icon shows which file the screen used.
 */
package com.ct.client.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    /** Through its route code (the side menu's 基本设置 row opens the same screen). */
    private static MyInfoActivity openProfile(MainActivity main) {
        return Jobs.open(main, "1000012", MyInfoActivity.class);
    }

    @Test
    public void theSettingsRowShowsTheProfileRowsWithTheAccountsMailAndCloud() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        // The mail row appears only after the profile answer arrives, so the test waits for it;
        // the rows checked after it are then looked up without waiting.
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "未读邮件3封") != null));
        assertNotNull(Screens.find(profile.getWindow().getDecorView(), "总空间10GB，已用2GB"));
        assertNotNull(Screens.find(profile.getWindow().getDecorView(), "修改密码"));
    }

    @Test
    public void theOtherAccountSeesItsOwnCloudAndNoPrivilegeRow() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "总空间2GB，已用128MB") != null));
        // A null result means the row is absent or not VISIBLE along its path, because
        // Screens.find skips hidden subtrees.
        assertTrue(Screens.find(profile.getWindow().getDecorView(), "我的特权") == null);
    }

    @Test
    public void touchingTheProfilePictureOffersCameraAndAlbum() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "未读邮件3封") != null));
        Jobs.touch(profile.findViewById(R.id.image_user_icon));
        // Both menu items must be found in the same poll.
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "拍照") != null
                && Screens.find(profile.getWindow().getDecorView(), "从相册选择") != null));
    }

    @Test
    public void anAlbumPictureWithoutAFilePathLeavesTheProfileAsItWas() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        Intent album = albumRequest(profile);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // a picture that the album names by a content address with no file behind it
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // When the returned address cannot be read as a file, the screen must neither finish nor
        // lose its rows.
        assertFalse(profile.isFinishing());
        assertNotNull(Screens.find(profile.getWindow().getDecorView(), "修改密码"));
    }

    /** Touches the loaded profile's picture, then 从相册选择; the album request that starts. */
    private static Intent albumRequest(MyInfoActivity profile) {
        // Waits for the loaded profile before touching the picture.
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "未读邮件3封") != null));
        Jobs.touch(profile.findViewById(R.id.image_user_icon));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "从相册选择") != null));
        Jobs.touch(Screens.find(profile.getWindow().getDecorView(), "从相册选择"));
        // receiveResult pairs a result with this intent, so callers pass it back unchanged.
        return shadowOf(profile).getNextStartedActivity();
    }

    /** A picture of one colour, as a JPEG file at path. */
    private static File picture(File path, int colour) throws Exception {
        // A flat 300×300 colour saved as JPEG at quality 90 keeps its centre pixel close to that
        // colour, which is what the icon check relies on.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    @Test
    public void aCroppedAlbumPictureIsUploadedAndBecomesTheProfilePicture() throws Exception {
        // Marks external storage as mounted so that files under the external storage directory can
        // be written and read.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        Intent album = albumRequest(profile);
        File chosen = picture(new File(Environment.getExternalStorageDirectory(), "chosen.jpg"), Color.RED);
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        // Accepting the album result makes the screen start the crop request straight away.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop screen writes the square it cut to the file the app names, and answers OK
        picture(new File(((Uri) crop.getParcelableExtra("output")).getPath()), Color.BLUE);
        // The chosen file is red and the crop output is blue, so the icon's colour shows which of
        // the two the screen uploaded and displayed.
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The toast 成功 marks the upload answer; the icon is checked only after it.
        assertTrue(Jobs.idleUntil(() -> "成功".equals(Jobs.toast())));
        ImageView icon = profile.findViewById(R.id.image_user_icon);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue("the icon shows the blue square cut, not the red picture", Color.blue(middle) > 200 && Color.red(middle) < 50);
    }

    /** Types the password on the clear screen, presses 确定清空 and confirms in the reminder dialog. */
    private static void clearWith(ClearPersonalDetailsActivity clear, String password) {
        ((EditText) clear.findViewById(R.id.etPwd)).setText(password);
        Screens.click(clear, "确定清空");
        View sure = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除");
        // Waits until the dialog's button has been laid out with a width before touching it.
        Jobs.idleUntil(() -> sure.getWidth() > 0);
        Jobs.touch(sure);
    }

    @Test
    public void clearingNeedsTheRightPasswordAndThenTheAccountIsGone() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
        Screens.click(profile, "清空个人信息");
        ClearPersonalDetailsActivity clear = Jobs.next(profile, ClearPersonalDetailsActivity.class);
        Screens.click(clear, "确定清空");
        // An empty password is refused with a toast before any reminder dialog opens.
        assertEquals("密码不能为空！", Jobs.toast());

        clearWith(clear, "wrong");
        // startsWith allows the wrong-password toast to carry more text after 密码错误.
        assertTrue(Jobs.idleUntil(() -> Jobs.toast().startsWith("密码错误")));

        clearWith(clear, Jobs.SECOND_PASSWORD);
        Jobs.next(clear, ClearPersonalDetailsSucceedActivity.class);
        // A new login screen built after the clear; the same number and password must now be
        // refused as unregistered.
        SwitchUserActivity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNum)).setText(Jobs.SECOND);
        ((EditText) login.findViewById(R.id.etPwd)).setText(Jobs.SECOND_PASSWORD);
        login.findViewById(R.id.btnLog).performClick();
        assertTrue("the removed number logs in no more", Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该号码尚未注册，请先注册") != null));
    }
}
