/*
 * Shows a paged list of phone numbers for an area and lets the user filter, change area, pick a
 * number and favourite it. The pick is either returned to the calling activity or opens its
 * details. onViewCreated reads the caller's ResultMessage, binds views, resolves the area, builds
 * the query state and starts loading. After that, one Handler shared by the loader, adapter and
 * list view carries the events, and handleMessage dispatches them. The filter and area pages
 * report back through onActivityResult and trigger resetAndReload, while this package's helper
 * classes act on the fragment's package-visible fields.
 */
package com.ct.client.promotion.phonenum;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.Qry4gNumAreaResponse;
import com.ct.client.communication.task.Qry4gNumAreaTask;
import com.ct.client.myinfo.favorite.FavoriteManager;
import com.ct.client.phonenum.AreaLocator;
import com.ct.client.phonenum.LocatinListActivity;
import com.ct.client.phonenum.LocationInfo;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 号码选号页面
 */
public class PhoneNumFragment extends BasePromotionFragment implements Handler.Callback,View.OnClickListener{

    public static final String EXTRA_TOKEN  = switcherTag(R.id.pager, 3);
    /**
     * The same key carries a ResultMessage in from the caller (read in onViewCreated) and the
     * chosen PhoneNumOrderInfo back out (returnResult).
     */
    public static final String EXTRA_SELECTED_NUMBER = EXTRA_TOKEN + "$1";//选中号码

    /**
     * Set from getActivity() in onViewCreated; the callbacks use it for toasts, and onDestroyView
     * unregisters the receiver with it.
     */
    Context context;

    private Handler handler;

    private PullUpPhoneNumView lv;

    /**
     * Created in loadNumbers; requestPage reapplies filterState to it, and PullRefreshListener
     * queries it directly for later pages.
     */
    PhoneNumPromoController numberLoader;//号码加载器

    PhoneNumAdapter adapter;

    /**
     * Shared with the loader and the adapter; its size drives the paging check in requestPage.
     */
    List<PhoneNumOrderInfo> items; //号码列表

    /**
     * The number from the last selection message; PhoneDetailRunnable and updateTipText read it.
     */
    PhoneNumOrderInfo selected;

    private LocationInfo areaInfo;//用户地区信息，用于第一次进入当前页面时，从缓存中读取

    private TextView areaCodeView;

    TextView tipText;


