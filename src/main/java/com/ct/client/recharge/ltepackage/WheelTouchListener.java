/*
 * Selects a package by where a finger lifts on the list or the arrow. ACTION_UP finds the band in
 * leafRects that holds the raw screen Y, selects that row's package, and moves the arrow and wave
 * to it. ACTION_MOVE is consumed; other actions pass through.
 */
package com.ct.client.recharge.ltepackage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.Ll4gllbSalesListClassItemItemLlbItem;

class WheelTouchListener
 implements View.OnTouchListener {
	
	final BuyLtePackageFragment fragment;

	WheelTouchListener(BuyLtePackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			for (WheelSample leafRect : fragment.leafRects) {
				float y = event.getRawY();
				// The bounds are exclusive, so a lift exactly on a boundary selects nothing.
				if (y > leafRect.offset && y < leafRect.velocity) {
					// 所选中的套餐包
					Ll4gllbSalesListClassItemItemLlbItem info = fragment.adapter.getItemAt(leafRect.index);
					fragment.selectedItem = info;
					fragment.arrowView.setText(info.llbPrice + "元/"
							+ info.llbCycle);

					// p counts the rows below the tapped one. With 4 bands, tapping index 1 gives
					// p = 2, a margin of two 33 dip steps above the base, and a level of (2 + 1) *
					// (100 / 4) = 75.
					int p = fragment.leafRects.size() - 1 - leafRect.index;
					int margin = DensityUtil.dipToPx(fragment.getActivity(),
									fragment.arrowBottomMargin) * p;
					float level = (p + 1) * (100 / fragment.adapter.getCount());

					// resetArrowMargin
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.arrowView
							.getLayoutParams();
					layoutParams.bottomMargin = margin + fragment.savedBottomMargin;
					fragment.arrowView.setLayoutParams(layoutParams);
					fragment.waveView.setLevel(level);
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true consumes move events, so the list does not scroll.
			return true;
		}
		return false;
	}
}
