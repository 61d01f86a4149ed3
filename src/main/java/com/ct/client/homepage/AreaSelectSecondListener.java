/*
 * Logs the chosen record id and saves it per user unless the choice is a default or no user id is
 * known. It then hands the id with isDefault and inSameTerritory to the owner's flow listener, and
 * reports the label as a tracked click for non-default choices only.
 */
package com.ct.client.homepage;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.homepage.widget.HorizontalAreaSelectView;
import com.ct.client.widget.model.RecordInfo;

/**
 * Same flow as AreaSelectListener, but it stores the call area and notifies flowListener.
 */
class AreaSelectSecondListener implements HorizontalAreaSelectView.OnAreaSelectListener {
    final MyHomeCirclesBottom owner;

    AreaSelectSecondListener(MyHomeCirclesBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onAreaSelected(RecordInfo vo, boolean inSameTerritory, boolean isDefault) {
        Logger.d("DEVUSER  vo.getId() = " + vo.getId());

        if(!isDefault && !StringUtils.isEmpty(MyApplication.userInfo.userId)) {
            PreferenceUtil.saveCallAreaId(owner.context, MyApplication.userInfo.userId, vo.getId());
        }
        if(owner.flowListener != null) {
            // Default choices still reach the listener; for them only the saving and the tracking
            // are skipped.
            owner.flowListener.onFlowSelected(vo.getId(), isDefault, inSameTerritory);
        }
        if(!isDefault) {
            TrackingHelper.trackClick(vo.getLabel());
        }
    }
}
