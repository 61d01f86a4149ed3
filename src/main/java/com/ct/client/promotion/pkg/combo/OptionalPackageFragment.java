/*
 * Shows the optional items of the first optional package in a two-column grid and lets the user
 * pick them, with mandatory items pre-checked. setPackages can run before or after the view
 * exists. items is one list shared with the adapter, so it is cleared and refilled rather than
 * replaced. checkedCount tracks checked items; maxCount, when nonzero, caps the picks and is also
 * the exact number collectSelection requires.
 */
package com.ct.client.promotion.pkg.combo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.promotion.pkg.adapter.OptionalItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionalPackageFragment extends PkgBaseFragment {
	
	private View rootView;
	private GridView gridView;
	private int itemWidth;
	OptionalItemAdapter adapter; 
	private int maxCount=0;
	int checkedCount=0;
	private List<QryPackageUniItemOptionalItem> items;
	private QryPackageUniItemOptionalPackage pkg;
	
	/**
	 * Resets all selection state before loading, so a null or empty list leaves an empty grid and
	 * no package.
	 */
	public  void setPackages(List<QryPackageUniItemOptionalPackage> optionalpkgs){
		if (items == null){
			items= new ArrayList<QryPackageUniItemOptionalItem>();
		}
		items.clear();
		checkedCount= 0;
		pkg = null;
		maxCount = 0;
		List<QryPackageUniItemOptionalItem>  newitems = buildItems(optionalpkgs);
		if (newitems != null && newitems.size()>0)
			items.addAll(newitems);
		// The adapter exists only after onViewCreated; before that the data just waits in items.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
			setupGridHeight();
		}
	}
	
	private List<QryPackageUniItemOptionalItem> buildItems(List<QryPackageUniItemOptionalPackage> optionalpkgs) {
		List<QryPackageUniItemOptionalItem> optionalItems = null;
		if(optionalpkgs != null && optionalpkgs.size() != 0){
			// Only the first package is used. A maxCount of 0 means no cap in checkItem and no
			// exact count in collectSelection.
			pkg = optionalpkgs.get(0);
			//可选项个数
			 maxCount = StringUtils.toInt(pkg.getMaxValueAddedServiceCount(), 0);
		   
			 optionalItems = pkg.getOptionalItemList();
			 if (optionalItems == null || optionalItems.size()==0){
			     optionalItems = null;
			 } else {
				 for(QryPackageUniItemOptionalItem list:optionalItems){
					 // Mandatory items start checked and are counted, so they use up part of
					 // maxCount.
					 list.setCheck(StringUtils.toBoolean((list.getMandatory())));
					 if(list.isCheck()){
						 checkedCount++;
					 }
				 }
			 }
				
		}
		return optionalItems;
	}
	
	public View onCreateView( LayoutInflater inflater,
            ViewGroup container,  Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.view_select_flow, null);
		return rootView;
	}

	public void onViewCreated( View view,  Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		bindGrid();
		computeItemWidth();
		setupAdapter();
		setupGridHeight();
		setupClickListener();
	}

	private void bindGrid(){
		gridView = (GridView)rootView.findViewById(R.id.gridviewCenter);
	}
	
	private void computeItemWidth(){
		BitmapFactory.Options o = null;
		//option 背景图片宽度
		int optionBackgroudOriHeight = BitmapFactory.decodeResource(getResources(), R.drawable.filter_item_child_bg_nor, o).getWidth();
		//option文字大小
		float optionTextSize = getResources().getDimension(R.dimen.selectFlowPacakageItemTextSize);
		// Item size is the option background's decoded width plus twice the text size.
		itemWidth = (int)(optionBackgroudOriHeight + optionTextSize*2);
		
	}
	
	private void setupAdapter(){
		if (items == null){
			items= new ArrayList<QryPackageUniItemOptionalItem>();
		}
		adapter = new OptionalItemAdapter(getActivity(),items);
		gridView.setAdapter(adapter);
	}
	
	private void setupGridHeight(){
		ViewGroup.LayoutParams lp = gridView.getLayoutParams();
		double itemSize= items.size();
		// Two columns give rows of ceil(n/2). For example, 5 items give 3 rows, so the height is 2
		// spacings plus 3 item sizes plus 10 pixels.
		int rowCount = (int)Math.ceil(itemSize/2);
		double horizontalSpacing = Math.max(rowCount-1, 0) * getResources().getDimension(R.dimen.selectPackageGridViewVerticalSpacing);
		lp.height = (int)horizontalSpacing + rowCount*itemWidth+10;
		gridView.setLayoutParams(lp);
	}
	
	private void setupClickListener(){
		gridView.setOnItemClickListener(new OptionalItemClickListener(this));
	}
	
	void checkItem(int position){
		
		
		// Out-of-range positions are ignored. With a nonzero maxCount, a selection that is already
		// full is refused with a toast.
		if(items!=null && items.size()>position){
			if(maxCount !=0){
				if(checkedCount<maxCount){
					items.get(position).setCheck(true);
					checkedCount++;
				} else {
					ToastUtil.show(getActivity(), "可选包数量不能超过"+maxCount+"个");
				}
			} else {
				items.get(position).setCheck(true);
				checkedCount++;
			}
		}
	}
	
	public  QryPackageUniItemOptionalPackage collectSelection(){
		if (pkg == null) {
			return null;
		}
		List<QryPackageUniItemOptionalItem> selectedItems = new ArrayList<QryPackageUniItemOptionalItem>();
		// With a cap, exactly maxCount items must be checked; without one, any number is accepted.
		if (maxCount != 0 && checkedCount != maxCount ){
			ToastUtil.show(getActivity(), "可选包数量不得少于"+maxCount+"个");
			return null;
	    } else {
			for(QryPackageUniItemOptionalItem list:items){
				 if(list.isCheck()){
					 selectedItems.add(list);
				 }
			}
	    }
		// Replaces the package's item list with the checked items only, while items still holds
		// the full list for the grid.
		pkg.setOptionalItemList(selectedItems);
		return pkg;
	}

}
