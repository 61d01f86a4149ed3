/*
 * Makes a set of check boxes behave like a single-choice group, with the activity's prestoreCheck
 * field as the one currently checked box. When a box is checked, its PackageItem tag fills the
 * call tip and prestoreName on the activity, and the box that was checked before is cleared. Once
 * a box is chosen, the user cannot uncheck it directly.
 */
package com.ct.client.phonenum;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ct.client.packagebuy.PackageItem;

class CardTypeCheckListener implements CompoundButton.OnCheckedChangeListener{

    final PhoneNumOrderPickingActivity activity;

    CardTypeCheckListener(PhoneNumOrderPickingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            PackageItem packageItem = (PackageItem)buttonView.getTag();
            // A box with no tag gives an empty tip and an empty prestoreName, not a null.
            activity.setCallsTip(packageItem==null?"":packageItem.getName());
            activity.prestoreName = packageItem==null?"":packageItem.getRemark();
            if (activity.prestoreCheck != null
                    && activity.prestoreCheck != (CheckBox) buttonView) {
                CheckBox chk = activity.prestoreCheck;
                // The field is moved to the new box before the old box is cleared. Clearing the
                // old box calls this listener again with isChecked false, and the check in the
                // else branch would otherwise check the old box again.
                activity.prestoreCheck = (CheckBox) buttonView;
                chk.setChecked(false);
            }
            activity.prestoreCheck = (CheckBox) buttonView;

        }else{
            // Only the box held in prestoreCheck is checked again. Boxes being cleared from code
            // have already been replaced in that field, so they stay cleared.
            if(activity.prestoreCheck == (CheckBox)buttonView){
                buttonView.setChecked(true);
            }
        }
    }
}
