/*
 * Forwards clicks on the search bar layout to PromotionFragment.onHomeSearch, which starts
 * HomeSearchActivity; it holds only the fragment.
 */
package com.ct.client.promotion;

import android.view.View;

class HomeSearchClickListener implements View.OnClickListener
{
    final PromotionFragment promotionFragment;

    HomeSearchClickListener(PromotionFragment promotionFragment)
    {
        this.promotionFragment = promotionFragment;
    }

    @Override
    public void onClick(View v)
    {
        promotionFragment.onHomeSearch(v);
    }
}
