package com.ct.client.supercall;

import android.view.View;

import com.ct.client.communication.task.DelCallTimeTask;

class DeleteCallTimeClickListener implements View.OnClickListener {

    final CallTimeListAdapter adapter;
    final CallTimeInfo item;
    final int position;

    DeleteCallTimeClickListener(CallTimeListAdapter adapter, CallTimeInfo item, int position) {

        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Sends a delete request for this span with a progress dialog. The callback is set
        // before start runs the task.
        DelCallTimeTask task = new DelCallTimeTask(adapter.context);
        task.setShowLoading(true);
        task.setTimeId(item.getCallTimeId());
        task.setCallback(new DeleteCallTimeCallback(new DeleteCallTimeListener(adapter, item, position)));
        task.start();
    }
}
