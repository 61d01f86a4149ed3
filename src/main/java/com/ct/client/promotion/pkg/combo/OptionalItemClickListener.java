/*
 * Toggles an optional item when its grid cell is tapped, keeping the fragment's checked count in
 * step.
 */
package com.ct.client.promotion.pkg.combo;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;

//Click listener for the grid view
class OptionalItemClickListener implements AdapterView.OnItemClickListener{
	final OptionalPackageFragment fragment;
	public OptionalItemClickListener( OptionalPackageFragment outer){
		fragment = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		QryPackageUniItemOptionalItem item = (QryPackageUniItemOptionalItem) fragment.adapter.getItem(position);
		// Checked mandatory items stay checked and show a toast. Unchecking lowers the count,
		// while checking goes through checkItem so the maximum is enforced.
		if (item.isCheck()){
			if(StringUtils.toBoolean(item.getMandatory())){
				ToastUtil.show(fragment.getActivity(), "该可选包为必选可选包！");
			} else { 
				item.setCheck(false);
				fragment.checkedCount--;
			}
		} else {
	       fragment.checkItem(position);
	    }
	    // Redraws the grid so the new check state shows.
	    fragment.adapter.notifyDataSetChanged();
		}
	}
