package com.ct.client.myinfo.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ct.client.myinfo.Screens;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.promotion.phone.ProductInfoActivity;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import support.Jobs;

/** Favourites and addresses, behind the login check, open for a logged-in user; the favourites' list (its two tabs) is built from the answer. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteFragmentTest {

    @Test
    public void favouritesAndAddressesOpenAfterLogin() {
        MainActivity main = Jobs.loginAs(Jobs.SECOND, Jobs.SECOND_PASSWORD);
        PromotionNavigator.getInstance().goFavorite(main, null);
        Activity favourites = Jobs.next(main, MyPromotionAliaActivity.class);
        Jobs.idleUntil(() -> false);
        assertFalse(favourites.isFinishing());
        assertEquals("我的收藏", ((TextView) favourites.findViewById(R.id.title)).getText().toString());

        PromotionNavigator.getInstance().goAddress(main, null);
        Activity addresses = Jobs.next(main, MyPromotionAliaActivity.class);
        assertFalse(addresses.isFinishing());
        assertEquals("我的地址管理", ((TextView) addresses.findViewById(R.id.title)).getText().toString());
    }

    /** The favourites, opened from the side menu's 收藏 circle, once the list has come. */
    private static FavoriteFragment openFavourites(MainActivity main) {
        Screens.openSideMenu(main);
        Screens.click(main, "收藏");
        MyPromotionAliaActivity screen = Jobs.next(main, MyPromotionAliaActivity.class);
        FavoriteFragment favourites = (FavoriteFragment) screen.getSupportFragmentManager().findFragmentByTag(FavoriteFragment.TAG);
        assertTrue(Jobs.idleUntil(() -> favourites.phoneAdapter != null));
        return favourites;
    }

    /** Sees the account's own favourites, deletes its product in the product tab's edit mode; read again, it is gone. */
    private static void deleteOwnProduct(String number, String password, String product, int numbers, String coupons) {
        MainActivity main = Jobs.loginAs(number, password);
        FavoriteFragment favourites = openFavourites(main);
        assertEquals(numbers, favourites.numberItems.size());
        assertEquals(1, favourites.phoneItems.size());
        assertEquals(product, favourites.phoneItems.get(0).salesProdName);

        int page = favourites.tabs.get(0).type == FavoriteManager.FavoriteType.PHONE ? 0 : 1;
        FavoriteFragment.TabHolder tab = favourites.tabs.get(page);
        // its tab touched (the pager slid to it), a touch on the product opens its page
        Jobs.touch(tab.container);
        Jobs.idleUntil(() -> favourites.viewPager.getScrollX() == page * favourites.viewPager.getWidth());
        Jobs.touch(Screens.find(tab.listView, product));
        ProductInfoActivity shown = Jobs.next(favourites.getActivity(), ProductInfoActivity.class);
        assertTrue(product, Jobs.idleUntil(() -> Screens.find(shown.findViewById(R.id.stanby_fl), product) != null));
        // once the coupons have come, its coupon block offers the product's own coupon and no other product's (none: hidden)
        Jobs.idleUntil(() -> ReflectionHelpers.getField(shown.getSupportFragmentManager().findFragmentById(R.id.stanby_fl), "couponList") != null);
        assertEquals(coupons, Screens.texts(shown.findViewById(R.id.rl_giftticketlayout)));
        favourites.getActivity().findViewById(R.id.advance_button).performClick();
        View row = favourites.phoneAdapter.getView(0, null, tab.listView.getListView());
        row.findViewById(R.id.iCheck).performClick();
        assertTrue(Jobs.idleUntil(() -> tab.deleteButton.getVisibility() == View.VISIBLE));
        tab.deleteButton.performClick();
        assertTrue(Jobs.idleUntil(() -> favourites.phoneItems.isEmpty()));
        assertEquals("删除成功", Jobs.toast());

        FavoriteFragment again = openFavourites(main);
        assertTrue(again.phoneItems.isEmpty());
        assertEquals(numbers, again.numberItems.size());
    }

    @Test
    public void eachNumberSeesAndDeletesItsOwnFavourites() {
        deleteOwnProduct(Jobs.FIRST, Jobs.FIRST_PASSWORD, "天翼4G手机", 0, "[选择优惠券][（您有未使用的优惠券）][手机直降200元券]");
        deleteOwnProduct(Jobs.SECOND, Jobs.SECOND_PASSWORD, "4G上网卡", 1, "");
    }
}
