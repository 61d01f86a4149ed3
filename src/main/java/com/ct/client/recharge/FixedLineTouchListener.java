/*
 * Runs when the custom amount field on the fixed-line screen is touched. It unchecks the preset
 * amount button and turns its text black. If the field is still empty, it also resets the amount
 * to 0 and refreshes the final text.
 */
package com.ct.client.recharge;

import android.view.MotionEvent;
import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

class FixedLineTouchListener implements View.OnTouchListener {
    final FixedLineChargeFragment fragment;

    FixedLineTouchListener(FixedLineChargeFragment fixedLineChargeFragment) {
        fragment = fixedLineChargeFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.info("chargeMoney onTouch:" + fragment.moneyEdit.getText().toString());

        // selectedButton must be non-null here, or every touch throws.
        fragment.selectedButton.setChecked(false);
        fragment.selectedButton.setTextColor(fragment.getResources().getColor(R.color.black));

        if (Toolkits.isNullString(fragment.moneyEdit.getText().toString())) {
            fragment.money = 0;
            fragment.updateFinalText(String.valueOf(fragment.money));
        }
        // Returning false leaves the touch unconsumed, so the field still gets focus and the
        // keyboard.
        return false;
    }
}
