/*
 * Click handler for the card row: calls the owner's requestSpecs, which opens or guards the card
 * picker, then records the click with the card prompt and product name.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.common.TrackingHelper;

class SelectUimClickListener implements View.OnClickListener{
    final SelectionFragment owner;

    SelectUimClickListener(SelectionFragment selectionFragment)
    {
        this.owner = selectionFragment;
    }

    @Override
    public void onClick(View view)
    {
        owner.requestSpecs();
        TrackingHelper.trackClick(owner.cardPrompt, 7, owner.comInfo.getName());
    }
}
