/*
 * Selectable row with an icon, a title, a selected-value label, a container for a detail panel and
 * an arrow icon. Its own selected flag, returned by the overridden isSelected, is set by
 * setSelectedText with non-empty text and by the two panel methods. clearSelection clears the
 * flag, restores the placeholder from setSelectedValue and empties the panel container.
 * setExpanded only swaps the arrow image and records the state.
 */
package com.ct.client.promotion.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.StringUtils;

public class WidgetSelecteItem extends RelativeLayout {

    private ImageView iconView;
    private ImageView gotoIconView;
    private RelativeLayout parentLayout;
    private RelativeLayout selectedContainer;
    private TextView titleText;
    private TextView selectedText;
    /**
     * Kept apart from View's own selected state; isSelected reports this flag instead.
     */
    private boolean selected = false;
    private Context context;
    /**
     * Placeholder shown in the label; clearSelection writes it back.
     */
    private String selectedValue = "";
    private boolean expanded = false;


	public WidgetSelecteItem(Context context, AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}

	public WidgetSelecteItem(Context context) {
		super(context);
		init(context);
	}

    private void init(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_selectitem, this);
        findViews();
    }

    private void findViews(){
        iconView = (ImageView)findViewById(R.id.iv_icon);
        titleText = (TextView)findViewById(R.id.tv_title);
        selectedText = (TextView)findViewById(R.id.tv_selected);
        gotoIconView = (ImageView)findViewById(R.id.tv_goto);
        parentLayout = (RelativeLayout)findViewById(R.id.rl_parents);
        selectedContainer = (RelativeLayout)findViewById(R.id.rl_selected);
    }

    public void setIcon(int resourceId){
        iconView.setBackgroundResource(resourceId);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    /**
     * Unlike setTitle, this also sizes the title view to its text by setting its width to wrap
     * content.
     */
    public void setFixedTitle(String title){
        titleText.setText(title);

        ViewGroup.LayoutParams params =  titleText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleText.setLayoutParams(params);
    }
    /**
     * Empty text, as judged by StringUtils.isEmpty, changes neither the flag nor the label.
     */
    public void setSelectedText(String selected){

        if(!StringUtils.isEmpty(selected)){
            this.selected =true;
            selectedText.setText(selected);
        }
    }

    /**
     * Inflates a fresh panel on each call and replaces whatever the container held; the label is
     * blanked so only the panel shows. Contact and message values get a unit suffix appended.
     */
    public void showPackageInfo(String phone3G, String phoneContact, String phoneMsg, String feeInfo, double discount){
        this.selected =true;
        selectedText.setText("");

        View packageInfoView = LayoutInflater.from(context).inflate(R.layout.includelayout_self4g_selectedinfo, null);

        TextView phone3GText = (TextView)packageInfoView.findViewById(R.id.phone_3g);
        TextView phoneContactText = (TextView)packageInfoView.findViewById(R.id.phone_contact);
        TextView phoneMsgText = (TextView)packageInfoView.findViewById(R.id.phone_msg);
        TextView feeText = (TextView)packageInfoView.findViewById(R.id.tv_feeinfo);

        phone3GText.setText(phone3G);
        phoneContactText.setText(phoneContact+"分钟");
        phoneMsgText.setText(phoneMsg+"条");

        String feeInfoText = "套餐资费："+feeInfo+"元/月";
        // Only a discount strictly between 0 and 1 adds a suffix, shown in tenths: 0.5 becomes 10
        // times 0.5, printed as 5.0 before the suffix character.
        if(discount>0&&discount<1){
        	double discountNum = 10*discount;
            feeInfoText = feeInfoText+"("+discountNum+"折"+")";
        }

        feeText.setText(feeInfoText);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        selectedContainer.removeAllViews();
        selectedContainer.addView(packageInfoView, params);
        
    }
    
    
    /**
     * Fills the same panel layout, but hides each field whose value is empty and always hides the
     * fee line.
     */
    public void showNumberInfo(String phone3G, String phoneContact, String phoneMsg, String phonewifi){
        this.selected =true;
        selectedText.setText("");

        View packageInfoView = LayoutInflater.from(context).inflate(R.layout.includelayout_self4g_selectedinfo, null);

        TextView phone3GText = (TextView)packageInfoView.findViewById(R.id.phone_3g);
        TextView phonewifiText = (TextView)packageInfoView.findViewById(R.id.phone_wifiduring);
        TextView phoneContactText = (TextView)packageInfoView.findViewById(R.id.phone_contact);
        TextView phoneMsgText = (TextView)packageInfoView.findViewById(R.id.phone_msg);        
        TextView feeText = (TextView)packageInfoView.findViewById(R.id.tv_feeinfo);


        // phone3G is parsed as a number and multiplied by 1000 before formatting, so 1.5 gives
        // 1500.0; a value that fails to parse, null included, hides the field instead of failing
        // the call.
        try{
        	double gprsNum = Double.valueOf(phone3G)*1000;
            String gprsConvert = DensityUtil.formatNumber(gprsNum,1);

            phone3GText.setText(gprsConvert);
            phone3GText.setVisibility(View.VISIBLE);
        }catch(Exception e){
        	phone3GText.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(phonewifi)){
        	phonewifiText.setText(phonewifi);
        	phonewifiText.setVisibility(View.VISIBLE);
        }
        else{
        	phonewifiText.setVisibility(View.GONE);
        }
        
        
        if(!StringUtils.isEmpty(phoneContact)){
        	phoneContactText.setText(phoneContact);
        	phoneContactText.setVisibility(View.VISIBLE);
        }
        else{
        	phoneContactText.setVisibility(View.GONE);
        }
        
        if(!StringUtils.isEmpty(phoneMsg)){
        	phoneMsgText.setText(phoneMsg);        	
        	phoneMsgText.setVisibility(View.VISIBLE);
        }
        else{
        	phoneMsgText.setVisibility(View.GONE);
        }      
        
        feeText.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        selectedContainer.removeAllViews();
        selectedContainer.addView(packageInfoView, params);
    }

    /**
     * Replaces the label text even while an item is selected; the flag is not changed.
     */
    public void setSelectedValue(String value){
        this.selectedValue =value;
        selectedText.setText(this.selectedValue);
    }

    @Override
    public boolean isSelected(){
        return this.selected;
    }

    public void clearSelection(){
        this.selected = false;
        selectedText.setText(selectedValue);
        selectedContainer.removeAllViews();
    }

    /**
     * Records the state and shows the expandable image when true and the default go-to image
     * otherwise.
     */
    public void setExpanded(boolean expandable){
        this.expanded = expandable;

        if(this.expanded){
            gotoIconView.setImageResource(R.drawable.filter_item_more_expandable);
        }
        else{
            gotoIconView.setImageResource(R.drawable.ic_selectitemgoto);
        }
    }

    public boolean isExpanded(){
        return this.expanded;
    }
}
