package com.ct.client;

class ExitDismissListener
        implements com.ct.client.widget.MessageDialog.DismissCallback
{

    final SystemMenu menu;

    ExitDismissListener(SystemMenu systemMenu)
    {
        menu = systemMenu;
    }

    @Override
    public void onDismiss()
    {
        // This relies on showExitConfirm having set exitDialog first.
        menu.exitDialog.dismiss();
    }

}
