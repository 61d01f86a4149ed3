/*
 * Places the four small icons around the circle view once the container has its first layout. The
 * right and top icons get margins from the circle's centre X, its centre icon radius and three
 * dimension resources. The two diagonal icons are placed at the average of those two positions
 * plus padding, and one of them is shifted by the width difference between the two diagonal icons.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

class IconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyHomeCircles owner;

    IconLayoutListener(MyHomeCircles owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means the margins are computed once, when the icons already report
        // real widths and heights.
        owner.circlesContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int itemd = (int)(owner.context.getResources().getDimension(R.dimen.homecircle_smallitemicon_w));
        int padding2 = (int)(owner.context.getResources().getDimension(R.dimen.homecircle_smallitemicon_padding2));
        int padding1 = (int)(owner.context.getResources().getDimension(R.dimen.homecircle_smallitemicon_padding1));
        Logger.d("", "onGlobalLayout mIcon3.getWidth() = " + owner.topIcon.getWidth() + "; itemd" + itemd);
        int middleX = (int)(owner.circleView.centerX + owner.circleView.centerIconRadius / 2.0F);
        // Example: radius 200, right icon height 60 and itemd 40 give middleY = 100 - (60 - 20) =
        // 60.
        int middleY = (int)(owner.circleView.centerIconRadius / 2.0F - (owner.rightIcon.getHeight() - itemd / 2));
        int topXExtend = (int)(owner.circleView.centerX - owner.topIcon.getWidth() / 2);
        Logger.d("mIcon3.getWidth()=" + owner.topIcon.getWidth());
        int topYExtend = (int)(owner.circleView.centerIconRadius);
        owner.setMargins(owner.rightIcon, middleX + padding1, 0, 0, middleY);
        owner.setMargins(owner.topIcon, 0, 0, 0, topYExtend);

        // Example: topYExtend 200, middleY 60, right icon height 60 and padding1 10 give secondY =
        // 320 / 2 + 10 = 170.
        int secondY = (topYExtend + middleY + owner.rightIcon.getHeight()) / 2 + padding1;
        int secondLeftX = (middleX + topXExtend + owner.topIcon.getWidth()) / 2 + padding2;
        int secondRightX = secondLeftX - owner.topLeftIcon.getWidth() / 2 + owner.topRightIcon.getWidth() / 2;

        owner.setMargins(owner.topRightIcon, secondLeftX, 0, 0, secondY - (owner.topRightIcon.getHeight() - itemd));
        owner.setMargins(owner.topLeftIcon, 0, secondRightX, 0, secondY - (owner.topLeftIcon.getHeight() - itemd));
    }
}
