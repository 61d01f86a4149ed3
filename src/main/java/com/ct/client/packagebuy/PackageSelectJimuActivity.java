/*
 * Lets the user build a bundle from voice, data and SMS options and returns the choice to the
 * calling screen. It reads the plan and sales data from static fields of
 * SinglePackageInfoActivity, closing at once if either is missing. It turns each category's
 * options into PackageItems and hands them to a PackagePagerController, which pages them three at
 * a time into checkbox tables. Each controller writes to one of three ComboItem objects.
 * refreshSummary and the confirm button read those objects. Confirming either returns the codes,
 * counts and total right away or first opens phone-number selection, whose result then ends this
 * screen.
 */
package com.ct.client.packagebuy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.model.BlockInfo;
import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.model.QryComboInfoPackageInfo;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoFlowItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoSmsItem;
import com.ct.client.communication.response.model.QryComboInfoPackageInfoVoiceItem;
import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.phonenum.PhoneNumForBdProductActivity;
import com.ct.client.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Mixes two kinds of state: views bound once in bindViews, and per-category selection objects that
 * the pager controllers hold references to.
 */
public class PackageSelectJimuActivity extends MyActivity implements View.OnClickListener{
	private TextView totalPriceTv;
	private TextView summaryTv;
	private TextView giftTv;
    private TextView backInfoTv;
	private TextView activeTipTv;
	private Button confirmButton;
	private QryComboInfoPackageInfo comboInfo;
	
	//语音
	private ViewPager voicePager;
	private LinearLayout voiceDots;
	private ImageView voiceLeftArrow;
	private ImageView voiceRightArrow;

	//流量
	private ViewPager flowPager;
	private LinearLayout flowDots;
	private ImageView flowLeftArrow;
	private ImageView flowRightArrow;
	
	//短信
	private ViewPager smsPager;
	private LinearLayout smsDots;
	private ImageView smsLeftArrow;
	private ImageView smsRightArrow;

	private BlockInfo blockInfo = new BlockInfo();
	private int index = 0;
	private QryBdSalesComInfo salesInfo = null;
	
	/**
	 * One holder per category. Each is passed by reference into its PackagePagerController, so
	 * whatever updates the controller's selection is visible here when refreshSummary and the
	 * result intents read these fields.
	 */
	private ComboItem voiceSelection = new ComboItem();
	private ComboItem flowSelection = new ComboItem();
	private ComboItem smsSelection = new ComboItem();
	private double minAmount = 0;
	/**
	 * Changes only in refreshSummary. It stays 0 until that runs, and that value is what goes into
	 * the result extras.
	 */
	private double totalAmount = 0;
	
