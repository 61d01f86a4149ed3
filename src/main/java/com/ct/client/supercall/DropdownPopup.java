/*
 * Wraps a PopupWindow that shows a given content view as a dropdown under an anchor view. The
 * window is built once in the constructor with a transparent background, a width from a dimension
 * resource, content height and focusable outside-touch dismissal; offsets set later apply from the
 * next show(). The context must be an Activity, or the constructor's cast throws.
 */
package com.ct.client.supercall;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

public class DropdownPopup {

    private PopupWindow popupWindow;
    private Activity activity;
    private View contentView;
    private View anchorView;
    private int xOffset = 0;
    private int yOffset = 0;

    public DropdownPopup(Context context, View contentView, View anchorView) {
        this.activity = (Activity) context;
        this.contentView = contentView;
        this.anchorView = anchorView;

        setupPopup();
    }

    private void setupPopup() {
        popupWindow = new PopupWindow(activity);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.width_contact_group_pw));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        // The default vertical gap is 10dp converted to pixels for the screen density; setYOffset
        // replaces it.
        yOffset = Toolkits.dipToPx(activity, 10);
    }

    public void show() {
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Requires the content layout to hold showFuHao and tvFuhao views; the tip row is made visible
     * and never hidden here.
     */
    public void showTip(String tip){
        contentView.findViewById(R.id.showFuHao).setVisibility(View.VISIBLE);
        TextView tv = (TextView) contentView.findViewById(R.id.tvFuhao);
        tv.setText(tip);
        return;
    }

    public void setBackgroundRes(int resId) {
        contentView.setBackgroundResource(resId);
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }
}
