/*
 * Applies the service configuration returned by the config task to a ServiceMenu. On success, a
 * non-empty jitems list replaces the fee group and a non-empty items list replaces the business
 * group, each built through addServiceItems; a null or empty list keeps the group already there.
 * On failure both groups are rebuilt from their built-in entries. Both paths end by broadcasting
 * ACTION_INQUIRY_UPDATE so receivers can reload the menu.
 */
package com.ct.client.selfservice;

import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.request.model.OlServiceConfigItem;
import com.ct.client.communication.response.OlServiceConfigResponse;

import java.util.ArrayList;
import java.util.List;

class ServiceConfigCallback implements ResultCallback {
    final ServiceMenu menu;

    ServiceConfigCallback(ServiceMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onSuccess(Object response) {
        OlServiceConfigResponse res = (OlServiceConfigResponse) response;
        List<InquiryItem> ol_items;
        RecordGroup group;

        List<OlServiceConfigItem> jitems = res.jitems;
        if (jitems != null && jitems.size() > 0) {
            ol_items = new ArrayList<>();
            this.menu.addServiceItems(jitems, ol_items);
            InquiryItem item = new InquiryItem(R.drawable.ic_inquiry_fee, "\u8d39\u7528\u67e5\u8be2", "", null);
            // The new entries are built into ol_items before the old group is cleared, so the slot
            // is changed only once there is content to put in it.
            this.menu.serviceGroups[ServiceMenu.FEE_INDEX].clear();
            group = new RecordGroup(item, ol_items);
            this.menu.serviceGroups[ServiceMenu.FEE_INDEX] = group;
        }
        List<OlServiceConfigItem> items = res.items;
        if (items != null && items.size() > 0) {
            ol_items = new ArrayList<>();
            this.menu.addServiceItems(items, ol_items);
            InquiryItem item = new InquiryItem(R.drawable.ic_inquiry_yewu, "\u4e1a\u52a1\u529e\u7406", "", ol_items);
            this.menu.serviceGroups[ServiceMenu.BUSINESS_INDEX].clear();
            group = new RecordGroup(item, ol_items);
            this.menu.serviceGroups[ServiceMenu.BUSINESS_INDEX] = group;
        }
        this.menu.context.sendBroadcast(new Intent("ACTION_INQUIRY_UPDATE"));
    }

    @Override
    public void onFailure(Object response) {
        this.menu.initFeeMenu();
        this.menu.initBusinessMenu();
        this.menu.context.sendBroadcast(new Intent("ACTION_INQUIRY_UPDATE"));
    }
}