    boolean for4G = true;//标识是否为购买4G号码页面
    private boolean hideFavorite = false;
    /**
     * Defaults to no-result 4G mode and is replaced when the activity intent holds a
     * ResultMessage. success selects return-to-caller, message, detail and extra feed filterState,
     * and state picks the loader mode.
     */
    ResultMessage params = new ResultMessage(false, PhoneNumPromoController.Status.CTC4G);
    /**
     * The single query state: fillFilterState, applyFilter and applyCityResult change it, and
     * every requestPage reapplies it to the loader.
     */
    private PhoneNumQueryParams filterState = new PhoneNumQueryParams();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phonenum, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = getActivity();
        handler = new Handler(this);
        items = new ArrayList<>();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FAVORITE_NUMS_CANCEL);
        // Paired with the unregister in onDestroyView; cancelReceiver is created with the
        // fragment, so it already exists here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelReceiver, intentFilter);

        Bundle args = getArguments();
        if (args != null) {
            hideFavorite = args.getBoolean("somePageDon'tNeedFavFunc", false);
        }

        // The instanceof check also skips a missing extra and a PhoneNumOrderInfo that
        // returnResult may have written under this key.
        if (getActivity().getIntent().getSerializableExtra(EXTRA_SELECTED_NUMBER) instanceof ResultMessage) {
            params = (ResultMessage) getActivity().getIntent().getSerializableExtra(EXTRA_SELECTED_NUMBER);
        }

        // Order matters: bindViews sets the views that initAreaInfo and loadNumbers use,
        // initAreaInfo sets areaInfo before fillFilterState reads it, and params is settled above
        // before bindActions and fillFilterState read it.
        bindViews(view);
        initAreaInfo();
        bindActions();
        fillFilterState();
        loadNumbers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
        // Drops the filter page's cache entry stored under the key OpenFilterRunnable passed.
        PhoneNumFilterFragment.removeCache("$"+ timestamp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 3 comes from OpenFilterRunnable and 1121 from OpenLocationListRunnable; cancelled
        // results and results without data are ignored.
        switch (requestCode){

            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    applyFilter(data);
                }
                break;
            case 1121:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    applyCityResult(data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Each clickable view carries its action Runnable as its tag, set in bindActions.
        if(v.getTag() instanceof Runnable){
            ((Runnable) v.getTag()).run();
        }
    }


    /**
     * Only when show is true does this put the cached area response's top tip into tipText and
     * post MSG_REMOVE_TIP for 5000 ms later; false changes nothing.
     */
    public void showTip(boolean show) {
        if (show) {
            tipText.setText(LocatinListActivity.cachedResponse.toptip);
            handler.sendEmptyMessageDelayed(MSG_REMOVE_TIP, 5000);
        }
    }

    public void applyFilter(Intent data) {

        NumberFilter result = (NumberFilter) data.getSerializableExtra("FILTER_PARAMS");

        // A WITHOUT4 pick is sent as a number rule under its enum name, with the type widened to
        // ALL and duplicates allowed; any other category is sent as the type with no rule.
        if (CardAndRegionConfig.NumberCategory.WITHOUT4 == result.type) {
            filterState.numberRule = CardAndRegionConfig.NumberCategory.WITHOUT4.toString();
            filterState.hideDuplicates=false;
            filterState.numberType = CardAndRegionConfig.NumberCategory.ALL;
        }else {
            filterState.numberType = result.type;
            filterState.numberRule = "";
        }

        filterState.headNumber = result.headNumber;
        filterState.keyword = result.keyword;
        filterState.level = result.level;

        // "100-200" gives start 100 and end 200, "0" gives 0 and 0, "500以上" gives start 500 and an
        // empty end, and an empty value clears both bounds.
        if (!TextUtils.isEmpty(result.minAndMaxPaid)) {
            if (result.minAndMaxPaid.contains("-")) {
                String[] split = result.minAndMaxPaid.split("-");
                filterState.startNumber = split[0];
                filterState.endNumber = split[1];
            } else if ("0".equals(result.minAndMaxPaid)) {
                filterState.startNumber = "0";
                filterState.endNumber = "0";
            } else {
                if (result.minAndMaxPaid.contains("以上")) {
                    result.minAndMaxPaid = result.minAndMaxPaid.replaceAll("以上", "");
                }
                filterState.startNumber = result.minAndMaxPaid;
                filterState.endNumber = "";
            }
        } else {
            filterState.startNumber = "";
            filterState.endNumber = "";
        }

        keyword = result.keyword;//实现搜索功能

        Logger.log("ctcdev", result.toString());
        // A new filter discards the loaded numbers and loads from the first page again.
        resetAndReload();
    }

    /**
     * Accepts the area list's result only if the area differs from areaInfo by name or code and
     * the returned token equals this instance's timestamp. A missing token reads as 0, which never
     * equals the construction-time timestamp.
     */
    public void applyCityResult(Intent data) {

        // 地区发生变化且结果属于当前页面时才重新加载
        if ((areaInfo == null || !areaInfo.getCityName().equals(data.getStringExtra("city_name"))
                || !areaInfo.getCityCode().equals(data.getStringExtra("city_code")))
                && timestamp == data.getLongExtra(EXTRA_TOKEN, 0)) {

            areaInfo = new LocationInfo();
            areaInfo.setProvinceCode(data.getStringExtra("prov_code"));
            areaInfo.setCityCode(data.getStringExtra("city_code"));
            areaInfo.setProvinceName(data.getStringExtra("prov_name"));
            areaInfo.setCityName(data.getStringExtra("city_name"));
            areaCodeView.setText(data.getStringExtra("city_name"));
            filterState.provinceCode = data.getStringExtra("prov_code");
            filterState.cityCode = data.getStringExtra("city_code");
            resetAndReload();
        }
    }


    private void bindViews(View root) {

        areaCodeView = (TextView) root.findViewById(R.id.areaCode);

        lv = (PullUpPhoneNumView) root.findViewById(R.id.lv_icon_list);
        lv.initView();
        /** 悬浮 号码提示内容*/
        suspendTipLayout = (RelativeLayout) root.findViewById(R.id.rl_suspend_tip);
        tipText = (TextView) root.findViewById(R.id.tv_tip_content);
        confirmButton = (TextView) root.findViewById(R.id.confirm);
    }

    /**绑定事件*/
    private void bindActions() {

        /**确认按钮默认不可见*/
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);
        confirmButton.setTag(openDetailAction);

        // In return-to-caller mode the button reads 确定 instead of its layout text.
        if (params.success) {
            confirmButton.setText("确定");
        }

        getView().findViewById(R.id.gotoFilter).setOnClickListener(this);//筛选
        getView().findViewById(R.id.gotoFilter).setTag(openFilterAction);

        ((View)areaCodeView.getParent()).setOnClickListener(this);//切换地区
        ((View)areaCodeView.getParent()).setTag(openLocationAction);

        // The list view posts to the same handler as the loader and the adapter.
        lv.handler = this.handler;
    }

    /**默认过滤条件*/
    private void fillFilterState() {
        // keyword is still empty when this runs from onViewCreated, so keyword and channelCode
        // start empty, and hideDuplicates stays true until a WITHOUT4 filter clears it.
        filterState.provinceCode = areaInfo.getProvinceCode();
        filterState.cityCode = areaInfo.getCityCode();
        filterState.keyword = keyword;
        filterState.autoSelect = for4G;
        filterState.showDetails = true;
        filterState.sortKey = params.message;
        filterState.startNumber = "";
        filterState.endNumber = "";
        filterState.headNumber = "";
        filterState.channelCode = keyword;
        filterState.numberRule = "";
        filterState.hideDuplicates = true;

        // These two come from the caller's ResultMessage, or from its defaults.
        filterState.salesTypeCode = params.detail;
        filterState.regionCode = params.extra;
    }

    private void loadNumbers() {
        lv.showLoading();
        // A new loader is built for each call, bound to the caller's state and reporting through
        // the handler to handleMessage.
        numberLoader = new PhoneNumPromoController(getActivity(), params.state, handler);
        requestPage();
    }

    private void initAreaInfo() {
        /**
         * 初始化地理位置 列表从本地读取 4G号码切换数据获取服务器最新
         * */
        String netWorkInfo = DeviceInfo.getNetworkInfo(getActivity());
        // If the area cannot be resolved from network info, the page falls back to the Beijing
        // province and city codes.
        areaInfo = new AreaLocator(getActivity()).locate(netWorkInfo);
        if (areaInfo == null) {
            areaInfo = new LocationInfo();
            areaInfo.setProvinceCode("609001");
            areaInfo.setCityCode("8110100");
            areaInfo.setProvinceName("北京");
            areaInfo.setCityName("北京市");
        }

        areaCodeView.setText(areaInfo.getCityName());
        // The area support check and the top tip apply only on the 4G page.
        if (for4G) {
            loadAreaInfo();
        }
    }

    //加载号码
    private void requestPage() {
        Logger.log("ctcdev", "setParams " + areaInfo.getCityName() + " " + filterState.headNumber + " " + params.state + " " + filterState.level);
        // A count that is a multiple of 20, including 0, asks for another page; any other count,
        // such as 37, marks loading complete without a request.
        if (items.size() % 20 == 0) {
            numberLoader.applyParams(params.state, items, filterState);
            numberLoader.query();
        } else {
            lv.notifyLoadMoreComplete(true);
        }
    }

    /**根据号码组装适配器 同时绑定上拉下拉动作*/
    private void setupAdapter(Handler handler, List<PhoneNumOrderInfo> items, boolean hideFavorite) {

        // A fresh adapter is built on every load result; it shares items, so it shows everything
        // loaded so far.
        adapter = new PhoneNumAdapter(context, items, handler, hideFavorite);
        lv.getListView().setAdapter(adapter);
        // Pull-down refresh is off and auto load-more starts on; updateLoadState turns load-more
        // off once everything has loaded.
        lv.setRefreshEnabled(false);
        lv.setAutoLoadMore(true, 0);
        lv.setOnPullDownListener(new PullRefreshListener(this));//下拉动作
    }

    /**
     * 加载地区数据，缓存为空时从服务器获取
     */
    private void loadAreaInfo() {

        // Uses the cached area response shared through LocatinListActivity when it has entries.
        // Otherwise it fetches the list, and QueryAreaCallback fills the cache and runs the same
        // two steps.
        if (LocatinListActivity.cachedResponse == null || LocatinListActivity.cachedResponse.isListEmpty()) {

            Qry4gNumAreaTask task = new Qry4gNumAreaTask(getActivity());
            task.setCallback(new QueryAreaCallback(this));
            task.start();
        } else {
            showTip(!StringUtils.isEmpty(LocatinListActivity.cachedResponse.toptip));
            handleAreaResponse(LocatinListActivity.cachedResponse);
        }
    }

    /**检查当前地区是否在支持列表中，不在则弹出提示*/
    void handleAreaResponse(Qry4gNumAreaResponse response) {
        boolean pc = false;
        boolean cc = false;
        List<String> pl = response.provinceList;
        List<String> cl = response.cityList;

        // A province match settles the check, and cities are scanned only when the province is not
        // listed. The dialog appears only if neither matches and the response has toast text.
        for (String p : pl) {
            if (p.equals(areaInfo.getProvinceCode())) {
                pc = true;
                break;
            }
        }
        if (!pc) {
            for (String c : cl) {
                if (c.equals(areaInfo.getCityCode())){
                    cc = true;
                    break;
                }
            }
        }

        if (!pc && !cc && !StringUtils.isEmpty(response.toast)) {
            BaseDialog dialog = new BaseDialog(getActivity());
            dialog.setTitleText("温馨提示");
            dialog.setContentText(response.toast);
            dialog.setSureText("知道了");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void toggleSelect(PhoneNumOrderInfo item) {

        // Keeps selectedNumbers in step with each item's selected flag: selected items are added
        // and others removed.
        if (item.isSelected()) {
            selectedNumbers.add(item);
        } else {
            item.setSelected(false);
            selectedNumbers.remove(item);
        }
    }

    /**标识当前选中号码*/
    private void handleSelected(Object obj) {

        // The message's obj is the tapped number, and null is ignored. A selected number shows its
        // tip and the confirm button; an unselected one hides both.
        if (obj != null) {
            selected = (PhoneNumOrderInfo) obj;

            if (!selected.isSelected()) {
                suspendTipLayout.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
            } else {
                updateTipText();
                confirmButton.setVisibility(View.VISIBLE);
                suspendTipLayout.setVisibility(View.VISIBLE);
            }
            toggleSelect(selected);
        }
    }

    void returnResult(PhoneNumOrderInfo selected) {
        // Writes into the activity's own intent, replacing the incoming ResultMessage under the
        // same key, and hands it back as the RESULT_OK data before finishing.
        Intent data = getActivity().getIntent();
        if (data.hasExtra(EXTRA_SELECTED_NUMBER)) {
            data.removeExtra(EXTRA_SELECTED_NUMBER);
        }
        data.putExtra(EXTRA_SELECTED_NUMBER, selected);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void updateTipText() {
        tipText.setText(buildTipText(selected));
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 6:
                // Message 6 is a load result; any other payload is ignored.
                if (msg.obj instanceof PhoneNumPromoController.ResultEvent) {
                    handleLoadResult((PhoneNumPromoController.ResultEvent) msg.obj);
                }
                break;


            case 5:
                // Message 5 is a favourite toggle, where arg2 of 1 means add and any other value
                // means remove.
                handleFavoriteChange((PhoneNumOrderInfo) msg.obj, msg.arg2 == 1);
                break;


            case android.R.id.list:
                // Scroll message: an offset beyond 10 in either direction, such as -15, hides the
                // tip and the confirm button, while 8 leaves them.
                if (Math.abs(msg.arg1) > 10) {
                    suspendTipLayout.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                }
                break;

            // Hides the area tip unless a selected number's tip is showing.
            case MSG_REMOVE_TIP:
                if (confirmButton.getVisibility() != View.VISIBLE) {
                    suspendTipLayout.setVisibility(View.GONE);
                }
                break;

            case 1:

                // Message 1 reports a change of selection.
                handleSelected(msg.obj);

                break;

            default:
                break;
        }
        // Every message counts as handled, including unknown ones.
        return true;
    }

    private void handleFavoriteChange(PhoneNumOrderInfo item, boolean action) {
        // Adds only when the item has no mark id yet, and removes only when it has both a validity
        // and a mark id, so a number already marked is not added again.
        if (action) {
            if (TextUtils.isEmpty(nullToEmpty(item.summary))) {
                addFavorite(item);
            }

        } else {
            if (!TextUtils.isEmpty(nullToEmpty(item.getValidity())) && !TextUtils.isEmpty(nullToEmpty(item.summary))) {
                removeFavorite(item);
            }
        }

    }

    private void addFavorite(PhoneNumOrderInfo item) {
        FavoriteManager.getInstance().addFavorite(item, new AddFavoriteCallback(this, item));
    }

    private void removeFavorite(PhoneNumOrderInfo item) {

        // The delete call takes a list of mark ids; here it holds only this item's summary.
        List<String> ids = new ArrayList<String>();
        ids.add(item.summary);
        FavoriteManager.getInstance().deleteFavorites(ids, new DelFavoriteCallback(this, item));
    }

    final void refreshAdapter() {
        // Does nothing until the first load result has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**号码加载回调*/
    private void handleLoadResult(PhoneNumPromoController.ResultEvent result) {

        // Rebuilds the adapter, turns load-more off when everything is loaded, redraws only on
        // SUCCESS, and tells the footer whether loading has ended.
        setupAdapter(handler, items, hideFavorite);
        updateLoadState(lv, result.allLoaded);
        if (result.status == PhoneNumPromoController.Status.SUCCESS) {
            refreshAdapter();
        }
        lv.notifyLoadMoreComplete(result.allLoaded);
    }

    /** Stops loading more once every number has been loaded. */
    private void updateLoadState(PullUpPhoneNumView view, boolean allLoaded) {
        view.setAutoLoadMore(!allLoaded, 0);
    }

    /**清空 加载号码*/
    private void resetAndReload() {

        // Clearing items brings its size to 0, so requestPage always issues a fresh query. The tip
        // and the confirm button are hidden because the listed numbers are gone.
        suspendTipLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        items.clear();
        lv.reset();
        lv.showLoading();
        requestPage();

    }

    /**
     * Builds the deposit tip; a recharge that can't be parsed leaves recharge at 0, so only the
     * first sentence is returned.
     */
    public static String buildTipText(PhoneNumOrderInfo selected) {
        String tip = "";
        float recharge = 0.0F;

        try {
            recharge = Float.valueOf(selected.getRecharge());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // press is the recharge in cents; for example, "99.5" gives 9950.
        int press = Math.round(recharge * 100);
        tip = String.format("预存%s元，月承诺消费%s元。", selected.getRecharge(),
                selected.getPhoneNumber());
        if (press != 0) {
            // 24整除
            if (press % 24 == 0) {
                // Even split in cents: "240" gives press 24000 and d 1000, printed as 10 with %d;
                // "12" gives d 50, printed as 0.5 with %.1f; any other d uses two decimals.
                int d = press / 24;
                int r = press - d * 23;
                if (d % 100 == 0) {
                    tip = String.format("预存%s元，月承诺消费%s元。激活后共分24个月返还，每月固定返还%d元。", selected.getRecharge(), selected.getPhoneNumber(), d / 100);
                } else if (d % 10 == 0) {
                    tip = String.format("预存%s元，月承诺消费%s元。激活后共分24个月返还，每月固定返还%.1f元。", selected.getRecharge(), selected.getPhoneNumber(), d / 100f);
                } else {
                    tip = String.format("预存%s元，月承诺消费%s元。激活后共分24个月返还，每月固定返还%.2f元。", selected.getRecharge(), selected.getPhoneNumber(), d / 100f);
                }
            } else {
                // Uneven split rounds the monthly amount down to whole yuan and puts the rest in
                // month 24: "100" gives press 10000, d 400 and r 10000 - 9200 = 800, so 4 yuan for
                // 23 months and 8 in the last.
                int d = press / 100 / 24 * 100;
                int r = press - d * 23;
                tip = String.format("预存%s元，月承诺消费%s元。激活后共分24个月返还，前23个月每月返还%d元，第24个月返还%d元。", selected.getRecharge(),
                        selected.getPhoneNumber(), d / 100, r / 100);
            }
        }
        return tip;
    }

    /**
     * Action of the local broadcast that CancelFavoriteReceiver handles; its id array sits under
     * an extra with this same key.
     */
    public static final String FAVORITE_NUMS_CANCEL = "FAVORITE_NUMS_CANCEL$";//取消收藏广播Action

    private RelativeLayout suspendTipLayout; //tip 内容

    private TextView confirmButton;//提交按钮


    /**
     * Posted by showTip with a 5000 ms delay; handleMessage then hides the tip unless the confirm
     * button is showing.
     */
    public static final int MSG_REMOVE_TIP = 2;

    /**
     * Request code for the detail page that PhoneDetailRunnable opens.
     */
    protected final static int COMMAND_FAVORITE = 4;


    private ArrayList<PhoneNumOrderInfo> selectedNumbers = new ArrayList<PhoneNumOrderInfo>();

    private String keyword = "";
    /**
     * Per-instance token fixed at construction; it ties area-list results and the filter cache
     * entry to this fragment.
     */
    final long timestamp = System.currentTimeMillis();

    /**
     * Created with the fragment so that bindActions can attach these actions as view tags.
     */
    private Runnable openLocationAction  = new OpenLocationListRunnable(this);

    private Runnable openFilterAction  = new OpenFilterRunnable(this);

    private Runnable openDetailAction  = new PhoneDetailRunnable(this);

    private BroadcastReceiver cancelReceiver = new CancelFavoriteReceiver(this);
}
