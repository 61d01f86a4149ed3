/*
 * Lets the user size a custom combo of data, call minutes and messages. Each of the three is
 * backed by a ServiceQuota holding its tiered prices and current amount. bindData loads the quotas
 * from the GrComboInfo config, fills the labels and wires each amount box and seek bar to a
 * watcher and a slider listener that edit the same quota. Every change ends in notifyListener,
 * which sums the three charges, applies the discount and passes a PackageComboInfo to the
 * ComboChangeListener. The config may arrive before or after the views exist, and viewsReady
 * decides whether setComboInfo binds at once or onViewCreated binds later.
 */
package com.ct.client.promotion.pkg.combo;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.GrComboInfo;
import com.ct.client.communication.response.model.GrComboInfoComboConfig;
import com.ct.client.communication.response.model.GrComboInfoConfigUnitPrice;
import com.ct.client.communication.response.model.GrComboInfoConfigUnitPriceItem;
import com.ct.client.communication.response.model.GrComboInfoFlowConfig;
import com.ct.client.communication.response.model.GrComboInfoSmsConfig;
import com.ct.client.communication.response.model.GrComboInfoVoiceConfig;
import com.ct.client.promotion.pkg.model.PackageComboInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 组合定制页面
 * 
 */
public class ComboSelectFragment extends PkgBaseFragment {


	private View rootView;

	private EditText flowNumInput;

	private TextView maxFlowNumText;

	private TextView flowAmountText;

	private TextView flowPriceText;

	private TextView yuanFlowPriceText;

	private EditText callNumInput;

	private TextView maxCallNumText;

	private TextView callAmountText;

	private TextView callPriceText;

	private TextView yuanCallPriceText;

	private SeekBar callSeekBar;

	private EditText msgNumInput;

	private TextView maxMsgNumText;

	private TextView msgAmountText;

	private TextView msgPriceText;

	private TextView yuanMsgPriceText;

	private SeekBar msgSeekBar;

	private SeekBar flowSeekBar;

	private RelativeLayout pkgBuyTipLayout;
	
	private RelativeLayout oldInfoLayout;

	private TextView monthAmountNowText;

	private TextView oldFlowNumText;

	private TextView oldCallNumText;

	private TextView oldMsgNumText;

	private TextView tipText;
	
	private Context context;
	
	/**
	 * Config from the last setComboInfo. buildComboResult also reads its cash and UIM lists
	 * through this field.
	 */
	private GrComboInfo comboInfo = null;
	private ServiceQuota flowQuota = new ServiceQuota();     //流量信息
	private ServiceQuota callQuota = new ServiceQuota();     //电话信息
	private ServiceQuota msgQuota = new ServiceQuota();      //短信信息
	private double minPay = 50.00;   //最低费用
	private double discount = 0.8;   //折扣
	private int median = 0;  //小数点后几位
	/**
	 * Powers of ten indexed by median. For example, median 2 picks 100, so values are scaled by
	 * 100, made whole and scaled back.
	 */
	private int[] multipliers = {1,10,100,1000,10000,100000,1000000,10000000};
	private int calcType;   //2：四舍五入，其他：向下取整
	private ComboChangeListener listener;
	/**
	 * Becomes true at the end of initViews. Until then setComboInfo only stores the config, and
	 * onViewCreated does the binding.
	 */
	private boolean viewsReady;
	/**
	 * Text watchers attached by the last bind, removed before the next bind attaches new ones.
	 */
	private TextWatcher flowWatcher;
	private TextWatcher callWatcher;
	private TextWatcher msgWatcher;
	
	/**
	 * Receives a fresh PackageComboInfo after every bind and every amount change.
	 */
	public interface ComboChangeListener {  	
		public void onComboChanged(PackageComboInfo comboInfo);
	}
	
	/**
	 * 设置套餐配置，界面已创建时刷新显示
	 */
	public void setComboInfo(GrComboInfo info){
		comboInfo = info;
		if(viewsReady)
			bindData();
	}
	
	public void setListener(ComboChangeListener listener) {
		this.listener = listener;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so no container layout params are applied to the root.
		rootView = inflater.inflate(R.layout.view_custom_package_select, null);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: initViews finds every view and sets viewsReady before bindData writes to
		// them, and setupTipViews needs the tip layouts already found.
		context = getActivity();
		initViews();
		setupTipViews();
		bindData();
	}

