/*
 * Popup menu entry for SMS. Clicking it inflates the SMS tip from its ViewStub on first use and
 * sets the call log's title to this item's title. When a prefix is known, the tip text names the
 * prefix to put before the recipient number.
 */
package com.ct.client.supercall;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;

public class SmsTipItem extends PopupMenuItem {
	
	private CallLogActivity	activity;
	
	
	public SmsTipItem(CallLogActivity activity){
		this.setIconRes(R.drawable.marker_sms); 
		this.setTitle("短信");
		
		this.activity = activity;
	}

	@Override
	public void onClick() {
		showSmsTip();
		
		refreshText();
	}

	
	private void refreshText()
	{
		activity.getTitleView().setText(getTitle());
	}
	
	public void showSmsTip()
	{
		// The stub is inflated only while no view is stored, because a ViewStub can be inflated
		// only once.
		if (getView() == null)
		{
			ViewStub view = (ViewStub)activity.findViewById(R.id.sms_tip_stub);
			if (view != null)
			{
				View tipView = view.inflate();
				setView(tipView);
				
				// Without a prefix, the inflated tip keeps the layout's own text.
				if (!StringUtils.isEmpty(VirtualNoManager.smsPrefix))
				{
					TextView smsTipView = (TextView)tipView.findViewById(R.id.tv_smstip);
					smsTipView.setText("如果您需要使用小号发送短信，请在收件人手机号码前加前缀“"+VirtualNoManager.smsPrefix+"”后发送。");
				}
			}
		}
		
		
	}	
	

}
