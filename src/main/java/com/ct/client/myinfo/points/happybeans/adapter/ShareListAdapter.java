/*
 * Adapts a list of share groups, each holding an optional list of child items, to an
 * ExpandableListView. Group and child rows are inflated once and reused through view holders, with
 * icons loaded through AsyncBitmapLoader. Every bind attaches fresh ShareClickListener instances
 * that record the row's group and child positions and two flags. On a click these forward to the
 * OnShareActionListener as a group share, a child share or a child look. Group rows hide their
 * share button when the group has children, so such groups are shared only through their children.
 */
package com.ct.client.myinfo.points.happybeans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.HdEventListFirstItem;
import com.ct.client.communication.response.model.HdEventListSndItem;
import com.ct.client.widget.MyBorderImageView;

import java.util.List;

/** 欢乐豆分享列表Adapter */
public class ShareListAdapter extends BaseExpandableListAdapter {

    /**
     * May be null; each notify method checks it before calling.
     */
    private OnShareActionListener listener;
    private LayoutInflater inflater;
    private List<HdEventListFirstItem> groups;
    private AsyncBitmapLoader imageLoader;

    public ShareListAdapter(Context context, List<HdEventListFirstItem> data,
            OnShareActionListener listener) {
        // The caller's list reference is kept, not a copy, so positions match the caller's own
        // list.
        groups = data;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.imageLoader = new AsyncBitmapLoader();
    }

    /**
     * Positions passed to these callbacks are the ones captured when the row was last bound.
     */
    public interface OnShareActionListener {
        /**
         * 点击组"分享"按钮的动作监听
         * @param groupPos
         */
        void onGroupShare(int groupPos);

        /**
         * 点击子项"分享"按钮的动作监听
         * @param groupPos
         * @param childPos
         */
        void onChildShare(int groupPos, int childPos);

        /**
         * 点击子项"查看"按钮的动作监听
         * @param groupPos
         * @param childPos
         */
        void onChildLook(int groupPos, int childPos);
    }

