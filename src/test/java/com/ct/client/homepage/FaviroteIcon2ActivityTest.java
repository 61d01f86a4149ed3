/*
 * Logs in, opens the home tab and follows its GO grid's 自定义 entry into the shortcut editor. There,
 * in the 查询类 group opened through its icon, a click on 订单查询's tile adds that shortcut to the grid,
 * and a second click takes it out. position looks a shortcut up by name in the grid's adapter.
 * tile finds the clickable tile for a name in the editor's views.
 */
package com.ct.client.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.widget.item.ShortcutItem;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class FaviroteIcon2ActivityTest {

    /** The GO grid's position of the shortcut of that name, or -1. */
    private static int position(ListView grid, String name) {
        // Reads the adapter, not the child views, so items scrolled out of sight count too.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Items that are not ShortcutItems are passed over; the first exact name match wins.
            if (item instanceof ShortcutItem && ((ShortcutItem) item).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The clickable tile that shows that name. */
    private static View tile(View view, String name) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)) {
            // Returns the text's parent, the tile that takes the click, not the TextView itself.
            return (View) view.getParent();
        }
        // A depth-first walk. For a plain View the loop condition is false at once, so a leaf
        // without the name gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tile(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anIconTickedInTheEditorJoinsTheGoGridAndLeavesItWhenUnticked() {
        MainActivity main = Jobs.loginAs(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        main.findViewById(R.id.tab_home).performClick();
        Jobs.idleUntil(() -> main.findViewById(R.id.gv_funcs) != null);
        ListView grid = (ListView) main.findViewById(R.id.gv_funcs);
        // Waits for 自定义, the entry that opens the editor. 订单查询 must be absent first, so its
        // arrival can be seen.
        Jobs.idleUntil(() -> position(grid, "自定义") >= 0);
        assertEquals(-1, position(grid, "订单查询"));

        // No view and id 0 are passed, so the item is picked by its position alone.
        grid.performItemClick(null, position(grid, "自定义"), 0);
        Activity editor = Jobs.next(main, FaviroteIcon2Activity.class);
        // the group icons sweep in once the editor is laid out
        assertTrue(Jobs.idleUntil(() -> editor.findViewById(R.id.iv_cxl).isShown()));
        // The 查询类 group's icon opens the group whose pages hold 订单查询, as the title check below
        // shows.
        Jobs.touch(editor.findViewById(R.id.iv_cxl));
        Jobs.idleUntil(() -> tile(editor.findViewById(R.id.vPagerFunc), "订单查询") != null);
        assertEquals("查询类", ((TextView) editor.findViewById(R.id.title)).getText().toString());

        View orders = tile(editor.findViewById(R.id.vPagerFunc), "订单查询");
        orders.performClick();
        // The grid found earlier is read again; the added shortcut must show in its adapter
        // without a fresh lookup.
        Jobs.idleUntil(() -> position(grid, "订单查询") >= 0);
        assertNotEquals(-1, position(grid, "订单查询"));

        // Waits until the tile is clickable before the second click, which removes the shortcut.
        Jobs.idleUntil(orders::isClickable);
        orders.performClick();
        Jobs.idleUntil(() -> position(grid, "订单查询") < 0);
        assertEquals(-1, position(grid, "订单查询"));
    }
}
