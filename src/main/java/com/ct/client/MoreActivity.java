/*
 * Builds the "more" screen from two sources: a fixed set of eight wheel shortcuts and a grid of ad
 * links. onCreate rotates the shortcuts by a start position read through PreferenceUtil and hands
 * the rotated copy to the wheel. It binds the grid adapter to items and starts the ad query.
 * handleAdResponse rebuilds the shared ad list from a response, and refreshItems copies that list
 * into the grid. A receiver registered in onCreate and unregistered in onDestroy reloads ads after
 * a login broadcast and redraws the grid after an update broadcast.
 */
package com.ct.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.ct.client.adapter.GridItemAdapter;
import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.model.IconClickHandler;
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.shortcut.ShortcutAction;
import com.ct.client.shortcut.ShortcutActions;
import com.ct.client.webview.PhoneSearchActivity;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.widget.wheelmenu.WheelMenu;
import com.zentarel.client.MoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with a rotating wheel of fixed shortcuts and a grid filled from the ad list. It handles
 * grid clicks through onItemClick and wheel clicks through onItemClicked.
 */
public class MoreActivity extends MyActivity implements AdapterView.OnItemClickListener, WheelMenu.ItemClickListener {
    /**
     * Points at the activity itself; used for launches, preference reads and building
     * TimedLinkItem entries.
     */
    Context context = this;
    private NoScrollGridView gridFuncs;
    private GridItemAdapter funcAdapter;
    /**
     * Backing list of funcAdapter and the list onItemClick indexes by position; only refreshItems
     * replaces its contents.
     */
    private List<Object> items = new ArrayList<Object>();
    /**
     * Assigned in onCreate and read by refreshItems; stays null until then.
     */
    private List<Object> adItems;
    /**
     * Rotated copy of wheelItems shown by the wheel; onItemClicked ignores it and looks ids up in
     * wheelItems, so clicks reach the right entry whatever the rotation.
     */
    private WheelItemInfo[] sortedItems;
    /**
     * One instance per activity, so the unregisterReceiver in onDestroy removes the same object
     * registered in onCreate.
     */
    private ActionReceiver updateReceiver=new ActionReceiver();
    private class ActionReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against a null intent or action before equals is called on the action string.
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("ACTION_APP_UPDATE")) {
                    // Sets the storage flag first, then asks the grid to redraw so the adapter can
                    // pick up the change.
                    MyApplication.storage.setUpdateFlag(true);
                    funcAdapter.notifyDataSetChanged();
                } else if (intent.getAction().equals("ACTION_LOGIN_SUCC")){
                    // A login success triggers a fresh ad query, whose result replaces the grid
                    // contents.
                    loadAdList();
                }
            }
            
        }
    }
    
    /**
     * One wheel entry. target must be an Activity Class or a ShortcutAction, because launch handles
     * only those two.
     */
    public static class WheelItemInfo extends MoreFragment.WheelItemInfo {
        public int id;
        public int iconRes;
        public String label;
        public String description;
        public Object target; // either Activity Class or ShortcutAction

        WheelItemInfo(int index, int iconRes, String labelText,
                String descriptionText, Object target) {
            // The same values are also copied into this subclass's own fields; launch reads target
            // and onItemClicked reads label from them.
            super(index, iconRes, labelText, descriptionText, target);
            this.id = index;
            this.iconRes = iconRes;
            this.label = labelText;
            this.description = descriptionText;
            this.target = target;
        }

        @SuppressWarnings("rawtypes")
        public void launch(Context context) {
            // A Class target starts that activity and a ShortcutAction opens itself; any other
            // object, including null, is only logged.
            if (target instanceof Class) {
                Intent intent = new Intent(context, (Class) target);
                context.startActivity(intent);
            } else if (target instanceof ShortcutAction) {
                ShortcutAction action = (ShortcutAction) target;
                action.open(context);
            } else {
                Logger.error("WheelItemInfo unknown type!!!");
            }
        }
    }
    
    /**
     * Each id equals the entry's index in this array, because onItemClicked looks entries up by id
     * in wheelItems.
     */
    private WheelItemInfo[] wheelItems = new WheelItemInfo[] {
            new WheelItemInfo(0, R.drawable.icon_more_privateno, "小号",
                    "保护真号,隔离骚扰", ShortcutActions.OPEN_PRIVATE_NUMBER),
            new WheelItemInfo(1, R.drawable.icon_more_comment, "用户吐槽",
                    "如有不爽,尽情吐槽", ShortcutActions.TWEET_4G),
            new WheelItemInfo(2, R.drawable.icon_more_onlineservice, "在线客服",
                    "一对一,实时服务", ShortcutActions.WAIT_RECEIPT_ORDERS),
            new WheelItemInfo(3, R.drawable.icon_more_contract, "通讯录助手",
                    "一键备份,永不失联", AddressBookMainActivity.class),
            new WheelItemInfo(4, R.drawable.icon_more_birthday, "生日提醒",
                    "好友生日送祝福", BirthRemindActivity.class),
            new WheelItemInfo(5, R.drawable.icon_more_findponeno, "电话速查",
                    "常用电话服务大全", PhoneSearchActivity.class),
            new WheelItemInfo(6, R.drawable.icon_more_version, "版本更新",
                    "升级版本用最新服务", ShortcutActions.CHECK_UPDATE),
            new WheelItemInfo(7, R.drawable.icon_more_guide, "使用秘籍",
                    "迅速解决使用疑问", ShortcutActions.OPEN_USER_GUIDE), };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_more);
        // Same list object as MyApplication.storage.moreItems, so the clear and add in
        // handleAdResponse also change the shared storage.
        adItems = MyApplication.storage.moreItems;
        WheelMenu wm = (WheelMenu) findViewById(R.id.wheel);
        // Has to run before setItems, which reads sortedItems; with a start position of 3 the
        // wheel order is entries 3,4,5,6,7,0,1,2.
        rotateWheelItems(wheelItems, getStartPosition());
        wm.setItems(sortedItems, new MoreWheelMenuListener(this));
        wm.setItemClickListener(this);
        wm.spinTo(135);
        // The adapter shares the items list, so later changes to items show after
        // notifyDataSetChanged.
        funcAdapter = new GridItemAdapter(this, items);
        gridFuncs = (NoScrollGridView) findViewById(R.id.gv_funcs);
        gridFuncs.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridFuncs.setAdapter(funcAdapter);
        gridFuncs.setOnItemClickListener(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("ACTION_APP_UPDATE");
        filter.addAction("ACTION_LOGIN_SUCC");
        // Registers for both actions handled in ActionReceiver; onDestroy undoes this.
        registerReceiver(updateReceiver, filter);
        // The grid stays empty until the ad response has been passed to handleAdResponse.
        loadAdList();
        
    }

    private int getStartPosition() {
        // Reads the stored start position through PreferenceUtil.
        int startPosition = PreferenceUtil.getIntPref(context, 0);
        boolean isLogin = PreferenceUtil.isFlagSet(this,
                MyApplication.communicationManager.token);
        // Only a stored 0 without the login flag is replaced, by 3; any other stored value is
        // returned unchanged and wraps in rotateWheelItems when it is 8 or more.
        if (startPosition == 0 && !isLogin) return 3;
        return startPosition;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding the adapter on every resume lets the grid layout animation play again.
        gridFuncs.setAdapter(funcAdapter);
        gridFuncs.startLayoutAnimation();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(updateReceiver);
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter draws from.
        Object obj=items.get(position);
        if(obj instanceof IconItem){
            // Only the first click on a badged item clears the badge and sends both refresh
            // broadcasts; later clicks go straight to launch.
            if(((IconItem) obj).showBadge){
                ((IconItem) obj).showBadge=false;
                ((IconItem) obj).checked=false;
                funcAdapter.notifyDataSetChanged();
                Intent intent=new Intent();
                intent.setAction("ACTION_UPDATE_ICON");
                sendBroadcast(intent);
                Intent moreNewIntent=new Intent();
                moreNewIntent.setAction("ACTION_MORE_NEW");
                sendBroadcast(moreNewIntent);
            }
            ((IconItem) obj).launch(context);
            // The click is reported with the item title after the item has been launched.
            IconClickHandler.dispatch(context, 4, ((IconItem) obj).title);
        }else if(obj instanceof TimedLinkItem){
            // Same handling as the IconItem branch, with unread in place of showBadge.
            if(((TimedLinkItem) obj).unread){
                ((TimedLinkItem) obj).unread=false;
                funcAdapter.notifyDataSetChanged();
                Intent intent=new Intent();
                intent.setAction("ACTION_UPDATE_ICON");
                sendBroadcast(intent);
                Intent moreNewIntent=new Intent();
                moreNewIntent.setAction("ACTION_MORE_NEW");
                sendBroadcast(moreNewIntent);
            }
            ((TimedLinkItem) obj).openLink(context);
            IconClickHandler.dispatch(context, 4, ((TimedLinkItem) obj).title);
        }
    }
    
    /**
     * Only sends ACTION_SLIDING_TOGGLE; the receiver of that broadcast decides what toggles.
     */
    public void onChangeUser(View view){
        Intent intentSlidingMenu = new Intent();
        intentSlidingMenu.setAction("ACTION_SLIDING_TOGGLE");
        sendBroadcast(intentSlidingMenu);
    }
    
    private void loadAdList() {
        // Queries ads for the MORE_LAST_ICON entry point, with separate status and result
        // listeners.
        QueryAdListTask task = new QueryAdListTask(context,CardAndRegionConfig.EntryPoint.MORE_LAST_ICON);
        task.setPageFromOffset(1);
        task.setStatusListener(new MoreResultListener(this));
        task.setCallback(new MoreResponseListener(this));
        task.execute(new String[0]);
    }
    /**
     * Replaces the shared ad list only when the response reports a total above zero; with a total
     * of 0 the old entries stay and refreshItems shows them again. A response with a total of 3
     * and three ads yields three TimedLinkItem entries in adItems and then in the grid.
     */
    void handleAdResponse(Object response) {
        QueryAdListResponse ad = (QueryAdListResponse) response;
        if (ad.getTotalCount() > 0) {
            // Clearing here also empties MyApplication.storage.moreItems, since adItems is that
            // same list.
            adItems.clear();
            for (AdItem temp : ad.getAdItems()) {
                TimedLinkItem item = new TimedLinkItem(context,temp.getNews(),temp.getOrder(),
                    temp.getIconUrl(),temp.getTitle(),temp.getLinkType(),temp.getLink());
                adItems.add(item);
            }
        }
        refreshItems();
    }

    private void refreshItems() {
        // A null or empty ad list leaves the grid unchanged and sends no ACTION_MORE_NEW
        // broadcast.
        if (adItems != null && adItems.size() > 0) {
            items.clear();
            items.addAll(adItems);
            funcAdapter.notifyDataSetChanged();
            Intent i=new Intent();
            i.setAction("ACTION_MORE_NEW");
            sendBroadcast(i);
        }
    }
    
    /**
     * Fills sortedItems so that sortedItems[i] is items[(i + offset) % length]; with offset 3 and
     * 8 entries, i=0 takes 3, i=5 takes 0 and i=7 takes 2, and an offset of 8 gives the original
     * order.
     */
    public void rotateWheelItems(WheelItemInfo[] items, int offset) {
        sortedItems=new WheelItemInfo[items.length];
        for (int i = 0; i < items.length; i++) 
        { 
          int j = (i+ offset) % items.length; 
          sortedItems[i] = items[j]; 
        } 
    }

    @Override
    public void onItemClicked(int id) {
        // Ids outside the array are ignored; valid ids match array indexes because each entry was
        // created with its own index.
        if (id >= 0 && id < wheelItems.length) {
            wheelItems[id].launch(context);
            TrackingHelper.trackMoreBtnClick(wheelItems[id].label);
        }
    }
}
