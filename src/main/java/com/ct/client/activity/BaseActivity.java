/*
 * Base for the app's pages. It registers two skin-change broadcast receivers, builds a full-width
 * popup menu of eight icon-and-label entries in a GridView, and shows or hides that popup on the
 * menu key instead of the system menu. Subclasses call setPage, which records the page, tracks it
 * and re-applies the stored skin. The skin comes from shared preferences: 0 selects the default
 * icons and background, and any other value selects the alternative set. Both receivers are
 * unregistered in onDestroy.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.tracking.PageTracker;
import com.ct.client.util.PrefKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 带可换肤弹出菜单的基础Activity
 */
public class BaseActivity extends Activity {
    /** 弹出的全屏式菜单 */
    public PopupWindow popupWindow;
    /**
     * Set only by setPage, so it stays 0 until a subclass calls it.
     */
    protected int layoutId;
    /** 当前使用的皮肤类别 */
    public int skinType;
    /** 菜单条目的默认图标 */
    private int[] defaultIcons;
    /** 与defaultIcons中的图标对应 */
    private String[] menuTexts;
    /** 弹出菜单中显示菜单条目的GridView */
    private GridView menuGrid;
    private SkinReceiver skinReceiver;
    private IntentFilter receiverFilter;
    SharedPreferences preferences;

    /** 换肤广播接收器 */
    private final BroadcastReceiver skinChangeReceiver = new ChangeSkinReceiver(this);
    protected PageId pageId = null;

    /**
     * 创建GridViewMenu适配器
     */
    private SimpleAdapter buildMenuAdapter(String[] iconName, int[] iconId) {
        // Entry i pairs iconName[i] with iconId[i], so iconId needs at least as many entries as
        // iconName; every call here passes two arrays of eight.
        List<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < iconName.length; i++) {
            HashMap<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("itemImage", iconId[i]);
            listItem.put("itemText", iconName[i]);
            listItems.add(listItem);
        }
        // Key order matches view id order: the image key binds to item_image and the text key to
        // item_text.
        SimpleAdapter adapter = new SimpleAdapter(this, listItems,
                R.layout.item_menu, new String[] {"itemImage", "itemText"},
                new int[] {R.id.item_image,R.id.item_text});
        return adapter;
    }

    /**
     * Subclasses must call this after super.onCreate, because applySkin uses popupWindow and
     * menuGrid, which are built there. It also sets layoutId for the page.
     */
    protected final void setPage(int layoutId, PageId pageId) {
        this.layoutId = layoutId;
        this.pageId = pageId;
        PageTracker.track(this, pageId);
        applySkin();
    }

    /**
     * 应用所选皮肤
     */
    public void applySkin() {
        // Read again from preferences rather than taken from the field, so a skin saved after the
        // page opened is picked up.
        skinType = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE).getInt(PrefKeys.SKIN_KEY, 0);
        if (skinType == 0) {
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_menbak));
            menuGrid.setAdapter(buildMenuAdapter(menuTexts, defaultIcons));
        } else {
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_pop_menbak));
            // Alternative icons, in the same order as menuTexts: home, change user, help, update,
            // about, skin, feedback, exit.
            int[] b_icons = {R.drawable.b_icon_menu_home,R.drawable.b_icon_menu_changeusers,R.drawable.b_icon_menu_help,
                    R.drawable.b_icon_menu_update,R.drawable.b_icon_menu_about,R.drawable.b_icon_menu_skin,
                    R.drawable.b_icon_menu_jianyi,R.drawable.b_icon_menu_exit
            };
            menuGrid.setAdapter(buildMenuAdapter(menuTexts, b_icons));
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinType = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE).getInt(PrefKeys.SKIN_KEY, 0);
        /**初始化换肤监听器**/
        try {
            skinReceiver = new SkinReceiver(this);
            receiverFilter = new IntentFilter(PrefKeys.SKIN_ACTION);
            this.registerReceiver(skinReceiver, receiverFilter);
        } catch (Exception e) {
        }
        IntentFilter filter = new IntentFilter("ChangeSkin");
        // A second receiver, on the plain "ChangeSkin" action; onDestroy unregisters both.
        this.registerReceiver(skinChangeReceiver, filter);
        // 用于显示“全屏式菜单”的布局
        View view = View.inflate(this, R.layout.gridview_menu, null);
        menuGrid = (GridView) view.findViewById(R.id.menuGridChange);
        defaultIcons = new int[] {R.drawable.icon_menu_home,R.drawable.icon_menu_changeusers,R.drawable.icon_menu_help,
                R.drawable.icon_menu_update,R.drawable.icon_menu_about,R.drawable.icon_menu_skin,
                R.drawable.icon_menu_jianyi,R.drawable.icon_menu_exit
        };
        menuTexts = new String[] {"主页","更改用户","帮助","更新","关于","换肤","反馈","退出"};
        menuGrid.setAdapter(buildMenuAdapter(menuTexts, defaultIcons));
        menuGrid.setOnItemClickListener(new MenuItemClickListener(this));
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的宽度
        // 参数3：height 指定PopupWindow的高度
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_menbak));
        // A focusable popup receives key events, and the key listener on its content view depends
        // on them.
        popupWindow.setFocusable(true);
        popupWindow.update();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The content view was made focusable just above so this listener can get key events while
        // the popup shows.
        view.setOnKeyListener(new MenuKeyListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One placeholder item gives the options menu content to open, so the menu key reaches
        // onMenuOpened.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(skinReceiver);
        unregisterReceiver(skinChangeReceiver);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // The decor view serves only as the window anchor; the popup sits at the bottom
                // with no offset.
                View view = getWindow().getDecorView();
                // 显示在屏幕底部
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
        return false;// 返回false不会显示系统的菜单
    }
}
