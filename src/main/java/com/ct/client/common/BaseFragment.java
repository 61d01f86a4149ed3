/*
 * Base fragment that logs lifecycle events and, when pageStatEnabled is set, reports page start
 * and end to TrackingHelper. It keeps the visible flag in step with both resume/pause and
 * hide/show. It also offers helpers for toasts, view lookup, clearing a layout and showing a
 * BaseDialog held in progressDialog.
 */
package com.ct.client.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ct.client.widget.BaseDialog;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.widget.callback.ActionCallback;

public class BaseFragment extends Fragment {
	protected View rootView;
	protected String tag = "BaseFragment";
	private String logPrefix = getClass().getSimpleName() + ":";
	/**
	 * Off by default. A subclass sets it so that onResume, onPause and onHiddenChanged report page
	 * views.
	 */
	public boolean pageStatEnabled = false;
	public boolean visible = false;
	// 提示框
	protected BaseDialog progressDialog; 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.v(tag, logPrefix + " onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	public void onPause() {
		Logger.v(tag, logPrefix + "onPause");
		if (pageStatEnabled) {
			TrackingHelper.pageEnd();
		}
		super.onPause();
		// 类似官方onHidden
		if (!isHidden()) {
			// A hidden fragment was already marked invisible by onHiddenChanged, so only a shown
			// one changes here. onResume mirrors this.
			setVisible(false);
		}
	}
	
	public void onResume() {
		Logger.v(tag, logPrefix + "onResume");
		if (pageStatEnabled) {
			TrackingHelper.pageStart(getClass().getName());
		}
		super.onResume();
		// 类似官方onVisible
		if (!isHidden()) {
			setVisible(true);
		}
	}

	@Override
	public void onDestroyView() {
		Logger.v(tag, logPrefix + "onDestroyView");
		super.onDestroyView();
	}
	
	/**
	 * 启用FragmentTransaction后，hide和show时会触发的回调，省去重复调用pause/resume时的逻辑判断代码
	 */
	@Override
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		// A hide ends the tracked page and a show starts it under the class's full name, the same
		// pair that onPause and onResume report.
		if (isHidden) {
			Logger.v(tag, logPrefix + "onHint");
			if (pageStatEnabled) {
				TrackingHelper.pageEnd();
			}
			setVisible(false);
		} else {
			Logger.v(tag, logPrefix + "onVisible");
			if (pageStatEnabled) {
				TrackingHelper.pageStart(getClass().getName());
			}
			setVisible(true);
		}
	}
	
	/**
	 * 设置是否显示
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 显示提示
	 * 
	 * @param message
	 */
	public void showToast(String message) {
		ToastUtil.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}
	

	/**
	 * 通過id查找view
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		// rootView is not assigned in this class, so a subclass must set it before findView is
		// called. The cast to T is unchecked, so a wrong type fails where the result is used.
		return (T) rootView.findViewById(viewId);
	}
	
	
	/**
	 * 移除视图下的所有子view
	 * @param layout 需要清除子view的布局
	 */
	public void removeAllChildViews(LinearLayout layout) {
		// The count is read once before the loop because each removeViewAt(0) shrinks the layout.
		// With three children, index 0 is removed three times.
		int count = layout.getChildCount();
		for (int i = 0; i < count; i++) {
			layout.removeViewAt(0);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 显示简单提示框
	 * @param title;
	 * @param verifyPhoneNumber
	 * @param content
	 */
	public void showDialog(String title, String verifyPhoneNumber, String content) {
		// Each call builds a new dialog and replaces the reference in progressDialog, so only the
		// latest dialog is kept.
		progressDialog = new BaseDialog(getActivity());
		progressDialog.setTitleText(title);
		progressDialog.setSureText(verifyPhoneNumber);
		progressDialog.setContentText(content);
		progressDialog.show();	
	}
	
	/**
	 * 显示回调提示框
	 * @param verifyPhoneNumber
	 * @param content
	 * @param callback
	 */
	public void showDialogWithCallback(String verifyPhoneNumber, String content, ActionCallback callback) {
		progressDialog = new BaseDialog(getActivity());
		progressDialog.setCloseVisible(true);
		progressDialog.setSureText(verifyPhoneNumber);
		progressDialog.setContentText(content);
		progressDialog.setSureCallback(callback);
		progressDialog.show();	
	}
	
}
