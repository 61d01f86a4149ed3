package com.ct.client.homepage;

class LoaderCallback implements HomeCircleView.CompletionListener {
    final HomeCircleView owner;
    final int index;

    LoaderCallback(HomeCircleView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public void onFinished() {
        // Moves the item to the label position at the large size. ResultCallback then reports it.
        HomeCircleView.ItemMoveThread localItemMoveThread = owner.new ItemMoveThread(index,
                owner.labelX, owner.labelY, owner.largeSizeAlt);
        localItemMoveThread.setCompletionListener(new ResultCallback(this));
        localItemMoveThread.start();
    }
}
