/*
 * Shows a two-level list of share events passed in through the intent and turns the adapter's
 * button callbacks into share dialogs or link navigation. onCreate reads the list, binds views,
 * builds the adapter on that same list and then expands every group that has children. The
 * activity and the adapter hold one shared list instance, so the group and child positions
 * reported by the adapter index straight into shareList. Share actions copy one item's fields into
 * a ShareToPlatData and open a ShareDialog, while "look" actions open the item's link through
 * CommonLinkItem.
 */
package com.ct.client.myinfo.points.happybeans.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.response.model.HdEventListFirstItem;
import com.ct.client.communication.response.model.HdEventListSndItem;
import com.ct.client.communication.response.model.ShareToPlatData;
import com.ct.client.myinfo.points.happybeans.adapter.ShareListAdapter;
import com.ct.client.share.selfecomshare.ShareDialog;
import com.ct.client.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/*****************************************************************************
 * 欢乐豆分享列表Activity
 ****************************************************************************/
public class ShareListActivity extends MyFragmentActivity implements ShareListAdapter.OnShareActionListener {

    private TitleBar titleBar;
    private ExpandableListView listView;
    private ShareListAdapter adapter;

    /**
     * The same instance is handed to the adapter, so positions from adapter callbacks are resolved
     * against this list.
     */
    private List<HdEventListFirstItem> shareList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_happybeans_list);
        // Order matters: the intent must be read before the adapter is built, and views must be
        // bound before setupListView uses listView.
        readIntentData();
        bindViews();
        initAdapter();
        setupListView();
        initEvents();
        initData();
    }

    /**
     * 读取intent数据
     */
    private void readIntentData() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            if (extras.containsKey("data")) {
                // Unchecked cast of the serialized extra; if the "data" key is absent the field
                // stays null and initAdapter supplies an empty list.
                shareList = (List<HdEventListFirstItem>) extras.getSerializable("data");
            }
        }
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        titleBar = (TitleBar) findView(R.id.titlebar);
        listView = (ExpandableListView) findView(R.id.listview);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Guarantees the adapter never receives null, so both classes share one non-null list.
        if (null == shareList) {
            shareList = new ArrayList<>();
        }
        adapter = new ShareListAdapter(this, shareList, this);
    }

    /**
     * 设置列表ListView参数
     */
    private void setupListView() {
        listView.setAdapter(adapter);
        // 双层展开的ListView中, 将父项的icon设为空(即各项不设特定的展开图标)
        listView.setGroupIndicator(null);
        // Expands each group with at least one child; e.g. groups with 0, 2 and 1 children expand
        // groups 1 and 2 only, which are also the groups whose own share button the adapter hides.
        if (null != shareList && shareList.size() != 0) {
            for (int i = 0; i < shareList.size(); i++) {
                HdEventListFirstItem item = shareList.get(i);
                if (null != item.hdEventListSndItemList && item.hdEventListSndItemList.size() > 0) {
                    listView.expandGroup(i);
                }
            }
        }
    }

    /**
     * 注册事件监听
     */
    private void initEvents() {
    }

    /**
     * 加载数据
     */
    private void initData() {
    }

    /***************************************************************************
     * 处理逻辑
     **************************************************************************/

    private List<HdEventListSndItem> getChildItems(int groupPosition) {
        // Returns null when the list is missing, the position is beyond its size or the group item
        // is null; negative positions are not checked.
        List<HdEventListSndItem> items = null;
        if (null != shareList && shareList.size() > groupPosition) {
            HdEventListFirstItem item = shareList.get(groupPosition);
            items = item == null ? null : item.hdEventListSndItemList;
        }
        return items;
    }

    /***************************************************************************
     * 事件响应
     **************************************************************************/

    @Override
    public void onGroupShare(int groupPosition) {
        // The group item's share fields are copied one by one; shareType is the item name plus
        // "-列表" and shareProp is fixed at 1.
        if (null != shareList && shareList.size() > groupPosition) {
            HdEventListFirstItem item = shareList.get(groupPosition);
            ShareToPlatData data = new ShareToPlatData();
            data.link = item.link;
            data.linkType = item.linkType;
            data.shareImage = item.shareImage;
            data.shareIntro = item.shareIntro;
            data.shareLink = item.shareLink;
            data.shareRichText = item.shareRichText;
            data.shareTitle = item.shareTitle;
            data.shareType = item.name + "-列表";
            data.shareProp = 1;
            shareData(data);
        } else {
            // Shown when the position no longer matches an entry in shareList.
            ToastUtil.show(this, "您要分享的数据不存在!");
        }
    }

    /**
     * 点击子项"分享"按钮的动作监听
     * @param groupPosition 组位
     * @param childPosition 子位
     */
    @Override
    public void onChildShare(int groupPosition, int childPosition) {
        List<HdEventListSndItem> childItems = getChildItems(groupPosition);
        if (null != childItems && childItems.size() > childPosition) {
            // Reads the child again through shareList, which is the same list getChildItems just
            // returned from.
            HdEventListSndItem item = shareList.get(groupPosition).hdEventListSndItemList
                    .get(childPosition);
            ShareToPlatData data = new ShareToPlatData();
            data.link = item.link;
            data.linkType = item.linkType;
            data.shareImage = item.shareImage;
            data.shareIntro = item.shareIntro;
            data.shareLink = item.shareLink;
            data.shareRichText = item.shareRichText;
            data.shareTitle = item.shareTitle;
            data.shareType = item.name + "-列表";
            data.shareProp = 1;
            shareData(data);
        } else {
            ToastUtil.show(this, "您要分享的数据不存在!");
        }
    }

    /**
     * 分享功能
     * @param data
     */
    private void shareData(ShareToPlatData data) {
        // A new dialog is created for each share, built from the stored activity reference, the
        // title bar view and the prepared data.
        new ShareDialog(activity, titleBar, data).show();
    }

    /**
     * 点击子项"查看"按钮的动作监听
     * @param groupPosition 组位
     * @param childPosition 子位
     */
    @Override
    public void onChildLook(int groupPosition, int childPosition) {
        List<HdEventListSndItem> childItems = getChildItems(groupPosition);
        if (null != childItems && childItems.size() > childPosition) {
            // Out-of-range positions are ignored silently here, with no toast, unlike the share
            // handlers.
            HdEventListSndItem item = childItems.get(childPosition);
            openLink(item.linkType, item.link);
        }
    }

    private void openLink(String linkType, String link) {
        // Wraps the link type and link in a CommonLinkItem and leaves navigation to its goTarget
        // method.
        CommonLinkItem linkItem = new CommonLinkItem();
        linkItem.linkType = linkType;
        linkItem.link = link;
        linkItem.goTarget(this);
    }
}
