/*
 * Handles the editor action key on the referee-code field. It submits the trimmed code, or shows
 * the not-enough toast when the code is empty.
 */
package com.ct.client.recommend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;

class RefereeCodeEditorListener implements TextView.OnEditorActionListener
{

	final RecommendDialogActivity activity;

	RefereeCodeEditorListener(RecommendDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		String code = activity.refereeCodeEdit.getText().toString().trim();
		// Unlike the confirm button, an empty code here does not hide the keyboard before the
		// toast.
		if (code.length() == 0)
		{
			activity.showShortToast(activity.activity.getResources().getString(R.string.refereecode_no_enough));
		}
		else
		{
			InputUtil.hideKeyboardFor(activity.activity, activity.refereeCodeEdit);
			activity.submitReferee(activity.refereeCodeEdit.getText().toString().trim());
		}

		// Returning false reports the action as not consumed, so default handling for the action
		// may still run.
		return false;
	}

}
