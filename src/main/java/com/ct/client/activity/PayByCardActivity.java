/*
 * Builds a screen with two tabs, two pay buttons and three text fields. onCreate inflates the
 * layout, stores each view in a field, sets the phone keypad on the fields and gives all four
 * buttons one shared listener. selectTab only forwards to updateTabBackground, which paints the
 * tab and pay button backgrounds. The tab drawn as selected comes from tab1Selected, so that field
 * must be set before selectTab is called for a tab change to show.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

public class PayByCardActivity extends BaseActivity {

	LinearLayout payMeLayout;
	LinearLayout payOtherLayout;

	EditText payMeEdit;
	EditText payOtherPhoneEdit;
	EditText payOtherPassEdit;

	private Button tab1Button;
	private Button tab2Button;
	private Button payMeButton;
	private Button payOtherButton;

	private LinearLayout adLayout;

	/**
	 * Starts true, so the first tab is drawn as selected until something sets this to false.
	 */
	boolean tab1Selected = true;

	/**
	 * The argument picks the drawable set: 0 uses the plain set and any other value uses the "b_"
	 * set. Which tab looks selected comes only from tab1Selected.
	 */
	final void updateTabBackground(int index) {
		if (index == 0) {
			if (tab1Selected) {
				tab1Button.setBackgroundResource(R.drawable.tabr_g_s);
				tab2Button.setBackgroundResource(R.drawable.tabr_g2);
			} else {
				tab1Button.setBackgroundResource(R.drawable.tabr_g);
				tab2Button.setBackgroundResource(R.drawable.tabr_g2_s);
			}
			// Both pay buttons get the same background whichever tab is selected.
			payMeButton.setBackgroundResource(R.drawable.button_newbule);
			payOtherButton.setBackgroundResource(R.drawable.button_newbule);
		} else {
			if (tab1Selected) {
				tab1Button.setBackgroundResource(R.drawable.b_tabr_g_s);
				tab2Button.setBackgroundResource(R.drawable.b_tabr_g2);
			} else {
				tab1Button.setBackgroundResource(R.drawable.b_tabr_g);
				tab2Button.setBackgroundResource(R.drawable.b_tabr_g2_s);
			}
			payMeButton.setBackgroundResource(R.drawable.b_button_newbule);
			payOtherButton.setBackgroundResource(R.drawable.b_button_newbule);
		}
	}

	/**
	 * The index picks the drawable set, not a tab, and tab1Selected is left unchanged; for
	 * example, selectTab(1) with tab1Selected true draws b_tabr_g_s and b_tabr_g2.
	 */
	public final void selectTab(int index) {
		this.updateTabBackground(index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_by_card);

		adLayout = (LinearLayout) this.findViewById(R.id.adview_bottom);

		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(this.getResources().getString(
				R.string.paybycardactivity_title));

		payMeLayout = (LinearLayout) this.findViewById(R.id.pay_me_layout);
		payOtherLayout = (LinearLayout) this
				.findViewById(R.id.pay_other_layout);

		// updateTabBackground sets backgrounds on all four buttons, so it must only run after
		// these lookups.
		tab1Button = (Button) this.findViewById(R.id.tabr_01);
		tab2Button = (Button) this.findViewById(R.id.tabr_02);
		payMeButton = (Button) this.findViewById(R.id.pay_me_button);
		payOtherButton = (Button) this.findViewById(R.id.pay_other_button);

		payMeEdit = (EditText) this.findViewById(R.id.pay_me_edit);
		payMeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		payOtherPhoneEdit = (EditText) this
				.findViewById(R.id.pay_other_phone_edit);
		payOtherPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		payOtherPassEdit = (EditText) this
				.findViewById(R.id.pay_other_pass_edit);
		// The password field uses the phone keypad too, so only digits are typed.
		payOtherPassEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		// One listener serves both tabs and both pay buttons and tells them apart itself.
		PayTabClickListener ptcl = new PayTabClickListener(this);
		tab1Button.setOnClickListener(ptcl);
		tab2Button.setOnClickListener(ptcl);
		payMeButton.setOnClickListener(ptcl);
		payOtherButton.setOnClickListener(ptcl);

		// setPage runs after the views and listeners are set up.
		setPage(R.layout.pay_by_card, PageId.PayByCardActivity);
	}

}
