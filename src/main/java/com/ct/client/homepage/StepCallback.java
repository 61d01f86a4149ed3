/*
 * When a step finishes, sets the item's selection flag and then starts a ProgressAnimThread for
 * that item with value. The flag is set first so the animation runs against the new selection
 * state.
 */
package com.ct.client.homepage;

class StepCallback implements HomeCircleView.CompletionListener {
    final HomeCircleView owner;
    final int index;
    final boolean flag;
    final float value;

    StepCallback(HomeCircleView owner, int i, boolean flag, float value) {
        this.owner = owner;
        this.index = i;
        this.flag = flag;
        this.value = value;
    }

    public void onFinished() {
        owner.items[index].isSelected = flag;
        owner.new ProgressAnimThread(index, value).start();
    }
}
