/*
 * Dialog-style screen where the user picks a UIM card size and a prestored fee, and the choice is
 * returned as a UimInfo result. onCreate reads the launch extras and, by shopType, either builds
 * the option grids from values passed in (types 4 and 5) or starts network queries whose callback
 * classes receive this activity; type 8 loads nothing. cardSizes, uimInfo and the show methods are
 * package-private, so those same-package callbacks and check listeners can reach them. The sure
 * button checks that each loaded list has a selection and then returns RESULT_OK with uimInfo;
 * cancel returns RESULT_CANCELED.
 */
package com.ct.client.promotion.comm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;
import com.ct.client.communication.response.model.GrComboInfoComboConfigUimItem;
import com.ct.client.communication.response.model.PrestoresItem;
import com.ct.client.communication.response.model.UimCardSize;
import com.ct.client.communication.task.ClickCallback;
import com.ct.client.communication.task.PrestoresJkTask;
import com.ct.client.communication.task.PrestoresTask;
import com.ct.client.communication.task.UimCardSizeTask;
import com.ct.client.packagebuy.PackageOption;
import com.ct.client.packagebuy.PackageOptionGrid;
import com.ct.client.common.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * UIM卡类型选择
 */
public class EditUIMTypeActivity extends BaseDialogActivity implements View.OnClickListener {
	private TableLayout cardTable; // 卡型选择列表
	private TableLayout callsTable; // 预存话费列表
	private LinearLayout depositLayout; // 预存话费布局
	private LinearLayout uimTitleLayout; // UIM卡规格布局
	private Button cancelButton; // 取消按钮
	private Button sureButton; // 确定按钮
	
	/**
	 * For shopType 4 it is rebuilt from the uimItems extra; submitSelection asks for a card choice
	 * only when this list is non-empty.
	 */
	List<UimCardSize> cardSizes = new ArrayList<UimCardSize>(); // UIM卡型
	private List<GrComboInfoComboConfigUimItem> uimItems; // UIM卡型
	/**
	 * Starts empty and is replaced only by a non-empty list in showPrestores, which builds
	 * prestoreAdapter in the same call; submitSelection relies on that pairing.
	 */
	private List<PrestoresItem> prestores = new ArrayList<PrestoresItem>(); // 预存话费
	
	/**
	 * Sent back as the UimInfo extra on confirm; setPrestoreTip writes its prestoreTip.
	 */
	UimInfo uimInfo = new UimInfo(); // 当前UIM相关的信息
	
	private BroadcastReceiver receiver = new FinishActivityReceiver(EditUIMTypeActivity.this);;
	
	private PackageOptionGrid cardAdapter;
	private PackageOptionGrid prestoreAdapter;
	
