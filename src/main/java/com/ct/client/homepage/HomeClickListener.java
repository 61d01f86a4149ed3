/*
 * Handles clicks on the home circles. The back icon plays a hide animation over the current items,
 * and ActionCallback restores the page when it ends. The login icon opens the switch-user screen.
 */
package com.ct.client.homepage;

import android.content.Intent;
import android.view.View;

import com.ct.client.R;
import com.ct.client.SwitchUserActivity;

class HomeClickListener implements View.OnClickListener {

    final MyHomeCircles owner;

    HomeClickListener(MyHomeCircles owner2) {
        this.owner = owner2;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Stays disabled until ActionCallback re-enables it, so repeated taps cannot start
                // overlapping hide animations.
                owner.backIcon.setClickable(false);
                // The animator is kept on the owner, replacing any previous one.
                owner.circlesAdapter = new HideCircleAnimator(owner.currentItems);
                owner.circlesAdapter.setAnimationEndCallback(new ActionCallback(this));
                owner.circlesAdapter.startAnimation();

                break;
            case R.id.iv_tologin:
                Intent intent = new Intent();
                intent.setClass(owner.context, SwitchUserActivity.class);
                owner.context.startActivity(intent);
                break;
        }
    }
}
