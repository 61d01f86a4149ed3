/*
 * Finishes an item reload: it reports the loader's item index to the listener, if one is set, and
 * then marks every item that is not enabled as ready.
 */
package com.ct.client.homepage;

class LoadCompleteCallback implements HomeUsageView.LoadCallback {
    LoadTaskStarter request;
    LoadCompleteCallback(LoadTaskStarter parent)
    {
        this.request=parent;
    }
    @Override
    public void onFinished() {
        if(request.loader.listener!=null)
        {
            request.loader.listener.onItemRefreshed(request.itemIndex);
        }
        for(int i=0;i<request.loader.items.length;i++)
        {
            if(!request.loader.items[i].enabled) {
                request.loader.items[i].ready=true;
            }
        }
    }
}
