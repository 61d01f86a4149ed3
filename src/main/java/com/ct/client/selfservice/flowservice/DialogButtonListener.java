/*
 * Handles the time dialog's two buttons: each dismisses the dialog first, then, if a callback is
 * set, save reports the stored hour and minute while close asks for a refresh.
 */
package com.ct.client.selfservice.flowservice;

import android.view.View;

import com.zentarel.client.R;

class DialogButtonListener implements View.OnClickListener{
    final TimeWheelDialog owner;
    DialogButtonListener(TimeWheelDialog owner){this.owner=owner;}

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_save:
                owner.dialog.dismiss();
                if(owner.callback != null){
                    // These are the values last stored in the dialog, set by the constructor, by
                    // the out-of-range reset or by a finished scroll.
                    owner.callback.onPageSelected(owner.hour, owner.minute);
                }
                break;
            case R.id.btn_close:
                owner.dialog.dismiss();
                if(owner.callback != null){
                    owner.callback.onRefresh();
                }
                break;
        }
    }
}
