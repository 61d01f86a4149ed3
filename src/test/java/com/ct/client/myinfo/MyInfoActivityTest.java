package com.ct.client.myinfo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zentarel.client.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    @Before
    public void keepJvm() {
        Screens.keepJvmFromExit();
    }

    @After
    public void letJvmExit() {
        Screens.jvmMayExit();
    }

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
}
