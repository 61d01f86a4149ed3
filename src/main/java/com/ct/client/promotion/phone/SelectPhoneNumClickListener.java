/*
 * Click handler for the number row: calls the owner's bindSpecs, which opens or guards the number
 * picker, then records the click with the number prompt and product name.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.ct.client.common.TrackingHelper;

class SelectPhoneNumClickListener implements View.OnClickListener{
    final SelectionFragment owner;

    SelectPhoneNumClickListener(SelectionFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.bindSpecs();
        TrackingHelper.trackClick(owner.phoneNumPrompt, 7, owner.comInfo.getName());
    }
}
