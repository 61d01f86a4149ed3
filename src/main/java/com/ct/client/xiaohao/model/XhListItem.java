/*
 * List row model pairing a label and an optional View with a number kept for display. The
 * constructor passes a number that contains a space through StringUtils.removeSpaces; a null or
 * space-free number is stored as given.
 */
package com.ct.client.xiaohao.model;

import android.view.View;

import com.ct.client.common.util.StringUtils;

public class XhListItem extends BaseModel {
    public String displayNumber;
    public String label;
    public View view;
    
    public XhListItem(String number, String label, View view) {
        super();
        this.label = label;
        this.view = view;
        formatDisplayNumber(number);
    }

    private void formatDisplayNumber(String number) {
        if (number != null && number.contains(" ")) {
            displayNumber = StringUtils.removeSpaces(number);
        } else {
            displayNumber = number;
        }
    }
    
    public void refresh(String state) {
        
        if (view != null) {
        }
    }
}
