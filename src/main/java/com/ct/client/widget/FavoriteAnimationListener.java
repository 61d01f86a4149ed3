/*
 * Animation listener that makes a WidgetFavoriteIcon clickable again once its animation ends;
 * start and repeat events are ignored.
 */
package com.ct.client.widget;

import android.view.animation.Animation;

class FavoriteAnimationListener implements Animation.AnimationListener {
    final WidgetFavoriteIcon icon;

    FavoriteAnimationListener(WidgetFavoriteIcon icon_) {
        icon = icon_;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        icon.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
    }
}
