/*
 * After a step completes, starts an item-move thread for the same index using the view's labelX,
 * labelY and largeSizeAlt. ResultCallback then reports that index when the move finishes.
 */
package com.ct.client.homepage;

class LoaderCallback implements HomeCircleView.CompletionListener {
    final HomeCircleView owner;
    final int index;

    LoaderCallback(HomeCircleView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void onFinished() {
        HomeCircleView.ItemMoveThread moveThread = owner.new ItemMoveThread(index,
                owner.labelX, owner.labelY, owner.largeSizeAlt);
        moveThread.setCompletionListener(new ResultCallback(this));
        moveThread.start();
    }
}
