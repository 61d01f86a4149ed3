/*
 * Hides the tips text and image of RecommendDialogActivity while the soft keyboard looks open, and
 * shows them again otherwise. The check reruns on every global layout pass.
 */
package com.ct.client.recommend;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{

	final RecommendDialogActivity activity;

	KeyboardVisibilityListener(RecommendDialogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout()
	{
		// The height the root view has beyond rootLayout is taken as the keyboard height. For
		// example, 1920 minus 1100 gives 820, which is above 100, so the tips are hidden.
		int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
		if (heightDiff > 100)
		{
			activity.tipsText.setVisibility(View.GONE);
			activity.tipsImage.setVisibility(View.GONE);
		}
		else
		{
			activity.tipsText.setVisibility(View.VISIBLE);
			activity.tipsImage.setVisibility(View.VISIBLE);
		}
	}

}
