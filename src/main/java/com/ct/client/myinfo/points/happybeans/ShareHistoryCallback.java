/*
 * Groups a page of share records by day for the share history list. It makes a day key from each
 * record's time and adds a group for each key not yet present. Each record then becomes a child of
 * its group, after which visibility is set and every group is expanded.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

import com.ct.client.common.DateUtil;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.QueryShareInfoResponse;
import com.ct.client.communication.response.model.QueryShareInfoItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class ShareHistoryCallback implements ResultCallback {
	final ShareHistoryFragment fragment;

	ShareHistoryCallback(ShareHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object resp) {
		if (fragment.refreshing) {
			fragment.refreshLayout.finish(0);
		}

		// Page 1 starts with no groups; later pages merge into the groups already built.
		if (fragment.pageNum == 1) {
			fragment.shareItems.clear();
		}
		
		QueryShareInfoResponse response = (QueryShareInfoResponse) resp;
		List<QueryShareInfoItem> dataLists = response.dataLists;
		
		List<String> queryTimeList = new ArrayList<String>();
		for(int i = 0; i < dataLists.size(); i ++){
			String queryName =DateUtil.formatDate(DateUtil.parseDate(dataLists.get(i).sharedTime));
			queryTimeList.add(queryName);
		}
		
		List<String> tempQueryTimeList = InputUtil.distinctNonNull(queryTimeList);
        for(int i = 0; i < tempQueryTimeList.size(); i ++){
        	boolean exists = false;
        	// shareItems includes groups added earlier in this loop, so a day already grouped, on
        	// this page or an earlier one, gets no second group.
        	for(QueryShareInfoItem group : fragment.shareItems){
        		if(tempQueryTimeList.get(i).equals(group.sharedTime)){
        			exists = true;
        			break;
        		}
        	}
        	if(exists){
        		continue;
        	}
        	QueryShareInfoItem model = new QueryShareInfoItem();
        	model.sharedTime = tempQueryTimeList.get(i);
        	fragment.shareItems.add(model);
		}
        
        // Each record joins the group whose key equals its formatted day. Two records on one day
        // and one on the next give two groups, with 2 and 1 children.
        for(int i = 0; i < dataLists.size(); i ++){
        	String lastName =DateUtil.formatDate(DateUtil.parseDate(dataLists.get(i).sharedTime));
        	for(QueryShareInfoItem model : fragment.shareItems){
        		if(lastName.equals(model.sharedTime)){
        			QueryShareInfoItem section = new QueryShareInfoItem();
        			// A child is a new item holding only the title and the formatTime text, while
        			// its group keeps the formatDate day key.
        			String sharedDay = DateUtil.formatTime(DateUtil.parseDate(dataLists.get(i).sharedTime));
        			section.title = dataLists.get(i).title;
        			section.sharedTime = sharedDay;
        			model.childList.add(section);
				}
			}
		}

		if (fragment.shareItems.size() <= 0) {
			fragment.refreshLayout.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		} else {
			fragment.refreshLayout.setVisibility(View.VISIBLE);
			fragment.emptyView.setVisibility(View.GONE);
		}

		// getGroupCount reads shareItems directly, so the expand loop below also opens groups
		// added by this page.
		fragment.adapter.notifyDataSetChanged();

		// 自动展开全部数据
		for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
			fragment.expandableListView.expandGroup(i);
		}
		
	}

	@Override
	public void onFailure(Object errResp) {
		if (fragment.refreshing) {
			fragment.refreshLayout.finish(1);
			// The load handler raised pageNum for this page, so the next pull asks for it again.
			fragment.pageNum = fragment.pageNum - 1;
		}
		ToastUtil.showErrorToast(fragment.getActivity(), errResp);

		// A failed later page leaves existing groups on screen; the empty view appears only when
		// there are none.
		if (fragment.shareItems.size() <= 0) {
			fragment.refreshLayout.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
	}
}
