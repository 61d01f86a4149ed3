/*
 * Callback reporting whether a panel was opened or closed, and its position.
 */
package com.ct.client.widget;

public interface OnPanelChangedListener {
    void onPanelChanged(boolean opened, int panelPosition);
}
