/*
 * Shows a fixed package's remark and detail texts and hands that package back when asked. The
 * package may be set before or after the view exists. setPackageInfo refreshes only once bindViews
 * has found both text views, and onViewCreated refreshes with whatever was set earlier.
 */
package com.ct.client.promotion.pkg.combo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.pkg.model.PackageDetail;
import com.ct.client.promotion.pkg.model.PackageItem;

public class FlyYoungFragment extends PkgBaseFragment {

	private PackageDetail packageInfo;

	private TextView contentText;

	private TextView outPackageText;

	private View rootView;

	public void setPackageInfo(PackageDetail packageInfo) {
		this.packageInfo = packageInfo;
		if (contentText != null && outPackageText != null) {
			refreshTexts();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.view_fly_young, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews();
		refreshTexts();
	}

	private void bindViews() {
		contentText = (TextView) rootView.findViewById(R.id.textContent);
		outPackageText = (TextView) rootView
				.findViewById(R.id.textOutPackage);
	}

	private void refreshTexts() {
		if (packageInfo != null) {
			contentText.setText(packageInfo.getRemark());
			outPackageText.setText(packageInfo.getDetail());
		}

	}

	public PackageItem getSelectedDetail() {
		// A missing package only shows a toast; null is still returned, so callers must check it.
		if (packageInfo == null) {
			ToastUtil.show(this.getActivity(), "系统数据异常!");
		}
		return packageInfo;
	}
}