	// 套餐信息
	private String salesProdId; // 套餐编号
	private String comboType; // 套餐类型
	private String salesType; // 销售方式
	private String comboId; // 套餐类型ID
	private String phoneNumber;
	private int shopType;
	private GrComboInfoComboConfigCashItem cashItem; 
	private CompoundButton.OnCheckedChangeListener cardCheckedListener = new PrestoreCheckedListener(EditUIMTypeActivity.this);
	private CompoundButton.OnCheckedChangeListener prestoreCheckedListener = new UimCheckedListener(EditUIMTypeActivity.this);
	private ClickCallback responseListener = new UimFinishListener(EditUIMTypeActivity.this); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_uim_type);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("PhoneNumber");
		salesProdId = intent.getStringExtra("SalesProdId");
		salesType = intent.getStringExtra("SalesType");
		comboType = intent.getStringExtra("ComboType");
		comboId = intent.getStringExtra("ComboId");
		// The default of 1 falls through to the final branch, which queries both card types and
		// prestores.
		shopType = intent.getIntExtra("ShopType", 1);
		cashItem = (GrComboInfoComboConfigCashItem) intent.getSerializableExtra("GrComboInfoComboConfigCashItem");
		// Only startWithCashItem supplies this list and the cash item; with any other starter both
		// are null, and shopType 4 or 5 then shows no options.
		uimItems = (List<GrComboInfoComboConfigUimItem>) intent.getSerializableExtra("GrComboInfoComboConfigUimItems");
		
		initViews();
		// 卡型和预存话费由启动参数固定给出
		if (shopType == 4) { 
			if (uimItems != null) {
				// Each config item is copied into a UimCardSize holding only code and name, so it
				// goes through the same display and validation as queried card types.
				cardSizes.clear();
				for (GrComboInfoComboConfigUimItem item : uimItems) {
					UimCardSize uimCardSize = new UimCardSize();
					uimCardSize.code = item.code; 
					uimCardSize.name = item.name;
					cardSizes.add(uimCardSize);
				}
				showCardTypes(cardSizes);
			}
			
			if (cashItem != null) {
				// A local list, separate from the prestores field, which showPrestores assigns.
				// The default flag "true" makes the single cash option start selected and stores
				// its tip in uimInfo.
				List<PrestoresItem> prestores = new ArrayList<PrestoresItem>();
				PrestoresItem cashPresotreItem = new PrestoresItem();
				cashPresotreItem.setmAmount(cashItem.Amount);
				cashPresotreItem.setmCode(cashItem.code);
				cashPresotreItem.setmName(cashItem.name);
				cashPresotreItem.setmTip(cashItem.Tip);
				cashPresotreItem.setmType(cashItem.Type);
				cashPresotreItem.setmDefault("true");
				prestores.add(cashPresotreItem);
				showPrestores(prestores);
			}
		} else if (shopType == 5) {
			
			// shopType 5 offers no card choice, so the card section is hidden and cardSizes stays
			// empty.
			uimTitleLayout.setVisibility(View.GONE);
			cardTable.setVisibility(View.GONE);
			
			if (cashItem != null) {
				List<PrestoresItem> prestores = new ArrayList<PrestoresItem>();
				PrestoresItem cashPresotreItem = new PrestoresItem();
				cashPresotreItem.setmAmount(cashItem.Amount);
				cashPresotreItem.setmCode(cashItem.code);
				cashPresotreItem.setmName(cashItem.name);
				cashPresotreItem.setmTip(cashItem.Tip);
				cashPresotreItem.setmType(cashItem.Type);
				cashPresotreItem.setmDefault("true");
				prestores.add(cashPresotreItem);
				showPrestores(prestores);
			}
			
		} else if (shopType == 3
				|| shopType == 2
				) {
			 // Types 2 and 3 query card sizes plus the JK prestore list.
			 queryCardTypes();
			 queryCalls();
		} else if (shopType == 7
				|| shopType == 6) { 
			// Types 6 and 7 skip the card choice and load the JK prestore list.
			uimTitleLayout.setVisibility(View.GONE);
			cardTable.setVisibility(View.GONE);
			queryCalls();
		} else if (shopType == 9) {
			 // Type 9 skips the card choice and uses the regular prestore query. Type 8 loads
			 // nothing, so confirming returns RESULT_OK with an unfilled uimInfo.
			 uimTitleLayout.setVisibility(View.GONE);
			 cardTable.setVisibility(View.GONE);
			 queryPrestores();
		} else if (shopType != 8) {
			 queryCardTypes();
			 queryPrestores();
		}
	}
	
	@Override
	protected void onResume() {
		// Cleared before super.onResume() so the base class already sees the flag off.
		trackOnResume = false;
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// Cleared before super.onPause() so the base class already sees the flag off.
		trackOnPause = false;
		super.onPause();
	}
	
	/**
	 * 从Activity启动
	 */
	public static void startForResult(
			Context context, int requestCode, 
			String salesProdId, String comboId, String comdoType, String phoneNumber, int shopType) {
		// This starter sets neither SalesType nor the cash extras, so queryCalls sends a null
		// sales type.
		Intent intent = new Intent();
		intent.setClass(context, EditUIMTypeActivity.class);
		intent.putExtra("SalesProdId", salesProdId);
		intent.putExtra("ComboType", comdoType);
		intent.putExtra("ComboId", comboId);
		intent.putExtra("PhoneNumber", phoneNumber);
		intent.putExtra("ShopType", shopType);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 从Fragment启动
	 */
	public static void startFromFragment(Fragment fragment, int requestCode, 
			String salesProdId, String comboId, String comdoType, String phoneNumber, int shopType) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), EditUIMTypeActivity.class);
		intent.putExtra("SalesProdId", salesProdId);
		intent.putExtra("ComboType", comdoType);
		intent.putExtra("ComboId", comboId);
		intent.putExtra("PhoneNumber", phoneNumber);
		intent.putExtra("ShopType", shopType);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 带上销售方式启动
	 */
	public static void startForResultWithSalesType(Context context, int requestCode, 
			String salesProdId, String salesType, String phoneNumber, int shopType) {
		// The only starter that passes SalesType, which queryCalls forwards; it leaves out the
		// ComboType and ComboId that queryPrestores sends.
		Intent intent = new Intent();
		intent.setClass(context, EditUIMTypeActivity.class);
		intent.putExtra("SalesProdId", salesProdId);
		intent.putExtra("PhoneNumber", phoneNumber);
		intent.putExtra("ShopType", shopType);
		intent.putExtra("SalesType", salesType);
		((Activity)context).startActivityForResult(intent, requestCode);
	}
	
	public static void startWithCashItem(Context context, int requestCode, 
			String salesProdId, GrComboInfoComboConfigCashItem cashItem, List<GrComboInfoComboConfigUimItem> uimItems, int shopType) {
		Intent intent = new Intent();
		intent.setClass(context, EditUIMTypeActivity.class);
		intent.putExtra("SalesProdId", salesProdId);
		intent.putExtra("GrComboInfoComboConfigCashItem", cashItem);
		// The list is cast to Serializable to fit the extra, so the list passed in must be
		// serializable at runtime, as ArrayList is.
		intent.putExtra("GrComboInfoComboConfigUimItems", (Serializable) uimItems);
		intent.putExtra("ShopType", shopType);
		((Activity)context).startActivityForResult(intent, requestCode);
	}


	
	/**
	 * 初始化页面元素
	 */
	private void initViews() {
		// Must run after setContentView, because each lookup searches activity_edit_uim_type.
		cardTable = (TableLayout)findViewById(R.id.table_card);
		callsTable = (TableLayout)findViewById(R.id.table_calls);
		cancelButton = (Button)findViewById(R.id.cancelbtn);
		sureButton = (Button)findViewById(R.id.surebtn);
		depositLayout = (LinearLayout)findViewById(R.id.ll_deposit_money);
		uimTitleLayout = (LinearLayout)findViewById(R.id.ll_uimtitle);
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelbtn:
			// Cancel returns RESULT_CANCELED with no data.
			setResult(RESULT_CANCELED);
			finish();
			break;
			
		case R.id.surebtn:
			submitSelection();
			finish();
			break;
			
		default:
			break;
		}
		
	}
	
	private void submitSelection() {
		// The card check runs first: with card sizes loaded and none chosen, a toast asks for a
		// card type. Otherwise prestores get the same check, and RESULT_OK is set only when both
		// pass. Short-circuiting means an adapter is read only when its list is non-empty.
		if (!(cardSizes != null && cardSizes.size() > 0
				&& !cardAdapter.getSelectionMade())) {
			if (!(prestores != null && prestores.size() > 0 && !prestoreAdapter
					.getSelectionMade())) {
				Intent i = new Intent();
				i.putExtra("UimInfo", uimInfo);
				// Logs the chosen codes, names and tip before returning them.
				Logger.d("Request", "mUimCode:" + uimInfo.uimCode + "mUimName:"
						+ uimInfo.cardType + "mPrestoreCode:" + uimInfo.cashSalesProdId
						+ "mPrestoreName:" + uimInfo.cardDesc + "mPrestoreTip:"
						+ uimInfo.prestoreTip);
				setResult(Activity.RESULT_OK, i);
			} else {
				ToastUtil.makeText(EditUIMTypeActivity.this, "亲，请选择预存话费哦", Toast.LENGTH_SHORT).show();
			}
		} else {
			ToastUtil.makeText(EditUIMTypeActivity.this, "亲，请选择所需手机卡类型哦", Toast.LENGTH_SHORT).show();
		}

	}
	/*
	 *============================================================== UIM卡类型选择 
	 */
	/**
	 * UIM卡类型请求
	 */
	private void queryCardTypes() {
		// Keyed by salesProdId only; UimCardSizeCallback receives the response.
		UimCardSizeTask task = new UimCardSizeTask(EditUIMTypeActivity.this);
		task.setShowLoading(true);
		task.setSalesproductId(salesProdId);
		task.setCallback(new UimCardSizeCallback(EditUIMTypeActivity.this));
		task.setCancelCallback(responseListener);
		task.start();
	}

	/**
	 * 显示UIM卡样式
	 * @param cardList UIM卡列表
	 */
	void showCardTypes(List<UimCardSize> cardList) {
		List<PackageOption> options = new ArrayList<PackageOption>();
		for (int i = 0; i < cardList.size(); i++) {
			PackageOption packageOption = new PackageOption();
			packageOption.setPrice(cardList.get(i).code);
			packageOption.setText(cardList.get(i).name);
			packageOption.setDesc("UimCardSize");
			options.add(packageOption);
		}
		
		// An empty list hides the card title and table; otherwise the first size is preselected so
		// the grid starts with a choice.
		if (options != null && options.size() > 0) {
			uimTitleLayout.setVisibility(View.VISIBLE);
			cardTable.setVisibility(View.VISIBLE);
			if (options.size() > 0) {
				options.get(0).setSelected("true");
			}
			// Each call builds a new grid, replacing the adapter that submitSelection reads.
			cardAdapter = new PackageOptionGrid(activity, cardTable, options, cardCheckedListener);
		} else {
			uimTitleLayout.setVisibility(View.GONE);
			cardTable.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 查询预存话费
	 */
	private void queryPrestores() {
		// Sends sales product, combo id, combo type and phone number; when launched through
		// startWithCashItem or startForResultWithSalesType some of these are null.
		PrestoresTask task = new PrestoresTask(EditUIMTypeActivity.this);
		task.setSalesProdId(salesProdId);
		task.setComboId(comboId);
		task.setComboType(comboType);
		task.setPhoneNumber(phoneNumber);
		task.setShowLoading(true);
		task.setCallback(new PrestoresCallback(EditUIMTypeActivity.this));
		task.setCancelCallback(responseListener);
		task.start();
	}
	
	private void queryCalls() {
		PrestoresJkTask task = new PrestoresJkTask(activity);
		task.setPhoneNumber(phoneNumber);
		// Types 3 and 7 send combo type "881", types 2 and 6 send "884"; onCreate calls this only
		// for those four types.
		if (shopType == 7
				|| shopType == 3) {
			task.setComboType("881");
		} else if (shopType == 6
				|| shopType == 2) {
			task.setComboType("884");
		}
		task.setSalesProdId(salesProdId);
		// salesType is null unless the screen was started through startForResultWithSalesType.
		task.setSalesType(salesType);
		
		task.setShowLoading(true);
		task.setCallback(new GetPrestoresJKCallback(EditUIMTypeActivity.this));
		task.setCancelCallback(responseListener);
		task.start();
	}
	
	/**
	 * 显示预存话费
	 * @param presorestList
	 */
	void showPrestores(List<PrestoresItem> presorestList) {
		// An empty or null list hides the deposit section and returns before prestores or
		// prestoreAdapter change.
		if (presorestList != null && presorestList.size() != 0) {
			depositLayout.setVisibility(View.VISIBLE);
		} else {
			depositLayout.setVisibility(View.GONE);
			return;
		}
		prestores = presorestList;
		List<PackageOption> options = new ArrayList<PackageOption>();
		for (int i = 0; i < prestores.size(); i++) { // 预存话费集合
			PackageOption packageOption = new PackageOption();
			// Field mapping into PackageOption: amount to name, default flag to selected, code to
			// price, name to text, tip to code and type to value.
			packageOption.setName(prestores.get(i).getmAmount());
			packageOption.setSelected(prestores.get(i).getmDefault()); // 默认选中
			packageOption.setPrice(prestores.get(i).getmCode()); // 编码
			packageOption.setText(prestores.get(i).getmName()); // 预存话费名称
			packageOption.setCode(prestores.get(i).getmTip()); // 预存话费详情
			packageOption.setValue(prestores.get(i).getmType()); // 预存话费类型
			packageOption.setDesc("Prestores");
			options.add(packageOption);
			
			// Each option flagged "true" stores its tip, so with several defaults the last one's
			// tip remains.
			if (packageOption.getSelected().equals("true")) {
				setPrestoreTip(packageOption.getCode());
			}
		}
		
		prestoreAdapter = new PackageOptionGrid(activity, 
				callsTable, options, prestoreCheckedListener);
		
	}

    /**
     * 设置预存话费备注
     * @param code
     */
	void setPrestoreTip(String code) {
		// An empty code is stored as ""; any other code is stored as given.
		if (StringUtils.isEmpty(code)) {
			uimInfo.prestoreTip = "";
		} else {
			uimInfo.prestoreTip = code;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
