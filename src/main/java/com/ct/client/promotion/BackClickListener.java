/*
 * Click handler that finishes the activity hosting the given promotion fragment. The fragment must
 * still be attached, because getActivity is read at click time.
 */
package com.ct.client.promotion;

import android.view.View;

/** 
 *
 * 返回.<br/>
 */
class BackClickListener implements View.OnClickListener {
    
    private final BasePromotionFragment fragment;
    
    BackClickListener(final BasePromotionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(final View v) {
        fragment.getActivity().finish();
    }
}
