/*
 * Builds the home page's two grids: a header section (gridAdapter) inside an inflated header view,
 * and a content section (contentAdapter) that also receives that header view. Initial lists come
 * from MyApplication.loadingDialog and depend on login state; ad results then arrive through
 * AdListListener and ProductListListener, which rewrite the package-visible adItems, productItems
 * and displayItems lists and push them back to the sections. A receiver registered in
 * onViewCreated and unregistered in onDestroy reloads ads on login and rebuilds the content grid
 * on an icon update. Exposure is reported on first visibility, on unhide, and after loads while
 * visible.
 */
package com.ct.client.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MaskHelper;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class HomeGoFragment extends BaseFragment {

    private View headerView;
    private LinearLayout headerContainer, gridContainer;
    private AnimationSet slideAnimation;
    HomeGoSection gridAdapter;
    HomeStaggeredSection contentAdapter;

    private LoginReceiver loginReceiver = new LoginReceiver();
    /**
     * Package-visible because the listener classes read and rewrite these directly; displayItems
     * is the list that both setupGrids and AdListListener give to gridAdapter.
     */
    ArrayList<LinkShortcutItem> adItems = new ArrayList<>();
    ArrayList<Object> productItems = new ArrayList<>();
    ArrayList<Object> displayItems = new ArrayList<>();
    private ArrayList<Object> gridItems = new ArrayList<>();
    private HomeGoSection.AdListener adListListener = new AdListListener(this);
    private HomeStaggeredSection.StaggeredAdListener productListListener = new ProductListListener(this);

    /**
     * Turned off by the first visible setVisible call, so that path reports exposure only once.
     */
    private boolean firstShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debug("QMZ", "homego-onCreateView");
        return inflater.inflate(R.layout.activity_home_go, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super .onViewCreated(view, savedInstanceState);
        Logger.debug("QMZ", "homego-onViewCreated");
        // Inflated without a parent; initAnimations finds headerContainer inside it and setupGrids
        // hands the whole view to the content section.
        headerView = this.getActivity().getLayoutInflater().inflate(R.layout.gofragment_header, null);

        // Must come before setupGrids, which reads the headerContainer and gridContainer fields
        // set at the end of initAnimations.
        initAnimations();

        setupGrids();
        MaskHelper.showHomeGoMask(getActivity());

        // 注册广播用以刷新头部
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOGIN_SUCC");
        filter.addAction("ACTION_UPDATE_ICON");
        // Paired with unregisterReceiver in onDestroy on the same activity.
        getActivity().registerReceiver(loginReceiver, filter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super .onActivityCreated(savedInstanceState);
        Logger.debug("QMZ", "homego-onActivityCreated");
    }

    private void initAnimations() {
        // false lets each translation below keep its own interpolator.
        slideAnimation = new AnimationSet(false);

        // 非线性动画
        TranslateAnimation translate1 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0.9f);
        translate1.setDuration(1000);
        translate1.setInterpolator(new AccelerateInterpolator(0.1f));
        slideAnimation.addAnimation(translate1);

        TranslateAnimation translate2 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.8f);
        translate2.setDuration(900);
        translate2.setInterpolator(new AccelerateDecelerateInterpolator());
        slideAnimation.addAnimation(translate2);

        TranslateAnimation translate3 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -0.1f);
        translate3.setDuration(600);
        translate3.setInterpolator(new AccelerateInterpolator());
        slideAnimation.addAnimation(translate3);

        slideAnimation.setFillAfter(true);
        slideAnimation.setAnimationListener(new SlideAnimationListener(this));

        headerContainer = (LinearLayout) headerView
                .findViewById(R.id.gridviewContainer_header);
        new ExpandableLayoutAnimator(headerContainer);

        gridContainer = (LinearLayout) getView().findViewById(R.id.gridviewContainer);
        new ExpandableLayoutAnimator(gridContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("QMZ", "homego-onResume");
        // mapEnabled is consumed here: the slide plays on the first resume after it is set, and
        // resetting it stops replays on later resumes.
        if (MyApplication.mapEnabled) {
            gridContainer.startAnimation(slideAnimation);
            MyApplication.mapEnabled = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("QMZ", "homego-onPause");
        // Cancels a slide that is still running when the fragment pauses.
        gridContainer.clearAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("QMZ", "homego-onDestroy");
        getActivity().unregisterReceiver(loginReceiver);
    }

    /**
     * AdListListener also falls back to this list whenever an ad load yields nothing, whatever the
     * login state.
     */
    final List<ShortcutItem> getLoggedInItems() {
        return MyApplication.loadingDialog.getHelpItems(getActivity());
    }

    private List<ShortcutItem> getLoggedOutItems() {
        return MyApplication.loadingDialog.getBroadbandItems(getActivity());
    }

    private List<ShortcutItem> getBaseItems() {
        // Both callers copy this list with addAll, so the set calls in buildGridItems change only
        // their own copy.
        return MyApplication.loadingDialog.items;
    }

    private List<ShortcutItem> getPrivilegeItems() {
        return MyApplication.loadingDialog.getNewItems(getActivity());
    }

    private ShortcutItem getSpecialItem() {
        return MyApplication.loadingDialog.customItem;
    }

    /**
     * Logged in with a city, every 省 and 市 is removed and 专享 appended, so 广州市 gives 广州专享; an empty
     * city or a logged-out user gives 本地专享.
     */
    private String getPrivilegeTitle() {
        String title;
        if (MyApplication.commManager.loggedIn) {
            String cityName = MyApplication.commManager.cityName;
            if (StringUtils.isEmpty(cityName)) {
                title = "本地";
            } else {
                cityName = cityName.replaceAll("省", "");
                cityName = cityName.replaceAll("市", "");
                title = cityName;
            }
            title += "专享";
        } else {
            title = "本地专享";
        }
        return title;
    }

    /**
     * The content list is the base items, plus privilege items and getCustomItem() when logged in;
     * the header list is getLoggedOutItems or getLoggedInItems by login state.
     */
    private void setupGrids() {
        displayItems.clear();
        if (!MyApplication.commManager.loggedIn) {
            displayItems.addAll(getLoggedOutItems());
        } else {
            displayItems.addAll(getLoggedInItems());
        }
        gridAdapter = new HomeGoSection(headerContainer, getPrivilegeTitle(), displayItems, CardAndRegionConfig.EntryPoint.getHelperEntry());
        gridAdapter.setAdListener(adListListener);

        gridItems.clear();
        gridItems.addAll(getBaseItems());

        if (MyApplication.commManager.loggedIn) {
            gridItems.addAll(getPrivilegeItems());
            gridItems.add(MyApplication.loadingDialog.getCustomItem(getActivity()));
        }
        contentAdapter = new HomeStaggeredSection(gridContainer, gridItems, CardAndRegionConfig.EntryPoint.getGuessLikeEntry(), headerView);
        contentAdapter.setAdListener(productListListener);
    }

    /**
     * Rebuilds the content grid with product ads placed over base items. Here the trailing item is
     * the customItem field, not getCustomItem(). Exposure is reported only while visible.
     */
    final void refreshGrids() {
        gridItems.clear();
        gridItems.addAll(buildGridItems());
        if (MyApplication.commManager.loggedIn) {
            gridItems.addAll(getPrivilegeItems());
            gridItems.add(getSpecialItem());
        }
        contentAdapter.setItems(gridItems);
        if (visible)
            contentAdapter.reportExposure();
    }

    /**
     * Copies the base items, then writes each product ad over the position given by its count,
     * shifted down by 6 when logged in, so a count of 8 lands at index 2. Positions outside the
     * base list are dropped, the size never changes, and a later ad at the same index replaces an
     * earlier one.
     */
    private ArrayList<Object> buildGridItems() {
        ArrayList<Object> items = new ArrayList<>();
        items.addAll(getBaseItems());
        if (productItems.size() > 0) {
            int gridSize = items.size();
            for (int i = 0; i < productItems.size(); i++) {
                // The cast holds because ProductListListener adds only LinkShortcutItem objects to
                // productItems.
                LinkShortcutItem item = (LinkShortcutItem) productItems
                        .get(i);
                // Whether user has logged in or not makes great difference here.
                int index = MyApplication.commManager.loggedIn ?
                        item.getCount() - 6 : item.getCount();
                if (index >= 0 && index < gridSize) {
                    items.set(index, item);
                }
            }
        }

        return items;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        // Only the first time the page becomes visible.
        if (firstShow && visible) {
            // Both adapters come from setupGrids, so this must not run before onViewCreated.
            contentAdapter.reportExposure();
            gridAdapter.reportExposure();
            firstShow = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike setVisible, every unhide reports exposure again.
        if (!hidden) {
            contentAdapter.reportExposure();
            gridAdapter.reportExposure();
        }
    }

    /**
     * Delivered on the main thread. Login success gives both sections new query params and a fresh
     * ad load, whose results return through the two listeners, and recomputes the header title,
     * which depends on login and city.
     */
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("ACTION_LOGIN_SUCC")) {
                    Logger.info("Tod", "登陆成功");
                    gridAdapter.setQueryParams(CardAndRegionConfig.EntryPoint.getHelperEntry());
                    gridAdapter.loadAds();
                    gridAdapter.setTitle(getPrivilegeTitle());
                    contentAdapter.setQueryParams(CardAndRegionConfig.EntryPoint.getGuessLikeEntry());
                    contentAdapter.loadAds();
                } else if (intent.getAction().equals("ACTION_UPDATE_ICON")) {
                    // Only rebuilds the content grid from the cached productItems, without a new
                    // load.
                    refreshGrids();
                }
            }
        }
    }
}
