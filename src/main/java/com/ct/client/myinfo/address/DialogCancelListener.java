/*
 * Back-press handler of the delete confirmation dialog: it dismisses the dialog without deleting.
 */
package com.ct.client.myinfo.address;

import com.ct.client.widget.BaseDialog;

class DialogCancelListener implements BaseDialog.BaseDialogCallback {
    private final AddressListFragment fragment;
    
    DialogCancelListener(AddressListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.dialog.dismiss();
    }
}
