/*
 * Shows the user's share history as an expandable list grouped by day. loadShareHistory requests
 * the page in pageNum through QueryShareInfoTask. ShareHistoryCallback then rebuilds or extends
 * shareItems, where each entry is a day group whose childList holds that day's shares, and
 * notifies the inner adapter, which reads shareItems directly. On load-more,
 * ShareHistoryRefreshListener and its handler set refreshing and raise pageNum before calling
 * loadShareHistory again.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.communication.response.model.QueryShareInfoItem;
import com.ct.client.communication.task.QueryShareInfoTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.widget.pullToRefresh.PullToRefreshLayout;
import com.ct.client.widget.pullToRefresh.PullableExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ShareHistoryFragment extends BaseFragment {
	/**
	 * Set in onViewCreated; the callback expands every group through it after each successful
	 * load.
	 */
	PullableExpandableListView expandableListView;
	/**
	 * Reads shareItems directly, so it needs only a notify after the callback changes the list.
	 */
	ShareHistoryAdapter adapter;
	/**
	 * The callback toggles its visibility against emptyView and closes its footer after a
	 * load-more.
	 */
	PullToRefreshLayout refreshLayout;
	/**
	 * Hidden at start and shown by the callback when shareItems has no groups.
	 */
	EmptyView emptyView;
	
	/**
	 * Day groups built by the callback. The adapter reads this same list, so it is changed in
	 * place.
	 */
	List<QueryShareInfoItem> shareItems = new ArrayList<QueryShareInfoItem>();

	/**
	 * Set true by the load handler. Only while it is set does the callback close the footer, and
	 * on failure lower pageNum.
	 */
	boolean refreshing = false;

	/**
	 * Counts from 1; the load handler raises it before each load-more and the callback lowers it
	 * when that page fails.
	 */
	int pageNum = 1;

	/**
	 * One callback instance serves every request this fragment makes.
	 */
	private ResultCallback callback = new ShareHistoryCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_share_history,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		emptyView = (EmptyView)view.findViewById(R.id.emptyInfo);
		emptyView.setDescLine1("什么都没有，快去分享吧！");
		emptyView.setDescLine2("你的小一步，欢豆史上的一大步");
		emptyView.setVisibility(View.GONE);
		
		refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.sh_pulltotefresh);
		refreshLayout.setOnRefreshListener(new ShareHistoryRefreshListener(this));
		
		expandableListView = (PullableExpandableListView) view.findViewById(R.id.sh_expdblv);
		// 取消分组前面的指示器
		expandableListView.setGroupIndicator(null);
		// That listener consumes every group click, so a tap never collapses a group.
		expandableListView.setOnGroupClickListener(new ShareHistoryGroupClickListener(this));
		
		adapter = new ShareHistoryAdapter(getActivity());
		// shareItems starts as an empty list, so on a first creation the expand loop below opens
		// nothing; the callback expands groups once data arrives.
		expandableListView.setAdapter(adapter);
		// 自动展开全部数据
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			expandableListView.expandGroup(i);
		}
		
		// Requests the page held in pageNum, which starts at 1.
		loadShareHistory();
	}

	/**
	 * Uses pageNum as it stands, so callers set or raise it before calling.
	 */
	final void loadShareHistory() {
		QueryShareInfoTask task = new QueryShareInfoTask(getActivity());
		task.setPageNo(pageNum);
		
		task.setCallback(callback);
		task.setShowLoading(true);
		task.start();
	}

	/**
	 * 从传进来group数据position下标中取出childrenList
	 * 
	 * @param groupPosition
	 *            当前父控件位置
	 * @return child数组集合
	 */
	private List<QueryShareInfoItem> getChildList(int groupPosition) {
		// Returns null when shareItems is null, the position is past the end or the group is null.
		// Adapter methods call size() or get() on the result, so they must pass a valid group
		// position.
		List<QueryShareInfoItem> mChildList = null;
		if (shareItems != null && shareItems.size() > groupPosition) {
			QueryShareInfoItem group = shareItems.get(groupPosition);
			if (group != null) {
				//得到子节点集合
				mChildList = group.childList;
			}
		}
		return mChildList;
	}

	/**
	 * Expandable adapter over shareItems: groups are the day entries, and each group's children
	 * come from its childList.
	 */
	class ShareHistoryAdapter extends BaseExpandableListAdapter{
		//上下文
		private Context context;
		
		public ShareHistoryAdapter(Context context) {
			this.context = context;
		}
		
		@Override
		public int getGroupCount() {
			// Counts groups from the fragment's list at call time, not from a copy.
			return shareItems.size();
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			return getChildList(groupPosition).size();
		}
		
		@Override
		public Object getGroup(int groupPosition) {
			return shareItems.get(groupPosition);
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildList(groupPosition).get(childPosition);
		}
		
		@Override
		public long getGroupId(int groupPosition) {
			// Group and child ids are their positions.
			return groupPosition;
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		
		@Override
		public boolean hasStableIds() {
			return true;
		}
		
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ShareHistoryViewHolder groupViewHolder;
			// A new group row inflates its layout and caches the label in the tag; a recycled row
			// reuses the cached holder.
			if(convertView == null){
				groupViewHolder = new ShareHistoryViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.share_history_group_list_item, null);
				groupViewHolder.groupTimeView = (TextView) convertView.findViewById(R.id.sh_group_time_tv);
				//设置控件的Tag值
				convertView.setTag(groupViewHolder);
			}else{
				groupViewHolder = (ShareHistoryViewHolder) convertView.getTag();
			}
			// The label is the day key the callback formatted with formatDate.
			groupViewHolder.groupTimeView.setText(shareItems.get(groupPosition).sharedTime);
			return convertView;
		}
		
		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			ShareHistoryViewHolder childViewHolder;
			if(convertView == null){
				childViewHolder = new ShareHistoryViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.share_history_child_list_item, null);
				childViewHolder.contentView = (TextView) convertView.findViewById(R.id.sh_content_tv);
				childViewHolder.timeView = (TextView) convertView.findViewById(R.id.sh_time_tv);
				
				childViewHolder.dividerLayout = (LinearLayout) convertView.findViewById(R.id.line_hor_ll);
				childViewHolder.emptyLayout = (LinearLayout) convertView.findViewById(R.id.null_ll);
				//设置控件的Tag值
				convertView.setTag(childViewHolder);
			}else {
				childViewHolder = (ShareHistoryViewHolder) convertView.getTag();
			}
			// The last child hides the divider and shows the spacer layout instead; with 3
			// children, position 2 gets the spacer.
			if(childPosition == getChildList(groupPosition).size()-1){
				childViewHolder.dividerLayout.setVisibility(View.GONE);
				childViewHolder.emptyLayout.setVisibility(View.VISIBLE);
			}else{
				childViewHolder.dividerLayout.setVisibility(View.VISIBLE);
				childViewHolder.emptyLayout.setVisibility(View.GONE);
			}

			// The title is shown after the prefix "分享".
			String sharedTitle = getChildList(groupPosition).get(childPosition).title;
			childViewHolder.contentView.setText("分享" + sharedTitle);
			// The child's sharedTime already holds formatTime output, unlike the group's day key.
			childViewHolder.timeView.setText(getChildList(groupPosition).get(childPosition).sharedTime);
			
			return convertView;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		/**
		 * Serves both row kinds: group rows fill only groupTimeView, and child rows fill the other
		 * four fields.
		 */
		class ShareHistoryViewHolder{
			TextView groupTimeView, contentView, timeView;
			LinearLayout dividerLayout, emptyLayout;
		}
	}
}
