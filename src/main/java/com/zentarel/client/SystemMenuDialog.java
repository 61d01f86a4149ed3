/*
 * Bottom-anchored grid menu for the main activity. The constructor may remove one entry at index
 * loginType by shifting later names and icons left; createMenuAdapter then drops the last slot,
 * and the click listener maps grid indexes back to the full eight-entry numbering used by its
 * switch. show builds the dialog and must run before any click, since each click dismisses the
 * dialog it stores. The exit entry opens a confirmation whose confirm finishes the activity and
 * whose back press closes it.
 */
package com.zentarel.client;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.webview.HelpLauncher;
import com.ct.client.more.AboutActivity;
import com.ct.client.test.TestActivity;
import com.ct.client.widget.BaseDialog;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemMenuDialog {
    MainActivity activity;
    BaseDialog menuDialog;
    private Dialog dialog;
    /**
     * Closes the exit confirmation when back is pressed there.
     */
    private BaseDialog.BaseDialogCallback menuDialogListener = new MenuDismissCallback(this);
    /**
     * Fixed eight-entry order that the click switch's cases 0 to 7 follow; the second label reads
     * switch user when logged in and login otherwise, fixed once when the object is created.
     */
    private String[] menuItemNames = new String[]{"首页", MyApplication.commManager.isLoggedIn() ? "切换用户" : "登录", "帮助", "吐槽", "关于", "更新", "退出", "测试"};
    /**
     * Icons pair with menuItemNames by index; the constructor shifts both arrays together to keep
     * that pairing.
     */
    int[] menuItemIcons = new int[]{R.drawable.index_bnt_home, R.drawable.index_bnt_user, R.drawable.index_bnt_help, R.drawable.index_bnt_fk, R.drawable.index_bnt_about, R.drawable.index_bnt_update, R.drawable.index_bnt_exit, R.drawable.index_bnt_help};

    /**
     * Index of the hidden entry in the full list, or -1 when every entry is shown.
     */
    private int loginType;

    private class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

            int position = index;

            // Every grid index at or past the hidden entry points one entry further in the full
            // list; with loginType 1, a tap on grid index 1 becomes 2, the help entry.
            if (SystemMenuDialog.this.loginType != -1 && SystemMenuDialog.this.loginType <= position) {
                position++;
            }


            Intent intent;
            switch (position) {
                case 0:
                    Logger.logEvent("首页");
                    activity.toggleHomeHuan();

                    break;
                case 1:
                    Logger.logEvent("切换用户");
                    intent = new Intent(activity, SwitchUserActivity.class);
                    // REORDER_TO_FRONT brings an existing instance of the activity forward rather
                    // than stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    activity.startActivity(intent);


                    break;
                case 2:
                    Logger.logEvent("帮助");
                    HelpLauncher.openHelp(activity);

                    break;
                case 3:
                    Logger.logEvent("吐槽");

                    // Feedback needs a logged-in user; otherwise only an error toast is shown.
                    if (MyApplication.commManager.isLoggedIn()) {
                        ActionRegistry.feedback.start(activity);
                    } else {
                        Toast.makeText(activity, R.string.error_not_login,
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 4:
                    Logger.logEvent("关于");
                    intent = new Intent(activity, AboutActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    activity.startActivity(intent);


                    break;
                case 5:
                    Logger.logEvent("更新");

                    // With netCheckEnabled false, no check runs and the already-latest message is
                    // shown instead.
                    if (MyApplication.netCheckEnabled) {
                        MainActivity.updater.setManualCheck(true);
                        MainActivity.updater.checkUpdate();
                    } else {
                        ToastUtil.makeText(activity, "已是最新版本!", Toast.LENGTH_SHORT)
                                .show();
                    }

                    break;
                case 6:
                    Logger.logEvent("退出");

                    // Exit is not immediate; the confirmation's sure callback finishes the
                    // activity.
                    showExitConfirm();

                    break;
                case 7:
                    Logger.logEvent("测试类");

                    intent = new Intent(activity, TestActivity.class);


                    activity.startActivity(intent);


                    break;

            }
            // Every tap, including one that opens the exit confirmation, closes the menu.
            SystemMenuDialog.this.dialog.dismiss();
        }
    }

    public SystemMenuDialog(MainActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
        // Drop the item at loginType by shifting the following items one place left
        int length = menuItemNames.length;
        // With loginType 1 on eight entries, indexes 1 to 6 take the next entry, so help moves to
        // 1 and test to 6; slot 7 keeps its old value and createMenuAdapter leaves it out. Both
        // arrays are created per instance, so the shift does not affect another menu.
        if (loginType != -1) {
            for (int i = 0; i < (length - 1); i++) {
                if (loginType <= i) {
                    menuItemNames[i] = menuItemNames[i + 1];
                    menuItemIcons[i] = menuItemIcons[i + 1];
                }
            }
        }

    }

    public void show() {
        // A new dialog is built on every call and stored where the click listener dismisses it.
        this.dialog = new Dialog(this.activity, R.style.menu_style);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.systemmenu);
        Window window = this.dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Keeps the screen on while the menu is open.
        window.setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
                LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        this.dialog.setOnKeyListener(new SystemMenuKeyListener(this));

        GridView gridView = (GridView) this.dialog.findViewById(R.id.gridview);

        gridView.setFocusable(false);
        gridView.setAdapter(createMenuAdapter(menuItemNames, menuItemIcons));
        gridView.setOnItemClickListener(new MenuItemClickListener());
        this.dialog.show();
    }

    /**
     * 创建menu 适配器
     */
    public SimpleAdapter createMenuAdapter(String[] menuNameArray,
                                           int[] imageResourceArray) {
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

        // With an entry hidden, the last slot holds the stale copy left by the shift, so the count
        // drops by one.
        int length = this.loginType == -1 ? menuNameArray.length
                : menuNameArray.length - 1;
        for (int i = 0; i < length; i++) {
            // The test entry is omitted when Logger.logEnabled is false; being last, its removal
            // shifts no other grid index.
            if (!Logger.logEnabled && menuNameArray[i] == "测试") {
                continue;
            }

            HashMap<String, Object> map = new HashMap<>();
            // Keys match the from array given to SimpleAdapter, so each row binds its image and
            // text.
            map.put("itemImage", imageResourceArray[i]);
            map.put("itemText", menuNameArray[i]);
            data.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this.activity, data,
                R.layout.item_systemmenu, new String[]{"itemImage", "itemText"},
                new int[]{R.id.menuitem_image, R.id.menuitem_text});
        return adapter;
    }

    /**
     * Builds a fresh confirmation each time; confirm runs ExitConfirmCallback, back runs the
     * shared dismiss listener, and cancel gets no callback here.
     */
    private void showExitConfirm() {
        this.menuDialog = new BaseDialog(this.activity);
        this.menuDialog.setTitleText("温馨提示");
        this.menuDialog.setContentText("您真的要退出中国电信营业厅吗?");
        this.menuDialog.setSureText("确定");
        this.menuDialog.setSureCallback(new ExitConfirmCallback(this));
        this.menuDialog.setCancelText("取消");
        this.menuDialog.setBackPressCallback(this.menuDialogListener);
        this.menuDialog.setNoticeVisible(false);
        this.menuDialog.show();
    }

}
