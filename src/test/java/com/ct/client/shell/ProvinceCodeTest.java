package com.ct.client.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.ct.client.common.MyApplication;
import com.ct.client.phonenum.LocatinListActivity;
import com.ct.client.phonenum.LocationInfo;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import support.Jobs;

/**
 * The province code that the login answers is the app's own (res/values/arrays.xml, the city list of
 * LocatinListActivity): the address editors' province list and the number screens' city list name the account's own
 * province by it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceCodeTest {

    @Test
    public void theLoginsProvinceCodeNamesEachAccountsOwnProvince() {
        for (String[] account : new String[][] { { Jobs.FIRST, Jobs.FIRST_PASSWORD, "北京", "北京市", "北京" },
                { Jobs.SECOND, Jobs.SECOND_PASSWORD, "广东", "广州市", "广东省" } }) {
            MainActivity main = Jobs.loginAs(account[0], account[1]);
            String code = MyApplication.commManager.provinceCode;
            // the address editors' province spinner: names and codes side by side
            int own = Arrays.asList(main.getResources().getStringArray(R.array.area_code_log)).indexOf(code);
            assertTrue(code, own >= 0);
            assertEquals(account[2], main.getResources().getStringArray(R.array.area_name_log)[own]);

            // the city list as the number screens open it, kept to the user's province
            Intent cities = new Intent(main, LocatinListActivity.class).putExtra("FOR_4G", false).putExtra("Filter$ProvCode", code);
            ActivityController<LocatinListActivity> screen = Robolectric.buildActivity(LocatinListActivity.class, cities).setup();
            ListView list = (ListView) screen.get().findViewById(R.id.list_view);
            LocationInfo first = (LocationInfo) list.getAdapter().getItem(0);
            assertEquals(account[3], first.getCityName());
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                assertEquals(account[4], ((LocationInfo) list.getAdapter().getItem(i)).getProvinceName());
            }
            screen.pause().stop().destroy();
        }
    }
}
