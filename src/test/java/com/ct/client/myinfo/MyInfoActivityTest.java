package com.ct.client.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "未读邮件3封") != null));
        assertNotNull(Screens.find(profile.getWindow().getDecorView(), "总空间10GB，已用2GB"));
        assertNotNull(Screens.find(profile.getWindow().getDecorView(), "修改密码"));
    }

    @Test
    public void theOtherAccountSeesItsOwnCloudAndNoPrivilegeRow() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "总空间2GB，已用128MB") != null));
        assertTrue(Screens.find(profile.getWindow().getDecorView(), "我的特权") == null);
    }

    @Test
    public void touchingTheProfilePictureOffersCameraAndAlbum() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "未读邮件3封") != null));
        Jobs.touch(profile.findViewById(R.id.image_user_icon));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "拍照") != null
                && Screens.find(profile.getWindow().getDecorView(), "从相册选择") != null));
    }

    @Test
    public void anAlbumPictureWithoutAFilePathLeavesTheProfileAsItWas() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "未读邮件3封") != null));
        Jobs.touch(profile.findViewById(R.id.image_user_icon));
        assertTrue(Jobs.idleUntil(() -> Screens.find(profile.getWindow().getDecorView(), "从相册选择") != null));
        Jobs.touch(Screens.find(profile.getWindow().getDecorView(), "从相册选择"));
        Intent album = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // a picture that the album names by a content address with no file behind it
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertFalse(profile.isFinishing());
        assertNotNull(Screens.find(profile.getWindow().getDecorView(), "修改密码"));
    }

    /** Types the password on the clear screen, presses 确定清空 and confirms in the reminder dialog. */
    private static void clearWith(ClearPersonalDetailsActivity clear, String password) {
        ((EditText) clear.findViewById(R.id.etPwd)).setText(password);
        Screens.click(clear, "确定清空");
        View sure = Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除");
        Jobs.idleUntil(() -> sure.getWidth() > 0);
        Jobs.touch(sure);
    }

    @Test
    public void clearingNeedsTheRightPasswordAndThenTheAccountIsGone() {
        MyInfoActivity profile = openProfile(Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD));
        Screens.click(profile, "清空个人信息");
        ClearPersonalDetailsActivity clear = Jobs.next(profile, ClearPersonalDetailsActivity.class);
        Screens.click(clear, "确定清空");
        assertEquals("密码不能为空！", Jobs.toast());

        clearWith(clear, "wrong");
        assertTrue(Jobs.idleUntil(() -> Jobs.toast().startsWith("密码错误")));

        clearWith(clear, Jobs.SECOND_PASSWORD);
        Jobs.next(clear, ClearPersonalDetailsSucceedActivity.class);
        SwitchUserActivity login = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNum)).setText(Jobs.SECOND);
        ((EditText) login.findViewById(R.id.etPwd)).setText(Jobs.SECOND_PASSWORD);
        login.findViewById(R.id.btnLog).performClick();
        assertTrue("the removed number logs in no more", Jobs.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该号码尚未注册，请先注册") != null));
    }
}
