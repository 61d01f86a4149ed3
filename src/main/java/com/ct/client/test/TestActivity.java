/*
 * Builds a debug menu of labelled test entries, shows it as a two-level expandable list, and runs
 * an entry's action when it is tapped. onCreate fills the shared groups list first and only then
 * installs the ExpandableAdapter, because every adapter method reads that list by position.
 * onChildClick uses the same group and child positions to find a ChildItem and call its
 * ClickAction. onActivityResult handles results coming back to this activity by request code: it
 * shows speech recognition text or logs result codes and a jump parameter. At startup it also logs
 * next-birthday dates for three sample lunar dates, and it can start a payment runnable on a
 * worker thread.
 */
package com.ct.client.test;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.birthremind.CalendarUtil;
import com.ct.client.birthremind.LunarDate;
import com.ct.client.common.Logger;
import com.ct.client.common.MyExpandableListActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来测试
 */
public class TestActivity extends MyExpandableListActivity {

    /**
     * Single source of data for both the adapter and onChildClick: a list index is the group
     * position, and each group's children index is the child position. It stays null until
     * buildTestGroups runs.
     */
    private List<Group> groups;
    /**
     * Created when the activity object is constructed, before onCreate, and given a reference to
     * this activity.
     */
    Handler handler = new PayResultHandler(this);
    /**
     * Assigned once in onCreate and handed to the list. getListAdapter-style lookups before that
     * see nothing.
     */
    ExpandableListAdapter adapter;
    /**
     * Set to this in onCreate, so it is null if read before onCreate runs.
     */
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must finish its setup before the list adapter is installed below.
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before the adapter is created and set. getGroupCount calls groups.size(), so a
        // null groups would throw a NullPointerException as soon as the list asks for its size.
        buildTestGroups();
        adapter = new ExpandableAdapter();
        setListAdapter(adapter);

