/*
 * Cancel action of the exit dialog; since that dialog does not auto-dismiss, this closes it.
 */
package com.ct.client;

class ExitDismissListener
        implements com.ct.client.widget.DismissCallback
{

    final SystemMenu menu;

    ExitDismissListener(SystemMenu systemMenu)
    {
        menu = systemMenu;
    }

    @Override
    public void onClose()
    {
        menu.exitDialog.dismiss();
    }

}
