package com.ct.client.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ct.client.widget.PullDownView;
import com.ct.client.widget.item.ShortcutItem;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class BroadbandQueryActivityTest {

    /** Picks the first entry of an area block once its list has loaded. */
    private static void pickFirst(Activity query, int block) {
        Spinner spinner = (Spinner) query.findViewById(block).findViewById(R.id.sp_area);
        assertTrue(Jobs.idleUntil(() -> spinner.getAdapter().getCount() > 0));
        spinner.setSelection(0);
    }

    @Test
    public void goFindsTheCommunitiesOfAnAreaByName() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        main.findViewById(R.id.tab_home).performClick();
        assertTrue(Jobs.idleUntil(() -> main.findViewById(R.id.gridviewContainer_header) != null));
        GridView help = (GridView) main.findViewById(R.id.gridviewContainer_header).findViewById(R.id.gv_funcs);
        for (int i = 0; i < help.getAdapter().getCount(); i++) {
            if ("小区宽带".equals(((ShortcutItem) help.getAdapter().getItem(i)).name)) {
                help.performItemClick(null, i, 0);
            }
        }
        Activity query = Jobs.next(main, BroadbandQueryActivity.class);
        pickFirst(query, R.id.layout_sp_province1);
        pickFirst(query, R.id.layout_sp_city);
        pickFirst(query, R.id.layout_sp_county);

        query.findViewById(R.id.bt_broadband).performClick();
        assertTrue(ShadowToast.showedToast("亲，您还没有输入要查询的小区名字哦"));

        ((EditText) query.findViewById(R.id.et_broadband)).setText("望京");
        query.findViewById(R.id.bt_broadband).performClick();
        ListView found = ((PullDownView) query.findViewById(R.id.lv_broadband_list)).getListView();
        assertTrue(Jobs.idleUntil(() -> ((BroadbandQueryActivity) query).broadbandList.size() > 0));
        assertEquals(2, ((BroadbandQueryActivity) query).broadbandList.size());
        assertTrue(found.isShown());
        assertEquals("望京花园", ((BroadbandQueryActivity) query).broadbandList.get(0).ComName);
    }
}
