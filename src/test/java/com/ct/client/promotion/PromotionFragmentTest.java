/*
 * Shared helpers and tests for the main screen's promotion tab. openTab logs in, or starts with no
 * login, then touches the tab and waits until the child pages exist and the phone shop lists a
 * priced phone. shown, page and showPage find the tab and its pages. rows flattens every list on a
 * page into one string of texts joined by '|'. started and next read the activity's queue of
 * started intents, and only next consumes it; other test classes import these to walk from screen
 * to screen.
 */
package com.ct.client.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.homepage.GalleryView;
import com.ct.client.homepage.HomeSearchActivity;
import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.phone.PhoneShopFragment;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.ct.client.promotion.phone.SalesPhoneFragment;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.ComboProductFragment;
import com.ct.client.recharge.ReChargeMainActivity;
import com.ct.client.selfservice.flowservice.FlowServiceActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class PromotionFragmentTest {

    /**
     * Opens the promotion tab after a login (none, as at a start, if number is null) and waits until its pages are made
     * and the phone shop lists its phones; the tab shown is the one made last (the main screen makes a new one when the
     * tab list arrives).
     */
    public static PromotionFragment openTab(String number, String password) {
        MainActivity main;
        if (number == null) {
            // Without a login, the service is started here before the main screen is built.
            Jobs.startService();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            main = Jobs.loginAs(number, password);
        }
        Jobs.touch(main.findViewById(R.id.tab_promotion));
        // The && order matters: page() throws AssertionError when no PhoneShopFragment exists, so
        // it runs only after the child fragment count equals items.size(). The pattern needs a "￥
        // " followed by a digit anywhere in the rows, and (?s) lets . cross line breaks.
        Jobs.idleUntil(() -> shown(main) != null && shown(main).getChildFragmentManager().getFragments() != null
                && shown(main).getChildFragmentManager().getFragments().size() == shown(main).items.size()
                && rows(page(shown(main), PhoneShopFragment.class).getView()).matches("(?s).*￥ \\d.*"));
        return shown(main);
    }

    static PromotionFragment shown(MainActivity main) {
        PromotionFragment shown = null;
        // The loop keeps overwriting shown, so among several added, non-removing
        // PromotionFragments the last in the manager's list wins; if there are none, the result is
        // null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PromotionFragment && fragment.isAdded() && !fragment.isRemoving()) {
                shown = (PromotionFragment) fragment;
            }
        }
        return shown;
    }

    /**
     * Returns the first child fragment that is an instance of type, subclasses included; if none
     * matches, the AssertionError fails the test at once.
     */
    public static Fragment page(PromotionFragment tab, Class<?> type) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Touches the title of the page of that type in the tab's title strip and draws the window until the page lies at
     * its left edge (a pager's slide ends only as its frames are drawn); returns the page.
     */
    public static Fragment showPage(PromotionFragment tab, Class<?> type) {
        Fragment page = page(tab, type);
        // The strip's first child holds one title per page, in the same order as the child
        // fragments, which is why the fragment's index picks its title.
        ViewGroup titles = (ViewGroup) ((ViewGroup) tab.getView().findViewById(R.id.indicator)).getChildAt(0);
        Jobs.touch(titles.getChildAt(tab.getChildFragmentManager().getFragments().indexOf(page)));
        // The type's simple name is the assertion message, so a page that never slides in is named
        // in the failure.
        assertTrue(type.getSimpleName(), Jobs.idleUntil(() -> Jobs.slidIn(page.getView())));
        return page;
    }

    /** The texts of every row of the page's lists, as their adapters draw them (the pages are not laid out). */
    public static String rows(View root) {
        StringBuilder text = new StringBuilder();
        // lists() gathers every AdapterView under root; each list's rows are then built by its
        // adapter, so no layout is needed.
        for (AdapterView<?> list : lists(root, new ArrayList<AdapterView<?>>())) {
            ListAdapter adapter = (ListAdapter) list.getAdapter();
            // A list whose adapter is null adds nothing.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Passing null as convertView makes the adapter build a fresh row for each
                // position; for example, a row with texts "A" and "B" adds "A|B|".
                texts(adapter.getView(i, null, list), text);
            }
        }
        return text.toString();
    }

    static List<AdapterView<?>> lists(View view, List<AdapterView<?>> found) {
        // An AdapterView is added without walking its children, so lists nested inside rows are
        // not collected separately; their text comes through the row views that rows() builds.
        if (view instanceof AdapterView) {
            found.add((AdapterView<?>) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static void texts(View view, StringBuilder text) {
        // Any TextView, including subclasses such as Button and EditText, adds its text and a '|';
        // other views add nothing unless they are groups.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static String waitForRows(PromotionFragment tab, Class<?> type, String expected) {
        // Spaces are stripped both in the match and in the result, so "天翼4G手机 B3" is looked for as
        // "天翼4G手机B3"; the wait can end without a match, and callers check the returned text.
        Jobs.idleUntil(() -> rows(page(tab, type).getView()).replace(" ", "").contains(expected));
        return rows(page(tab, type).getView()).replace(" ", "");
    }

    /** The text of the latest toast, the app's own toasts carrying it in their view; null if none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast made with text returns that text directly, and a null toast also takes this
        // branch.
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        texts(toast.getView(), text);
        // The trailing '|' left by texts() is cut, so a view with texts "A" and "B" gives "A|B".
        return text.toString().replaceAll("\\|$", "");
    }

    /** Whether the activity's next started screen is of that type, once the guide masks over it are passed. */
    public static boolean started(Activity from, Class<?> type) {
        Intent intent = Shadows.shadowOf(from).peekNextStartedActivity();
        // Intents with no component, or of another class, are dropped from the queue one by one; a
        // match is only peeked and stays for next() to take.
        while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
            Shadows.shadowOf(from).getNextStartedActivity();
            intent = Shadows.shadowOf(from).peekNextStartedActivity();
        }
        return intent != null;
    }

    /** Builds the screen of that type that the activity started (passing over guide masks over it), as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // next() consumes as it goes, the match included, so a second call reaches only a later
        // start of that type.
        while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        }
        assertTrue("no " + type.getSimpleName() + " started", intent != null);
        // setup() takes the new activity through create, start and resume with the started intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theDiscountPagesFunctionKeyOpensTheResourceCentreMenu() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        View function = showPage(tab, PromotionGalleryFragment.class).getView().findViewById(R.id.myFunc);
        // The key is touched only once it is visible and PromotionNavigator's target is set.
        Jobs.idleUntil(() -> function.getVisibility() == View.VISIBLE && PromotionNavigator.getInstance().target != null);
        Jobs.touch(function);
        MyPromotionAliaActivity centre = next(tab.getActivity(), MyPromotionAliaActivity.class);
        Jobs.idleUntil(() -> centre.getSupportFragmentManager().findFragmentById(R.id.containerBody) != null);
        assertTrue(centre.getSupportFragmentManager().findFragmentById(R.id.containerBody) instanceof PromotionMenuFragment);
        assertEquals(centre.getString(R.string.title_promotion), ((TextView) centre.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, centre.findViewById(R.id.back_button).getVisibility());
    }

    @Test
    public void eachAccountSeesTheTabsWithTheItemsOfItsProvince() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tab.items.size(); i++) {
            titles.add(tab.items.get(i).getTitle());
        }
        // List.toString gives "[a, b]" in tab order, so both the order and the count of titles are
        // checked.
        assertEquals("[优惠, 手机, 号码, 套餐, 配件]", titles.toString());
        // the titles fill the bar's width, so each stands apart
        View bar = tab.getView().findViewById(R.id.indicator);
        assertEquals(bar.getWidth(), ((ViewGroup) bar).getChildAt(0).getWidth());
        // they stand under the search bar above their pages, a finger (48dp) high
        View pages = tab.getView().findViewById(R.id.pager);
        // 48dp is turned into pixels with the display density; for example, at density 2.0 the bar
        // must be at least 96 pixels high.
        assertTrue(bar.getBottom() <= pages.getTop() && bar.getHeight() >= 48 * bar.getResources().getDisplayMetrics().density);
        String phones = waitForRows(tab, PhoneShopFragment.class, "天翼4G手机B3");
        // The first account's phone list must not hold G5; the second login below checks the
        // reverse with B3.
        assertFalse(phones, phones.contains("G5"));
        assertTrue(waitForRows(tab, PhoneNumFragment.class, "17710001234").contains("17710005678"));
        String combos = waitForRows(tab, ComboProductFragment.class, "乐享4G套餐");
        assertFalse(combos, combos.contains("飞Young"));

        // openTab logs in again, and shown() picks the newest PromotionFragment, so tab now refers
        // to the second account's tab.
        tab = openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        phones = waitForRows(tab, PhoneShopFragment.class, "天翼4G手机G5");
        assertFalse(phones, phones.contains("B3"));
    }

    @Test
    public void loggedOutThePhoneAndPackagePagesListTheShopsProducts() {
        PromotionFragment tab = openTab(null, null);
        showPage(tab, PhoneShopFragment.class);
        String phones = waitForRows(tab, PhoneShopFragment.class, "天翼4G手机B3");
        assertTrue(phones, phones.contains("天翼4G手机G5"));
        showPage(tab, ComboProductFragment.class);
        assertTrue(waitForRows(tab, ComboProductFragment.class, "乐享4G套餐").contains("飞Young4G套餐"));
        // the search bar finds the shop's phones, with no refusal
        String found = rows(search(tab, "手机").findViewById(R.id.search_result_lv));
        // rows() here keeps spaces, so the search rows are matched as "天翼4G手机 B3|" with its
        // separator.
        assertTrue(found, found.contains("天翼4G手机 B3|") && found.contains("天翼4G手机 G5|"));
    }

    @Test
    public void theGallerysAdShowsItsPictureAndATouchOpensItsTarget() {
        PromotionFragment tab = openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD);
        PromotionGalleryFragment page = (PromotionGalleryFragment) showPage(tab, PromotionGalleryFragment.class);
        GalleryView gallery = (GalleryView) page.getView().findViewById(R.id.mygallery);
        // page.empty must be false and the selected item's icon must hold a drawable before the ad
        // is checked.
        assertTrue(Jobs.idleUntil(() -> !page.empty && gallery.getSelectedView() != null
                && ((ImageView) gallery.getSelectedView().findViewById(R.id.ivIcon)).getDrawable() != null));
        assertEquals("新机上市", page.adItems.get(0).getTitle());
        View ad = gallery.getSelectedView();
        assertEquals(gallery.getHeight(), ad.findViewById(R.id.ivIcon).getHeight());
        Jobs.touch(ad);
        // started() passes over any guide masks the touch opened ahead of ReChargeMainActivity.
        assertTrue(started(tab.getActivity(), ReChargeMainActivity.class));
    }

    /** Searches from the tab's search bar: types the keyword and touches 搜索; returns the search screen. */
    static HomeSearchActivity search(PromotionFragment tab, String keyword) {
        Jobs.touch(tab.getView().findViewById(R.id.rl_home_search));
        HomeSearchActivity search = next(tab.getActivity(), HomeSearchActivity.class);
        ((EditText) search.findViewById(R.id.home_seerch_edit_et)).setText(keyword);
        // The 搜索 button is found by the text of R.string.promo_search among the window's views.
        Jobs.touch(Screens.find(search.getWindow().getDecorView(), search.getString(R.string.promo_search)));
        AdapterView<?> found = (AdapterView<?>) search.findViewById(R.id.search_result_lv);
        // Results count as arrived only once the list is visible and has child rows.
        Jobs.idleUntil(() -> found.getVisibility() == View.VISIBLE && found.getChildCount() > 0);
        return search;
    }

    @Test
    public void aKeywordFindsTheAccountsItemsAndATouchOpensOne() {
        HomeSearchActivity phones = search(openTab(Jobs.FIRST, Jobs.FIRST_PASSWORD), "手机");
        // The exact string leaves no room for other texts, because each '|' ends one TextView's
        // text.
        assertEquals("天翼4G手机 B3|天翼4G手机|", rows(phones.findViewById(R.id.search_result_lv)));
        Jobs.touch(((AdapterView<?>) phones.findViewById(R.id.search_result_lv)).getChildAt(0));
        assertTrue(Jobs.idleUntil(() -> started(phones, ProductInfoActivity.class)));
        // started() left the ProductInfoActivity intent on the queue, so peek can read its
        // ProductId extra.
        assertEquals("P1003", Shadows.shadowOf(phones).peekNextStartedActivity().getStringExtra("ProductId"));

        HomeSearchActivity flow = search(openTab(Jobs.SECOND, Jobs.SECOND_PASSWORD), "流量");
        assertEquals("流量包 500M只要30元|", rows(flow.findViewById(R.id.search_result_lv)));
        Jobs.touch(((AdapterView<?>) flow.findViewById(R.id.search_result_lv)).getChildAt(0));
        assertTrue(Jobs.idleUntil(() -> started(flow, FlowServiceActivity.class)));
    }
}
