/*
 * Makes a set of check boxes behave like a single-choice group, with the activity's cardCheck
 * field as the one currently checked box. When a box whose PackageItem unit is "Prestores" is
 * checked, the item's name becomes the call tip text. The box checked before is cleared first, and
 * the user cannot uncheck the current box directly.
 */
package com.ct.client.phonenum;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageItem;

class PrestoreCheckListener implements CompoundButton.OnCheckedChangeListener{

    final PhoneNumOrderPickingActivity activity;

    PrestoreCheckListener(PhoneNumOrderPickingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            PackageItem packageItem = (PackageItem)buttonView.getTag();
            if(packageItem.getUnit().equals("Prestores")){
                // A null name, an empty name or the literal text "null" clears the tip, so it
                // never shows the word null.
                if(packageItem.getName()!= null && !packageItem.getName().equals("") && !packageItem.getName().equals("null")){
                    activity.tv_calltip.setText(packageItem.getName());
                }else{
                    activity.tv_calltip.setText("");
                }

            }
            if (activity.cardCheck != null
                    && activity.cardCheck != (CheckBox) buttonView) {
                CheckBox chk = activity.cardCheck;
                // The field is updated before the old box is cleared, because clearing calls this
                // listener again with isChecked false. Without this, the old box would be checked
                // again.
                activity.cardCheck = (CheckBox) buttonView;
                chk.setChecked(false);
            }
            activity.cardCheck = (CheckBox) buttonView;

        }else{
            if(activity.cardCheck == (CheckBox)buttonView){
                buttonView.setChecked(true);
            }
        }
    }
}