    @Override
    public int getGroupCount() {
        // A null list is treated as having no groups.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero when the group is out of range, null, or has no child list.
        List<HdEventListSndItem> childItems = getChildItems(groupPosition);
        return childItems != null ? childItems.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null instead of throwing for positions past the end of the list.
        return groups != null && groups.size() > groupPosition ? groups.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<HdEventListSndItem> childItems = getChildItems(groupPosition);
        return childItems != null && childItems.size() > childPosition ? childItems.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returning false tells the list view not to rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is used, so children at the same index in different groups get
        // equal ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupViewHolder holder;
        // Holder pattern: views are looked up once per inflated row and cached in its tag;
        // recycled rows reuse the cached references.
        if (null == convertView) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.view_share_happybeans_group_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.beanNumView = (TextView) convertView.findViewById(R.id.tvBeanNum);
            holder.contentView = (TextView) convertView.findViewById(R.id.tvContent);
            holder.shareButton = (Button) convertView.findViewById(R.id.btnShare);
            holder.lineView = convertView.findViewById(R.id.vLine);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        HdEventListFirstItem data = groups.get(groupPosition);
        imageLoader.displayImage(data.icon, holder.iconView, AsyncBitmapLoader.createDisplayOptions().build(),
                null);
        holder.titleView.setText(data.name);
        holder.contentView.setText(data.intro);
        // A new listener is set on every bind so a recycled row never keeps the positions of the
        // row it showed before.
        holder.shareButton.setOnClickListener(new ShareClickListener(groupPosition, 0, true, false));

        // The top divider is hidden only for the first group.
        if (groupPosition == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // An empty rewardPoints hides the bean count instead of showing a blank label.
        if (StringUtils.isEmpty((CharSequence) data.rewardPoints)) {
            holder.beanNumView.setVisibility(View.GONE);
        } else {
            holder.beanNumView.setVisibility(View.VISIBLE);
            holder.beanNumView.setText(data.rewardPoints);
        }

        // A group with for example three children hides its share button; a group with none or a
        // null list shows it.
        if (data.hdEventListSndItemList != null && data.hdEventListSndItemList.size() > 0) {
            holder.shareButton.setVisibility(View.GONE);
        } else {
            holder.shareButton.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.view_share_happybeans_child_item, null);
            holder.iconView = (MyBorderImageView) convertView.findViewById(R.id.ivIcon);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.lookButton = (Button) convertView.findViewById(R.id.btnLook);
            holder.shareButton = (Button) convertView.findViewById(R.id.btnShare);
            holder.lineView = convertView.findViewById(R.id.vLine);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Child items are fetched by group position again because the view may be recycled from
        // another group.
        List<HdEventListSndItem> items = getChildItems(groupPosition);
        HdEventListSndItem data = items.get(childPosition);

        // The last child hides its divider; with three children, positions 0 and 1 show the line
        // and position 2 hides it.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        imageLoader.displayImage(data.image, holder.iconView, AsyncBitmapLoader.createDisplayOptions()
                .build(), null);
        holder.titleView.setText(data.name);

        // The flags (false, false) route to onChildLook, and (false, true) on the next listener
        // route to onChildShare.
        holder.lookButton.setOnClickListener(new ShareClickListener(groupPosition, childPosition, false,
                false));
        holder.shareButton.setOnClickListener(new ShareClickListener(groupPosition, childPosition, false,
                true));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        List<HdEventListSndItem> childItems = getChildItems(groupPosition);
        // Returns false only when the group has a child list that is empty; a null list or a
        // non-empty one gives true.
        if (null == childItems || null != childItems && childItems.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * isGroupAction takes priority; only when it is false does isShareAction choose between child
     * share and child look. Group listeners are built with child position 0, which is never
     * forwarded.
     */
    class ShareClickListener implements View.OnClickListener {
        private int groupPos;
        private int childPos;
        private boolean isGroupAction;
        private boolean isShareAction;

        public ShareClickListener(int groupPosition, int childPosition,
                boolean isGroupShareAction, boolean isShareAction) {
            childPos = childPosition;
            groupPos = groupPosition;
            isGroupAction = isGroupShareAction;
            this.isShareAction = isShareAction;
        }

        @Override
        public void onClick(View v) {
            if (isGroupAction) {
                notifyGroupClick(groupPos);
            } else {
                if (isShareAction) {
                    notifyChildShare(groupPos, childPos);
                } else {
                    notifyChildLook(groupPos, childPos);
                }
            }
        }
    }

    /***************************************************************************
     * 逻辑处理
     **************************************************************************/

    private List<HdEventListSndItem> getChildItems(int groupPosition) {
        // Same lookup as in the activity: null for a missing list, an out-of-range position or a
        // null group.
        List<HdEventListSndItem> items = null;
        if (null != groups && groups.size() > groupPosition) {
            HdEventListFirstItem item = groups.get(groupPosition);
            items = item == null ? null : item.hdEventListSndItemList;
        }
        return items;
    }

    /**
     * Each notify method is a no-op when no listener was supplied.
     */
    private void notifyGroupClick(int groupPosition) {
        if (null != listener) {
            listener.onGroupShare(groupPosition);
        }
    }

    private void notifyChildShare(int groupPosition, int childPosition) {
        if (null != listener) {
            listener.onChildShare(groupPosition, childPosition);
        }
    }

    private void notifyChildLook(int groupPosition, int childPosition) {
        if (null != listener) {
            listener.onChildLook(groupPosition, childPosition);
        }
    }

    /**
     * Caches the group row's views so findViewById runs only when a row is first inflated.
     */
    class GroupViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView beanNumView;
        TextView contentView;
        Button shareButton;
        View lineView;
    }

    /**
     * Caches the child row's views; the icon is a MyBorderImageView rather than a plain ImageView.
     */
    class ChildViewHolder {
        MyBorderImageView iconView;
        TextView titleView;
        Button shareButton;
        Button lookButton;
        View lineView;
    }
}
