/*
 * Catalogue of navigation actions. Each public static field holds one shared Action instance for a
 * destination, and callers start a destination by calling launch on the field they pick. The later
 * group of fields are aliases that hold the same instances as fields declared above them, so
 * several names reach one object. The package-private sendToMain lets tab-type actions return to
 * MainActivity and queue a message, which ActionMessageHandler turns into a tab switch.
 */
package com.ct.client.common.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentarel.client.MainActivity;

public class ActionRegistry {

    /**
     * Each instance is created once, when ActionRegistry is first initialized, and then shared by
     * every caller that reads the field. This fallback only shows a toast and opens no screen.
     */
    public static Action notSupported = new NotSupportedAction();// 不支持

    public static Action serverNetKefu = new ServerNetKefuAction();// 服务网点

    public static Action generalAction = new GeneralAction();// 吐槽

    public static Action contactKefu = new ContactKefuAction();// 联系客服(老)

    /**
     * onlineService is ContactKefu1021Action. onlineServiceAction further down is a separate
     * OnlineServiceAction that starts a different activity, so the two names are not
     * interchangeable.
     */
    public static Action onlineService = new ContactKefu1021Action();// 联系客服(新)

    public static Action privilege = new PrivilegeAction();// 尊享权益

    public static Action kefuChat = new KefuChatAction();// 客服聊天

    public static Action appJsonLink = new AppJsonLinkAction();// app json link

    public static Action luckyNumber = new LuckyNumberAction();// 吉祥号码

    public static Action contractPhoneShop = new ContractPhoneShopAction();// 合约购机商城

    public static Action buyBarePhoneShop = new BuyBarePhoneShopAction();// 购买裸机商城

    public static Action featuredPhoneShop = new FeaturedPhoneShopAction();// 功能机商城

    public static Action phone4GShop = new Phone4GShopAction();// 4G机商城

    public static Action buyBare4GPhoneShop = new BuyBare4GPhoneShopAction();// 购买裸4G机商城

    public static Action zeroYuanPhoneShop = new ZeroYuanPhoneShopAction();// 0元购机商城

    public static Action package4GSelect = new Package4GSelectAction();// 4G套餐选择

    public static Action authTypeZero = new AuthTypeZeroAction();// 类型0

    public static Action authTypeOne = new AuthTypeOneAction();// 类型1

    public static Action authTypeTwo = new AuthTypeTwoAction();// 类型2

    public static Action allOrders = new AllOrdersAction();// 全部订单

    public static Action pendingPaymentOrders = new PendingPaymentOrdersAction();// 待支付订单

    public static Action pendingReceiptOrders = new PendingReceiptOrdersAction();// 待收货订单

    public static Action completedOrders = new CompletedOrdersAction();// 已完成订单

    public static Action virtualNoEntry = new VirtualNoEntryAction();// 虚拟号入口

    public static Action rechargeMain = new RechargeMainAction();// 充值主入口

    public static Action rechargeAlt = new RechargeAltAction();// 充值备入口

    public static Action rechargeThird = new RechargeThirdAction();// 话费余额

    public static Action nowPageFee = new NowPageFeeAction();// 当前页面费用

    public static Action specialAction = new SpecialAction();// 充值记录

    public static Action extraAction = new ExtraAction();// 我的业务\产品与资费

    public static Action localAction = new LocalAction();// 业务办理

    public static Action userFlowHistory = new UserFlowHistoryAction();// 已用流量

    public static Action checkUpdate = new CheckUpdateAction();// 检查更新

    public static Action forgetPwd = new ForgetPwdAction();// 忘记密码

    public static Action onlineServiceAction = new OnlineServiceAction();// 在线客服

    public static Action openWebPage = new OpenWebPageAction();// 打开web页面

    public static Action virtualNumber = new VirtualNumberAction();// 虚拟号

    public static Action xiaohaoContacts = new XiaohaoContactsAction();// 小号通讯录

    public static Action msgCenter = new MsgCenterAction();// 消息中心

    public static Action redeemPoints = new RedeemPointsAction();// 积分兑换

    public static Action buyPrepaidCard = new BuyPrepaidCardAction();// 购买充值卡

