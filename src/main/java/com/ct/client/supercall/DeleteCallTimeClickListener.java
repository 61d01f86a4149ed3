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
        // Sends a delete request for this span with a progress dialog. The result listener is set
        // before execute starts the task.
        DelCallTimeTask task = new DelCallTimeTask(adapter.context);
        task.setShowDialog(true);
        task.executeRequest(item.getCallTimeId());
        task.setResultListener(new DeleteCallTimeCallback(this));
        task.execute(new String[0]);
    }
}
