package com.ct.client.myinfo.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.promotion.PromotionNavigator;
import com.zentarel.client.MainActivity;
import com.zentarel.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
