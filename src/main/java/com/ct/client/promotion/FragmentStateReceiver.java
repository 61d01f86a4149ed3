package com.ct.client.promotion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Passes local broadcasts to the gallery: a ready system menu shows the function button when
 * first-level items exist, and a hidden change of the parent pauses or resumes the auto-scroll.
 */
class FragmentStateReceiver extends BroadcastReceiver {
	final PromotionGalleryFragment fragment;

	FragmentStateReceiver(PromotionGalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) return;
		if ("ACTION_QUERYSYSTEMMENU_READY".equals(intent.getAction())) {
			if (fragment.functionView != null) {
				fragment.functionView.setVisibility(PromotionGalleryFragment.firstConfigItems != null
						&& PromotionGalleryFragment.firstConfigItems.size() > 0 ? View.VISIBLE : View.INVISIBLE);
			}
		} else if ("ACTION_PRENT_FRAGMENT_ONHIDDENCHANGED".equals(intent.getAction())) {
			fragment.restoreHiddenState(intent.getExtras());
		}
	}
}
