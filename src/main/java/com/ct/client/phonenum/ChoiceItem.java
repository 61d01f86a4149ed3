/*
 * Holds one option's label and whether it is selected in a list of choices.
 */
package com.ct.client.phonenum;

public class ChoiceItem {

    public String text;
    public boolean selected;

    public ChoiceItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
