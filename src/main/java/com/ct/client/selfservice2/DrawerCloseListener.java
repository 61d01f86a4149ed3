/*
 * Slide callback passed when a tap expands the ad. Once that slide ends it schedules the automatic
 * collapse, and it ignores start and progress events.
 */
package com.ct.client.selfservice2;

class DrawerCloseListener implements QueryCatelogFragment.SlideCallback {
    final QueryCatelogFragment fragment;

    DrawerCloseListener(QueryCatelogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationProgress(int percentage) {
    }

    @Override
    public void onAnimationEnd() {
        fragment.scheduleAutoHide(false);
    }
};
