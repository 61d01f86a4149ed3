/*
 * Starts loading the share event list as soon as it is created and looks events up by link type
 * and link. The request starts only when a referee code is set. EventListCallback fills
 * hdEventItems later, so lookups made before then return null.
 */
package com.ct.client.share.selfecomshare;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.HdEventListTask;
import com.ct.client.communication.response.model.HdEventListFirstItem;

import java.util.List;

public class ShareEventListManager {

    Context context;
    public List<HdEventListFirstItem> hdEventItems;


    public ShareEventListManager(Context c) {
        this.context = c;
        loadEventList();
    }


    private void loadEventList() {
        // With no referee code, no request is made and hdEventItems stays null.
        if (!StringUtils.isEmpty(MyApplication.commManager.refereeCode)) {
            HdEventListTask task = new HdEventListTask(context);
            task.setType("1");
            task.setCallback(new EventListCallback(this));
            task.start();
        }

    }

    /**
     * 根据linkType和Link查询活动
     * */
    public HdEventListFirstItem findEventItem(String linkType, String link){
        //起始筛查条件不能为空
        if(StringUtils.isEmpty(linkType)||StringUtils.isEmpty(link))
            return  null;

        if(hdEventItems!=null){
            for(HdEventListFirstItem item:hdEventItems){
                // The first item matching both fields wins, and null items are skipped.
                if(item!=null && linkType.equals(item.linkType) && link.equals(item.link))
                    return item;
            }
        }
        return  null;
    }


}
