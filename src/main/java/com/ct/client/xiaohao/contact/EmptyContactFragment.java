/*
 * Screen shown when there are no contacts. It displays the local number from
 * MyApplication.commManager inside a formatted string and offers a button that opens the contact
 * picker. launch is static and starts ContactsPickFragment through AliaActivityHelper, so the
 * button's listener can open the picker without holding this fragment.
 */
package com.ct.client.xiaohao.contact;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;

public class EmptyContactFragment extends BasePromotionFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_empty_xh_contacts,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are bound here rather than in onCreateView because findViewOf reads from
		// getView(), which only returns the view after onCreateView has returned.
		bindViews();

	}

	private void bindViews() {
		TextView t = (TextView) findViewOf(getView(), R.id.localpno);
		t.setText(String.format(getString(R.string.localxiaohao),
				MyApplication.commManager.phoneNumber));
		Button btn = (Button) findViewOf(getView(), R.id.addToLocalContacts1);
		btn.setOnClickListener(new AddLocalContactListener(this));
	}

	public static void launch(Activity activity, Bundle bundle) {
		SelectionInfo selection = new SelectionInfo();
		// The screen to start is chosen by class name, and here it is the picker, not this
		// fragment.
		selection.value = ContactsPickFragment.class.getName();
		AliaActivityHelper.getInstance()
				.start(activity, bundle, selection);
	}
}
