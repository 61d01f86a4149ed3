/*
 * Shows the logged-in user's favorites on two swipeable tabs, one of numbers and one of phones,
 * filled from a MarkListTask whose callback assigns each tab its type, builds its adapter and
 * links it to a per-type toggle state. onViewCreated builds the toggle states, tab views and pager
 * in that order; building the tabs also starts the load. The per-type state holds the edit-mode
 * flag and the action run when it flips. Handler messages show or hide a tab's delete button or
 * open a confirmation dialog. Deleting sends the checked ids to FavoriteManager, and the cancel
 * callbacks prune the shared item lists, update counters and broadcast the change locally.
 */
package com.ct.client.myinfo.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.MarkItem;
import com.ct.client.communication.response.model.MarkItemListNumberItem;
import com.ct.client.communication.response.model.MarkItemListSalesItem;
import com.ct.client.communication.task.MarkListTask;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.phonenum.AreaLocator;
import com.ct.client.phonenum.LocationInfo;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.TransitionAnimator;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.TabIndicator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FavoriteFragment extends BasePromotionFragment implements Handler.Callback
{
    public static final String TAG = FavoriteFragment.class.getName();

    ViewPager viewPager;

    PhoneFavoriteAdapter phoneAdapter;

    NumberFavoriteAdapter numberAdapter;

    Context context;

    private TabIndicator tabHelper;

    /**
     * Per-type edit state; both entries exist from onViewCreated, but their tab field stays null
     * until the list load links it.
     */
    HashMap<FavoriteManager.FavoriteType, TabToggleState> toggleStates = new HashMap<FavoriteManager.FavoriteType, TabToggleState>();

    /**
     * Index 0 holds the ll_number_all views and index 1 the ll_number_top views; each tab's type
     * comes from its position in the sorted server list.
     */
    ArrayList<TabHolder> tabs = new ArrayList<TabHolder>();

    /**
     * Shared with the phone adapter and pruned in place by PhoneCancelCallback, so
     * notifyDataSetChanged shows removals.
     */
    ArrayList<MarkItemListSalesItem> phoneItems = new ArrayList<>();

    ArrayList<MarkItemListNumberItem> numberItems = new ArrayList<>();

    /**
     * Uses this fragment as its callback and is handed to both adapters.
     */
    Handler handler;

    private ImageView editButton;

    private LocationInfo phoneInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_favorite, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
        context = getActivity();

        // Without a login the activity closes before any view or task is set up.
        if (!((MyFragmentActivity) context).checkLogin()) {
            getActivity().finish();
            return;
        }

        handler = new Handler(this);
        // Toggle states must exist before the load starts in initTabs, because the load callback
        // writes each tab into them.
        initToggleStates();
        initPhoneInfo();
        initTabs();
        initViewPager();
        // initTabs creates tabHelper and initViewPager creates the pager, so both must run before
        // this call.
        tabHelper.setViewPager(viewPager);

        viewPager.setCurrentItem(0);
        setTitleRes(R.string.myFavorite);
        setBackButton(0);

        editButton = (ImageView) getActivity().findViewById(R.id.advance_button);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // 刷新
        refreshAdapter(numberAdapter);
        // Adapters stay null until the load succeeds, so refreshAdapter skips them on a resume
        // before that.
        refreshAdapter(phoneAdapter);
    }

    private void refreshAdapter(BaseAdapter adapter)
    {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * A type not yet in the map, such as the null type of an unloaded tab, is ignored. Leaving
     * edit mode hides the delete button and clears the checks before onToggle flips the adapter's
     * own mode, so both end up matching the flag.
     */
    void toggleFavoriteType(FavoriteManager.FavoriteType type)
    {
        if (toggleStates.containsKey(type)) {
            TabToggleState toggleState = toggleStates.get(type);
            toggleState.expanded = !toggleState.expanded;

            updateEditIcon(toggleState.expanded);

            if (!toggleState.expanded) {
                updateTabVisibility(toggleState, 0);

                switch (type)
                {
                    case PHONE:
                        phoneAdapter.clearChecked();
                        break;

                    case NUM:
                        numberAdapter.clearChecked();
                        break;
                }
            }

            toggleState.onToggle.run();
        }
    }


    final void refreshPhones()
    {
        // Runs as the PHONE toggle action, so each call flips the adapter's mode once per flag
        // change.
        phoneAdapter.toggleEditMode();
    }

    final void refreshNumbers()
    {
        numberAdapter.toggleEditMode();
    }

    final void deleteSelectedPhones()
    {
        // The same id list goes to the callback, which removes exactly these ids from phoneItems
        // after the server confirms.
        List<String> ids = phoneAdapter.getCheckedIds();

        if (ids != null) {
            FavoriteManager.getInstance().deleteFavorites(
                    ids, new PhoneCancelCallback(this, ids));
        }
    }


    final void deleteSelectedNumbers()
    {
        List<String> ids = numberAdapter.getCheckedIds();
        if (ids != null) {
            FavoriteManager.getInstance().deleteFavorites(
                    ids, new NumberCancelCallback(this, ids));
        }
    }

    /**
     * 广播常用列表项删除事件
     */
    void broadcastFavoriteChange(String eventAction, List<String> ids)
    {
        Intent intent = new Intent(eventAction);
        // The ids are copied into an array stored under the action name itself, so two ids give a
        // two-element String array.
        String[] sArr = new String[ids.size()];
        ids.toArray(sArr);
        intent.putExtra(eventAction, sArr);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    void showDeleteResult(boolean isSucc)
    {
        ToastUtil.show(getActivity(), isSucc ? "删除成功" : "删除失败");
    }

    /**
     * what 1 sets a tab's delete button visibility from arg1, and what 2 asks to confirm a delete;
     * other codes are ignored, but the message is still reported as handled.
     */
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what) {
            case 1:
                handleToggleMessage(msg);
                break;

            case 2:
                showConfirmDelete(msg);
                break;
        }

        return true;
    }

    private void handleToggleMessage(Message msg)
    {
        // obj carries the tab's FavoriteType, which selects the toggle state and so the tab.
        if (msg.obj instanceof FavoriteManager.FavoriteType) {
            updateTabVisibility(toggleStates.get(msg.obj), msg.arg1);
        }
    }

    /**
     * Acts only on a change: a hidden button with isChecked 1 slides in, a shown one with 0 fades
     * out, and any other pair leaves it as is.
     */
    private void updateTabVisibility(TabToggleState toggleState, int isChecked)
    {
        int currentVisibility = toggleState.tab.deleteButton.getVisibility();

        boolean isShown = (currentVisibility == View.VISIBLE);
        if (!isShown && isChecked == 1) {
            toggleState.tab.deleteButton.setVisibility(View.VISIBLE);
            TransitionAnimator.getInstance().startSlideAnimation(toggleState.tab.deleteButton, false);
        } else if (isShown && isChecked == 0) {
            toggleState.tab.deleteButton.setVisibility(View.GONE);
            TransitionAnimator.getInstance().startFadeAnimation(toggleState.tab.deleteButton, true);
        }
    }


    private void initToggleStates()
    {
        // NUM and PHONE each get a state whose toggle action flips that type's adapter edit mode.
        TabToggleState numberTt = new TabToggleState();
        numberTt.onToggle = new RefreshNumbersRunnable(this);
        toggleStates.put(FavoriteManager.FavoriteType.NUM, numberTt);

        TabToggleState phoneTt = new TabToggleState();
        phoneTt.onToggle = new RefreshPhonesRunnable(this);
        toggleStates.put(FavoriteManager.FavoriteType.PHONE, phoneTt);
    }

    private void initPhoneInfo()
    {
        String phoneNum = DeviceInfo.getPhoneNumber(getActivity());
        AreaLocator locator = new AreaLocator(getActivity());
        phoneInfo = locator.locate(phoneNum);
        // When the locator finds nothing for the device number, a fixed Beijing location is used
        // instead.
        if (phoneInfo == null) {
            phoneInfo = new LocationInfo();
            phoneInfo.setProvinceCode("609001");
            phoneInfo.setCityCode("8110100");
            phoneInfo.setProvinceName("北京");
            phoneInfo.setCityName("北京市");
        }
    }

    private void updateEditIcon(boolean isExpanded)
    {
        // The close icon shows while a tab is in edit mode, the edit icon otherwise.
        editButton.setImageResource(
                isExpanded ? R.drawable.ic_close_pressed : R.drawable.my_favorite_edit);
    }

    private void initTabs()
    {
        TabHolder tabHolder;

        tabHolder = new TabHolder();
        tabHolder.container = (LinearLayout) getView().findViewById(R.id.ll_number_all);
        tabHolder.title = (TextView) tabHolder.container.findViewById(R.id.title);
        tabHolder.counter = (TextView) tabHolder.container.findViewById(R.id.counter);
        tabs.add(tabHolder);

        tabHolder = new TabHolder();
        tabHolder.container = (LinearLayout) getView().findViewById(R.id.ll_number_top);
        tabHolder.title = (TextView) tabHolder.container.findViewById(R.id.title);
        tabHolder.counter = (TextView) tabHolder.container.findViewById(R.id.counter);
        tabs.add(tabHolder);

        tabHelper = new TabIndicator();
        FrameLayout listContainer;
        PullUpPhoneNumView listView;
        // Each tab gets its own inflated list page, with an empty view added to the containerBody
        // frame, which the load callback shows only when the list has no items.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).pageView = inflate(
                    getActivity(), R.layout.pulldown_listview);
            tabs.get(i).pageView.setBackgroundColor(
                    getResources().getColor(R.color.new_base_background));

            listContainer = (FrameLayout) tabs.get(i).pageView.findViewById(R.id.containerBody);
            tabs.get(i).emptyView = (EmptyView) inflate(context, R.layout.layout_empty_info);
            listContainer.addView(tabs.get(i).emptyView);
            tabs.get(i).listContainer = listContainer;

            listView = (PullUpPhoneNumView) tabs.get(i).pageView.findViewById(R.id.lv_icon_list);
            listView.setKeyword(" ");
            listView.getListView().setDivider(
                    getActivity().getResources().getDrawable(R.drawable.line_hor));
            tabs.get(i).pageView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
            listView.resetMargins();
            listView.setAutoLoad(false);
            TextView tvDel = (TextView) tabs.get(i).pageView.findViewById(R.id.delete);
            tabs.get(i).deleteButton = tvDel;


            tabs.get(i).listView = listView;
            tabHelper.addTab(tabs.get(i).container);
        }

        // Starts only after every tab's views exist, because the callback fills them by index.
        loadMarkList();

    }

    private void initViewPager()
    {

        viewPager = (ViewPager) getView().findViewById(R.id.msg_viewpager);
        // A limit of 2 keeps both tab pages alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FavoritePagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }


    private void showConfirmDelete(Message msg)
    {
        if (msg.obj instanceof FavoriteManager.FavoriteType) {
            // The type is passed on to DeleteItemCallback so confirming clicks that tab's delete
            // button.
            FavoriteManager.FavoriteType type = (FavoriteManager.FavoriteType) msg.obj;


            BaseDialog dialog = new BaseDialog(context);
            dialog.setTitleText("温馨提示");
            dialog.setContentText(getActivity().getString(R.string.myFavoriteMsgForNone));
            dialog.setSureText("删除");
            dialog.setSureCallback(new DeleteItemCallback(this, type));
            dialog.setCloseCallback(new DismissCallback(this, dialog));
            dialog.setBackPressCallback(new DialogActionCallback(this, dialog));
            dialog.setNoticeVisible(false);
            dialog.setCheckedByDefault(true);
            dialog.show();
        }
    }


    void bindTab(TabHolder tab, BaseAdapter adapter, View.OnClickListener cancelListener)
    {
        tab.listView.getListView().setAdapter(adapter);
        // Pull-to-refresh is turned off on every bound list; the delete button gets the
        // type-specific listener.
        tab.listView.setRefreshEnabled(false);
        tab.listView.setAutoLoadMore(true, 0);
        tab.deleteButton.setOnClickListener(cancelListener);
    }


    /**
     * 加载收藏列表
     */
    public void loadMarkList()
    {
        MarkListTask task = new MarkListTask(context);
        task.setLoadingMessage("请稍后...");
        task.setCallback(new LoadMarkListCallback(this));
        task.start();
    }

    private static View inflate(Context context, int layoutId)
    {
        // Inflated with no parent, so the caller attaches the view itself.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }


    /**
     * 收藏数据排序
     *
     */
    class MarkItemSortComparator implements Comparator
    {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            return compareByShowSort((MarkItem) lhs, (MarkItem) rhs);
        }

        /**
         * Lower showSort values sort first, and the sorted position decides which tab each list
         * lands on.
         */
        public int compareByShowSort(MarkItem lhs, MarkItem rhs)
        {
            return lhs.showSort.compareTo(rhs.showSort);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener
    {

        public void onPageSelected(int position)
        {
            // A tab's type is null until the load assigns it, so the icon is updated only for
            // loaded tabs.
            if (tabs != null && tabs.get(position) != null && tabs.get(position).type instanceof FavoriteManager.FavoriteType) {
                TabToggleState state = toggleStates.get(tabs.get(position).type);
                updateEditIcon(state.expanded);
            }

            tabHelper.selectTab(position);

        }

        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }

        public void onPageScrollStateChanged(int arg0)
        {
        }
    }

    class FavoritePagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            // Pages are the fixed views held in tabs, one per tab.
            return tabs.size();
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager) container).addView(tabs.get(position).pageView, 0);
            return tabs.get(position).pageView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(tabs.get(position).pageView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the view and its key are the same
            // object.
            return view == object;
        }
    }


    /**
     * expanded is the tab's edit-mode flag; onToggle runs after every flip.
     */
    static class TabToggleState
    {
        boolean expanded = false;
        Runnable onToggle;
        TabHolder tab;
    }

    /**
     * Views for one tab: its header in the indicator and its list page. type is null until the
     * load callback sets it.
     */
    static class TabHolder
    {
        LinearLayout container;
        TextView title;
        TextView counter;

        TextView deleteButton;

        PullUpPhoneNumView listView;
        View pageView;
        EmptyView emptyView;
        FrameLayout listContainer;

        FavoriteManager.FavoriteType type;
    }

}
