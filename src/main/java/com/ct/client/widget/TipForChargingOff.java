/*
 * A LinearLayout holding a tip TextView that is looked up once inflation finishes; setTipType with
 * INDIRECT strips the text's side drawables and shows a prefixed query tip, while any other type
 * leaves the view unchanged.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

public class TipForChargingOff extends LinearLayout {
	public static enum TipType {
		DIRECT,
		INDIRECT
	}

	TextView tipText;

	public TipForChargingOff(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public TipForChargingOff(Context context) {
        super(context);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// tipText stays null until inflation finishes, so setTipType must only be called after
		// that.
		tipText = (TextView) this.findViewById(R.id.tv_tishi);
	}

	public void setTipType(TipType tipType) {
		switch (tipType) {
		case INDIRECT:
			tipText.setCompoundDrawables(null,null, null, null);
            tipText.setCompoundDrawablePadding(0);
			String str = getContext().getString(R.string.tipForQuery);
			tipText.setText("注：" + str);

			break;
		default:
			break;
		}
	}

}
