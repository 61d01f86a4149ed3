/*
 * Closes the system menu dialog when the menu key is pressed.
 */
package com.ct.client;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 系统菜单的事件监听
 * 
 */
class MenuKeyListener implements DialogInterface.OnKeyListener
{

    public MenuKeyListener(SystemMenu systemMenu)
    {
        menu = systemMenu;
    }

    final SystemMenu menu;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            dialog.dismiss();
        }
        // Returning false leaves the key event unconsumed, so default dialog handling still runs;
        // both key down and key up reach this check.
        return false;
    }
}
