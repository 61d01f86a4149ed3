/*
 * Menu entry that, when selected, sets the screen title and lazily inflates a grid of settings
 * functions from a ViewStub. The grid's entries live in the static funcItems list, shared with
 * FuncItemClickListener and every instance; they are re-queried only when the list is empty or the
 * logged-in phone number differs from the static ownerPhone. refreshFuncs replaces them with
 * pendingFuncs when that list is non-empty. Unsubscribing runs as a chain: confirm dialog,
 * UnsubscribeConfirmListener, the unsubscribe task, then UnsubscribeCallback.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ct.client.R;
import com.ct.client.adapter.GridItemAdapter;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.task.UnsubcribeVirtualNoTask;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.model.IconItem;
import com.ct.client.shortcut.MenuAction;
import com.ct.client.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingsItem extends MenuItem {
    private CallLogActivity activity;

    private GridView gridView;
    GridItemAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new FuncItemClickListener(this);

    List<Object> pendingFuncs = new ArrayList<Object>();
    /**
     * Static, so these entries and ownerPhone outlive any one instance within the process, while
     * pendingFuncs belongs to each instance.
     */
    static List<Object> funcItems = new ArrayList<Object>();

    private MenuAction responseListener = new ContextActionCallback(this);

    Context context;

    static String ownerPhone = "";

    public SettingsItem(CallLogActivity a) {
        setIcon(R.drawable.marker_setting);
        setTitle("设置");
        this.activity = a;
    }

    @Override
    public void onSelected() {
        activity.getTitleView().setText(getTitle());
        showGrid();
    }

    /**
     * Appends the five built-in entries to the shared list, so each call adds another copy; it
     * uses context, which stays null until showGrid has inflated the grid.
     */
    final void initFuncs() {
        funcItems.add(new IconItem(context, R.drawable.icon_virtualno_mynum,
                "我的小号", MyVirtualNoActivity.class));
        funcItems.add(new IconItem(context, R.drawable.icon_virtualno_switch,
                "小号开关机", VirtualNoCallInActivity.class));
        funcItems.add(new IconItem(context, R.drawable.icon_virtualno_calltime,
                "免打扰", VirtualNoCallTimeNewActivity.class));
        funcItems.add(new IconItem(context, R.drawable.icon_virtualno_help,
                "帮助", VirtualNoHelpActivity.class));
        funcItems.add(new IconItem(context, R.drawable.icon_virtualno_del,
                "注销小号", this.responseListener));
    }

    @SuppressWarnings({"unchecked"})
    public void showGrid() {
        // The grid is built only on the first selection that finds the stub; later selections just
        // update the title.
        if (getView() == null) {
            ViewStub stubGrid = (ViewStub) activity.findViewById(R.id.virtualno_setting);
            // With no stub in the layout nothing is inflated and the view stays null, so the next
            // selection tries again.
            if (stubGrid == null)
                return;

            View inflated = stubGrid.inflate();
            setView(inflated);
            // This context serves the adapter, the function items and the ad-list query.
            context = inflated.getContext();
            adapter = new GridItemAdapter(context, funcItems);
            gridView = (GridView) inflated.findViewById(R.id.gv_funcs);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(itemClickListener);

            // Example: entries fetched for one number are kept when the same number is logged in
            // again, but a different number triggers a fresh query.
            if (funcItems.size() > 0) {
                if (!MyApplication.communicationManager.phoneNumber.equals(ownerPhone)) {
                    ownerPhone = MyApplication.communicationManager.phoneNumber;
                    loadFuncs();
                }
            } else {
                ownerPhone = MyApplication.communicationManager.phoneNumber;
                loadFuncs();
            }
        }

    }

    /**
     * The message embeds the formatted virtual number and VirtualNoState.prefixCall; the dialog's
     * confirm callback starts unsubscribing.
     */
    private static void showUnsubscribeDialog(Context context) {
        String virtualNo = formatPhone(VirtualNoState.virPhone);

        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitleText("注销小号");
        dialog.setMessageText("您确定注销小号" + virtualNo + "吗？\n温馨提示：\n"
                + VirtualNoState.prefixCall);
        dialog.setConfirmText("继续用");
        dialog.setCancelText("抛弃她");
        dialog.setConfirmCallback(new UnsubscribeConfirmListener(context));
        dialog.show();
    }

    /**
     * Shows the task's progress dialog while it runs; UnsubscribeCallback handles the result.
     */
    public static void unsubscribe(Context context) {
        UnsubcribeVirtualNoTask task = new UnsubcribeVirtualNoTask(context);
        task.setShowDialog(true);
        task.setResultListener(new UnsubscribeCallback(context));
        task.execute();
    }

    /**
     * Splits the number 3-4-rest, e.g. 12345678901 becomes 123-4567-8901; null or fewer than 11
     * characters yields an empty string.
     */
    private static String formatPhone(String phoneNo) {
        if (phoneNo == null || phoneNo.length() < 11) {
            return "";
        }
        return phoneNo.substring(0, 3) + "-" + phoneNo.substring(3, 7) + "-"
                + phoneNo.substring(7);
    }

    /**
     * Requests page 1 for EntryPoint.VIRTUALNO_SET with a progress dialog. AdListCallback receives
     * the result.
     */
    private void loadFuncs() {
        QueryAdListTask task = new QueryAdListTask(context,
                EntryPoint.VIRTUALNO_SET);
        task.setShowLoading(true);
        task.setPageFromOffset(1);
        task.setCallback(new SettingsAdListCallback(this));
        task.start();
    }

    final void refreshFuncs() {
        // An empty pending list leaves the current entries untouched; adapter exists only once
        // showGrid has built the grid.
        if (pendingFuncs != null && pendingFuncs.size() > 0) {
            funcItems.clear();
            funcItems.addAll(pendingFuncs);
            adapter.notifyDataSetChanged();
        }
    }

    public static void showUnsubscribe(Context context) {
        showUnsubscribeDialog(context);
    }
}
