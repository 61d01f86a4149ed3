/*
 * Routes clicks in RecommendDialogActivity. Close and skip both hide the keyboard and close the
 * dialog. Confirm checks the trimmed referee code and either shows the not-enough toast or submits
 * the code.
 */
package com.ct.client.recommend;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;

class RecommendClickListener implements View.OnClickListener
{

	final RecommendDialogActivity activity;

	RecommendClickListener(RecommendDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_close:
			InputUtil.hideKeyboardFor(activity.activity, activity.refereeCodeEdit);
			activity.closeDialog();
			break;
		case R.id.bt_sure:
			String code = activity.refereeCodeEdit.getText().toString().trim();
			// A code made only of spaces trims to empty and is rejected here. The keyboard is
			// hidden on both paths, and the submitted value is re-read and trimmed the same way,
			// so it matches the checked one.
			if (code.length() == 0)
			{
				InputUtil.hideKeyboardFor(activity.activity, activity.refereeCodeEdit);
				activity.showShortToast(activity.activity.getResources().getString(R.string.refereecode_no_enough));
			}
			else
			{
				InputUtil.hideKeyboardFor(activity.activity, activity.refereeCodeEdit);
				activity.submitReferee(activity.refereeCodeEdit.getText().toString().trim());
			}
			break;
		case R.id.bt_skip:
			InputUtil.hideKeyboardFor(activity.activity, activity.refereeCodeEdit);
			activity.closeDialog();
			break;
		}
	}

}
