package com.ct.client.promotion;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    @Test
    public void explore() {
        ShadowLog.stream = System.out;
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        main.findViewById(R.id.tab_promotion).performClick();
        Jobs.idleUntil(() -> false);
        for (Fragment c : main.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments()) { System.out.println("PAGE " + c); if (c.getView() != null) dump(c.getView(), "  "); }
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        System.out.println("FRAG " + f);
        dump(f.getView(), "");
        for (Fragment c : f.getChildFragmentManager().getFragments()) System.out.println("CHILD " + c);
    }
}
