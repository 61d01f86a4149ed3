package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.FilterComboPrdListResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * Unsuccessful responses and failed requests both end in showError.
 */
class ComboPrdCallback implements ResultCallback {
    final ComboProductFragment fragment;

    ComboPrdCallback(ComboProductFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onSuccess(Object obj) {
        // Assumes the task delivers a FilterComboPrdListResponse; any other type throws
        // ClassCastException.
        FilterComboPrdListResponse filtercomboprdlistresponse = (FilterComboPrdListResponse) obj;
        if (filtercomboprdlistresponse.isSuccess()) {
            fragment.handleComboResponse(filtercomboprdlistresponse);
        } else {
            fragment.showError();
        }
    }

    @Override
    public void onFailure(Object obj) {
        fragment.showError();
    }
}
