/*
 * Lets the user pick one of two voice, flow and SMS options for a package, shows the monthly total
 * and returns the choices to its caller. onCreate reads whether a phone number is already chosen.
 * initViews then wires six check boxes to one listener, and bindData fills them from package and
 * sales data held in static fields of SinglePackageInfoActivity, closing the screen if either is
 * missing. refreshTotal recomputes totalAmount and the summary from baseItem and the three
 * TrafficSelection holders. The confirm button either returns codes, counts and total at once, or
 * first opens a number picker and returns them, with the picked number, when that picker comes
 * back.
 */
package com.ct.client.packagebuy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryComboInfoPackageInfo;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoBaseItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoFlowItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoSmsItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoVoiceItem;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.phonenum.PhoneNumForBdProductActivity;

import java.util.List;

public class PackageSelectYoungTrafficActivity extends MyActivity implements
		View.OnClickListener {

	private QryComboInfoPackageInfo packageInfo;
	List<QryComboInfoPackageInfoFlowItem> flowItems;
	List<QryComboInfoPackageInfoVoiceItem> voiceItems;
	List<QryComboInfoPackageInfoSmsItem> smsItems;
	QryComboInfoPackageInfoBaseItem baseItem;
	private QryBdSalesComInfo salesComInfo = null;
	
	/**
	 * One holder per category; refreshTotal and the result intents read code, count and fee from
	 * them.
	 */
	TrafficSelection callSelection = new TrafficSelection();
	TrafficSelection flowSelection = new TrafficSelection();
	TrafficSelection smsSelection = new TrafficSelection();
	
	private CheckBox flowCheck1;
	private	CheckBox flowCheck2;
	
	private CheckBox voiceCheck1;
	private CheckBox voiceCheck2;
	
	private CheckBox smsCheck1;
	private CheckBox smsCheck2;

	CheckBox extraCheckBox1;
	CheckBox extraCheckBox2;
	CheckBox extraCheckBox3;
	
	
	private TextView baseText;
	private TextView totalMoneyText;
	private TextView packageText;
	private TextView giftText;
	private TextView backInfoText;
	private TextView activationTipText;
	private Button sureButton;
	
	private double minAmount = 0.0;
	private double totalAmount = 0.0;
	
	/**
	 * Set from the IS_PHONENUM_SELECTED extra; it decides the button label and what a click on the
	 * button does.
	 */
	private boolean isPhoneNumSelected = false;
	
	public static String youngTrafficPackageId = "5000001401100001";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_singlepackage_youngtraffic);
		
		// Read before initViews because the button label depends on it.
		isPhoneNumSelected = getIntent().getBooleanExtra("IS_PHONENUM_SELECTED", false);
		
		initViews();
		// initViews must run first, because bindData writes into the views it looks up.
		bindData();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	private void initViews(){
		totalMoneyText = (TextView)findViewById(R.id.young_all_money_tv);
		packageText = (TextView)findViewById(R.id.young_all_package_text);
		giftText = (TextView)findViewById(R.id.gift);
		backInfoText = (TextView)findViewById(R.id.tv_backinfo);
		baseText = (TextView)findViewById(R.id.tv_base);
		
		voiceCheck1 = (CheckBox)findViewById(R.id.radiobutton_voice1);
		voiceCheck2 = (CheckBox)findViewById(R.id.radiobutton_voice2);
		flowCheck1 = (CheckBox)findViewById(R.id.radiobutton_flow1);
		flowCheck2 = (CheckBox)findViewById(R.id.radiobutton_flow2);
		smsCheck1 = (CheckBox)findViewById(R.id.radiobutton_msg1);
		smsCheck2 = (CheckBox)findViewById(R.id.radiobutton_msg2);
		
		voiceCheck1.setOnCheckedChangeListener(checkedChangeListener);
		voiceCheck2.setOnCheckedChangeListener(checkedChangeListener);
		
		flowCheck1.setOnCheckedChangeListener(checkedChangeListener);
		flowCheck2.setOnCheckedChangeListener(checkedChangeListener);
		
		smsCheck1.setOnCheckedChangeListener(checkedChangeListener);
		smsCheck2.setOnCheckedChangeListener(checkedChangeListener);
		
		sureButton = (Button)findViewById(R.id.young_sure);
		if(isPhoneNumSelected){
			sureButton.setText("确定");
		}else{
			sureButton.setText("选择号码");
		}
		sureButton.setOnClickListener(this);
		
		activationTipText = (TextView)findViewById(R.id.tv_jihuotip);
		// The tip is shown only when Toolkits reports the feature as disabled; otherwise it is
		// removed from the layout.
		if(Toolkits.isFeatureDisabled(activity)){
			activationTipText.setVisibility(View.VISIBLE);
		}else{
			activationTipText.setVisibility(View.GONE);
		}
	}
	
	private void bindData(){
		// Both values are static fields of the package detail screen; SinglePackageBdSalesCallback
		// stores salesInfo there.
		packageInfo = SinglePackageInfoActivity.packageInfo;
		salesComInfo = SinglePackageInfoActivity.salesInfo;
		if(packageInfo == null || salesComInfo == null){
			this.finish();
			return;
		}
		flowItems = packageInfo.getFlowList();
		voiceItems = packageInfo.getVoiceList();
		smsItems = packageInfo.getSmsList();
		baseItem = packageInfo.getBase();
		
		// Strips the 元 unit before parsing, so "30元" becomes 30.0; any other non-numeric text
		// throws NumberFormatException.
		minAmount = Double.parseDouble(salesComInfo.getComInfoPackage()
				.getMinAmount().replace("元", ""));
		
		// 赠品
		if (salesComInfo.getGiftList() != null
				&& salesComInfo.getGiftList().size() > 0) {
			giftText.setVisibility(View.VISIBLE);
			String tmpStr = "赠品：";
			// Each gift adds two spaces, its name, x and its count, so two gifts give "赠品：  Ax1
			// Bx2".
			for (int i = 0, len = salesComInfo.getGiftList().size(); i < len; i++) {
				tmpStr += "  " + ((SlsPrdListGiftItem) salesComInfo.getGiftList().get(i)).name
						+ "x" + ((SlsPrdListGiftItem) salesComInfo.getGiftList().get(i)).count;
			}
			giftText.setText(tmpStr.trim());
		} else {
			// INVISIBLE keeps the text's space in the layout.
			giftText.setVisibility(View.INVISIBLE);
		}
		backInfoText.setText(packageInfo.getHfBack());
		packageText.setText(packageInfo.getJtmf() + packageInfo.getTcwzf());
		baseText.setText(baseItem.getName() + "\n" + baseItem.getPrice()+"元/月");
		
		// Each category needs at least two entries, because only the first two fill the two boxes.
		if (voiceItems == null || voiceItems.size() < 2) {
			this.finish();
		}else{
			voiceCheck1.setText(voiceItems.get(0).getName());
			voiceCheck2.setText(voiceItems.get(1).getName());
		}
		if (flowItems == null || flowItems.size() < 2) {
			this.finish();
		}else{
			flowCheck1.setText(flowItems.get(0).getName());
			flowCheck2.setText(flowItems.get(1).getName());
		}
		if (smsItems == null || smsItems.size() < 2) {
			this.finish();
		}else{
			smsCheck1.setText(smsItems.get(0).getName());
			smsCheck2.setText(smsItems.get(1).getName());
		}
		
		// Shows the base price with empty selections before any box is checked.
		refreshTotal();
		
	}
	
	/**
	 * Field initializers run before onCreate, so this listener already exists when initViews
	 * registers it on the boxes.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new YoungTrafficCheckListener(this);
	
	
	@Override
	public void onClick(View v) {
		// When the number is already chosen, return the selection at once; otherwise a number is
		// picked first.
		if(isPhoneNumSelected){
			// 确定按钮
			Intent intent = new Intent();
			intent.putExtra("flowcode", flowSelection.code);
			intent.putExtra("callcode", callSelection.code);
			intent.putExtra("msgcode", smsSelection.code);
			intent.putExtra("flowcount", flowSelection.count);
			intent.putExtra("callcount", callSelection.count);
			intent.putExtra("msgcount", smsSelection.count);
			intent.putExtra("allamount", totalAmount);
			intent.putExtra("discountedamount", totalAmount);
			
			setResult(Activity.RESULT_OK, intent);
			finish();
		}else{
			Intent intent = new Intent(activity, PhoneNumForBdProductActivity.class);
			intent.putExtra("PRODUCT_ID", getIntent().getStringExtra("PRODUCT_ID"));
			// Request code 0 is matched in onActivityResult.
			intent.putExtra("TYPE", 2);
			startActivityForResult(intent, 0);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// Runs whatever the picker's result code, so the selection is returned even if no number
		// was picked; the phone extras are added only on RESULT_OK with data.
		case 0:	// 选择号码完毕
			Intent mintent = new Intent();
			mintent.putExtra("flowcode", flowSelection.code);
			mintent.putExtra("callcode", callSelection.code);
			mintent.putExtra("msgcode", smsSelection.code);
			mintent.putExtra("flowcount", flowSelection.count);
			mintent.putExtra("callcount", callSelection.count);
			mintent.putExtra("msgcount", smsSelection.count);
			mintent.putExtra("allamount", totalAmount);
			mintent.putExtra("discountedamount", totalAmount);
			
			if(resultCode == Activity.RESULT_OK && intent != null){
				mintent.putExtra("PHONE_NUM", intent.getStringExtra("PHONE_NUM"));
				mintent.putExtra("PHONE_NUM_MINAMOUNT", intent.getStringExtra("PHONE_NUM_MINAMOUNT"));
			}
			setResult(Activity.RESULT_OK, mintent);
			finish();
			break;
		}
		
	}
	
	/**
	 * Empty until a choice is recorded: blank code, zero count and zero fee.
	 */
	class TrafficSelection{
		public String code = "";
		public int count = 0;
		public double fee = 0.0;
	};
	
	
	final void refreshTotal() {
		// Base price plus the three fees; a base of 19 with fees 10, 5 and 0 gives 34.0, shown as
		// "34.0元/月".
		totalAmount = (Double.valueOf(baseItem.getPrice()) + (callSelection.fee + flowSelection.fee + smsSelection.fee));
		totalMoneyText.setText(totalAmount + "元/月");
		
		// The flow count goes through Toolkits.formatSize instead of being shown as a raw number.
		String flowCount = Toolkits.formatSize(
				flowSelection.count, true, 2);
		// Rebuilds the whole summary and replaces the shorter text that bindData set.
		String allTc = "国内语音" + callSelection.count + "分钟/月，国内流量"
				+ flowCount
				+ "/月，短彩信" + smsSelection.count + "条/月；接听范围："
				+ packageInfo.getJtmf() + "; 套餐外资费：" + packageInfo.getTcwzf();
		packageText.setText(allTc);
	}
	
	
}
