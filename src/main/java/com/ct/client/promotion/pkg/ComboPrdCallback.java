/*
 * Routes the result of a combo product list request back to ComboProductFragment: a successful
 * response goes to handleComboResponse, while an unsuccessful response or a failed request both
 * call showError.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.FilterComboPrdListResponse;
import com.ct.client.communication.task.ResultCallback;

class ComboPrdCallback implements ResultCallback {
    final ComboProductFragment fragment;

    ComboPrdCallback(ComboProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        FilterComboPrdListResponse response = (FilterComboPrdListResponse) obj;
        if (response.isSuccess()) {
            fragment.handleComboResponse(response);
        } else {
            fragment.showError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        fragment.showError();
    }
}