	private boolean phoneNumSelected = false;	//是否已经选择号码，没有选择号码需要跳转去选择号码
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置标题栏样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_singlepackage_jimu);
        
        // Decides both the confirm button's label and whether confirming returns a result directly
        // or first opens number selection.
        phoneNumSelected = getIntent().getBooleanExtra("IS_PHONENUM_SELECTED", false);
    	
        bindViews();
        loadPackageData();
    }

    /**
     * 绑定视图
     */
    private void bindViews()
    {
    	totalPriceTv = (TextView) findViewById(R.id.young_all_money_tv);
        summaryTv = (TextView) findViewById(R.id.young_all_package_text);
        giftTv = (TextView) findViewById(R.id.gift);
        backInfoTv = (TextView) this.findViewById(R.id.tv_backinfo);
		activeTipTv = (TextView) findViewById(R.id.tv_jihuotip);
		// The activation tip is shown only when Toolkits.isFeatureDisabled reports true for this
		// activity.
		if (Toolkits.isFeatureDisabled(activity)){
			activeTipTv.setVisibility(View.VISIBLE);
		}else{
			activeTipTv.setVisibility(View.GONE);
		}
        confirmButton = (Button) findViewById(R.id.young_sure);
        if(phoneNumSelected){
        	confirmButton.setText("确定");
        }else{
        	confirmButton.setText("选择号码");
        }
        confirmButton.setOnClickListener(this);
        
        voiceLeftArrow = (ImageView) findViewById(R.id.iv_yuyin_left);
        voiceRightArrow = (ImageView) findViewById(R.id.iv_yuyin_right);
        voicePager = (ViewPager) findViewById(R.id.viewpager_yuyin);
        voiceDots = (LinearLayout) findViewById(R.id.package_points_yuyin);
        
        flowLeftArrow = (ImageView) findViewById(R.id.iv_liuliang_left);
        flowRightArrow = (ImageView) findViewById(R.id.iv_liuliang_right);
        flowPager = (ViewPager) findViewById(R.id.viewpager_liuliang);
        flowDots = (LinearLayout) findViewById(R.id.package_points_liuliang);
        
        smsLeftArrow = (ImageView) findViewById(R.id.iv_duanxin_left);
        smsRightArrow = (ImageView) findViewById(R.id.iv_duanxin_right);
        smsPager = (ViewPager) findViewById(R.id.viewpager_duanxin);
        smsDots = (LinearLayout) findViewById(R.id.package_points_duanxin);
    }

    /**
     * 加载单品套餐信息
     */
    private void loadPackageData()
    {
        // Input comes from static fields, not from the intent, so SinglePackageInfoActivity must
        // have filled both before this screen starts.
        comboInfo = SinglePackageInfoActivity.packageInfo;
        salesInfo = SinglePackageInfoActivity.salesInfo;
        if ((comboInfo == null)||(salesInfo == null))
        {
        	finish();
            return;
        }

        List<QryComboInfoPackageInfoFlowItem> flows = comboInfo.getFlowList();
        List<QryComboInfoPackageInfoVoiceItem> voices = comboInfo.getVoiceList();
        List<QryComboInfoPackageInfoSmsItem> sms = comboInfo.getSmsList();
        
        // Strips the yuan sign before parsing, so "59元" becomes 59.0. If parsing fails, minAmount
        // keeps its earlier value of 0.
        String minAmountText = salesInfo.getComInfoPackage().getMinAmount().replace("元", "");
        try{
        	minAmount = Double.parseDouble(minAmountText);
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        // Builds one line with two spaces before each gift. For example, gifts A×1 and B×2 give
        // "赠品：  Ax1  Bx2".
        if (salesInfo.getGiftList() != null && salesInfo.getGiftList().size() > 0) {
        	giftTv.setVisibility(View.VISIBLE);
			String gift="赠品：";
			for (int i = 0; i < salesInfo.getGiftList().size(); i++) {
				gift=gift+"  "+((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).name+"x"+((SlsPrdListGiftItem) salesInfo.getGiftList().get(i)).count;
			}
			
			giftTv.setText(gift.trim());
		}
        else{
        	// INVISIBLE rather than GONE keeps the gift row's space in the layout.
        	giftTv.setVisibility(View.INVISIBLE);
        }
        backInfoTv.setText(comboInfo.getHfBack());
        String answerRange = comboInfo.getJtmf();
        String extraRates = comboInfo.getTcwzf();
        // Placeholder text made by joining the answer range and the out-of-plan rates with no
        // separator. refreshSummary replaces it with the full sentence.
        summaryTv.setText(answerRange + extraRates);//选择的基础套餐信息

        List<PackageItem> vitems = new ArrayList<PackageItem>();
        
    	for(QryComboInfoPackageInfoVoiceItem item : voices){
    		PackageItem packageItem = new PackageItem();
    		packageItem.setCode(item.getCode());
    		// The remark shows the full name over the price, for example "100分钟\n10元". The name
    		// keeps only the number, with the minutes suffix removed.
    		packageItem.setRemark(item.getName() + "\n" + (item.getPrice() + "元"));
    		packageItem.setPrice(item.getPrice());
    		packageItem.setName(item.getName().replace("分钟", ""));
    		
    		vitems.add(packageItem);
    	}

    	if(vitems.size() > 0){
    		// Only the first voice option gets its title set to "true". The flow and SMS lists are
    		// not given this.
    		vitems.get(0).setTitle("true");
    		// The controller is not stored. It stays reachable through the listeners it attaches
    		// to the pager and arrows.
    		new PackagePagerController(voicePager, voiceDots, voiceLeftArrow, voiceRightArrow, vitems, voiceSelection);
    	}
    	
        List<PackageItem> fitems = new ArrayList<PackageItem>();
        for(QryComboInfoPackageInfoFlowItem item : flows){
        	PackageItem packageItem = new PackageItem();
        	packageItem.setCode(item.getCode());
        	packageItem.setRemark(item.getName() + "\n" + (item.getPrice() + "元"));
        	packageItem.setPrice(item.getPrice());
        	
        	String flow =item.getName();
        	//流量统一换算为M
        	 if(flow.endsWith("M")){
        		 flow=flow.replace("M", "");
        		 Integer flowInt =  Integer.valueOf(flow);
        		 packageItem.setName(flowInt+"");
             }else if (flow.endsWith("G")){
            	
            	 flow=flow.replace("G", "");
            	 Integer flowInt= (int) Math.round(Double.parseDouble(flow)*1024);
            	 packageItem.setName(flowInt+"");
             }
             else{
            	 // Any suffix other than M or G shows an error toast and calls finish().
            	 CustomToast.createToast(activity, "数据有误！", 0).show();
            	 finish();
            	 
             }
        	fitems.add(packageItem);
        }
        
        // Each category builds its pager only when it has at least one option, which also keeps
        // splitIntoPages from returning null.
        if(fitems.size() > 0){
    		new PackagePagerController(flowPager, flowDots, flowLeftArrow, flowRightArrow, fitems, flowSelection);
    	}

        List<PackageItem> sitems = new ArrayList<PackageItem>();
    	for(QryComboInfoPackageInfoSmsItem item : sms){
    		PackageItem packageItem = new PackageItem();
    		packageItem.setCode(item.getCode());
    		packageItem.setRemark(item.getName() + "\n" + (item.getPrice() + "元"));
    		packageItem.setPrice(item.getPrice());
    		packageItem.setName(item.getName().replace("条", ""));
    		sitems.add(packageItem);
    	}
    	
    	if(sitems.size() > 0){
    		new PackagePagerController(smsPager, smsDots, smsLeftArrow, smsRightArrow, sitems, smsSelection);
    	}
    }

    /**
     * 刷新已选产品的信息
     */
    final void refreshSummary()
    {
    	// Adds the three monthly prices. For example, 30 + 20 + 10 gives 60.0, shown as "60.0元/月"
    	// because a double is concatenated.
    	totalAmount = this.voiceSelection.price + this.flowSelection.price + this.smsSelection.price;
    	this.totalPriceTv.setText(totalAmount + "元/月");
        
    	// The flow count is in MB after the conversion in loadPackageData and is formatted by
    	// Toolkits.formatSize for display.
    	String flowCount = Toolkits.formatSize(flowSelection.count, true, 2);
        String summary = "国内语音"+ voiceSelection.count +"分钟/月，国内流量" + flowCount + "/月，短彩信"+ smsSelection.count +"条/月；"+
        		"接听范围：" + comboInfo.getJtmf()+"; 套餐外资费："+comboInfo.getTcwzf();
        this.summaryTv.setText(summary);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()){
    	case R.id.young_sure:{
    		// Only a voice choice is required. The flow and SMS codes may still be the empty
    		// default from ComboItem.
    		if (!Toolkits.isNullString(voiceSelection.code)){
    			// With a number already chosen, the selection goes straight back to the caller.
    			// Both amount extras carry the same totalAmount.
    			if(phoneNumSelected){
    				Intent it = new Intent();
    				it.putExtra("flowcode", flowSelection.code);
    				it.putExtra("callcode", voiceSelection.code);
    				it.putExtra("msgcode", smsSelection.code);
    				it.putExtra("flowcount", flowSelection.count);
    				it.putExtra("callcount", voiceSelection.count);
    				it.putExtra("msgcount", smsSelection.count);
    				it.putExtra("allamount", totalAmount);
    				it.putExtra("discountedamount", totalAmount);
    				setResult(RESULT_OK, it);
    				finish();
    			}else{
    				//前往选择号码
    				Intent it = new Intent(activity, PhoneNumForBdProductActivity.class);
        			// Passes along the PRODUCT_ID extra this screen received. The request code 0
        			// here is the one matched in onActivityResult.
        			it.putExtra("PRODUCT_ID", getIntent().getStringExtra("PRODUCT_ID"));
        			it.putExtra("TYPE", 2);
        			startActivityForResult(it, 0);
    			}
    		}else{
    			//没有选择基础套餐
    			CustomToast.createToast(activity, "请选择国内语音套餐。", 0).show();
    		}
    		
			break;
    	}
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Request 0 always ends this screen with RESULT_OK and the current selection, even if
    	// number selection was cancelled.
    	switch(requestCode){
    		case 0:
    			Intent it = new Intent();
				it.putExtra("flowcode", flowSelection.code);
				it.putExtra("callcode", voiceSelection.code);
				it.putExtra("msgcode", smsSelection.code);
				it.putExtra("flowcount", flowSelection.count);
				it.putExtra("callcount", voiceSelection.count);
				it.putExtra("msgcount", smsSelection.count);
				it.putExtra("allamount", totalAmount);
				it.putExtra("discountedamount", totalAmount);
    			// The phone number and its minimum amount are added only when the number screen
    			// returned RESULT_OK with data.
    			if(resultCode == RESULT_OK && data != null){
    				it.putExtra("PHONE_NUM", data.getStringExtra("PHONE_NUM"));
    				it.putExtra("PHONE_NUM_MINAMOUNT", data.getStringExtra("PHONE_NUM_MINAMOUNT"));
    			}
    			setResult(RESULT_OK, it);
				finish();
    			break;
    	}
    }
    
    /**
     * Serves a fixed list of prebuilt page views. The list is held by reference, not copied, so
     * pages added to it later still appear.
     */
    public class PackagePageAdapter extends PagerAdapter {
    	 private ArrayList<View> pageViews;  
    	
    	  public PackagePageAdapter(ArrayList<View> pageViews) {
    	    super();  
    	    this.pageViews = pageViews;  
    	  }

    	  //这个方法用来告诉ViewPager有几个条目需要显示  
    	  @Override  
    	  public int getCount() {  
    	    // A null list reports zero pages instead of throwing.
    	    return pageViews != null ? pageViews.size() : 0;  
    	  }  

    	  // 判断视图是否对应instantiateItem返回的对象  
    	  @Override  
    	  public boolean isViewFromObject(View view, Object obj) {  
    	    // Pages are identified by the views themselves, because instantiateItem returns the
    	    // view it adds.
    	    return (view == obj);  
    	  }  

    	  // 从ViewGroup中移出当前View
    	  @Override  
    	  public void destroyItem(View container, int position, Object object) {  
    	    ViewPager viewPager = ((ViewPager) container);  
    	    View view = (View) pageViews.get(position);  
    	    viewPager.removeView(view);
    	  }  

    	  // 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中  
    	  @Override 
    	  public Object instantiateItem(View container, int position) {  
    	    ViewPager viewPager = ((ViewPager) container);  
    	    View view = (View) pageViews.get(position);  
    	    // Inserts the page at child index 0 of the pager and returns that same view as the
    	    // page key.
    	    viewPager.addView(view,0);  
    	    return pageViews.get(position);  
    	  }
    }
    
    /**
     * 套餐使用分页控制器
     */
    class PackagePagerController{
    	
    	ViewPager pager;
    	private LinearLayout dotsLayout;
    	private ImageView leftArrow;
    	private ImageView rightArrow;
    	private List<PackageItem> items;
    	private PackagePageAdapter pageAdapter;
    	/**
    	 * This list is handed to the adapter before any page is inflated. The adapter sees pages
    	 * added later because it holds the same list object.
    	 */
    	private ArrayList<View> pages = new ArrayList<View>();
    	ImageView[] dotViews;
    	int pageCount = 0;
    	ComboItem selection;
    	private int unusedCounter = 0;
    	
    	/**
    	 * Field initializers run before the constructor body, so these listeners exist when
    	 * setupPager attaches them.
    	 */
    	private View.OnClickListener leftClickListener = new JimuLeftClickListener(this);
    	private View.OnClickListener rightClickListener = new JimuRightClickListener(this);
    	private CompoundButton.OnCheckedChangeListener checkedListener = new JimuCheckListener(this);
    	
    	CheckBox cb;
    	/**
    	 * Refers to the enclosing activity, used for inflating pages and creating dot views.
    	 */
    	final PackageSelectJimuActivity activity = PackageSelectJimuActivity.this;
    	
    	public PackagePagerController(ViewPager pager, LinearLayout dotsLayout, ImageView leftArrow, ImageView rightArrow, List<PackageItem> items, ComboItem selection){
    		this.pager = pager;
    		this.dotsLayout = dotsLayout;
    		this.leftArrow = leftArrow;
    		this.rightArrow = rightArrow;
    		this.items = items;
    		this.selection = selection;
    		this.setupPager();
    	}

    	private void setupPager() {
    		leftArrow.setOnClickListener(leftClickListener);
    		rightArrow.setOnClickListener(rightClickListener);
    		pager.setOnPageChangeListener(new JimuPageChangeListener(this));
 		    pageAdapter = new PackagePageAdapter(pages);  
 		      
 			// Three options per page. Items must be non-empty here, or this returns null and the
 			// next line throws.
 			Vector<List<PackageItem>> vitems = splitIntoPages(items, 3);

 		    pageCount = vitems.size();
 		    for(int page = 0;page < vitems.size();page ++){
 		    	View view = activity.getLayoutInflater().inflate(R.layout.view_pkginfo_item, null);  
 		    	pages.add(view);
 		    	LinearLayout layout = (LinearLayout)view.findViewById(R.id.ll_layout);
 		    	// Tags each page's layout with its 1-based page number.
 		    	layout.setTag(page+1);
 		    	TableLayout tab = (TableLayout)view.findViewById(R.id.table_items);
 		    	// The box from each builder's getSelectedBox is passed into the builder for the
 		    	// next page, so cb moves through every page of this category.
 		    	CheckBoxTableBuilder checkBuilder = new CheckBoxTableBuilder(activity, tab, vitems.get(page), cb, checkedListener, 1, 3);
 		    	cb = checkBuilder.getSelectedBox();
 		    }

 		    // 将数据添加到ViewPager中
 		    pager.setAdapter(pageAdapter);  

 		    // 设置点容器  
 		    dotsLayout.removeAllViews(); 
 		      
 		    // One dot per page. pageCount is at least 1 because callers pass non-empty lists, so
 		    // marking dotViews[0] as selected afterwards is within bounds.
 		    dotViews = new ImageView[pageCount];  

 		    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(  
 		     ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);  

 		    // 设置点元素  
 		    for (int i = 0; i < pageCount; i++) {  
 		    	dotViews[i] = new ImageView(activity);  
 		    	dotViews[i].setImageResource(R.drawable.point_nor2);  
 		    	dotViews[i].setPadding(5, 0, 5, 0);
 		    	dotsLayout.addView(dotViews[i], layoutParams);  
 		    }

 		    // 初始化第一页选择状态  
 		    dotViews[0].setImageResource(R.drawable.point_sel2);  
    	}
 		    
    	/**
    	 * Returns views backed by the original list via subList, not copies.
    	 */
    	private Vector<List<PackageItem>> splitIntoPages(List<PackageItem> items, int pageSize){
    		//用于临时存放每一页将显示的元素
        	Vector<List<PackageItem>> items2Show = new Vector<List<PackageItem>>();
        		
        	// Empty input, a null list or a non-positive page size gives null rather than an empty
        	// Vector.
        	if((items == null)||(items.size() < 1)||(pageSize < 1)){
        		return null;
        	}
        		
        	// Full pages come first and any leftover forms a short last page. With 7 items and a
        	// size of 3, this gives [0,3), [3,6) and then [6,7).
        	int fullPageCount = items.size() / pageSize;
        		
        	for(int temp = 1;temp <= fullPageCount;temp ++){
        		items2Show.add(items.subList((temp - 1) * pageSize, temp * pageSize));
        	}
        		
        	if((items.size() % pageSize) != 0){
        		items2Show.add(items.subList((fullPageCount) * pageSize, items.size()));
        	}
        		
        	return items2Show;
    	}
    	
    }
    
    /**
     * 已选的套餐项
     */
    class ComboItem{
    	/**
    	 * The defaults ("", 0, 0) mean "nothing chosen". onClick tests code for this, and
    	 * refreshSummary adds a price of 0 for an empty category.
    	 */
    	public String code = "";
    	int count = 0;
    	public double price = 0;

    	public ComboItem() {}
    }

}
