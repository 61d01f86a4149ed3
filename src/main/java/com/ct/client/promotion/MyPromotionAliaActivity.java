/*
 * Hosts promotion pages. PromotionNavigator loads its target from this activity and shows it in
 * the support fragment manager, while the activity wires the close button, hides the bottom tab
 * area on sub pages, and stacks failure or other fragments onto containerBody on request. On the
 * phone number detail page it clears the base class tracking flags, and onDestroy then reports the
 * stop itself.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.zentarel.client.FailFragment;
import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.TrackingHelper;
import com.ct.client.promotion.comm.FragmentSwitcher;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragment;

/**
 * 
 *        资源中心入口.<br/>
 */
public class MyPromotionAliaActivity extends MyFragmentActivity {
    
    /**
     * 关闭按钮.
     */
    private ImageView closeButton;
    
    /**
     * Tab容器.
     */
    private View bottomContainer;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_alia);
        // The navigator loads its target before initViews runs, because initViews reads isSubPage
        // from that loaded state.
        PromotionNavigator.getInstance().loadTargetFrom(this).
            showCurrent(getSupportFragmentManager());
        bindViews();
        initViews();
    }
    
    @Override
    protected void onResume() {
        // The target is reloaded on every resume, so the current name checked below reflects the
        // latest target.
        PromotionNavigator.getInstance().loadTargetFrom(this);
        Logger.log("AliaActivityHelper.getInstance().getTargetTag = "
                + PromotionNavigator.getInstance().getCurrentName());
        
        // 号码详情 不进行埋点
        try {
            // The flag is cleared before super.onResume so the base class sees it during this
            // call. Any exception from the check is swallowed, and the flag then stays as it was.
            if (PhoneNumDetailFragment.class.getName().equals(
                    PromotionNavigator.getInstance().getCurrentName())) {
                this.trackOnResume = false;
            }
        } catch (Exception e) {
        }
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        try {
            if (PhoneNumDetailFragment.class.getName().equals(
                    PromotionNavigator.getInstance().getCurrentName())) {
                this.trackOnPause = false;
            }
        } catch (Exception e) {
        }
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When trackOnPause was cleared, as onPause does for the detail page, the activity stop
        // event is sent here on destroy instead.
        if (!this.trackOnPause) {
            TrackingHelper.trackActivityStop();
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        PromotionNavigator.getInstance().playAnimation(this);
    }
    
    /**
     * 搜索关联控件.
     */
    private void bindViews() {
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.bottomContainer = findViewById(R.id.bottomContainer);
    }
    
    /**
     * 初始化事件.
     */
    private void initViews() {
        if (PromotionNavigator.getInstance().isSubPage()) {
            this.bottomContainer.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(new CloseClickListener(this));
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is routed through the close button's click listener, so both exits share one path.
        // The event is consumed and never reaches the default handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.closeButton.performClick();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
    
    public void showFragment(final String message) {
        findViewById(R.id.titlebar).setVisibility(View.GONE);
        FailFragment fragment = new FailFragment();
        Bundle bundle = new Bundle();
        // The message is stored under the FailFragment class name as the argument key, and the
        // same name is used as the fragment tag.
        bundle.putString(FailFragment.class.getName(), message);
        fragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.containerBody, fragment, FailFragment.class.getName());
        transaction.addToBackStack(null);
        // Each call adds a new fragment on top of containerBody and pushes the back stack.
        // commitAllowingStateLoss lets the commit run even after state is saved, at the risk of
        // losing it on restore.
        transaction.commitAllowingStateLoss();
    }
    
    public void showFragment(final Class oClass, final Bundle param) {
        // FragmentSwitcher builds the fragment from the class name, and that name is also the tag.
        // param replaces the fragment's arguments.
        Fragment fragment = FragmentSwitcher.getInstance().createFragment(oClass.getName());
        fragment.setArguments(param);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.containerBody, fragment, oClass.getName());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
