/*
 * Forwards clicks on the scan image to PromotionFragment.onScan, which opens CaptureActivity; it
 * holds only the fragment.
 */
package com.ct.client.promotion;

import android.view.View;

class ScanClickListener implements View.OnClickListener
{
    final PromotionFragment promotionFragment;

    ScanClickListener(PromotionFragment promotionFragment)
    {
        this.promotionFragment = promotionFragment;
    }

    @Override
    public void onClick(View v)
    {
        promotionFragment.onScan(v);
    }
}
