/*
 * Applies each step of a SlideAnimator to the ad's right margin and forwards the events to an
 * optional extra callback. startX is the margin the slide begins from and endX the total distance,
 * so the margin ends at startX plus endX. animating is true between start and end, which
 * onAdTapped and collapseAd check before starting another slide.
 */
package com.ct.client.selfservice2;

class SlideAnimatorListener implements QueryCatelogFragment.SlideCallback {
    final QueryCatelogFragment fragment;
    final QueryCatelogFragment.SlideCallback callback;
    final int startX;
    final int endX;

    SlideAnimatorListener(QueryCatelogFragment fragment, QueryCatelogFragment.SlideCallback callback, int startX, int endX) {
        this.fragment = fragment;
        this.callback = callback;
        this.startX = startX;
        this.endX = endX;
    }
    @Override
    public void onAnimationStart() {
        this.fragment.animating = true;
        if (this.callback != null)
            this.callback.onAnimationStart();
    }

    @Override
    public void onAnimationProgress(int percentage) {
        // The value is added to startX as a pixel offset, and the shifted margin, not the raw
        // value, is passed on to the extra callback.
        int offset = startX + percentage;
        this.fragment.setAdRightMargin(offset);
        if (this.callback != null)
            this.callback.onAnimationProgress(offset);
    }

    @Override
    public void onAnimationEnd() {
        this.fragment.animating = false;
        // The final margin is set directly to startX plus endX. Expanding a 120 px ad gives -60 +
        // 60 = 0, and collapsing gives 0 + -60 = -60.
        this.fragment.setAdRightMargin(startX + endX);
        if (this.callback != null)
            this.callback.onAnimationEnd();
    }
};
