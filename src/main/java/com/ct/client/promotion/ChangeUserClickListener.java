/*
 * Forwards clicks on the change-user image to PromotionFragment.onChangeUser, which broadcasts
 * ACTION_SLIDING_TOGGLE; it holds only the fragment.
 */
package com.ct.client.promotion;

import android.view.View;

class ChangeUserClickListener implements View.OnClickListener
{
    final PromotionFragment promotionFragment;

    ChangeUserClickListener(PromotionFragment promotionFragment)
    {
        this.promotionFragment = promotionFragment;
    }

    @Override
    public void onClick(View v)
    {
        promotionFragment.onChangeUser(v);
    }
}
