/*
 * Routes taps on the home circles' views by view id. The back button fades out the current items.
 * The login view opens the user-switch activity. The level and card views open the user's link,
 * but only when both linkType and link are non-empty. Any other id does nothing.
 */
package com.ct.client.homepage;

import android.content.Intent;
import android.view.View;

import com.zentarel.client.R;
import com.zentarel.client.SwitchUserActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.CommonLinkItem;

class HomeCirclesClickListener implements View.OnClickListener {
    final MyHomeCircles owner;

    HomeCirclesClickListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Clicks stay off until ActionDoneCallback turns them back on after the fade-out,
                // so a second tap cannot start an overlapping animator.
                owner.backButton.setClickable(false);
                // The new animator replaces the owner's field. The finish callback reaches the
                // owner through this listener.
                owner.fadeOutAnimator = new FadeOutAnimator(owner.currentItems);
                owner.fadeOutAnimator.setOnFinishListener(new ActionDoneCallback(this));
                owner.fadeOutAnimator.start();
                break;

            case R.id.iv_tologin:
                Intent intent = new Intent();
                intent.setClass(owner.context, SwitchUserActivity.class);
                owner.context.startActivity(intent);
                break;
            case R.id.levelView:
                if (!StringUtils.isEmpty(MyApplication.userInfo.linkType) && !StringUtils.isEmpty(MyApplication.userInfo.link)) {
                    CommonLinkItem linkInfo = new CommonLinkItem();
                    linkInfo.linkType = MyApplication.userInfo.linkType;
                    linkInfo.link = MyApplication.userInfo.link;
                    linkInfo.goTarget(owner.context);
                }

                break;
            case R.id.cardView:
                if (!StringUtils.isEmpty(MyApplication.userInfo.linkType) && !StringUtils.isEmpty(MyApplication.userInfo.link)) {
                    CommonLinkItem linkInfo = new CommonLinkItem();
                    linkInfo.linkType = MyApplication.userInfo.linkType;
                    linkInfo.link = MyApplication.userInfo.link;
                    linkInfo.goTarget(owner.context);
                }
                break;
        }
    }
}
