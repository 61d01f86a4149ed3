/*
 * Settings menu item for the virtual number. On its first click it inflates a grid from a
 * ViewStub, backed by the static items list. It queries the ad list when items is empty or the
 * phone number differs from lastPhone. AdListCallback fills adData, and refreshItems copies it
 * into items; on failure, buildItems adds the five fixed shortcuts. items and lastPhone are static
 * and outlive each instance. To unsubscribe, the shortcut opens a confirmation dialog, and that
 * dialog's back-press callback starts UnsubscribeVirtualNoTask.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.MyApplication;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.UnsubscribeVirtualNoTask;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class VirtualNoSettingItem extends PopupMenuItem {

    /**
     * Assigned only in loadView from the inflated view; buildItems, queryAdList and the click
     * listener use it, so they must run after loadView.
     */
    Context context;
    GridAdapter adapter;

    private CallLogActivity activity;

    /**
     * Shared by every instance and read by position in SettingsItemClickListener; it is cleared
     * and refilled in place, so the adapter keeps the same list.
     */
    static List<Object> items = new ArrayList<Object>();

    /**
     * The phone number for which ads were last requested.
     */
    static String lastPhone = "";

    /**
     * Holds one instance's ad entries until refreshItems copies them into items.
     */
    List<Object> adData = new ArrayList<Object>();

    private GridView gridView;

    public VirtualNoSettingItem(CallLogActivity activity) {
        this.setIconRes(R.drawable.marker_setting);
        this.setTitle("设置");
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.getTitleView().setText(getTitle());

        loadView();
    }

    /**
     * Appends without clearing; AdListCallback.onFailure clears items first so the shortcuts are
     * not added twice.
     */
    final void buildItems() {

        items.add(new ShortcutItem(context, R.drawable.icon_virtualno_mynum,
                "我的小号", MyVirtualNoActivity.class));
        items.add(new ShortcutItem(context, R.drawable.icon_virtualno_switch,
                "小号开关机", VirtualNoCallInActivity.class));
        items.add(new ShortcutItem(context, R.drawable.icon_virtualno_calltime, "免打扰",
                VirtualNoCallTimeNewActivity.class));
        items.add(new ShortcutItem(context, R.drawable.icon_virtualno_help, "帮助",
                VirtualNoHelpActivity.class));
        items.add(new ShortcutItem(context, R.drawable.icon_virtualno_del,
                "注销小号", unsubscribeCallback));
    }

    public void loadView() {
        View view = getView();
        // The view is inflated only once; later clicks only update the title.
        if (view == null) {

            ViewStub viewStub = (ViewStub) activity
                    .findViewById(R.id.virtualno_setting);

            // If the stub is not found, nothing is inflated and the item stays without a view.
            if (viewStub != null) {
                view = viewStub.inflate();
                setView(view);
                this.context = view.getContext();
                adapter = new GridAdapter(context, items);
                gridView = ((GridView) view.findViewById(R.id.gv_funcs));

                // ColorDrawable takes an ARGB value, and this one has zero alpha, so tapped tiles
                // show no highlight.
                ColorDrawable sage = new ColorDrawable(0x000000);

                gridView.setSelector(sage);

                gridView.setAdapter(adapter);

                gridView.setOnItemClickListener(itemClickListener);

                // Example: items still holds ads for phone A and the current phone is B, so it
                // queries again; with phone A unchanged it reuses items; with items empty it
                // always queries.
                if (items.size() > 0) {
                    if (!MyApplication.commManager.phoneNumber
                            .equals(lastPhone)) {
                        lastPhone = MyApplication.commManager.phoneNumber;
                        queryAdList();
                    }
                } else {
                    lastPhone = MyApplication.commManager.phoneNumber;
                    queryAdList();
                }
            }

        }

    }

    private AdapterView.OnItemClickListener itemClickListener = new SettingsItemClickListener(this);

    private LaunchAction unsubscribeCallback = new UnsubscribeDialogCallback(this);

    private static void showUnsubscribeDialog(final Context context) {
        // formatPhone returns an empty string for a number shorter than 11 characters, so the
        // message then shows no number.
        String phone = formatPhone(VirtualNoManager.virtualPhone);
        BaseDialog dialog = new BaseDialog(context);
        dialog.setTitleText("注销小号");
        dialog.setContentText("您确定注销小号" + phone + "吗？\n"
                + "温馨提示：\n" + VirtualNoManager.logOffRules);
        // The confirm and cancel handlers belong to BaseDialog; this code registers only the
        // back-press callback, and that callback starts the unsubscribe.
        dialog.setSureText("继续用");
        dialog.setCancelText("抛弃她");
        dialog.setBackPressCallback(new SettingsRefreshCallback(context));
        dialog.show();
    }

    public static void showTipDialog(Context context) {

        UnsubscribeVirtualNoTask unsubscribeVirtualNoTask = new UnsubscribeVirtualNoTask(
                context);
        unsubscribeVirtualNoTask.setShowLoading(true);
        unsubscribeVirtualNoTask.setCallback(new UnsubscribeResultCallback(context));

        unsubscribeVirtualNoTask.start();
    }

    /**
     * Example: "12345678901" becomes "123-4567-8901"; anything null or shorter than 11 characters
     * gives "".
     */
    private static String formatPhone(String phone) {
        String formated = "";
        if (phone != null && phone.length() >= 11) {
            formated = phone.substring(0, 3) + "-" + phone.substring(3, 7)
                    + "-" + phone.substring(7);
        }
        return formated;
    }

    private void queryAdList() {

        QueryAdListTask queryAdListTask = new QueryAdListTask(context,
                EntryPoint.VIRTUALNO_SET);
        queryAdListTask.setShowLoading(true);
        queryAdListTask.setPageFromOffset(1);
        queryAdListTask.setCallback(new AdListCallback(this));

        queryAdListTask.start();
    }

    /**
     * Copies only when there are ad entries, so an empty ad result leaves items and the grid
     * unchanged; adapter is set in loadView.
     */
    final void refreshItems() {
        if (adData != null && adData.size() > 0) {
            items.clear();
            items.addAll(adData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static entry point used by UnsubscribeDialogCallback.
     */
    public static void onUnsubscribeRequested(Context context) {
        showUnsubscribeDialog(context);
    }

}
