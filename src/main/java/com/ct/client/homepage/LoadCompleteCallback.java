package com.ct.client.homepage;

class LoadCompleteCallback implements HomeUsageView.LoadCallback {
    LoadTaskStarter request;
    LoadCompleteCallback(LoadTaskStarter parent)
    {
        this.request=parent;
    }
    @Override
    public void onFinished() {
        // The listener is optional. When it is null, only the ready flags below change.
        if(request.loader.listener!=null)
        {
            request.loader.listener.onItemLoaded(request.itemIndex);
        }
        // Every disabled circle becomes ready, whichever item just loaded.
        for(int i=0;i<request.loader.circles.length;i++)
        {
            if(!request.loader.circles[i].enabled) {
                request.loader.circles[i].ready=true;
            }
        }
    }
}
