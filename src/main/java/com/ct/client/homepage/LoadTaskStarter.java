/*
 * Chains a second load after the first one finishes. It submits a StaggerThread for the same
 * index, with true as its flag, to the loader's executor, and LoadCompleteCallback handles the end
 * of that thread.
 */
package com.ct.client.homepage;

class LoadTaskStarter implements HomeUsageView.LoadCallback {
    HomeUsageView loader;
    int itemIndex;
    LoadTaskStarter(HomeUsageView parent,int index)
    {
        this.loader=parent;
        this.itemIndex=index;
    }


    @Override
    public void onFinished() {
        HomeUsageView.StaggerThread loadingThread=loader.new StaggerThread(itemIndex,true);
        loadingThread.setEndCallback(new LoadCompleteCallback(this));
        loader.executor.submit(loadingThread);
    }
}
