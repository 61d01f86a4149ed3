package com.ct.client.xiaohao.contact;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.RecordDetail;

class LocalItemClickListener implements AdapterView.OnItemClickListener {
    final LocalContactFragment fragment;

    LocalItemClickListener(LocalContactFragment localContactFragment) {
        this.fragment = localContactFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for contacts.get(position), indexing the backing list by the
        // clicked position. The contact id travels in the title field.
        RecordDetail recordDetail = new RecordDetail();
        recordDetail.pinyinNumber = this.fragment.contacts.get(position).pinyinNumber;
        recordDetail.name = this.fragment.contacts.get(position).getName();
        recordDetail.setTitle(this.fragment.contacts.get(position).getContactId());
        recordDetail.type = 13;
        ContactUtils.openDetail(this.fragment.getActivity(), recordDetail, 0);
    }
}
