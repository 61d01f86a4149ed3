/*
 * Builds a tabbed promotion screen: a ViewPager of child fragments under a TabPageIndicator, one
 * page per AdItem copied from the static default list into items. onViewCreated fills items,
 * registers a local receiver, wires the title bar buttons, then must look up the pager and
 * indicator in styleTabWidths before setupViewPager and bindPageListener use them. The inner
 * adapter turns each item into a page through ActivityRouter reflection, or into a WebViewFragment
 * for link types 2 and 5. Activity results for request codes 3 and 1121 go to the first
 * PhoneNumFragment child, and hide/show changes are rebroadcast for the discount and phone pages.
 */
package com.ct.client.promotion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AppShareContent;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.action.ActivityRouter;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.homepage.HomeSearchActivity;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.promotion.phone.PhoneShopFragment;
import com.ct.client.promotion.phone.SalesPhoneFragment;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.pkg.ComboProductFragment;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.zxing.activity.CaptureActivity;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PromotionFragment extends BasePromotionFragment
{
    /**
     * Working copy of adItems that the adapter, tabs and listeners index by page position; null
     * until reloadItems first runs in onViewCreated.
     */
    List<AdItem> items;
    
    /**
     * Static, so every instance reads the same default list; tabs pick up a change here only when
     * reloadItems runs again, as TitleUpdateReceiver does.
     */
    public static List<AdItem> adItems = new ArrayList<AdItem>();
    
    /**
     * Insertion order, not the order field, sets the tab order, since nothing in this class reads
     * the order field: phone, discount, combo, number, accessory, so index 1 is the discount page
     * F00001. Link type 1 makes the adapter build each page through ActivityRouter.
     */
    static
    {
        AdItem phoneItem = new AdItem();
        phoneItem.setLink("F00002");
        phoneItem.setOrder("2");
        phoneItem.setTitle("手机");
        phoneItem.setLinkType("1");
        phoneItem.setOtherIntro(PhoneShopFragment.class.getName());
        adItems.add(phoneItem);
        AdItem discountItem = new AdItem();
        discountItem.setLink("F00001");
        discountItem.setOrder("1");
        discountItem.setTitle("优惠");
        discountItem.setLinkType("1");
        discountItem.setOtherIntro(PromotionGalleryFragment.class.getName());
        adItems.add(discountItem);
        AdItem comboItem = new AdItem();
        comboItem.setLink("F00004");
        comboItem.setOrder("4");
        comboItem.setTitle("套餐");
        comboItem.setLinkType("1");
        comboItem.setOtherIntro(ComboProductFragment.class.getName());
        adItems.add(comboItem);
        AdItem numberItem = new AdItem();
        numberItem.setLink("F00003");
        numberItem.setOrder("3");
        numberItem.setTitle("号码");
        numberItem.setLinkType("1");
        numberItem.setOtherIntro(PhoneNumFragment.class.getName());
        adItems.add(numberItem);
        AdItem accessoryItem = new AdItem();
        accessoryItem.setLink("F00007");
        accessoryItem.setOrder("5");
        accessoryItem.setTitle("配件");
        accessoryItem.setLinkType("1");
        accessoryItem.setOtherIntro(SalesPhoneFragment.class.getName());
        adItems.add(accessoryItem);
    }

    private View fragmentView;

    private ImageView changeUserView;

    private ImageView pointerLeft;

    private ImageView pointerRight;

    /**
     * Registered in onViewCreated and unregistered in onDestroy; on the menu-ready broadcast it
     * reloads items and relabels the existing tabs.
     */
    private BroadcastReceiver linkReceiver = new TitleUpdateReceiver(this);

    /** ViewPager */
    private ViewPager viewPager;

    /** Indicator */
    TabPageIndicator tabIndicator;

    /** Adapter */
    private PromotionPagerAdapter pagerAdapter;

    /**
     * Read by PagePositionListener and setupViewPager, so it must be assigned before either runs.
     */
    UserIconShareTitlebar shareTitlebar;

    /** 页面参数 */
    private Bundle fragmentArgs = new Bundle();

    /** 暂存link */
    private String pendingLink = null;

    @Override
    public void onResume()
    {
        super.onResume();

        // Checked on every resume, so a login or logout made on another screen changes the icon
        // when the user returns.
        if (!MyApplication.commManager.isLoggedIn())
        {
            changeUserView.setBackgroundResource(R.drawable.selector_switch_user3);
        }
        else
        {
            changeUserView.setBackgroundResource(R.drawable.selector_switch_user);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 3 and 1121 with RESULT_OK are passed on; a cancelled result or any other code
        // is dropped.
        switch (requestCode)
        {
            case 3:
                if (Activity.RESULT_OK == resultCode)
                {
                    dispatchActivityResult(requestCode, data);
                }
                break;
            case 1121:
                if (Activity.RESULT_OK == resultCode)
                {
                    dispatchActivityResult(requestCode, data);
                }
                break;
            default:
                break;
        }

    }

    private void dispatchActivityResult(int requestCode, Intent data)
    {
        // The child manager's list can be null before any child fragment is added, hence the
        // check.
        if (getChildFragmentManager().getFragments() != null)
        {
            // 只交给第一个号码页面处理
            for (Fragment f : getChildFragmentManager().getFragments())
            {
                if (f instanceof PhoneNumFragment)
                {
                    switch (requestCode)
                    {
                        case 3:
                            ((PhoneNumFragment)f).applyFilter(data);
                            break;
                        case 1121:
                            ((PhoneNumFragment)f).applyCityResult(data);
                            break;
                        default:
                            break;
                    }

                    // Stops at the first PhoneNumFragment found, so if several exist only one
                    // receives the result; code 3 becomes applyFilter and 1121 applyCityResult.
                    break;
                }
            }
        }
    }
    
    @Override
    public void onDestroy()
    {
      super.onDestroy();
      // Pairs with the registration in onViewCreated so the receiver no longer holds this fragment
      // once it is destroyed.
      LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(linkReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        // The cloned inflater wraps the activity in the StyledIndicatorsMall theme, so views in
        // this layout, including the indicator, take that style without changing the activity's
        // theme.
        fragmentView = inflater.cloneInContext(
          new ContextThemeWrapper(getActivity(), R.style.StyledIndicatorsMall)).inflate(
            R.layout.activity_my_promotion, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
      super.onViewCreated(view, savedInstanceState);
      // items must be filled first, because setupViewPager and the adapter index into it.
      reloadItems();
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("ACTION_QUERYMYPROMOTIONMENU_READY");
      intentFilter.addAction("ACTION_LOGIN_SUCC");
      LocalBroadcastManager.getInstance(getActivity()).registerReceiver(linkReceiver,
          intentFilter);
      ((RelativeLayout)view.findViewById(R.id.rl_home_search)).setOnClickListener(new HomeSearchClickListener(
          this));
      ((ImageView)view.findViewById(R.id.imgview)).setOnClickListener(new ScanClickListener(
          this));
      changeUserView = (ImageView)view.findViewById(R.id.iv_changeuser);
      changeUserView.setOnClickListener(new ChangeUserClickListener(this));
      pointerLeft = (ImageView)view.findViewById(
        R.id.iv_pointer_left);
      pointerRight = (ImageView)view.findViewById(
        R.id.iv_pointer_right);
      pointerLeft.setVisibility(View.GONE);
      pointerRight.setVisibility(View.GONE);
      pointerLeft.setVisibility(View.GONE);
      // Assigned before setupViewPager, which calls setEventKeys on it.
      shareTitlebar = (UserIconShareTitlebar)view.findViewById(R.id.hpsi_share);
      shareTitlebar.setContext(getActivity());
      // styleTabWidths also assigns viewPager and tabIndicator, so it must run before
      // setupViewPager and bindPageListener, which dereference them.
      styleTabWidths();
      setupViewPager();
      bindPageListener();
    }


    private void bindPageListener()
    {
        // The listener goes on the indicator, which setupViewPager has already attached to the
        // pager.
        tabIndicator.setOnPageChangeListener(new PagePositionListener(this));
    }


    final void reloadItems()
    {
       // Clears and refills instead of replacing the list, so it always ends equal to adItems in
       // content and order while readers keep the same list object.
       if (items == null)
       {
          items = new ArrayList<AdItem>();
       }
       else
       {
          items.clear();
       }
       items.addAll(adItems);
    }
    
    private void setupViewPager()
    {
        pagerAdapter = new PromotionPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Keeps all pages alive: with the five default items the limit is 4, so no page is torn
        // down while swiping; with one item or none the call is skipped.
        if (items.size() > 1)
        {
            viewPager.setOffscreenPageLimit(items.size() - 1);
        }
        tabIndicator.setViewPager(viewPager);
        // Start page defaults to index 1, the discount tab in the default order; dataSource.kind
        // overrides it and must be a valid index, or items.get below throws.
        int viewPagerOffset = 1;
        if (dataSource != null)
        {
            viewPagerOffset = dataSource.kind;
        }

        viewPager.setCurrentItem(viewPagerOffset);

        // The page listener is bound only after this method returns, so the keys for the start
        // page are set directly here.
        shareTitlebar.setEventKeys("1", items.get(viewPagerOffset).getLink());
        if (pendingLink != null)
        {
            // A link requested through selectByLink before items existed is applied now and
            // overrides the start page.
            selectByLink(pendingLink);
        }
    }

    /** 设置标签最小宽度 */
    private void styleTabWidths()
    {
        // getView only returns the view after onCreateView, so these lookups cannot move earlier
        // in the lifecycle.
        viewPager = (ViewPager)getView().findViewById(R.id.pager);
        tabIndicator = (TabPageIndicator)getView().findViewById(R.id.indicator);
        // Only TextView children already present in the indicator's first child get the minimum
        // width; tabs added later are not touched here.
        View hlv = tabIndicator.getChildAt(0);
        if (hlv instanceof ViewGroup)
        {
            ViewGroup hlv2 = (ViewGroup)hlv;
            for (int i = 0; i < hlv2.getChildCount(); i++)
            {
                View btn = hlv2.getChildAt(i);
                if (btn instanceof TextView)
                {
                    btn.setMinimumWidth(getResources().getDimensionPixelSize(
                      R.dimen.indicatorItemDefaultSize));
                }
            }
        }
    }

    public void onShare(View view)
    {
        showShare();

    }

    /** Shares the app's default content (download link and slogan). */
    private void showShare()
    {
        new AppShareContent(getActivity()).onShare();
    }

    public void onScan(View view)
    {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivity(intent);
        
    }

    public void onChangeUser(View view)
    {
        Intent intent = new Intent();
        // Sent with the activity's global sendBroadcast, not LocalBroadcastManager, so only
        // receivers registered on a context get it.
        intent.setAction("ACTION_SLIDING_TOGGLE");
        getActivity().sendBroadcast(intent);
    }

    public void onHomeSearch(View view)
    {
        Intent intent = new Intent(getActivity(), HomeSearchActivity.class);
        startActivity(intent);
    }
    
    /**
     * 选中某个link项
     * 
     * @param link 目标项link
     */
    public void selectByLink(String link)
    {
        // Before items exists the link is saved for setupViewPager; a null link also lands here
        // and clears any saved link. For example, F00003 selects index 3 with the default items.
        if (items == null || link == null)
        {
            pendingLink = link;
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++)
        {
            if (link.equals(items.get(i).getLink()))
            {
                viewPager.setCurrentItem(i);
                return;
            }
        }
        // A match returns early, so pendingLink is reset only when no item carries the link.
        pendingLink = null;
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) 
    {
    	Logger.log("Ash", "onHiddenChanged");
    	super.onHiddenChanged(hidden);
    	// Needs items and viewPager, so this relies on the view having already been created.
    	String link = items.get(viewPager.getCurrentItem()).getLink();
    	 /**
         * 优惠 F00001
         */
    	if ("F00001".equals(link))
    	{
    		Logger.log("Ash", "发送广播 优惠页面f00001：" + hidden);
    		Bundle bundle = new Bundle();
            bundle.putString("prent", getClass().getName());
            bundle.putBoolean("hidden", hidden);
            sendLocalBroadcast("ACTION_PRENT_FRAGMENT_ONHIDDENCHANGED", bundle);
    	}
    	/**
         * 手机 F00002
         */
    	if ("F00002".equals(link))
    	{
    		Logger.log("Ash", "发送广播phonefragment被切换：" + hidden);
    		Bundle bundle = new Bundle();
            bundle.putString("prent", getClass().getName());
            bundle.putBoolean("hidden", hidden);
            sendLocalBroadcast("ACTION_PHONEFRAGMENT_ONHIDDENCHANGED", bundle);
    	}
    }
    
    private void sendLocalBroadcast(String action, Bundle bundle)
    {
    	 Intent intent = new Intent();
         intent.setAction(action);
         intent.putExtras(bundle);		
         // Local broadcast, so only receivers registered with LocalBroadcastManager in this
         // process receive it.
         LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
    
    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so each
     * page is built from its item once per child fragment manager.
     */
    class PromotionPagerAdapter extends FragmentPagerAdapter
    {

        public PromotionPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = null;
            AdItem adItem = items.get(position);
            if ("1".equals(adItem.getLinkType()))
            {
                // The router's target is cast to a Class and instantiated; a target that is not a
                // Class, a class that is not a Fragment, or one without a public no-argument
                // constructor throws inside the try and leaves fragment null.
                ActivityRouter router = new ActivityRouter(getActivity(), adItem.getLink());
                Object target = router.getTarget();
                try
                {
                    fragment = (Fragment)((Class<?>)target).newInstance();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                if (fragment != null)
                {
                    // Each page gets its own copy of fragmentArgs, so arguments one page changes
                    // do not reach another.
                    Bundle pageArgs = new Bundle(fragmentArgs);
                    // For the number page the reflected instance is replaced by a new
                    // PhoneNumFragment, and somePageDon'tNeedFavFunc is set to true in its
                    // arguments.
                    if (PhoneNumFragment.class.equals(target))
                    {
                        fragment = new PhoneNumFragment();
                        pageArgs.putBoolean("somePageDon'tNeedFavFunc", true);
                    }
                    fragment.setArguments(pageArgs);
                }
            }
            else if ("2".equals(adItem.getLinkType()) || "5".equals(adItem.getLinkType()))
            {
                // Link types 2 and 5 return a WebViewFragment whose data source holds the link,
                // with no arguments set; this branch also resets fragmentArgs to an empty bundle,
                // so pages built after it get no base arguments.
                WebViewFragment webViewFragment = new WebViewFragment();
                fragmentArgs = new Bundle();
                SelectionInfo info = new SelectionInfo();
                info.value = adItem.getLink();
                webViewFragment.setDataSource(info);
                return webViewFragment;
            }
            // Any other link type, or a failed instantiation, yields an empty Fragment, so the
            // pager always has a page for the position.
            if (fragment == null)
            {
                fragment = new Fragment();
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The modulo keeps the index in range; with the five defaults, position 6 would map to
            // item 1.
            return items.get(position % getCount()).getTitle();
        }
        
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no page keeps its position, so a data set change
            // makes it re-add every page.
            return POSITION_NONE;
         }
       

    }


}
