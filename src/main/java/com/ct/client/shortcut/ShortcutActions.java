/*
 * Holds one shared ShortcutAction object per shortcut in public static fields, created once when
 * the class initializes. The first block creates the instances, and the second block gives icon
 * names that copy those same references, so an alias and its target compare equal with ==. Static
 * fields initialize in textual order, so an alias must stay below the field it copies, or it
 * copies null. The fields are not final: an alias keeps the object it copied at initialization
 * even if its target field is later reassigned.
 */
package com.ct.client.shortcut;

public class ShortcutActions {

    /**
     * Every reader of a field gets the same object, so no action should keep per-call state.
     */
    public static ShortcutAction NOT_SUPPORT = new NotSupportAction();

    public static ShortcutAction SERVER_NET = new ServerNetAction();

    public static ShortcutAction TWEET_4G = new Tweet4GAction();

    //-------------------------------------- 客服
    public static ShortcutAction OPEN_KEFU_BILL = new OpenKefuBillAction();
    /**
     * These three are the router-based customer-service shortcuts; each looks up its plugin class
     * through PageRouter by service id.
     */
    public static ShortcutAction OPEN_KEFU_QUERY = new OpenKefuQueryAction();
    public static ShortcutAction OPEN_KEFU_PRIVILEGE = new OpenKefuPrivilegeAction();
    public static ShortcutAction KEFU_ONLINE = new KefuOnlineAction();

    public static ShortcutAction THIRD_APP_LINK = new ThirdAppLinkAction();

    public static ShortcutAction PHONE_NUM_LOOK = new PhoneNumLookAction();

    public static ShortcutAction PHONE_NUM_LIST = new PhoneNumListAction();

    public static ShortcutAction PHONE_NUM_SETTING = new PhoneNumSettingAction();

    public static ShortcutAction PHONE_NUM_HOME = new PhoneNumHomeAction();

    public static ShortcutAction LUCKY_NUMBER_SHAKE = new LuckyNumberShakeAction();

    public static ShortcutAction PHONE_4G_NUM = new Phone4GNumAction();

    /**
     * A second, separate Phone4GNumAction object of the same class, so it is not == to
     * PHONE_4G_NUM.
     */
    public static ShortcutAction OPEN_4G_NUMBER = new Phone4GNumAction();

    public static ShortcutAction PHONE_STORE_FIRST_ITEM = new PhoneStoreFirstItemAction();

    public static ShortcutAction PHONE_STORE_DEFAULT = new PhoneStoreDefaultAction();

    public static ShortcutAction PHONE_SHOP_TYPE8 = new PhoneShopType8Action();

    public static ShortcutAction PHONE_SHOP_TYPE1 = new PhoneShopType1Action();

    public static ShortcutAction PHONE_SHOP_BLANK_TYPE = new PhoneShopBlankTypeAction();

    public static ShortcutAction PHONE_SHOP_4G_BLANK_TYPE = new PhoneShop4GBlankTypeAction();

    public static ShortcutAction PHONE_SHOP_4G_TYPE1 = new PhoneShop4GType1Action();

    public static ShortcutAction PHONE_SHOP_4G_TYPE8 = new PhoneShop4GType8Action();

    public static ShortcutAction SELF_4G_PACKAGE = new Self4gPackageAction();

    public static ShortcutAction AUTH_TYPE0 = new AuthType0Action();

    public static ShortcutAction AUTH_TYPE1 = new AuthType1Action();

    public static ShortcutAction AUTH_TYPE2 = new AuthType2Action();

    public static ShortcutAction ALL_ORDERS = new AllOrdersAction();

    public static ShortcutAction WAIT_PAID_ORDERS = new WaitPaidOrdersAction();

    public static ShortcutAction WAIT_RECEIPT_ORDERS = new WaitReceiptOrdersAction();

    public static ShortcutAction COMPLETED_ORDERS = new CompletedOrdersAction();

    public static ShortcutAction SUPER_CALL_HELPER = new SuperCallHelperAction();

    /**
     * Two entry points into ReChargeMainActivity: startHome and startPageOne.
     */
    public static ShortcutAction RECHARGE_MAIN = new OpenRechargeMainAction();

    public static ShortcutAction RECHARGE_SECONDARY = new OpenRechargeSecondaryAction();

