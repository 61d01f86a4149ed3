/*
 * Chains a two-stage image animation: when the first animation ends, it swaps the image to the
 * item's picture and starts the follow-up Rotate3DAnimation on the same view.
 */
package com.ct.client.widget;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.ct.client.R;
import com.ct.client.model.ComboIconItem;

class FavoriteImageAnimationListener implements Animation.AnimationListener {
    final WidgetFavoriteIcon icon;
    final ComboIconItem item;
    final ImageView image;
    final Rotate3DAnimation animation;

    FavoriteImageAnimationListener(
            WidgetFavoriteIcon icon_,
            ComboIconItem item_,
            ImageView image_,
            Rotate3DAnimation animation_) {
        icon = icon_;
        item = item_;
        image = image_;
        animation = animation_;
    }

    @Override
    public void onAnimationEnd(Animation a) {
        // Items flagged isNew get the fixed selected-favorite drawable; all others get their own
        // overlayResId, so the picture changes between the two animations.
        if (item.isNew)
            image.setImageResource(R.drawable.ic_favorite_f_selected);
        else
            image.setImageResource(item.overlayResId);
        image.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation a) {
    }

    @Override
    public void onAnimationStart(Animation a) {
    }
}
