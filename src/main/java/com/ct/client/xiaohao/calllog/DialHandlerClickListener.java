/*
 * Toggles the dial pad. The handler symbol's selected state marks the pad as open: a click hides
 * dialLayout when the symbol is selected, shows it when not, and then flips the state.
 */
package com.ct.client.xiaohao.calllog;

import android.view.View;
import android.widget.ImageView;

class DialHandlerClickListener implements View.OnClickListener
{
    final CallLogFragment fragment;
    
    DialHandlerClickListener(CallLogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The slide-in plays only when opening.
        if(fragment.dialHandlerSymbol.isSelected())
            fragment.dialLayout.setVisibility(View.GONE);
        else
        {
            fragment.dialLayout.setVisibility(View.VISIBLE);
            fragment.dialPanel.startAnimation(fragment.slideInAnimation);
        }
        // The state flips only after the visibility change, so the branch above sees the state
        // from before this click.
        ImageView imageview = fragment.dialHandlerSymbol;
        boolean flag;
        if(!fragment.dialHandlerSymbol.isSelected())
            flag = true;
        else
            flag = false;
        imageview.setSelected(flag);
    }
}
