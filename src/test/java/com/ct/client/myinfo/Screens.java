package com.ct.client.myinfo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;


import com.zentarel.client.MainActivity;
import com.zentarel.client.R;


import support.Jobs;

/** What the my-info job tests share: finding a shown text and clicking it, opening the side menu. */
public final class Screens {
    private Screens() {
    }

    /** Opens the side menu as the home page's user icon does and waits for its circles. */
    public static void openSideMenu(MainActivity main) {
        main.findViewById(R.id.iv_changeuser).performClick();
        Jobs.idleUntil(() -> find(main.getWindow().getDecorView(), "通知") != null);
    }

    /** Opens the side menu, scrolls to its row that shows title (an entry of the service's list) and touches it; returns the screen it starts. */
    public static <T extends Activity> T fromSideMenu(MainActivity main, String title, Class<T> screen) {
        openSideMenu(main);
        assertTrue(title, Jobs.idleUntil(() -> find(main.getWindow().getDecorView(), title) != null));
        View row = find(main.getWindow().getDecorView(), title);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        Jobs.touch(row);
        return Jobs.next(main, screen);
    }

    /** The view, scrolled into the window as a user swipes to it. */
    public static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** The shown view whose text is text, below root; null if there is none. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** All texts shown below root, each in brackets. */
    public static String texts(View root) {
        StringBuilder shown = new StringBuilder();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                shown.append('[').append(((TextView) root).getText()).append(']');
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return shown.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks the view that shows text in activity: its nearest parent with a click listener, or else the list row it is in. */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows text below root (a screen's or a dialog's window). */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }
}
