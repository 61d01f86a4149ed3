/*
 * Bottom-anchored, full-width action sheet for one contact, offering a xiaohao call, a local call
 * or cancel. showContact records the contact, builds the dialog on first use, fills in the name
 * and number, and shows it; later calls reuse the same views. Either call button starts its action
 * and then closes the sheet 800 ms later through DismissRunnable, while cancel closes it at once.
 */
package com.ct.client.xiaohao.dial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.BaseModel;
import com.ct.client.xiaohao.settings.CustomDialog;

/**
 * 拨号对话框
 */
public class CallSelectDialog implements View.OnClickListener {
	/**
	 * Package-visible so DismissRunnable can dismiss it; stays null until the first showContact.
	 */
	CustomDialog dialog;
	private Button smsButton;
	private Button cancelButton;
	private Button localCallButton;
	private Button xiaohaoCallButton;
	private TextView nameView;
	private TextView numberView;
	/**
	 * Contact last passed to showContact; both call handlers read its xiaohaoNumber.
	 */
	private BaseModel contact;
	private Activity activity;
	/**
	 * Created with the looper of the constructing thread, which is where the delayed dismissal
	 * will run.
	 */
	private Handler handler = new Handler();

	public CallSelectDialog(Activity fragmentActivity) {
		this.activity = fragmentActivity;
	}

	private Activity getActivity() {
		return activity;
	}
	private void createDialog () {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_my_action, null);
		smsButton = (Button) BasePromotionFragment.findViewOf(view, R.id.text);
		cancelButton = (Button) BasePromotionFragment.findViewOf(view, R.id.cancel);
		localCallButton = (Button) BasePromotionFragment.findViewOf(view, R.id.localCall);
		xiaohaoCallButton = (Button) BasePromotionFragment.findViewOf(view, R.id.xiaohaoCall);
		nameView = (TextView) BasePromotionFragment.findViewOf(view, R.id.name);
		numberView = (TextView) BasePromotionFragment.findViewOf(view, R.id.number);
		setListeners();
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity()).setCustomView(view);
		dialog = builder.create(R.layout.xh_logoff_dialog);
		builder.getPositiveButton().setBackgroundResource(R.drawable.xh_renew_dialog_btn);
		((View)view.getParent().getParent()).setBackgroundColor(0);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setWindowAnimations(R.style.animationForDialSelection);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// Width is set to the full display width and gravity to bottom, so the sheet spans the
		// screen along its lower edge.
		p.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		p.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(p);
	}
	private void setListeners () {
		cancelButton.setOnClickListener(this);
		localCallButton.setOnClickListener(this);
		xiaohaoCallButton.setOnClickListener(this);
	}
	/**
	 * Posts the dismissal 800 ms later instead of closing the dialog immediately.
	 */
	private void scheduleDismiss () {
		handler.postDelayed(new DismissRunnable(this), 800);
	}
	@Override
	public void onClick(View v) {
		// Both call actions use contact.xiaohaoNumber, so showContact must have run first. Clicks
		// on ids other than the three handled buttons do nothing.
		switch (v.getId()) {
		case R.id.xiaohaoCall:
			ContactUtils.startChat(getActivity(), contact.xiaohaoNumber);
			scheduleDismiss();
			break;
		case R.id.localCall:
			ContactUtils.dialNumber((Context) getActivity(), contact.xiaohaoNumber);
			scheduleDismiss();
			break;
		case R.id.cancel:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
	/**
	 * The dialog is created only on the first call. The name label shows the item's phone field
	 * and the number label shows its xiaohaoNumber.
	 */
	public void showContact(BaseModel item) {
		contact = item;
		if (dialog == null) {
			createDialog();
		}
		nameView.setText(item.phone);
		numberView.setText(item.xiaohaoNumber);
		dialog.show();
	}
	/**
	 * Does nothing if the dialog was never created or is not showing.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
