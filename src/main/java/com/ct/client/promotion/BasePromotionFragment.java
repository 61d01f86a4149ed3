/*
 * Base for promotion pages hosted in an activity that owns the title bar. The title, back and
 * right button helpers look their views up through getActivity(), so they need the fragment
 * attached and a host layout containing those ids. It also records whether the view exists, holds
 * the data the host passes in, and wraps PullDownView paging: bindList wires the adapter and the
 * load-more callback, and setLoading reports the end of each load.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.BaseRequestTask;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.widget.PullDownView;

/**
 * 优惠、小号、地址、收藏、欢豆等页面的基类。标题栏在宿主Activity里（R.id.titlebar），
 * 由这里的方法设置标题、返回键和右侧按钮。
 */
public class BasePromotionFragment extends BaseFragment {

	/** 宿主传给本页的数据 */
	protected SelectionInfo dataSource;

	/** onViewCreated 之后为 true，onDestroyView 之后为 false */
	protected boolean viewCreated;

	/** 最近一次启动的加载任务 */
	protected BaseRequestTask loadTask;

	public void setDataSource(SelectionInfo dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
	}

	@Override
	public void onDestroyView() {
		// Cleared before super so that any code reached during teardown already sees the view as
		// gone.
		viewCreated = false;
		super.onDestroyView();
	}

	/**
	 * 返回键是否交给宿主处理
	 */
	public boolean allowBack() {
		// Subclasses that need the back key for themselves override this and return false.
		return true;
	}

	/** 未登录时关闭宿主页面 */
	public void finishIfNeeded(FragmentActivity activity) {
		// A null activity is ignored; with an activity, the host is closed whenever commManager
		// reports no login.
		if (activity != null && !MyApplication.commManager.loggedIn) {
			activity.finish();
		}
	}

	public View getTitleBar() {
		return getActivity().findViewById(R.id.titlebar);
	}

	public void setTitle2(CharSequence title) {
		((TextView) getActivity().findViewById(R.id.title)).setText(title);
	}

	public void setTitleRes(int titleRes) {
		setTitle2(getString(titleRes));
	}

	public void showBackButton() {
		setBackButton(View.VISIBLE);
	}

	public void hideBackButton() {
		setBackButton(View.INVISIBLE);
	}

	/**
	 * @param visibility View.VISIBLE / INVISIBLE / GONE
	 */
	public void setBackButton(int visibility) {
		View backButton = getActivity().findViewById(R.id.back_button);
		backButton.setVisibility(visibility);
		// Each call installs a new BackClickListener, even when the button is being hidden.
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 标题栏右侧按钮
	 */
	public void setAdvanceButton(int visibility, int imageRes, View.OnClickListener listener) {
		ImageView advanceButton = (ImageView) getActivity().findViewById(R.id.advance_button);
		advanceButton.setVisibility(visibility);
		// The image is set whatever the visibility, so a hidden button keeps the new icon for
		// later.
		advanceButton.setImageResource(imageRes);
		advanceButton.setOnClickListener(listener);
	}

	/**
	 * 列表的分隔线和底部"更多"的文字
	 */
	public void setDividerAndText(PullDownView listView, String moreText, boolean showDivider) {
		// Passing true leaves the current divider alone; it does not put back a divider removed
		// earlier.
		if (!showDivider) {
			listView.getListView().setDivider(null);
		}
		// A null moreText keeps whatever text the list already shows.
		if (moreText != null) {
			listView.setMoreText(moreText);
		}
	}

	/**
	 * 绑定适配器，滚到底部时执行 loadMore 加载下一页
	 */
	public void bindList(PullDownView listView, ListAdapter adapter, Runnable loadMore) {
		listView.getListView().setAdapter(adapter);
		listView.setAutoLoadMore(true, 0);
		// loadMore is handed to a PullRefreshListener, which the list calls back when it reaches
		// the bottom.
		listView.setOnPullDownListener(new PullRefreshListener(loadMore));
	}

	/**
	 * 一次加载结束
	 * @param noMoreData 没有更多数据时为 true
	 */
	public static void setLoading(PullDownView listView, boolean noMoreData) {
		// Pass true once the last page has arrived so the list ends its paging.
		listView.notifyLoadMoreComplete(noMoreData);
	}

	public static View findViewOf(View view, int id) {
		return view.findViewById(id);
	}

	public static View findViewOf(android.app.Activity activity, int id) {
		return activity.findViewById(id);
	}

	public static String nullToEmpty(String value) {
		// Gives "" for null and otherwise the value itself.
		return value == null ? "" : value;
	}

	/**
	 * Tag under which FragmentPagerAdapter keeps the page at index in the pager viewId.
	 */
	public static String switcherTag(int viewId, int index) {
		// switcherTag(12, 3) gives "android:switcher:12:3", which lets findFragmentByTag reach a
		// page the pager adapter has already created.
		return "android:switcher:" + viewId + ":" + index;
	}
}