    public static Action buyPrepaidCardType = new BuyPrepaidCardTypeAction();// 充值卡类型购买

    public static Action broadbandZone = new BroadbandZoneAction();// 宽带专区

    public static Action feeDetail = new FeeDetailAction();// 详单查询

    public static Action pointNotes = new PointNotesAction();// 积分明细

    public static Action rechargeOrder = new RechargeOrderAction();// 充值订单

    public static Action mallOrder = new MallOrderAction();// 商城订单

    public static Action businessOrder = new BusinessOrderAction();// 业务办理订单

    public static Action typeOne = new TypeOneAction();// 类型1

    public static Action testPage = new TestPageAction();// 测试页面

    public static Action forumF00001 = new ForumF00001Action();// 论坛F00001

    public static Action forumF00002 = new ForumF00002Action();// 论坛F00002

    public static Action fragmentProduct = new FragmentProductAction();// 配件

    /**
     * Brings MainActivity to the front, then asks it to open tab whatId with the optional argument
     * obj. FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing MainActivity
     * in the task. The message is posted rather than handled directly, so ActionMessageHandler
     * runs it on a later pass of its looper, after startActivity has returned. Example:
     * ForumF00002Action passes 4 and "F00002", which reaches MyApplication.openMainTab(4,
     * "F00002").
     */
    static void sendToMain(Context context, int whatId, String obj) {
        // Any other context, such as the application context, makes the call do nothing: no
        // activity starts and no message is sent.
        if (context instanceof Activity) {// 仅Activity可回到主界面
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Message msg = new Message();
            msg.what = whatId;
            msg.obj = obj;
            // obj stays null for tab-only jumps such as SignInPageAction and SignInHistoryAction.
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * first initializes ActionRegistry, so that thread must have a Looper.
     */
    private static Handler messageHandler = new ActionMessageHandler();

    public static Action forumF00004 = new ForumF00004Action();// 论坛F00004

    public static Action forumF00003 = new ForumF00003Action();// 论坛F00003

    public static Action fourGNumber = new FourGNumberAction();// 4G靓号

    public static Action selectedNumber = new SelectedNumberAction();// 精选靓号

    public static Action productInfo = new ProductInfoAction();// 产品信息

    public static Action productInfo2 = new ProductInfo2Action();// 产品信息2

    public static Action promotionCoupon = new PromotionCouponAction();// 特惠优惠券

    public static Action promotionCard = new PromotionCardAction();// 特惠卡券

    public static Action promotionList = new PromotionListAction();// 特惠列表

    public static Action marketWeb = new MarketWebAction();// 手机早市

    public static Action signIn = new SignInAction();// 签到

    public static Action gameWeb = new GameWebAction();// 欢乐游戏

    public static Action commonLink = new CommonLinkAction();// 常用功能

    public static Action signInPage = new SignInPageAction();// 回到主界面，打开标签0

    public static Action signInHistory = new SignInHistoryAction();// 回到主界面，打开标签1

    public static Action typeTwo = new TypeTwoAction();// 类型2

    public static Action typeThree = new TypeThreeAction();// 类型三

    public static Action typeFour = new TypeFourAction();// 类型四

    public static Action typeFive = new TypeFiveAction();// 类型五

    public static Action typeSix = new TypeSixAction();// 类型六

    public static Action tariffIndexLink = new TariffIndexLinkAction();// 流量礼卡浏览

    // Names used by callers outside this package. Each refers to one of the entries above.

    public static Action NEARBY_HALL = serverNetKefu;// 附近营业厅

    /**
     * Each alias copies a reference once, during class initialization. Static fields initialize
     * from top to bottom, so an alias placed above its target would hold null. Because the fields
     * are not final, reassigning a target later does not change aliases that already copied it.
     */
    public static Action TOP_UP = rechargeMain;// 充值缴费

    /**
     * TOP_UP, RECHARGE, recharge and continueRecharge all hold the single rechargeMain instance.
     */
    public static Action RECHARGE = rechargeMain;// 充值缴费

    public static Action recharge = rechargeMain;// 余额不足充值

    public static Action continueRecharge = rechargeMain;// 继续充值

    /**
     * ADD_DATA goes to the alternate recharge entry, not the main one.
     */
    public static Action ADD_DATA = rechargeAlt;// 加流量

    /**
     * FIXED_LINE_RECHARGE and LANDLINE_RECHARGE are the same rechargeThird instance.
     */
    public static Action FIXED_LINE_RECHARGE = rechargeThird;// 固话充值

    public static Action LANDLINE_RECHARGE = rechargeThird;// 固话充值

    public static Action TARIFF_INFO = tariffIndexLink;// 资费说明

    public static Action BUSINESS_HANDLING = localAction;// 业务办理

    public static Action VAS_QUERY = extraAction;// 增值业务查询

    public static Action ONLINE_SERVICE = onlineServiceAction;// 在线客服

    public static Action BROADBAND_ZONE = broadbandZone;// 宽带专区

    public static Action BROADBAND = broadbandZone;// 宽带办理

    public static Action VERSION_UPDATE = checkUpdate;// 版本更新

    public static Action PASSWORD_RESET = forgetPwd;// 密码重置

    /**
     * USER_GUIDE opens the help page through OpenWebPageAction.
     */
    public static Action USER_GUIDE = openWebPage;// 使用指南

    /**
     * FEEDBACK, USER_FEEDBACK and feedback are three names for generalAction.
     */
    public static Action FEEDBACK = generalAction;// 用户吐槽

    public static Action USER_FEEDBACK = generalAction;// 用户吐槽

    public static Action feedback = generalAction;// 吐槽

    public static Action CONTRACT_PHONE = contractPhoneShop;// 合约机

    public static Action BUY_PHONE = buyBarePhoneShop;// 购买裸机

    public static Action PHONES_4G = phone4GShop;// 4G手机

    public static Action freeDevice = zeroYuanPhoneShop;// 0元购机

    public static Action PHONE_MARKET = marketWeb;// 手机早市

    public static Action SELECTED_NUMBER = selectedNumber;// 精选靓号

    /**
     * LUCKY_NUMBER refers to selectedNumber, not to the separate luckyNumber field. Launching it
     * opens the same fragment and title as SELECTED_NUMBER and LUCKY_NUMBERS.
     */
    public static Action LUCKY_NUMBER = selectedNumber;// 精选靓号

    public static Action LUCKY_NUMBERS = selectedNumber;// 靓号专区

    /**
     * changeLuckyNumber uses fourGNumber, which opens the same PhoneNumFragment under the 4G
     * title.
     */
    public static Action changeLuckyNumber = fourGNumber;// 换个靓号

    /**
     * PRIVATE_NUMBER, SUB_NUMBER and orderPage all reach XiaohaoContactsAction, whose launch
     * checks the login and the stored number before it chooses a screen.
     */
    public static Action PRIVATE_NUMBER = xiaohaoContacts;// 小号

    public static Action SUB_NUMBER = xiaohaoContacts;// 订购小号

    public static Action orderPage = xiaohaoContacts;// 小号订购后

    /**
     * launcher is virtualNumber, which routes by province support and the stored config rather
     * than by login.
     */
    public static Action launcher = virtualNumber;// 小号-旧版

    /**
     * signInAction and TASK_ACTION both run SignInAction, which starts a network sign-in task
     * instead of switching to a main tab.
     */
    public static Action signInAction = signIn;// 我的签到

    public static Action TASK_ACTION = signIn;// 登录后签到

    /**
     * The three order aliases each open the same order web activity with their own title and URL.
     */
    public static Action topUpAction = rechargeOrder;// 充值订单

    public static Action mallAction = mallOrder;// 商城订单

    public static Action businessAction = businessOrder;// 业务办理订单

    public static Action couponAction = commonLink;// 礼券

    public static Action promotionActivity = forumF00001;// 优惠活动

    public static Action pointsGift = redeemPoints;// 积分换好礼

    /**
     * tdc maps to contactKefu, the 1008 service plugin page, and reminder maps to kefuChat.
     */
    public static Action tdc = contactKefu;// 二维码

    public static Action reminder = kefuChat;// 设置
}
