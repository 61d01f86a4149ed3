/*
 * Handles a choice in the horizontal area selector. It saves the chosen record id as the user's
 * flow area id, but only for a non-default choice and only when a user id is known. It then passes
 * the id and both flags to the owner's call listener, and records a tracking click with the label
 * for non-default choices.
 */
package com.ct.client.homepage;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.homepage.widget.HorizontalAreaSelectView;
import com.ct.client.widget.model.RecordInfo;

class AreaSelectListener implements HorizontalAreaSelectView.OnAreaSelectListener {
    final MyHomeCirclesBottom owner;

    AreaSelectListener(MyHomeCirclesBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onAreaSelected(RecordInfo vo, boolean inSameTerritory, boolean isDefault) {
        Logger.d("DEVUSER  vo.getId() = " + vo.getId());
        // Default choices are never written, so the stored area changes only after a real
        // selection.
        if(!isDefault && !StringUtils.isEmpty(MyApplication.userInfo.userId)) {
            PreferenceUtil.saveFlowAreaId(owner.context, MyApplication.userInfo.userId, vo.getId());
        }
        if(owner.callListener != null) {
            owner.callListener.onCallSelected(vo.getId(), isDefault, inSameTerritory);
        }
        if(!isDefault) {
            TrackingHelper.trackClick(vo.getLabel());
        }
    }
}