    /**
     * NOW_PAGE_FEE and USER_FEE_DETAIL choose their plugin page by the is14Province flag each time
     * they open.
     */
    public static ShortcutAction NOW_PAGE_FEE = new OpenNowPageFeeAction();

    public static ShortcutAction FEE_HISTORY = new OpenFeeHistoryAction();

    public static ShortcutAction BUSINESS_OR_PRODUCT_OFFER = new OpenBusinessOrProductOfferAction();

    public static ShortcutAction PRODUCT_OFFER_ADD = new OpenProductOfferAddAction();

    public static ShortcutAction FLOW_HISTORY = new OpenFlowHistoryAction();

    public static ShortcutAction CHECK_UPDATE = new CheckUpdateAction();


    public static ShortcutAction FORGET_PWD = new OpenForgetPwdAction();

    public static ShortcutAction ONLINE_SERVICE = new OpenOnlineServiceAction();

    public static ShortcutAction WEB_VIEW = new OpenWebViewAction();

    public static ShortcutAction CALL_LOG = new OpenCallLogAction();

    public static ShortcutAction MSG_CENTER = new OpenMsgCenterAction();

    public static ShortcutAction REDEEM = new OpenRedeemAction();

    public static ShortcutAction BUY_PREPAID_CARD = new OpenBuyPrepaidCardAction();

    public static ShortcutAction BUY_PREPAID_CARD_TYPE = new OpenBuyPrepaidCardTypeAction();

    public static ShortcutAction USER_FEE_DETAIL = new OpenUserFeeDetailAction();

    public static ShortcutAction POINT_NOTES = new OpenPointNotesAction();

    public static ShortcutAction RECHARGE_ORDER = new OpenRechargeOrderAction();

    public static ShortcutAction MALL_ORDER = new OpenMallOrderAction();

    public static ShortcutAction BUSINESS_ORDER = new OpenBusinessOrderAction();

    /**
     * Below this line only userFeedback creates an object; every other alias copies a field above.
     */
    public static ShortcutAction OPEN_USER_FLOW_DETAIL = new OpenUserFlowDetailAction();

    //-------------------------------------- 图标名（按路由码和标签对应到上面的动作）
    public static ShortcutAction nearbyHall = SERVER_NET;// 附近营业厅 (30006)

    /**
     * The codes in parentheses appear only in comments; no code reads them.
     */
    public static ShortcutAction businessHandling = PRODUCT_OFFER_ADD;// 业务办理 (10011)

    public static ShortcutAction dataTopUp = RECHARGE_SECONDARY;// 加流量 (30003)

    public static ShortcutAction recharge = RECHARGE_MAIN;// 充值缴费 (30001)

    public static ShortcutAction onlineService = ONLINE_SERVICE;// 在线客服

    /**
     * CHECK_UPDATE reads MainActivity's static update checker when it opens, not at
     * initialization.
     */
    public static ShortcutAction versionUpdate = CHECK_UPDATE;// 版本更新

    public static ShortcutAction passwordReset = FORGET_PWD;// 密码重置

    /**
     * The only alias that builds a new object instead of copying a field above.
     */
    public static ShortcutAction userFeedback = new OpenFeedbackAction();// 用户吐槽 (30013)

    public static ShortcutAction userGuide = WEB_VIEW;// 使用指南

    public static ShortcutAction valueAddedQuery = BUSINESS_OR_PRODUCT_OFFER;// 增值业务查询

    public static ShortcutAction contractPhone = PHONE_SHOP_TYPE8;// 合约机

    public static ShortcutAction buyPhone = PHONE_SHOP_TYPE1;// 购买裸机

    public static ShortcutAction selectedNumbers = PHONE_NUM_HOME;// 精选靓号

    /**
     * orderSubNumber and OPEN_PRIVATE_NUMBER share the CALL_LOG object, so both run
     * OpenCallLogAction's virtual-number check.
     */
    public static ShortcutAction orderSubNumber = CALL_LOG;// 订购小号

    public static ShortcutAction OPEN_PRIVATE_NUMBER = CALL_LOG;// 小号

    /**
     * An alias of an alias: it resolves to WEB_VIEW because userGuide is assigned above it.
     */
    public static ShortcutAction OPEN_USER_GUIDE = userGuide;// 使用秘籍

}
