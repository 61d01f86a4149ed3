/*
 * Imports a list of contacts into the local database on a background thread and marks each contact
 * id as checked in the adapter. Before starting, it unregisters the fragment's contacts receiver.
 * On the UI thread it dismisses the loading dialog and toasts success or failure. On success it
 * finishes the activity when checkState is 1, or otherwise removes the imported contacts from the
 * list.
 */
package com.ct.client.xiaohao.contact;

import android.os.AsyncTask;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.ArrayList;

class ImportTask extends AsyncTask<ArrayList<ContactInfo>, ArrayList<ContactInfo>, ArrayList<ContactInfo>> {
    final ContactsPickFragment fragment;

    ImportTask(ContactsPickFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<ContactInfo> doInBackground(ArrayList<ContactInfo>... params) {
        return importContacts(params);
    }

    @Override
    protected void onPostExecute(ArrayList<ContactInfo> contacts) {
        onImportFinished(contacts);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.broadcastManager.unregisterReceiver(fragment.contactsReceiver);
    }

    /**
     * Only params[0] is used; any exception leaves the result null, which onImportFinished reports
     * as a failed import.
     */
    protected ArrayList<ContactInfo> importContacts(ArrayList<ContactInfo>[] params) {
        ArrayList<ContactInfo> cur = null;
        try {
            XiaohaoDatabase.getInstance(fragment.getActivity()).importContacts(params[0]);
            for (ContactInfo contact : params[0]) {
                fragment.contactAdapter.checkedPhones.add(contact.getContactId());
            }
            cur = params[0];
        } catch (Exception ex) {}
        return cur;
    }

    protected void onImportFinished(ArrayList<ContactInfo> result) {
        super.onPostExecute(result);
        // loadingDialog must be non-null here; it is cleared so a later import needs a new dialog.
        fragment.loadingDialog.dismiss();
        fragment.loadingDialog = null;
        ToastUtil.show(fragment.getActivity(), (result == null ? "导入失败！" : "导入成功。"));
        if (result != null) {
            if (fragment.contactAdapter.checkState == 1) {
                // checkState 1 finishes the whole activity instead of updating the list.
                fragment.getActivity().finish();
            } else {
                fragment.contacts.removeAll(result);
                fragment.contactAdapter.notifyDataSetChanged();
            }
        }
        // Cancels the fragment's reference to this task after its work is done.
        fragment.importTask.cancel(true);
    }
}
