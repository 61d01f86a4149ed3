/*
 * Builds the self-service menu as five groups, each a header InquiryItem with child entries that
 * open an activity, carry extra parameters or run an action. The constructor fills every slot of
 * serviceGroups through the init methods and then copies each group's record into menuItems.
 * loadServiceConfig starts a task whose callback replaces the fee and business groups with server
 * entries made by addServiceItems, or rebuilds them on failure. The callback and the web actions
 * both use the shared context field, so loadServiceConfig or setContext must run before either of
 * them.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.content.Intent;

import com.ct.client.R;
import com.ct.client.communication.CardAndRegionConfig.OrderFilter;
import com.ct.client.communication.task.OlServiceConfigTask;
import com.ct.client.communication.request.model.OlServiceConfigItem;
import com.ct.client.flowservice.FlowServiceActivity;
import com.ct.client.map.BroadbandQueryActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.myorder.QuickOrderActivity;
import com.ct.client.points.PointsQueryActivity;
import com.ct.client.points.PointsRecordActivity;
import com.ct.client.points.RedeemMainActivity;
import com.ct.client.productoffer.ProductOfferAddActivity;
import com.ct.client.productoffer.ProductOfferQueryActivity;
import com.ct.client.shortcut.MenuAction;
import com.ct.client.webview.OnlineBusinessWebkitActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceMenu {
    /**
     * These are slot numbers into serviceGroups and menuItems, which both have five slots, one for
     * each constant from 0 to 4.
     */
    public static int FEE_INDEX = 0;
    public static int BUSINESS_INDEX = 1;
    public static int POINTS_INDEX = 2;
    public static int ORDER_INDEX = 3;
    public static int BROADBAND_INDEX = 4;
    Context context;
    public RecordGroup[] serviceGroups = new RecordGroup[5];
    /**
     * Only the constructor here fills this array, so a group later replaced in serviceGroups
     * leaves its old header here.
     */
    public InquiryItem[] menuItems = new InquiryItem[5];

    /**
     * Menu action for a service that is not a native page; it opens the in-app web page and passes
     * the service's title and link as the TITLE and URL extras.
     */
    private class OnlineWebkitAction implements MenuAction {
        String title;
        String url;

        public OnlineWebkitAction(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void run(Context context) {
            // The intent is built and started from the menu's own context field, not from the
            // context passed to run, so that field must be set before the action runs.
            Intent i = new Intent(ServiceMenu.this.context, OnlineBusinessWebkitActivity.class);
            i.putExtra("TITLE", this.title);
            i.putExtra("URL", this.url);
            ServiceMenu.this.context.startActivity(i);
        }
    }

    public ServiceMenu() {
        initFeeMenu();
        initBusinessMenu();
        initPointsMenu();
        initOrderMenu();
        initBroadbandMenu();
        // Relies on each of the five init methods above having filled its own slot; an empty slot
        // would fail here on getRecord.
        for (int i = 0; i < this.serviceGroups.length; i++) {
            this.menuItems[i] = this.serviceGroups[i].getRecord();
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Package-visible so ServiceConfigCallback can rebuild the fee group when the config request
     * fails; the header entry has no target, and each of the six children opens one query
     * activity.
     */
    final void initFeeMenu() {
        List<InquiryItem> items = new ArrayList<>();
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_nowfee, "\u8bdd\u8d39\u67e5\u8be2", "当月话费及可用余额", TelFareQuaryActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_hisfee, "\u5386\u53f2\u8bdd\u8d39", "近六个月的账单变化情况", HistoryBillQueryActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_3g, "\u6d41\u91cf\u67e5\u8be2", "实时查询套餐内流量变动", FlowServiceActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_taocan, "\u5957\u9910\u7528\u91cf", "当前通话、流量、语音情况", PkgUsingQuaryActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_chargehis, "\u7f34\u8d39\u8bb0\u5f55", "近六个月的缴费记录", PaymentInfoQueryActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_zengzhi, "\u589e\u503c\u4e1a\u52a1\u67e5\u8be2", "已订阅增值业务查询", ProductOfferQueryActivity.class));
        InquiryItem item = new InquiryItem(R.drawable.ic_inquiry_fee, "\u8d39\u7528\u67e5\u8be2", "", null);
        RecordGroup group = new RecordGroup(item, items);
        this.serviceGroups[FEE_INDEX] = group;
    }

    /**
     * ServiceConfigCallback also rebuilds this group on failure; by default it has a single child.
     */
    final void initBusinessMenu() {
        List<InquiryItem> items = new ArrayList<>();
        InquiryItem item = new InquiryItem(R.drawable.ic_inquiry_yewu, "\u4e1a\u52a1\u529e\u7406", "", null);
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_business_zengzhi, "\u589e\u503c\u4e1a\u52a1", "189邮箱/手机报...", ProductOfferAddActivity.class));
        RecordGroup group = new RecordGroup(item, items);
        this.serviceGroups[BUSINESS_INDEX] = group;
    }

    private void initPointsMenu() {
        List<InquiryItem> items = new ArrayList<>();
        items.add(new InquiryItem(R.drawable.ic_inquiry_points_query, "\u79ef\u5206\u67e5\u8be2", "查询当前可用积分", PointsQueryActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_points_exchange, "\u79ef\u5206\u5151\u6362", "免费兑换充值卡,流量卡", RedeemMainActivity.class));
        items.add(new InquiryItem(R.drawable.ic_inquiry_points_record, "\u79ef\u5206\u5151\u6362\u8bb0\u5f55", "近六个月的积分兑换记录", PointsRecordActivity.class));
        InquiryItem item = new InquiryItem(R.drawable.ic_more_hf, "\u79ef\u5206\u67e5\u8be2", "", null);
        RecordGroup group = new RecordGroup(item, items);
        this.serviceGroups[POINTS_INDEX] = group;
    }

    private void initOrderMenu() {
        List<InquiryItem> items = new ArrayList<>();
        // Each order entry gets its own map holding the order filter under "type" and the screen
        // title under "title". Making a new map for each entry keeps one entry's put calls from
        // changing another entry's parameters if InquiryItem keeps the map it is given. The
        // quick-order entry takes no map.
        Map map = new HashMap();
        map.put("type", OrderFilter.ALL);
        map.put("title", "所有订单");
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_order_all, "所有订单", "", MyOrderListActivity.class, map));
        map = new HashMap();
        map.put("type", OrderFilter.WAITPAIDORDER);
        map.put("title", "待支付订单");
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_order_nopaid, "待支付订单", "", MyOrderListActivity.class, map));
        map = new HashMap();
        map.put("type", OrderFilter.NOTRECEIPTORDER);
        map.put("title", "待收货订单");
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_order_noreceive, "待收货订单", "", MyOrderListActivity.class, map));
        map = new HashMap();
        map.put("type", OrderFilter.COMPLETEORDER);
        map.put("title", "已完成订单");
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_ordercomplete, "已完成订单", "", MyOrderListActivity.class, map));
        items.add(new InquiryItem(R.drawable.ic_inquiry_points_record, "快速订单查询", "", QuickOrderActivity.class));
        InquiryItem item = new InquiryItem(R.drawable.ic_inquiry_oeder, "订单查询", "", null);
        RecordGroup group = new RecordGroup(item, items);
        this.serviceGroups[ORDER_INDEX] = group;
    }

    private void initBroadbandMenu() {
        List<InquiryItem> items = new ArrayList<>();
        items.add(new InquiryItem(R.drawable.ic_inquiry_child_nearby_broadband, "\u5c0f\u533a\u5bbd\u5e26\u8d44\u6e90\u67e5\u8be2", "光纤入户没，先来查查看", BroadbandQueryActivity.class));
        InquiryItem item = new InquiryItem(R.drawable.ic_inquiry_nearby, "\u67e5\u627e\u9644\u8fd1", "", null);
        RecordGroup group = new RecordGroup(item, items);
        this.serviceGroups[BROADBAND_INDEX] = group;
    }

    /**
     * The context is stored before the task starts because the callback broadcasts through it; the
     * task runs without a progress dialog and with no arguments.
     */
    public void loadServiceConfig(Context context) {
        setContext(context);
        OlServiceConfigTask task = new OlServiceConfigTask(context);
        task.setShowDialog(false);
        task.setResultListener(new ServiceConfigCallback(this));
        task.execute(new String[0]);
    }

    /**
     * Appends one entry per config to items in list order, so an empty configs list adds nothing.
     * A native-page config is handed to the entry itself, and any other config becomes an
     * OnlineWebkitAction built from its title and link URL.
     */
    final void addServiceItems(List<OlServiceConfigItem> configs, List<InquiryItem> items) {
        for (int i = 0; i < configs.size(); i++) {
            OlServiceConfigItem config = configs.get(i);
            if (config.isNativiePage()) {
                items.add(new InquiryItem(config.getIconUrl(), config.getTitle(), config.getDescription(), config));
            } else {
                items.add(new InquiryItem(config.getIconUrl(), config.getTitle(), config.getDescription(), new OnlineWebkitAction(config.getTitle(), config.getLinkUrl())));
            }
        }
    }
}
