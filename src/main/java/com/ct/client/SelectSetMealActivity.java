/*
 * Lets the user choose a contract type, a term, a package and its add-on services, then returns
 * these choices to the caller. Two contract-type lists, one keyed by the BTID extra and one by the
 * SFID extra, come either from SetmealCache or from ContractSelectTask. Switching the radio button
 * refills the term spinner through updateDeadlines. Selecting a package leads to
 * queryAddedServices and showAddedServices. The next button requires the number of checked
 * services to equal requiredValue; it then caches every choice and finishes with result 111.
 */
package com.ct.client;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ct.client.common.MyActivity;
import com.ct.client.common.ScreenParams;
import com.ct.client.communication.Cache.SetmealCache;
import com.ct.client.communication.response.model.DataInfo;
import com.ct.client.communication.response.model.QryContractPackageItem;
import com.ct.client.communication.task.ContractSelectTask;
import com.ct.client.communication.task.QryContractPackageTask;
import com.ct.client.widget.MySpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 选择套餐，包括存期选择器、套餐选择器以及增值业务列表等相关操作
 */
public class SelectSetMealActivity extends MyActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private TextView productNameView;
	TextView maxValueView;
	private RadioGroup contractTypeGroup;
	
	private MySpinner deadlineSpinner;
	MySpinner setmealSpinner;
	ArrayAdapter<String> deadlineAdapter;
	ArrayAdapter<String> setmealAdapter;
	GridView setmealGrid;
	ArrayAdapter<String> setmealGridAdapter;
	
	private Button reelectButton;
	private Button nextButton;
	private Button detailsButton;
	
	String selectPackageId;
	String comboId;
	private String productId;
	
	/**
	 * Backs deadlineAdapter; refilled in place from list01Times or list02Times.
	 */
	List<String> deadlineLabels = new ArrayList<String>();
	List<DataInfo> currentList;
	/**
	 * list01 belongs to contract type 0 (BTID) and list02 to type 1 (SFID); currentList points at
	 * whichever is active.
	 */
	List<DataInfo> list01, list02;
	List<String> list01Times = new ArrayList<String>();
	List<String> list02Times = new ArrayList<String>();
	/**
	 * Shared by setmealAdapter and setmealGridAdapter. contractIds and setmealDetails are read at
	 * the spinner's selected position, so the three lists must stay index-aligned.
	 */
	List<String> setmealNames = new ArrayList<String>();
	List<String> contractIds = new ArrayList<String>();
	List<String> setmealDetails = new ArrayList<String>();
	private ListView addedServiceList;
	private List<Map<String, Object>> addedServiceItems = new ArrayList<Map<String, Object>>();
	LinearLayout addedServiceLayout;
	SimpleAdapter addedServiceAdapter;
	ProgressBar addedServiceProgress;
	TextView hintFailedView;
	/**
	 * Keyed by service name rather than id, so two services with the same name share one checked
	 * state.
	 */
	Map<String, Boolean> selectedMap = new HashMap<String, Boolean>();
	
	/**
	 * Loaded from the cache in onCreate; the next button succeeds only when selectedValue equals
	 * it.
	 */
	int requiredValue = -1;
	/**
	 * Once true, updateDeadlines stops restoring the cached term and selects index 0.
	 */
	boolean deadlineChosen = false;
	
	/**
	 * Ensures cached service choices are reapplied only on the first non-null service load.
	 */
	private boolean optionsInitialized = false;
	
	int selectedValue = 0;
	
	CompoundButton.OnCheckedChangeListener checkedListener = new ContractCheckedListener(this);
	/**
	 * Screen width minus 10 pixels, used as the details dialog width.
	 */
	private int dialogWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_set_meal);
		dialogWidth = ScreenParams.getInstance(this).screenWidth - 10;
		requiredValue = SetmealCache.getMaxValue();
		
		productNameView = (TextView) findViewById(R.id.tv_product_name);
		productNameView.setText(getIntent().getStringExtra("PRODUCT_NAME"));
		
		maxValueView = (TextView) findViewById(R.id.tv_max_value);
		
		reelectButton = (Button) findViewById(R.id.btn_reelect);
		reelectButton.setOnClickListener(this);
		
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		
		detailsButton = (Button) findViewById(R.id.btn_details);
		detailsButton.setOnClickListener(this);
		
		contractTypeGroup = (RadioGroup) findViewById(R.id.rg_contract_type);
		contractTypeGroup.setOnCheckedChangeListener(this);
		
		initSpinners();
		initGrid();
		initAddedService();
		
		// 获取套餐列表
		productId = getIntent().getStringExtra("PRODUCT_ID");
		
		// Used both as the cached type and as the child index of the radio button checked below.
		int contractType = SetmealCache.getContractType();
		
		// With no cached list, type 0 is fetched by BTID. Otherwise the times are rebuilt from the
		// cache, and the cached term is restored only if the cached type was 0.
		if (SetmealCache.getDataInfo01() == null) {
			queryContractPackages(getIntent().getStringExtra("BTID"), 0);
		} else {
			list01 = SetmealCache.getDataInfo01();
			currentList = list01;
			for (DataInfo item : list01) {
				list01Times.add(item.getTime());
				deadlineLabels.add(item.getTime());
			}
			deadlineAdapter.notifyDataSetChanged();
			if (contractType == 0 && SetmealCache.getContractTime() != null) {
				deadlineSpinner.setSelection(deadlineLabels.indexOf(SetmealCache.getContractTime()));
			}
		}
		
		// Unlike type 0, cached type 1 fills only list02Times; its labels appear when type 1 is
		// checked and updateDeadlines runs.
		if (SetmealCache.getDataInfo02() == null) {
			queryContractPackages(getIntent().getStringExtra("SFID"), 1);
		} else {
			list02 = SetmealCache.getDataInfo02();
			for (DataInfo item : list02) {
				list02Times.add(item.getTime());
			}
		}
		
		// 为合约类型设置默认选择
		((RadioButton) contractTypeGroup.getChildAt(contractType)).setChecked(true);
		
		// 某种合约类型的ID为空时，隐藏该选项并选中另一种
		if (getIntent().getStringExtra("BTID").equals("")) {
			((RadioButton) contractTypeGroup.getChildAt(0)).setVisibility(RadioButton.GONE);
			((RadioButton) contractTypeGroup.getChildAt(1)).setChecked(true);
		}
		// Checking a radio button here fires onCheckedChanged when the checked button changes,
		// which refills the terms for the remaining type.
		if (getIntent().getStringExtra("SFID").equals("")) {
			((RadioButton) contractTypeGroup.getChildAt(1)).setVisibility(RadioButton.GONE);
			((RadioButton) contractTypeGroup.getChildAt(0)).setChecked(true);
		}
	}
	
	/**
	 * The grid wraps the same setmealNames list, putting each name into the cb_setmeal_name view
	 * of its cell.
	 */
	private void initGrid() {
		setmealGrid = (GridView) findViewById(R.id.gv_setmeal);
		setmealGridAdapter = new ArrayAdapter<String>(activity, R.layout.item_gridview_setmeal, R.id.cb_setmeal_name, setmealNames);
		setmealGrid.setAdapter(setmealGridAdapter);
	}
	
	// 按每行三项计算网格高度
	void setGridHeight(GridView gridView) {
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) return;
		int height = 0;
		for (int i = 0; i < listAdapter.getCount(); i += 3) {
			View view = listAdapter.getView(i, null, gridView);
			view.measure(0, 0);
			height += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = height;
		gridView.setLayoutParams(params);
	}
	
	// 初始化增值业务的 addedServiceLayout
	private void initAddedService() {
		hintFailedView = (TextView) findViewById(R.id.hint_failed);
		addedServiceProgress = (ProgressBar) findViewById(R.id.pb_added_service);
		addedServiceLayout = (LinearLayout) findViewById(R.id.ll_added_service);
		
		addedServiceList = (ListView) findViewById(R.id.lv_added_service);
		
		addedServiceAdapter = new SimpleAdapter(activity, addedServiceItems, R.layout.item_listview_added_service,
				new String[]{"NAME"}, new int[]{R.id.cb_added_service});
		ContractViewBinder viewBinder = new ContractViewBinder(this);
		addedServiceAdapter.setViewBinder(viewBinder);
		addedServiceList.setAdapter(addedServiceAdapter);
	}
	
	/**
	 * Sums every row's unconstrained height plus dividers between rows. Four 40 px rows with a 1
	 * px divider give 160 + 3 = 163; Math.max keeps an empty list at 0.
	 */
	private void setListHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) return;
		int height = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View view = listAdapter.getView(i, null, listView);
			view.measure(0, 0);
			height += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		params.height += listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
	
	private void initSpinners() {
		
		// 初始化存期选择器
		deadlineSpinner = (MySpinner) findViewById(R.id.sp_deadline);
		deadlineAdapter = new ArrayAdapter<String>(this,
				R.layout.my_simple_spinner_item, deadlineLabels);
		deadlineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deadlineSpinner.setAdapter(deadlineAdapter);
		deadlineSpinner.setOnItemSelectedListener(new TimeSelectedListener(this));
		
		// 初始化套餐选择器
		setmealSpinner = (MySpinner) findViewById(R.id.sp_setmeal);
		setmealAdapter = new ArrayAdapter<String>(this,
				R.layout.my_simple_spinner_item, setmealNames);
		setmealAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setmealSpinner.setAdapter(setmealAdapter);
		setmealSpinner.setOnItemSelectedListener(new ContractSelectedListener(this));
		
	}

	/**
	 * Skipped for a null or empty id. The type (0 or 1) is passed to the callback so results land
	 * in the matching list.
	 */
	private void queryContractPackages(String btid, int contractType) {
		if (btid != null && !btid.equals("")) {
			ContractSelectTask task = new ContractSelectTask(this);
			task.setSalesProductId(productId);
			task.setContractTypeId(btid);
			task.setShowDialog(true);
			task.setResultListener(new ContractSelectCallback(this, contractType));
			task.execute();
		}
	}

	/**
	 * Hides the service section and shows progress until PackageQueryCallback handles the reply.
	 */
	void queryAddedServices(String conPlanId) {
		addedServiceLayout.setVisibility(View.INVISIBLE);
		hintFailedView.setVisibility(View.GONE);
		addedServiceProgress.setVisibility(View.VISIBLE);
		
		QryContractPackageTask task = new QryContractPackageTask(this);
		task.setContractId(conPlanId);
		task.setSalesproductId(productId);
		task.setShowDialog(false);
		task.setResultListener(new PackageQueryCallback(this));
		task.execute();
	}
	
	/**
	 * Rebuilds services and checked states in place. The first non-null load restores cached
	 * checks by id; later loads start all unchecked. A null list leaves the section empty but
	 * still resizes it.
	 */
	void showAddedServices(List<QryContractPackageItem> list) {
		addedServiceItems.clear();
		selectedMap.clear();
		
		if (list != null) {
			for (QryContractPackageItem item : list) {
				Map<String, Object> newItem = new HashMap<String, Object>();
				
				String id = item.getId();
				newItem.put("ID", id);
				newItem.put("NAME", item.getName());
				if (!optionsInitialized) {
					selectedMap.put(item.getName(), isOptionSelected(id));
				} else {
					selectedMap.put(item.getName(), false);
				}
				addedServiceItems.add(newItem);
			}
			
			// 只有第一次进入界面时才执行
			if (!optionsInitialized) {
				optionsInitialized = true;
				
				// Within this file the cached max value is written only by the next button, where
				// selectedValue equalled it, so it matches the restored checks.
				if (SetmealCache.getMaxValue() > -1) {
					selectedValue = SetmealCache.getMaxValue();
				}
			}
		}
		
		addedServiceAdapter.notifyDataSetChanged();
		setListHeight(addedServiceList);
	}
	
	/**
	 * 判断从请求中获得的增值业务id是否被选中。只在首次加载增值业务时调用。
	 */
	private boolean isOptionSelected(String id) {
		// Linear scan of the cached ids; no cache means nothing is preselected.
		List<String> selectedIds = SetmealCache.getOptProductId();
		if (selectedIds != null) {
			for (String selectedId : selectedIds) {
				if (selectedId.equals(id)) return true;
			}
		}
		return false;
	}
	
	/**
	 * Walks services in display order. Every name has a map entry because showAddedServices adds
	 * both together, so the Boolean unboxing finds a value.
	 */
	private List<String> getSelectedIds() {
		List<String> selectedIds = new ArrayList<String>();
		for (Map<String, Object> item : addedServiceItems) {
			if (selectedMap.get(item.get("NAME").toString())) {
				selectedIds.add(item.get("ID").toString());
			}
		}
		return selectedIds;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Refills the type whose id is present when the other is empty; with both ids present
		// nothing happens.
		case R.id.btn_reelect:
			if (getIntent().getStringExtra("BTID").equals("")) {
				updateDeadlines(list02, list02Times, 1);
			}
			if (getIntent().getStringExtra("SFID").equals("")) {
				updateDeadlines(list01, list01Times, 0);
			}
			break;
		case R.id.btn_next:
			if (setmealSpinner.getSelectedItem() == null) {
				showShortToast("亲，还没有选你喜欢的套餐哦！");
			} else {
				// 判断是否满足增值业务数目要求
				if (selectedValue == requiredValue) {
					SetmealCache.setMaxValue(requiredValue);
					Intent intent = new Intent();
					intent.putExtra("PRODUCT_NAME", getIntent().getStringExtra("PRODUCT_NAME"));
					
					String contractName = setmealSpinner.getSelectedItem().toString();
					SetmealCache.setContractName(contractName);
					intent.putExtra("CONTRACT_NAME", contractName);
					
					intent.putExtra("PRODUCT_ID", productId);
					intent.putExtra("CONTRACT_ID", contractIds.get(setmealSpinner.getSelectedItemPosition()));
					List<String> selectedIds = getSelectedIds();
					SetmealCache.setOptProductId(selectedIds);
					// The cast holds because getSelectedIds builds an ArrayList.
					intent.putStringArrayListExtra("OPTPROD_ID", (ArrayList<String>) selectedIds);
					intent.putExtra("COMBO_ID", comboId);
					intent.putExtra("SELECT_PACKAGE_ID", selectPackageId);
					
					// The type is read from the radio label; "存话费送手机" caches 0 and any other label
					// caches 1, matching the child order used in onCreate.
					String contractType = ((RadioButton) findViewById(contractTypeGroup.getCheckedRadioButtonId())).getText().toString();
					
					if (contractType.equals("存话费送手机")) {
						SetmealCache.setContractType(0);
					} else {
						SetmealCache.setContractType(1);
					}
					
					intent.putExtra("CONTRACT_TYPE", contractType);
					
					// Cached so onCreate and updateDeadlines can reselect this term by text later.
					String time = deadlineSpinner.getSelectedItem().toString();
					SetmealCache.setContractTime(time);
					
					intent.putExtra("CONTRACT_TIME", time);
					setResult(111, intent);
					finish();
				} else if (selectedValue < requiredValue) {
					showShortToast("亲，送你的" + (requiredValue - selectedValue) + "项增值业务还没有选，是赠品哦，快下手吧");
				} else {
					showShortToast("请重新选择套餐增值业务");
				}
			}
			break;
		case R.id.btn_details:
			if (setmealSpinner.getSelectedItem() == null) {
				showShortToast("亲，还没有选你喜欢的套餐哦！");
			} else {
				// setmealDetails is aligned with the spinner positions.
				int position = setmealSpinner.getSelectedItemPosition();
				String details = setmealDetails.get(position);
				
				SetmealDetailsDialog dialog = new SetmealDetailsDialog(activity, R.style.mydialog_style);
				dialog.setDetails(parseDetails(details));
				dialog.show();
			}
			break;
		}
	}

	/**
	 * Removes every space and brace, splits on commas and then on '='. "{A=1, B=2}" becomes
	 * "A=1,B=2" and then {A=1, B=2}. Spaces inside values are lost, a pair without '=' throws
	 * NoSuchElementException, and a value containing '=' keeps only its text up to that sign.
	 */
	private Map<String, String> parseDetails(String base) {
		Map<String, String> map = new HashMap<String, String>();
		
		// 去掉大括号和多余空格
		base = base.replace(" ", "");
		base = base.replace("{", "");
		base = base.replace("}", "");
		
		StringTokenizer all = new StringTokenizer(base, ",");
		while (all.hasMoreTokens()) {
			StringTokenizer each = new StringTokenizer(all.nextToken(), "=");
			String key = each.nextToken();
			String value = each.nextToken();
			map.put(key, value);
		}
		return map;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 合约类型改变，存期、套餐、套餐增值业务需重新填充
		switch (checkedId) {
		case R.id.rb_contract_type_01:
			updateDeadlines(list01, list01Times, 0);
			break;
		case R.id.rb_contract_type_02:
			updateDeadlines(list02, list02Times, 1);
			break;
		}
	}
	
	// 更新存期套餐列表
	final void updateDeadlines(List<DataInfo> list, List<String> times, int contractType) {
		setmealNames.clear();
		setmealAdapter.notifyDataSetChanged();
		setmealGridAdapter.notifyDataSetChanged();
		addedServiceItems.clear();
		addedServiceAdapter.notifyDataSetChanged();

		deadlineLabels.clear();
		currentList = list;
		for (String time : times) {
			deadlineLabels.add(time);
		}
		deadlineAdapter.notifyDataSetChanged();
		String lastTime = SetmealCache.getContractTime();
		if (lastTime != null && !deadlineChosen) {
			if (contractType == 0) {
				deadlineSpinner.setSelection(list01Times.indexOf(lastTime));
			} else {
				deadlineSpinner.setSelection(list02Times.indexOf(lastTime));
			}
		} else {
			deadlineSpinner.setSelection(0);
		}
	}
	
	private class SetmealDetailsDialog extends Dialog {
		private TextView nameView;
		private TextView descView;
		private TextView prepayView;
		private TextView returnView;
		private TextView presentView;
		private TextView priceView;
		private TextView totalView;
		private TextView unitPriceView;
		
		private Map<String, String> details = new HashMap<String, String>();
		
		public SetmealDetailsDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.dialog_details);
			
			LinearLayout layout = (LinearLayout) findViewById(R.id.ll_dialog);
			// FrameLayout params set the root layout to dialogWidth and wrap its height.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			
			nameView = (TextView) findViewById(R.id.tv_name);
			setDetailText(nameView, details.get("TS_NAME"), "套餐名称: ");
			descView = (TextView) findViewById(R.id.tv_desc);
			setDetailText(descView, details.get("备注"), "套餐说明: ");
			unitPriceView = (TextView) findViewById(R.id.tv_unit);
			setDetailText(unitPriceView, details.get("合约单价"), "合约单价: ");
			prepayView = (TextView) findViewById(R.id.tv_prepay);
			setDetailText(prepayView, details.get("预存话费"), "预存话费: ");
			returnView = (TextView) findViewById(R.id.tv_return);
			setDetailText(returnView, details.get("每月返还金额"), "每月返还: ");
			presentView = (TextView) findViewById(R.id.tv_present);
			setDetailText(presentView, details.get("赠送话费总额"), "赠送话费: ");
			priceView = (TextView) findViewById(R.id.tv_price);
			setDetailText(priceView, details.get("购机款"), "购机金额: ");
			totalView = (TextView) findViewById(R.id.tv_total);
			setDetailText(totalView, details.get("总价格"), "套餐总额: ");
		}

		private void setDetailText(TextView view, String value, String prefix) {
			// Both a missing key and the literal text "null" from parseDetails hide the row.
			if (value == null || value.equals("null")) {
				view.setVisibility(View.GONE);
			} else {
				view.setText(prefix + value);
			}
		}
		
		/**
		 * Must be called before show, because onCreate reads the map when the dialog is first
		 * shown; the default empty map hides every row.
		 */
		public void setDetails(Map<String, String> details) {
			this.details = details;
		}
		
	}

}
