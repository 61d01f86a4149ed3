/*
 * Robolectric test that logs the first account in and opens the broadband coverage screen by code
 * 80027. A partial name search must list the communities of the district that the screen picked
 * for itself.
 */
package com.ct.client.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BroadbandQueryActivityTest {
    @Test
    public void aNameSearchedListsTheCommunitiesOfTheDistrictPicked() {
        BroadbandQueryActivity coverage = Jobs.open(Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD), "80027", BroadbandQueryActivity.class);
        // The area code is filled in asynchronously, so the test waits for it to be non-empty
        // before typing; the result is then checked against that district.
        assertTrue(Jobs.idleUntil(() -> coverage.areaCode != null && coverage.areaCode.length() > 0));
        ((EditText) coverage.findViewById(R.id.et_broadband)).setText("中关");
        Jobs.touch(coverage.findViewById(R.id.bt_broadband));
        // The search for 中关 gives two results. The first is 中关村小区, and the district stays 110108.
        assertTrue(Jobs.idleUntil(() -> coverage.broadbandList.size() == 2));
        assertEquals("中关村小区", coverage.broadbandList.get(0).ComName);
        assertEquals("110108", coverage.areaCode);
    }
}
