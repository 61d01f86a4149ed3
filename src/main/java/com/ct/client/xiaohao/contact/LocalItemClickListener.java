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
    public void onItemClick(AdapterView<?> parent, View view, int i, long j) {
        // Opens the detail screen for contacts.get(i), indexing the backing list by the clicked
        // position. The contact id travels in the title field.
        RecordDetail recordDetail = new RecordDetail();
        recordDetail.pinyinNumber = this.fragment.contacts.get(i).pinyinNumber;
        recordDetail.name = this.fragment.contacts.get(i).getName();
        recordDetail.setTitle(this.fragment.contacts.get(i).getContactId());
        recordDetail.type = 13;
        ContactUtils.openDetail(this.fragment.getActivity(), recordDetail, 0);
    }
}
