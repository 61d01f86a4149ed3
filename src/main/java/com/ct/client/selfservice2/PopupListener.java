/*
 * Mirrors the catalog popup's visibility on the direction arrow: the arrow is marked selected
 * while the popup is shown and unselected once it is dismissed.
 */
package com.ct.client.selfservice2;

import com.ct.client.widget.DropDownPopupWindow;

class PopupListener implements DropDownPopupWindow.PopupWindowListener {
    final QueryCatelogFragment fragment;

    PopupListener(QueryCatelogFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDismiss() {
        fragment.directionArrow.setSelected(false);
    }
    @Override
    public void onShow() {
        fragment.directionArrow.setSelected(true);
    }
};