	private void initViews(){
		flowNumInput = (EditText) rootView.findViewById(R.id.et_flownum);
		maxFlowNumText = (TextView) rootView.findViewById(R.id.tv_max_flownum);
		flowAmountText = (TextView) rootView.findViewById(R.id.tv_flow_amount);
		flowPriceText = (TextView) rootView.findViewById(R.id.tv_price_flow);
		yuanFlowPriceText = (TextView) rootView.findViewById(R.id.tv_price_yuanflow);
		flowSeekBar = (SeekBar) rootView.findViewById(R.id.sb_flow);
		
		callNumInput = (EditText) rootView.findViewById(R.id.et_callnum);
		maxCallNumText = (TextView) rootView.findViewById(R.id.tv_max_callnum);
		callAmountText = (TextView) rootView.findViewById(R.id.tv_call_amount);
		callPriceText = (TextView) rootView.findViewById(R.id.tv_price_call);
		yuanCallPriceText = (TextView) rootView.findViewById(R.id.tv_price_yuancall);
		callSeekBar = (SeekBar) rootView.findViewById(R.id.sb_call);
		
		msgNumInput = (EditText) rootView.findViewById(R.id.et_msgnum);
		maxMsgNumText = (TextView) rootView.findViewById(R.id.tv_max_msgnum);
		msgAmountText = (TextView) rootView.findViewById(R.id.tv_msg_amount);
		msgPriceText = (TextView) rootView.findViewById(R.id.tv_price_msg);
		yuanMsgPriceText = (TextView) rootView.findViewById(R.id.tv_price_yuanmsg);
		msgSeekBar = (SeekBar) rootView.findViewById(R.id.sb_msg);
		
		pkgBuyTipLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pkgbuy_tip);
		oldInfoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_pkg_old_info);		
		monthAmountNowText = (TextView) rootView.findViewById(R.id.tv_monthamount_now);
		oldFlowNumText = (TextView) rootView.findViewById(R.id.tv_old_flownum);
		oldCallNumText = (TextView) rootView.findViewById(R.id.tv_old_callnum);
		oldMsgNumText = (TextView) rootView.findViewById(R.id.tv_old_msgnum);
		tipText = (TextView)rootView.findViewById(R.id.tv_tip);
		viewsReady = true;
	}
	
	private void setupTipViews(){
		pkgBuyTipLayout.setVisibility(View.VISIBLE);
		oldInfoLayout.setVisibility(View.GONE);
		MaskHelper.showSelfPackageMask(context);
	}

	private void bindData() {
		if(comboInfo != null){
			tipText.setText(comboInfo.comboConfig.wxts);
			GrComboInfoComboConfig  comboConfig= comboInfo.comboConfig;
			GrComboInfoFlowConfig flowconfig =  comboConfig.flowConfig;
			GrComboInfoSmsConfig smsconfig =  comboConfig.smsConfig;
			GrComboInfoVoiceConfig voiceconfig =  comboConfig.voiceConfig;
			// One try covers all parsing. The first bad value stops the rest, so later fields keep
			// what they held before (the declared defaults on a first bind), and the screen is
			// still filled from them.
			try {
				flowQuota.grain = Integer.valueOf(flowconfig.getmGrain()); //取整因子
				flowQuota.maxValue = Integer.valueOf(flowconfig.getmMaxValue());
				flowQuota.loadTiers(flowconfig.getmUnitPrice());
				flowQuota.defaultValue = Integer.valueOf(flowconfig.getmDefault());
				flowQuota.currentValue = flowQuota.defaultValue;
				
				callQuota.grain = Integer.valueOf(voiceconfig.getmGrain()); //取整因子
				callQuota.maxValue = Integer.valueOf(voiceconfig.getmMaxValue());
				callQuota.loadTiers(voiceconfig.getmUnitPrice());
				callQuota.defaultValue = Integer.valueOf(voiceconfig.getmDefault());
				callQuota.currentValue = callQuota.defaultValue;
				
				msgQuota.grain = Integer.valueOf(smsconfig.getmGrain()); //取整因子
				msgQuota.maxValue = Integer.valueOf(smsconfig.getmMaxValue());
				msgQuota.loadTiers(smsconfig.getmUnitPrice());
				msgQuota.defaultValue = Integer.valueOf(smsconfig.getmDefault());
				msgQuota.currentValue = msgQuota.defaultValue;
				minPay = Double.valueOf(comboConfig.minpay);
				discount = Double.valueOf(comboConfig.discount);
				calcType = Integer.valueOf(comboConfig.caltype);
				median = Integer.valueOf(comboConfig.median);
				tipText.setText(comboConfig.wxts);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Detaches the previous bind's watchers so the setText calls below do not recalculate
			// through them, and so watchers do not pile up across repeated binds.
			flowNumInput.removeTextChangedListener(flowWatcher);
			callNumInput.removeTextChangedListener(callWatcher);
			msgNumInput.removeTextChangedListener(msgWatcher);
			flowNumInput.setText(flowQuota.currentValue + "");	
			
			//单位，默认M
			String unitMB = flowconfig.getmMaxValue() + "M";
			// If formatting throws, the label falls back to the raw max plus "M".
			try{
				unitMB = DensityUtil.formatAmount(Double.valueOf(flowconfig.getmMaxValue()), true,median);
			}catch(Exception e){
				e.printStackTrace();
			}
			maxFlowNumText.setText(unitMB);
			// Shows the average unit price (charge divided by amount), not a single tier's price.
			flowPriceText.setText(flowQuota.calcFee() + "");
			String fontColor = getString(R.string.golden_yellow);
			flowAmountText.setText(Html.fromHtml("消费<font color='"
					+ fontColor + "'><big><b>"
					+ flowQuota.computeCharge() + "</b></big>"
					+ "</font>元"));
			// The bar has grain steps. Progress is grain * current / max in integer division; for
			// example, grain 100, max 1024 and current 500 give 48. A zero maxValue (one the config
			// did not set) leaves the bar at 0.
			flowSeekBar.setMax(flowQuota.grain);
			//设置当前位置
			flowSeekBar.setProgress(flowQuota.maxValue == 0 ? 0 : flowQuota.grain * flowQuota.currentValue
					/ flowQuota.maxValue);
			flowQuota.tips = flowconfig.getmTips();

			callNumInput.setText(callQuota.currentValue + "");
			// Minute and message maxima are shown raw with a unit suffix; only the data maximum
			// goes through formatAmount.
			maxCallNumText.setText(voiceconfig.getmMaxValue() + "分钟");
			callPriceText.setText(callQuota.calcFee() + "");
			callAmountText.setText(Html.fromHtml("消费<font color='"
					+ fontColor + "'><big><b>"
					+ callQuota.computeCharge() + "</b></big>"
					+ "</font>元"));
			callSeekBar.setMax(callQuota.grain);
			// Same mapping and zero-max guard as the data bar.
			callSeekBar.setProgress(callQuota.maxValue == 0 ? 0 : callQuota.grain * callQuota.currentValue
					/ callQuota.maxValue);
			callQuota.tips = voiceconfig.getmTips();
			
			msgNumInput.setText(msgQuota.currentValue + "");
			maxMsgNumText.setText(smsconfig.getmMaxValue() + "条");
			msgPriceText.setText(msgQuota.calcFee() + "");
			msgAmountText.setText(Html.fromHtml("消费<font color='"
					+ fontColor + "'><big><b>"
					+ msgQuota.computeCharge() + "</b></big>"
					+ "</font>元"));
			msgSeekBar.setMax(msgQuota.grain);
			msgSeekBar.setProgress(msgQuota.maxValue == 0 ? 0 : msgQuota.grain * msgQuota.currentValue
					/ msgQuota.maxValue);
			msgQuota.tips = smsconfig.getmTips();
			
			// Reports the freshly bound defaults once, before any listener is attached.
			notifyListener();

			//设置SeekBar监听事件
			//流量
			AmountSlider listener = new AmountSlider(flowNumInput,
					flowAmountText, flowPriceText, flowQuota, "M");
			// setOnSeekBarChangeListener replaces any earlier listener, so unlike the text
			// watchers these need no removal step on rebind.
			flowSeekBar.setOnSeekBarChangeListener(listener.listener);
			//通话时间
			listener = new AmountSlider(callNumInput, callAmountText,
					callPriceText, callQuota, "分钟");
			callSeekBar.setOnSeekBarChangeListener(listener.listener);
			//短信条数
			listener = new AmountSlider(msgNumInput, msgAmountText,
					msgPriceText, msgQuota, "条");
			msgSeekBar.setOnSeekBarChangeListener(listener.listener);
						
			//设置输入框监听事件
			AmountInput textwatcher = new AmountInput(flowNumInput, flowSeekBar,
					flowAmountText, flowPriceText, flowQuota, "M");
			// Kept so the next bind can detach it.
			flowWatcher = textwatcher.watcher;
			flowNumInput.addTextChangedListener(textwatcher.watcher);

			textwatcher = new AmountInput(callNumInput, callSeekBar,
					callAmountText, callPriceText, callQuota, "分钟");
			callWatcher = textwatcher.watcher;
			callNumInput.addTextChangedListener(textwatcher.watcher);

			textwatcher = new AmountInput(msgNumInput, msgSeekBar,
					msgAmountText, msgPriceText, msgQuota, "条");
			msgWatcher = textwatcher.watcher;
			msgNumInput.addTextChangedListener(textwatcher.watcher);
			
			flowNumInput.clearFocus();
			callNumInput.clearFocus();
			msgNumInput.clearFocus();
			
		}
		
	}
	
	/**
	 * incapsulation between the slider and text box
	 * 
	 */
	class AmountInput {
		/**
		 * Outer fragment, which the watcher uses for string resources and notifyListener.
		 */
		final ComboSelectFragment fragment = ComboSelectFragment.this;

		EditText input;

		SeekBar slider;

		TextView amountText;

		TextView feeText;

		ServiceQuota quota;

		String unit;

		public AmountInput(EditText input, SeekBar slider, TextView amountText,
				TextView feeText, ServiceQuota quota, String unit) {
			super();
			this.input = input;
			this.slider = slider;
			this.amountText = amountText;
			this.feeText = feeText;
			this.quota = quota;
			this.unit = unit;
		}

		/**
		 * Field initialisers run before the constructor body, so the watcher receives this holder
		 * while its fields are still null. It only stores the reference and reads the fields when
		 * the text changes.
		 */
		public TextWatcher watcher = new AmountTextWatcher(this);
	}

	/**
	 * Slider-side holder for one quota. It has no SeekBar field because its listener only reacts
	 * to the bar and writes back to the box and labels.
	 */
	class AmountSlider {
		final ComboSelectFragment fragment = ComboSelectFragment.this;

		EditText input;

		TextView amountText;

		TextView feeText;

		ServiceQuota quota;

		String unit;

		public AmountSlider(EditText input, TextView amountText,
				TextView feeText, ServiceQuota quota, String unit) {
			super();
			this.input = input;
			this.amountText = amountText;
			this.feeText = feeText;
			this.quota = quota;
			this.unit = unit;
		}

		/**
		 * Created the same way as AmountInput's watcher, before the constructor assigns the
		 * fields.
		 */
		public SeekBar.OnSeekBarChangeListener listener = new AmountSeekBarListener(
				this);
	}

	/**
	 * utility class used by both the amount test box and the seek bar
	 * 
	 * 
	 */
	class ServiceQuota {
		/**
		 * number of seek bar steps
		 */
		public int grain;

		/**
		 * Maximum number reachable
		 */
		public int maxValue;

		/**
		 * customization interface and the default number
		 */
		public int defaultValue;

		/**
		 * number user selected
		 */
		public int currentValue;

		/**
		 * Price levels
		 */
		public List<PriceTier> tiers = new ArrayList<PriceTier>();

		/**
		 * 标题文字说明
		 */
		public String tips;

		/**
		 * 计算单价
		 */
		public double calcFee() {
			// Average unit price: the rounded charge divided by the amount, always rounded half-up
			// to median places whatever calcType says. For example, charge 70 for 300 units at
			// median 2 gives 0.23. A zero amount or zero charge returns 0 without dividing.
			double fee = computeCharge();
			if (currentValue == 0 || fee == 0)
				return 0.00;
			fee = Math.round(fee / currentValue
					* multipliers[median])
					/ ((double) multipliers[median]);
			return fee;
		}

		public void loadTiers(GrComboInfoConfigUnitPrice  unitprise) {
			// Replaces the tiers with parsed copies of the config items and sorts them. A bad
			// number throws part-way, leaving only the tiers parsed before it.
			tiers.clear();
			for (GrComboInfoConfigUnitPriceItem item: unitprise.unitPriceList) {
				PriceTier tier = new PriceTier();
				tier.begin = Integer.valueOf(item.begin);
				tier.end = Integer.valueOf(item.end);
				tier.price = Double.valueOf(item.price);
				tiers.add(tier);
			}

			sortTiers();
		}

		/**
		 * @return the chareged amount
		 */
		public double computeCharge() {

			// Walks the tiers in begin order. Each fully passed tier charges its width at its own
			// price, with the width running from the previous tier's end (the first tier uses its
			// own begin). The tier holding currentValue charges only up to that value and ends the
			// walk. For example, tiers 0–100 at 0.3 and 100–500 at 0.2 with 300 selected give
			// 100×0.3 + 200×0.2 = 70. An amount past every end charges all tiers in full and
			// nothing beyond.
			double charge = 0.00d;

			for (int i = 0; i < tiers.size(); i++) {
				if (tiers.get(i).end < currentValue) {
					if (i == 0) {
						charge += (tiers.get(i).end - tiers.get(i).begin)
								* tiers.get(i).price;
					} else {
						charge += (tiers.get(i).end - tiers.get(i - 1).end)
								* tiers.get(i).price;
					}
				} else if (tiers.get(i).end == currentValue) {
					if (i == 0) {
						charge += (tiers.get(i).end - tiers.get(i).begin)
								* tiers.get(i).price;
					} else {
						charge += (tiers.get(i).end - tiers.get(i - 1).end)
								* tiers.get(i).price;
					}
					// An amount exactly on a tier end stops here, so later tiers add nothing.
					break;
				} else {
					if (i == 0) {
						charge += (currentValue - tiers.get(i).begin)
								* tiers.get(i).price;
					} else {
						charge += (currentValue - tiers.get(i - 1).end)
								* tiers.get(i).price;
					}
					break;
				}

			}
			double amount = 0;
			// For example, 7.125 at median 2 becomes 712.5, which gives 7.13 here or 7.12 with
			// floor.
			if(calcType==2){
				amount = (double) Math.round(charge * multipliers[median])
						/ ((double) multipliers[median]);
			}else{
				amount = Math.floor(charge * multipliers[median])
						/ ((double) multipliers[median]);
			}
			return amount;
		}

		/**
		 * 按照begin 从低到高排序
		 */
		private void sortTiers() {

			// computeCharge takes each tier's start from the previous tier's end, so the list must
			// be in begin order for the charges to add up.
			if (tiers != null && tiers.size() > 0) {
				TierComparator comparator = new TierComparator();
				Collections.sort(tiers, comparator);
			}
		}

		/**
		 * Raw Comparator ordering by begin only. Collections.sort is stable, so tiers with equal
		 * begins keep their config order.
		 */
		private class TierComparator implements Comparator {

			public int compare(Object object1, Object object2) {

				PriceTier tier1 = (PriceTier) object1;
				PriceTier tier2 = (PriceTier) object2;

				int flag = 0;
				if (tier1.begin > tier2.begin) {
					flag = 1;
				} else if (tier1.begin == tier2.begin) {
					flag = 0;
				} else {
					flag = -1;
				}
				return flag;

			}

		}
	}

	/**
	 * One price band: units between begin and end are charged at price each.
	 */
	class PriceTier {
		int begin;

		int end;

		double price;
	}

	/**
	 * 向父界面传递当前选择信息
	 */
	private PackageComboInfo buildComboResult() {
		// This local shadows the comboInfo field, which is reached through this.comboInfo below.
		PackageComboInfo comboInfo = new PackageComboInfo();
		comboInfo.setMinutes(callQuota.currentValue);
		comboInfo.setFlow(flowQuota.currentValue);
		comboInfo.setMessages(msgQuota.currentValue);
		// The package name is the formatted data amount.
		comboInfo.setPackageName(DensityUtil.formatAmount(flowQuota.currentValue, true, median));
		comboInfo.setMinMonthlyFee(minPay);
		comboInfo.setDiscountRate(discount);
		comboInfo.setCashItems(this.comboInfo.comboConfig.cashList);
		comboInfo.setUimItems(this.comboInfo.comboConfig.uimList);
		// Each quota's charge is already rounded by computeCharge, and the sum is then rounded
		// again the same way.
		double amount = flowQuota.computeCharge() + callQuota.computeCharge()
				+ msgQuota.computeCharge();
		double totalFee = 0;
		if(calcType==2){
			totalFee = (double) Math.round(amount * multipliers[median])
					/ ((double) multipliers[median]);

		}else{
			totalFee = Math.floor(amount * multipliers[median])
					/ ((double) multipliers[median]);
		}
		comboInfo.setOriginalPrice(totalFee);
		// Built from decimal strings so the discount is exactly its written value rather than the
		// nearest double. For example, total 70.0 at discount 0.8 multiplies to 56.00.
		BigDecimal radio = new BigDecimal(String.valueOf(discount));

		BigDecimal totalAmount = new BigDecimal(String.valueOf(totalFee));
		BigDecimal netAmount = totalAmount.multiply(radio);
		double preferAmount = 0;
		// The discounted price is rounded by calcType once more and stored as the new price beside
		// the undiscounted original.
		if(calcType==2){
			preferAmount = (double) Math.round(netAmount.doubleValue()
					* multipliers[median])
					/ ((double) multipliers[median]);

		}else{
			preferAmount = Math.floor(netAmount.doubleValue() * multipliers[median])
					/ ((double) multipliers[median]);
		}
		comboInfo.setNewPrice(preferAmount);
		return comboInfo;
	}

	/**
	 * Package-private so the watcher and the slider listener can call it after each change. It
	 * does nothing until setListener has supplied a listener.
	 */
	final void notifyListener() {
		if (listener != null) {
			listener.onComboChanged(buildComboResult());
		}
	}

	
}
