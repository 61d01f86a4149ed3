/*
 * Hosts the tabbed main screen. After a login check it either shows the tabs at once or first
 * fetches the account info with MainInfoTask. setupMainUi prepares the model's cache directory and
 * XiaohaoDatabase before showing XiaohaoTabsFragment, and onDestroy closes that database. The
 * static instance gives other code the running activity until closeMain clears it.
 */
package com.ct.client.xiaohao.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.task.MainInfoTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.xiaohao.XiaohaoTabsFragment;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.List;

public class ContactsMain extends MyFragmentActivity {

    /**
     * Set in onCreate before the login check, so it points to this activity even when the check
     * fails and it finishes.
     */
    public static ContactsMain instance;
    boolean initialized = false;
	private Handler             handler = new ContactsMainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView, which window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contacts_main);

        instance = this;

        if (checkLogin() == false) {
            finish();
            return;
        }

        // An empty xiaoHaoNumber means account info has not been fetched. The task shows a loading
        // message and reports to ContactsMainCallback instead of building the UI here.
        if (TextUtils.isEmpty(MyApplication.xiaohaoModel.info.xiaoHaoNumber)) {
            MainInfoTask task = new MainInfoTask(this);
            task.setShowLoading(true);
            task.setLoadingMessage("正在获取小号信息");
            task.setCallback(new ContactsMainCallback(this));
            task.start();
        } else {
            setupMainUi();
        }
    }

    /**
     * The cache directory and database are initialized before the tabs fragment is shown.
     */
    final void setupMainUi() {
        MyApplication.xiaohaoModel.initCacheDir();
        XiaohaoDatabase.init(this);
        FragmentSwitcher.getInstance().showFragment(getSupportFragmentManager(), XiaohaoTabsFragment.class.getName());
        MyApplication.xiaohaoModel.finishActivities();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        // Resets the font scale to 1.0 on every resume, so layouts ignore the system font-size
        // setting.
        config.fontScale = 1.0f;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without effect when any BasePromotionFragment currently attached
        // returns false from allowBack; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean canGoback = true;

            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if ((fragment instanceof BasePromotionFragment)) {
                    if (((BasePromotionFragment)fragment).allowBack() == false) {
                        canGoback = false;
                    }
                }
            }

            return canGoback ? super.onKeyDown(keyCode, event) : false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the static instance before finishing, so later callers no longer reach this activity
     * through it.
     */
    public void closeMain() {
        MyApplication.xiaohaoModel.finishActivities();
        instance = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        XiaohaoDatabase.getInstance(this).close();
    }
}