        // Computes and logs the next birthday for three lunar dates in 2014 (month 1 day 1, month
        // 8 day 9, month 12 day 22). The results are only logged, and toString assumes
        // getNextBirthday returns a non-null value.
        LunarDate nextBirthday = new LunarDate(2014,1,1,true);
        Logger.debug("getNextBirthday:" + CalendarUtil.getNextBirthday(nextBirthday).toString());
        nextBirthday = new LunarDate(2014,8,9,true);
        Logger.debug("getNextBirthday:" + CalendarUtil.getNextBirthday(nextBirthday).toString());
        nextBirthday = new LunarDate(2014,12,22,true);
        Logger.debug("getNextBirthday:" + CalendarUtil.getNextBirthday(nextBirthday).toString());

    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        // Only delegates to the base class. The same is true of onPause, onDestroy and
        // onBackPressed below.
        super.onResume();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Runs the tapped entry's action on the UI thread before handing the click to the base class.
     * If perform throws, the exception propagates and the base handler is never reached. The
     * return value from super tells the list whether the click was consumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Group and child positions index straight into groups and then children. This works
        // because the adapter reports exactly these list sizes and orders.
        ChildItem listener = groups.get(groupPosition).children.get(childPosition);
        listener.action.perform();
        return super.onChildClick(parent, v, groupPosition, childPosition, id);
    }

    /**
     * A group of test items: a title and a list of children. Each child has a
     * label and an action.
     */
    private class Group {
        /**
         * Shown as the group row's text by getGroupView.
         */
        String title;
        /**
         * Starts empty in the constructor and is filled by buildTestGroups after the group has
         * already been added to groups. Because the list object is shared, children added later
         * still show up under the group.
         */
        List<ChildItem> children;

        Group(String title) {
            this.title = title;
            children = new ArrayList<ChildItem>();
        }
    }

    /**
     * Single-method callback behind every menu entry. Each implementation shown here receives the
     * activity in its constructor.
     */
    interface ClickAction {
        public void perform();
    }

    /**
     * Pairs the row text with the action that onChildClick runs for that row.
     */
    private class ChildItem {
        String label;
        ClickAction action;

        ChildItem(String label, ClickAction action) {
            this.label = label;
            this.action = action;
        }

    }

    /**
     * The adapter that allows the list to look at our data.
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#getChild(int, int)
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns a ChildItem. getChildView casts the result back to ChildItem, so this must
            // keep returning that type.
            ChildItem child = groups.get(groupPosition).children.get(childPosition);
            return child;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#getChildId(int, int)
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {

            // The child position serves as its id, so ids are unique only within one group. For
            // example, child 0 of group 2 and child 0 of group 5 both have id 0.
            return childPosition;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#getChildrenCount(int)
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            // An index past the end of groups throws IndexOutOfBoundsException. The list only asks
            // for indices below getGroupCount.
            return groups.get(groupPosition).children.size();
        }

        /**
         * Builds a fresh row for both group and child rows, so the two look the same apart from
         * their text. The row is 44dp tall and has 40dp of left padding, both converted to pixels
         * for the current screen density. The text is left-aligned and vertically centred.
         */
        public TextView createItemView() {
            AbsListView.LayoutParams layout = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(TestActivity.this, 44.0F));
            TextView item = new TextView(TestActivity.this);
            item.setLayoutParams(layout);
            item.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            item.setPadding(DensityUtil.dip2px(TestActivity.this, 40.0F), 0, 0, 0);
            return item;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#getChildView(int, int,
         * boolean, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // convertView is ignored and a new TextView is made for every row. Nothing is reused,
            // so no old text can leak between rows.
            TextView item;
            item = createItemView();
            ChildItem child = (ChildItem) getChild(groupPosition, childPosition);
            // Child labels get a ">" prefix to set them apart from group titles. For example, the
            // label "Toast" shows as ">Toast".
            item.setText(">" + child.label);
            return item;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.ExpandableListAdapter#getGroup(int)
         */
        @Override
        public Object getGroup(int groupPosition) {
            // The object returned is a Group, and getGroupView casts it back to that type.
            return groups.get(groupPosition);
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.ExpandableListAdapter#getGroupCount()
         */
        @Override
        public int getGroupCount() {
            // The number of top-level rows equals the number of groups added in buildTestGroups.
            return groups.size();
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.ExpandableListAdapter#getGroupId(int)
         */
        @Override
        public long getGroupId(int groupPosition) {
            // The group position serves as its id, matching the scheme used for children.
            return groupPosition;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#getGroupView(int,
         * boolean, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView item;
            item = createItemView();
            Group group = (Group) getGroup(groupPosition);
            item.setText(group.title);
            return item;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#hasStableIds()
         */
        @Override
        public boolean hasStableIds() {
            // Position-based ids stay stable only because groups is built once in onCreate and
            // never reordered afterwards. Changing the list later would break this promise to the
            // list view.
            return true;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * android.widget.ExpandableListAdapter#isChildSelectable(int,
         * int)
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child must be selectable, or the list would not deliver onChildClick for it
            // and its action would never run.
            return true;
        }

    }

    /**
     * should be called in on create.
     */
    private void buildTestGroups() {
        // Groups are appended in display order, so the order of the add calls below is the order
        // on screen. Calling this again replaces the list object without notifying the adapter.
        groups = new ArrayList<Group>();

        // Each group is added to groups first and filled afterwards. This works because the group
        // object is shared. Every entry gets its own new action instance built with this activity.
        Group g5 = new Group("5.0.5接口调试");
        groups.add(g5);
        g5.children.add(new ChildItem("广告位获取(优惠首部)", new QueryDiscountAdAction(this)));
        g5.children.add(new ChildItem("查询办理配置拉取", new InitRequestAction(this)));

        Group g51 = new Group("5.1接口调试");
        groups.add(g51);
        // The same action class appears in several groups here and at the 5.4 and 5.5 sections.
        // Each entry constructs a separate instance, so the entries share no action object.
        g51.children.add(new ChildItem("客户信息查询", new CustIdInfoRequestAction(this)));

        Group g515 = new Group("5.1.5接口调试");
        groups.add(g515);
        g515.children.add(new ChildItem("获取充值折扣率", new QryDiscountRequestAction(this)));

        Group g52 = new Group("5.2接口调试");
        groups.add(g52);
        g52.children.add(new ChildItem("首页查询（语音、流量、短信）", new BalanceInfoRequestAction(this)));
        g52.children.add(new ChildItem("首页查询（积分）", new PtInfoRequestAction(this)));
        g52.children.add(new ChildItem("首页查询（话费查询）", new BillInfoRequestAction(this)));
        g52.children.add(new ChildItem("关键字检索", new SearchRequestAction(this)));

        // These two entries sit in the 5.2 group even though they follow the homepage queries
        // after a blank line.
        g52.children.add(new ChildItem("推送注册", new JpushLoginRequestAction(this)));
        g52.children.add(new ChildItem("解析JSON", new SendKefuJsonAction(this)));

        Group g53 = new Group("5.3接口调试");
        groups.add(g53);
        g53.children.add(new ChildItem("欢迎图片获取HomePageUrl", new HomePageUrlRequestAction(this)));
        g53.children.add(new ChildItem("客户信息查询CustInfo", new QueryCustInfoAction(this)));
        g53.children.add(new ChildItem("广告位获取QueryAdList", new QueryAdListAction(this)));
        g53.children.add(new ChildItem("4G流量包销售品查询Ll4gllbSalesList", new QueryLteSalesListAction(this)));



        //------------5.4接口调试------------------------------------------------
        Group g54 = new Group("5.4接口调试");
        // Like the other groups, this one holds only what is added to g54 below. The comment
        // banner above is just a visual separator.
        groups.add(g54);
        g54.children.add(new ChildItem("客户id查询CustIdInfo", new CustIdInfoRequestAction(this)));
        g54.children.add(new ChildItem("我的欢豆MyHdBonus", new QueryMyHdBonusAction(this)));
        g54.children.add(new ChildItem("我的欢豆收入MyHdIncome", new QueryMyHdIncomeAction(this)));
        g54.children.add(new ChildItem("我的欢豆支出MyHdExpense", new QueryMyHdExpenseAction(this)));
        g54.children.add(new ChildItem("欢豆兑换列表HdExchangeList", new QueryHdExchangeListAction(this)));

        g54.children.add(new ChildItem("活动列表（页面分享和地图分享）HdEventList", new HdEventListRequestAction(this)));
        g54.children.add(new ChildItem("欢豆兑换商品HdExchange", new HdExchangeRequestAction(this)));
        g54.children.add(new ChildItem("发送兑换信息(欢豆)HdEventSms", new HdEventSmsRequestAction(this)));
        g54.children.add(new ChildItem("我的欢豆收入(按类别)MyHdIncomeCategory", new HdIncomeCategoryRequestAction(this)));

        //------------5.5接口调试------------------------------------------------
        Group g5a = new Group("5.5接口调试");
        // This group has the most entries in the 5.x sections. Its children run in list order,
        // from the customer-id lookup down to the last time-slot deletion.
        groups.add(g5a);
        g5a.children.add(new ChildItem("客户id查询CustIdInfo", new CustIdInfoRequestAction(this)));
        g5a.children.add(new ChildItem("获取优惠卷列表QueryCouponList", new QueryCouponListRequestAction(this)));
        g5a.children.add(new ChildItem("根据优惠卷获取销售品列表QuerySalesListByCoupon", new QuerySalesListByCouponRequestAction(this)));
        g5a.children.add(new ChildItem("签到SignScore", new SignScoreRequestAction(this)));
        g5a.children.add(new ChildItem("获取本网用户的号段QueryPhoneSections", new QueryPhoneSectionsRequestAction(this)));
        g5a.children.add(new ChildItem("微信支付WxPay", new WxPayRequestAction(this)));
        g5a.children.add(new ChildItem("异网--用户注册YwUserRegister", new UserRegisterRequestAction(this)));
        g5a.children.add(new ChildItem("异网--用户名密码登录YwUseLogin", new UserLoginRequestAction(this)));
        g5a.children.add(new ChildItem("异网--获取随机码YwSmsSend", new SmsSendRequestAction(this)));
        g5a.children.add(new ChildItem("异网--随机码登录YwUseSmsLogin", new SmsLoginRequestAction(this)));
        g5a.children.add(new ChildItem("异网--重置密码YwPasswordReset", new PasswordResetRequestAction(this)));
        g5a.children.add(new ChildItem("异网--验证注册随机码YwValidateSmsCode", new ValidateSmsCodeRequestAction(this)));
        g5a.children.add(new ChildItem("异网--删除用户信息YwUserRemove", new UserRemoveRequestAction(this)));
        g5a.children.add(new ChildItem("异网--实名制校验YwUserAuthenticate", new UserAuthenticateRequestAction(this)));

        // From here the 5.5 group continues with the flow query and then the entries whose labels
        // start with the prefix shown.
        g5a.children.add(new ChildItem("流量查询(支持结转流量)JfyFlowInfo2", new FlowInfoRequestAction(this)));
        g5a.children.add(new ChildItem("小号--选号列表XhSelectionList", new SelectionListRequestAction(this)));
        g5a.children.add(new ChildItem("小号--销号XhCancellation", new CancellationRequestAction(this)));
        g5a.children.add(new ChildItem("小号--设置开关机XhSetOpen", new SetOpenRequestAction(this)));
        g5a.children.add(new ChildItem("小号--开关机状态查询XhIsOpen", new IsOpenRequestAction(this)));
        g5a.children.add(new ChildItem("小号--拨打XhDial", new DialRequestAction(this)));
        g5a.children.add(new ChildItem("小号--设置免打扰时间段XhSetOffAndOnSections", new SetOffAndOnSectionsRequestAction(this)));
        g5a.children.add(new ChildItem("小号--查询免打扰时间段XhQueryOffAndOnSections", new QueryOffAndOnSectionsRequestAction(this)));
        g5a.children.add(new ChildItem("小号--查询小号使用的天数XhQueryUsedDays", new QueryUsedDaysRequestAction(this)));
        g5a.children.add(new ChildItem("小号--六个月内的使用统计Xh6MonthUsedInfo", new MonthUsedInfoRequestAction(this)));
        g5a.children.add(new ChildItem("小号--使用详单XhUseDetails", new UseDetailsRequestAction(this)));
        g5a.children.add(new ChildItem("小号--相关信息XhMainInfo", new MainInfoRequestAction(this)));
        g5a.children.add(new ChildItem("小号--发送短信XhSendSms", new XhSendSmsAction(this)));
        g5a.children.add(new ChildItem("小号--销售品信息查询XhProductInfo", new ProductInfoRequestAction(this)));
        g5a.children.add(new ChildItem("小号--创建订单XhCreateOrder", new CreateOrderRequestAction(this)));
        g5a.children.add(new ChildItem("小号--删除免打扰时间段XhDelOffAndOnSections", new DelOffAndOnSectionsRequestAction(this)));

        Group g5c = new Group("控件测试");
        // The control tests group holds the dialog, toast and progress dialog checks.
        groups.add(g5c);
        g5c.children.add(new ChildItem("A提示框-确认按钮", new ConfirmDialogAction(this)));
        g5c.children.add(new ChildItem("A提示框-取消按钮", new SkipDialogAction(this)));
        g5c.children.add(new ChildItem("B提示框", new DoubleChoiceDialogAction(this)));
        g5c.children.add(new ChildItem("C提示框Toast", new LongToastAction(this)));
        g5c.children.add(new ChildItem("Toast", new ShortToastAction(this)));
        g5c.children.add(new ChildItem("C提示框ProgressDialog", new QueryProgressDialogAction(this)));
        g5c.children.add(new ChildItem("E提示框ProgressDialog", new QueryWaitDialogAction(this)));


        Group g5x = new Group("A+C机卡组合套餐测试");
        // Two entries are added under this group, each with its own launcher action.
        groups.add(g5x);
        g5x.children.add(new ChildItem("个人定制测试——套餐变更", new OpenPackageSelectAction(this)));
        g5x.children.add(new ChildItem("靓号1", new OpenPhoneNumOrderAction(this)));


        Group g5f = new Group("跳转测试");
        // Entries in the jump tests group open other screens or log device and user information,
        // depending on their action class.
        groups.add(g5f);
        g5f.children.add(new ChildItem("老版3G靓号", new OpenPhoneNumAction(this)));
        g5f.children.add(new ChildItem("流量晒单", new OpenDataDiagnosisAction(this)));
        g5f.children.add(new ChildItem("红米无法刮图", new OpenNetPurchaseAction(this)));
        g5f.children.add(new ChildItem("显示基本信息", new LogDeviceInfoAction(this)));
        g5f.children.add(new ChildItem("显示登录成功后基本信息", new LogUserInfoAction(this)));
        g5f.children.add(new ChildItem("单点登录网页", new OpenOnlineBusinessAction(this)));
        g5f.children.add(new ChildItem("千人千面", new OpenOnlineDetailAction(this)));
        g5f.children.add(new ChildItem("历史话费", new OpenFlowChartAction(this)));
        g5f.children.add(new ChildItem("历史话费-旧", new OpenHistoryBillAction(this)));
        g5f.children.add(new ChildItem("流量查询", new OpenFlowInfoAction2(this)));


        Group g5e = new Group("手机参数显示");
        // Holds a single entry that shows device information in a toast.
        groups.add(g5e);
        g5e.children.add(new ChildItem("手机型号", new ShowDeviceInfoToastAction(this)));


        Group g5d = new Group("启动外部软件的service");
        // Holds a single entry whose action starts a service.
        groups.add(g5d);
        g5d.children.add(new ChildItem("启动外部软件的service", new StartPushServiceAction(this)));


        Group g5b = new Group("Android系统调用");
        // Entries here hand off to system features such as search, browser, map, dialer,
        // messaging, gallery and recorder through their action classes. Results that come back
        // arrive in onActivityResult.
        groups.add(g5b);

        g5b.children.add(new ChildItem("从google搜索内容", new SearchGoogleAction(this)));
        g5b.children.add(new ChildItem("浏览网页", new OpenBrowserAction(this)));
        g5b.children.add(new ChildItem("显示地图", new OpenMapAction(this)));
        g5b.children.add(new ChildItem("路径规划", new RoutePlanAction(this)));
        g5b.children.add(new ChildItem("拨打电话", new OpenDialerAction(this)));
        g5b.children.add(new ChildItem("调用发短信的程序", new SendSmsAction(this)));
        g5b.children.add(new ChildItem("从gallery选取图片 ", new PickGalleryImageAction(this)));
        g5b.children.add(new ChildItem("打开录音机", new OpenRecorderAction(this)));


        Group g5d5 = new Group("交互式网页");
        // Holds the web-view entries for the interactive page and for the page loaded from local
        // storage.
        groups.add(g5d5);
        g5d5.children.add(new ChildItem("交互式网页", new OpenInteractiveWebviewAction(this)));
        g5d5.children.add(new ChildItem("打开SD卡上的网页", new OpenLocalWebviewAction(this)));


        Group g5d6 = new Group("小鸡公司网页BUG");
        groups.add(g5d6);
        g5d6.children.add(new ChildItem("小鸡公司网页BUG", new OpenHigameWebviewAction(this)));

        Group g5d7 = new Group("分享失败网页BUG");
        groups.add(g5d7);
        g5d7.children.add(new ChildItem("分享失败网页BUG", new OpenQuanWebviewAction(this)));
        Group g5d8 = new Group("测试网页");
        // Two test web pages are listed under one group, each with a different action class.
        groups.add(g5d8);
        g5d8.children.add(new ChildItem("测试网页", new OpenZhaopinWebviewAction(this)));
        g5d8.children.add(new ChildItem("测试网页—2", new OpenWebviewAction(this)));

        Group g5f8 = new Group("单应用内存大小");
        // Each of these single-purpose groups holds one or two entries.
        groups.add(g5f8);
        g5f8.children.add(new ChildItem("单应用内存大小", new ShowMemoryInfoAction(this)));
        Group g5d9 = new Group("清除程序数据");
        groups.add(g5d9);
        g5d9.children.add(new ChildItem("PM clean方式", new ClearAppDataAction(this)));
        g5d9.children.add(new ChildItem("清除SD卡缓存图片", new CacheClearAction(this)));


        Group g6 = new Group("alpha");
        // The remaining groups are titled alpha through juliet and hold a mixed set of page and
        // flow launchers.
        groups.add(g6);

        g6.children.add(new ChildItem("新版小号-支付成功", new OpenXhSelectionAction(this)));
        g6.children.add(new ChildItem("配件频道", new OpenAccessoryChannelAction(this)));
        g6.children.add(new ChildItem("webview close", new NoOpAction(this)));
        g6.children.add(new ChildItem("回到首页频道", new AppInitAction(this)));
        g6.children.add(new ChildItem("回到首页-欢", new AppStateZeroAction(this)));
        g6.children.add(new ChildItem("回到首页-go", new AppStateOneAction(this)));
        g6.children.add(new ChildItem("回到首页-查询", new OpenKefuPageAction(this)));
        g6.children.add(new ChildItem("回到首页-充值", new AppStateThreeAction(this)));
        g6.children.add(new ChildItem("回到首页-商城", new SetAppStatus4(this)));
        g6.children.add(new ChildItem("回到首页-更多", new SetAppStatus5(this)));
        // ConfirmOrderLauncher is also added at the end of this group under another label. The two
        // entries hold separate instances.
        g6.children.add(new ChildItem("支付流程测试", new ConfirmOrderLauncher(this)));
        g6.children.add(new ChildItem("客服跳我们页面-测试", new CtPageLauncher(this)));
        g6.children.add(new ChildItem("我的账户", new OpenMyInfoAction(this)));
        g6.children.add(new ChildItem("小号-旧版", new LaunchAppAction(this)));


        // Tapping this entry runs CrashTestAction synchronously inside onChildClick.
        g6.children.add(new ChildItem("模拟崩溃", new CrashTestAction(this)));
        g6.children.add(new ChildItem("小号免打扰", new OpenVirtualNoCallTimeAction(this)));

        g6.children.add(new ChildItem("4G靓号", new LaunchFourGNumberAction(this)));

        g6.children.add(new ChildItem("测试wap", new OpenWebkitUrlAction(this)));
        g6.children.add(new ChildItem("定4G流量包", new OpenBuyLtePackageAction(this)));

        g6.children.add(new ChildItem("定4G流量包成功失败", new OpenLtePackageResultAction(this)));


        // These four shop entries use four distinct action classes, one per channel label.
        g6.children.add(new ChildItem("商城-优惠", new LaunchForumF00001Action(this)));
        g6.children.add(new ChildItem("商城-手机", new LaunchForumF00002Action(this)));
        g6.children.add(new ChildItem("商城-号码", new LaunchForumF00003Action(this)));
        g6.children.add(new ChildItem("商城-套餐", new LaunchForumF00004Action(this)));
        g6.children.add(new ChildItem("在线客服", new LaunchOnlineServiceAction(this)));

        g6.children.add(new ChildItem("乐享4G套餐档位变更", new OpenPackageChangeAction(this)));

        g6.children.add(new ChildItem("生日", new OpenBirthRemindAction(this)));

        g6.children.add(new ChildItem("宽带专区", new LaunchBroadbandZoneAction(this)));
        g6.children.add(new ChildItem("充流量kefu", new OpenRechargeMainAction(this)));
        g6.children.add(new ChildItem("充话费", new LaunchRechargeMainAction(this)));
        g6.children.add(new ChildItem("充流量", new OpenRechargeFlowAction(this)));
        g6.children.add(new ChildItem("充固话", new OpenRechargeFixedLineAction(this)));
        g6.children.add(new ChildItem("入网信息填写", new OpenAccessNetworkAction(this)));

        g6.children.add(new ChildItem("自定义首页", new OpenFavoriteIconAction(this)));
        g6.children.add(new ChildItem("alipay", new OpenAlipayAction(this)));
        g6.children.add(new ChildItem("全部订单", new OpenAllOrdersAction(this)));
        g6.children.add(new ChildItem("卸载自己", new UninstallAppAction(this)));
        g6.children.add(new ChildItem("流量查询", new OpenFlowInfoAction(this)));
        g6.children.add(new ChildItem("流量查询-旧" , new OpenFlowServiceAction(this)));
        g6.children.add(new ChildItem("语音查询" , new OpenVoiceInfoAction(this)));
        g6.children.add(new ChildItem("套餐用量" , new OpenPkgUsingQueryAction(this)));

        // The label is shown exactly as written.
        g6.children.add(new ChildItem("1033", new OpenKefuUserPointAction(this)));
        g6.children.add(new ChildItem("手机详情", new OpenProductInfoAction(this)));
        g6.children.add(new ChildItem("确认订单", new ConfirmOrderLauncher(this)));

        Group g7 = new Group("bravo");
        // Holds a single entry for customer service integration.
        groups.add(g7);
        g7.children.add(new ChildItem("客服集成测试", new OpenKefuMainAction(this)));

        Group g8 = new Group("charlie");
        // The charlie group mixes formatting and logging checks with link and page launchers.
        groups.add(g8);
        g8.children.add(new ChildItem("余额转换测试", new LogFormattedNumbersAction(this)));
        g8.children.add(new ChildItem("流量单位转换测试", new LogUnitConversionsAction(this)));

        g8.children.add(new ChildItem("应用信息获取", new ShowAppInfoAction(this)));
        g8.children.add(new ChildItem("跳转号卡选择", new OpenEditUimTypeAction(this)));
        g8.children.add(new ChildItem("宽带专区测试", new LaunchBroadbandZoneAction(this)));

        // ReChargeMainLauncher is used again in the juliet group, as a separate instance.
        g8.children.add(new ChildItem("客服随销", new ReChargeMainLauncher(this)));

        g8.children.add(new ChildItem("号码归属地", new OpenLinkClass1044Action(this)));
        g8.children.add(new ChildItem("ManId511", new OpenLinkManId511Action(this)));

        g8.children.add(new ChildItem("ManId572", new OpenLinkManId572Action(this)));
        g8.children.add(new ChildItem("ManId573", new OpenLinkManId573Action(this)));
        g8.children.add(new ChildItem("ManId866", new OpenLinkManId866Action(this)));

        g8.children.add(new ChildItem("定位工具类", new LocateAction(this)));

        g8.children.add(new ChildItem("附近营业厅", new OpenNearbyBranchAction(this)));
        g8.children.add(new ChildItem("客服H5", new OpenKefuH5Link(this)));

        g8.children.add(new ChildItem("尊享权益", new StartPrivilegeAction(this)));

        // These entries pair upload and fetch actions, and their labels describe what each one
        // does.
        g8.children.add(new ChildItem("上传网运生成文件", new PushStartAction(this)));
        g8.children.add(new ChildItem("获取网运生成文件", new PushStopAction(this)));
        g8.children.add(new ChildItem("上传大数据采集信息", new PushRegisterAction(this)));
        g8.children.add(new ChildItem("获取大数据采集信息", new LogBigDataStatusAction(this)));
        g8.children.add(new ChildItem("获取大数据采集信息", new LogBigDataStatusAction(this)));

        g8.children.add(new ChildItem("网页跳转", new OpenWapPromotionLink(this)));
        g8.children.add(new ChildItem("星级服务", new OpenStarServiceLink(this)));
        g8.children.add(new ChildItem("新版小号", new OpenNewXhAction(this)));

        Group g9 = new Group("delta");
        // Several labels in this group are dashed separators. Each still carries an action and
        // runs it when tapped, because every child is selectable.
        groups.add(g9);
        g9.children.add(new ChildItem("----------------我的大号---------------", new OpenContactsOrOrder(this)));
        g9.children.add(new ChildItem("----------------欢豆账单----------------", new OpenHappyBeanDetailsAction(this)));
        g9.children.add(new ChildItem("----------------银行卡 充话费------------", new OpenCallSettingsAction(this)));
        g9.children.add(new ChildItem("套餐用量", new OpenUsingQueryPage(this)));
        g9.children.add(new ChildItem("流量查询", new OpenFlowServicePage(this)));
        g9.children.add(new ChildItem("积分查询", new OpenPointsQueryPage(this)));

        // This separator row runs ShowStartToast, and the closing separator further down runs
        // ShowEndToast.
        g9.children.add(new ChildItem("----------------直连------------", new ShowStartToast(this)));
        g9.children.add(new ChildItem("历史话费", new OpenHisBillChartPage(this)));
        g9.children.add(new ChildItem("套餐用量", new OpenUsingQueryPage(this)));
        g9.children.add(new ChildItem("流量查询", new OpenFlowInfoPage(this)));
        g9.children.add(new ChildItem("----------------我是华丽的分割线------------", new ShowEndToast(this)));
        g9.children.add(new ChildItem("直接跳转", new OpenBaiduLinkDirectly(this)));
        g9.children.add(new ChildItem("登录后跳转", new OpenBaiduLinkAfterLogin(this)));
        g9.children.add(new ChildItem("登录加短信验证后跳转", new OpenBaiduLinkAfterLoginAndSms(this)));
        g9.children.add(new ChildItem("当前话费", new OpenBaiduLinkBalance(this)));
        g9.children.add(new ChildItem("当前流量", new OpenBaiduLinkFlow(this)));
        g9.children.add(new ChildItem("当前积分", new OpenBaiduLinkPoints(this)));
        g9.children.add(new ChildItem("已定业务", new OpenBaiduLinkOrderedServices(this)));
        g9.children.add(new ChildItem("增值业务", new OpenBaiduLinkValueAdded(this)));
        g9.children.add(new ChildItem("搜搜问问", new OpenSouSouLink(this)));

        Group gd = new Group("echo");
        // The echo group holds upload, link-id and result-page launchers.
        groups.add(gd);
        gd.children.add(new ChildItem("wap上传身份证测试", new OpenUploadImageWebView(this)));

        gd.children.add(new ChildItem("买充值卡", new OpenLinkId100001(this)));
        gd.children.add(new ChildItem("买流量卡", new OpenLinkId100002(this)));
        gd.children.add(new ChildItem("宽带专区", new OpenLinkId10000010(this)));
        gd.children.add(new ChildItem("电渠周边营业厅", new OpenLinkId30006(this)));

        gd.children.add(new ChildItem("话费充值成功页面", new OpenRechargeSuccessCharge1(this)));
        gd.children.add(new ChildItem("流量充值成功页面", new OpenRechargeSuccessCharge2(this)));
        gd.children.add(new ChildItem("固话充值成功页面", new OpenRechargeSuccessWithCity(this)));
        gd.children.add(new ChildItem("定流量包成功页面", new OpenLtePackageResult(this)));
        gd.children.add(new ChildItem("我的签到", new OpenLinkId1000025(this)));
        gd.children.add(new ChildItem("流量查询(流量不清零)", new OpenFlowNotCleanedPage(this)));
        gd.children.add(new ChildItem("内存监测服务", new OpenMemoryMonitorPage(this)));

        Group gf = new Group("foxtrot");
        // The foxtrot group holds personal-detail, revenue, share and payment launchers.
        groups.add(gf);

        gf.children.add(new ChildItem("清除个人信息成功", new OpenClearDetailsSucceedPage(this)));
        gf.children.add(new ChildItem("收入详单", new OpenRevenueDetailsPage(this)));
        gf.children.add(new ChildItem("分享记录", new ShareRecordsLauncher(this)));
        gf.children.add(new ChildItem("清除个人信息", new ClearDetailsLauncher(this)));
        gf.children.add(new ChildItem("微信支付", new ProductOrderLauncher(this)));


        Group gi = new Group("golf");
        // The golf group holds the registration, package-type, combination and share launchers.
        groups.add(gi);
        gi.children.add(new ChildItem("注册成功", new RegisteredSuccessLauncher(this)));


        gi.children.add(new ChildItem("乐享4G", new PackageType2Launcher(this)));
        gi.children.add(new ChildItem("飞young", new PackageType3Launcher(this)));
        gi.children.add(new ChildItem("个人定制", new PackageType4Launcher(this)));
        gi.children.add(new ChildItem("机卡组合选择", new NoOpLauncher(this)));

        gi.children.add(new ChildItem("分享", new ShareMapLauncher(this)));

        Group gj = new Group("hotel");
        // The hotel group holds the two contact-upload entries.
        groups.add(gj);
        gj.children.add(new ChildItem("通讯录上传", new ContactUploadLauncher(this)));
        gj.children.add(new ChildItem("通讯录上传wap", new ContactTestLinkLauncher(this)));

        Group gk = new Group("india");
        // The india group holds the voucher, download, call-setup, bank and site-jump entries.
        groups.add(gk);
        gk.children.add(new ChildItem("我的礼券", new ChannelLinkLauncher(this)));
        gk.children.add(new ChildItem("app通知栏下载", new UpdateTestLauncher(this)));

        gk.children.add(new ChildItem("通话设置", new CallSetupLauncher(this)));
        gk.children.add(new ChildItem("欢go银行主页", new HappyBeansBankLauncher(this)));
        gk.children.add(new ChildItem("网站跳转测试", new WebkitUrlLauncher(this)));

        Group gl = new Group("juliet");
        // The final group appears last in the list. Its entries cover the login, SMS verification
        // and recharge page flows, whose results are logged in onActivityResult under request
        // codes 3 to 5.
        groups.add(gl);
        gl.children.add(new ChildItem("客服调用登陆页面新机制", new SwitchUserLauncher(this)));
        gl.children.add(new ChildItem("客服调用短信验证页面新机制", new KfAuthLauncher(this)));
        gl.children.add(new ChildItem("客服调用充值页面新机制", new ReChargeMainLauncher(this)));



        gl.children.add(new ChildItem("获取头像地址", new PathFetchLauncher(this)));





        // These last three entries open the LTE package order page, its success page and its
        // failure page.
        gl.children.add(new ChildItem("订购4G流量包", new BuyLtePackageLauncher(this)));
        gl.children.add(new ChildItem("订购4G流量包成功", new LtePackageSuccessLauncher(this)));
        gl.children.add(new ChildItem("订购4G流量包失败", new LtePackageFailLauncher(this)));
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request codes 1 to 5 get special handling. Every other code falls to the default
        // branch, and all codes reach super afterwards.
        switch (requestCode) {
            // When the result is OK, this branch expects data to hold a non-null
            // speech-recognition result list. Each entry is followed by a newline, so ["a","b"]
            // becomes "a\nb\n", and the joined text is shown in a long toast.
            case 1:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String resultstr = "";
                    for (int i = 0; i < result.size(); i++) {
                        resultstr += result.get(i) + "\n";
                    }
                    ToastUtil.makeText(this, resultstr, Toast.LENGTH_LONG).show();
                }
                break;
            // Only the result code is logged for this request.
            case 2:
                Logger.error("JULIET", "REQUEST_CODE_CALL:" + resultCode);
                break;
            // The result code is always logged. The JUMPPARAMETER extra is read and logged only
            // when the result is OK, which assumes data is non-null in that case.
            case 3:
                Logger.error("JULIET", "登陆页面:" + resultCode);
                if (resultCode == RESULT_OK) {
                    String jumpParameter = data.getStringExtra("JUMPPARAMETER");
                    Logger.error("JULIET", "登陆页面:" + jumpParameter);

                }
                break;
            // Nothing is logged unless the result is OK. This branch uses the single-argument
            // Logger.error form.
            case 4:

                if (resultCode == RESULT_OK) {
                    String jumpParameter = data.getStringExtra("JUMPPARAMETER");
                    Logger.error("短信验证页面:" + jumpParameter);
                }
                break;
            // Follows the same pattern as request code 3: it logs the result code and then, on OK,
            // logs the JUMPPARAMETER extra.
            case 5:

                Logger.error("JULIET", "充值页面" + resultCode);
                if (resultCode == RESULT_OK) {
                    String jumpParameter = data.getStringExtra("JUMPPARAMETER");
                    Logger.error("JULIET", "短信验证页面:" + jumpParameter);
                }
                break;

            default:
                break;
        }

        // Called after the switch for every request code, so the base class still sees each
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the device model with every "&" replaced by "_". For example, "X&Y&Z" becomes
     * "X_Y_Z". It is static and needs no activity instance.
     */
    public static String getDeviceModel() {
        return Build.MODEL.replace("&", "_");
    }


    /**
     * 启动后台线程
     */
    public void startBackgroundTask() {
        // Each call starts a new plain thread that runs a new AlipayPayRunnable built with this
        // activity. No reference to the thread is kept, so it cannot be joined or interrupted from
        // here, and repeated calls start independent threads.
        AlipayPayRunnable r = new AlipayPayRunnable(this);
        Thread t = new Thread(r);
        t.start();
    }
}
