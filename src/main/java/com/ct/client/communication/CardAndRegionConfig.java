/*
 * Holds the client's fixed lookup data. A static initializer fills icon tables keyed by page type
 * and level, plus two parallel province-name arrays. Nested enums carry the string codes exchanged
 * with the server and expose them through toString. Icon lookups go through the outer map by
 * PageType and then the inner map by the level enum's toString, so the label, not the constant
 * name, is the key. Several helpers read MyApplication.commManager.isOwnNetwork on each call to
 * pick between own-network and different-network codes, so commManager must be set before they
 * run.
 */
package com.ct.client.communication;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class CardAndRegionConfig {
    /**
     * The outer key is the page the icon sits on and the inner key is CardLevel.toString(), the
     * display label. For example,
     * cardLevelIcons.get(PageType.MAIN).get(CardLevel.GOLDENLEVEL.toString()) yields
     * R.drawable.ic_goldencard_white. A name() string such as "GOLDENLEVEL" matches no key, and
     * HashMap.get returns null.
     */
    public final static HashMap<PageType, HashMap<String, Integer>> cardLevelIcons = new HashMap<PageType, HashMap<String, Integer>>();
    /**
     * Same layout as cardLevelIcons, but the inner keys are FourGLevel labels. The MINE table
     * holds only levels 0 to 4, while MAIN also holds 10 to 17, so get(PageType.MINE).get("12")
     * returns null.
     */
    public final static HashMap<PageType, HashMap<String, Integer>> levelIcons = new HashMap<PageType, HashMap<String, Integer>>();
    /**
     * Parallel to provinceFullNames: both hold 31 entries, and the same index names the same
     * province, so provinceShortNames[6] pairs with provinceFullNames[6]. Reordering or inserting
     * into one array without the other breaks that pairing.
     */
    public static String[] provinceShortNames;
    public static String[] provinceFullNames;

    static {
        // The field initializers above run before this block, so both outer maps exist before they
        // are filled. Calling CardLevel.toString() here also triggers initialization of that
        // nested enum first.
        HashMap<String, Integer> card = new HashMap<String, Integer>();
        card.put(CardLevel.NOMALLEVAL.toString(), R.drawable.ic_nomalcard);
        card.put(CardLevel.SILVERLEVEL.toString(), R.drawable.ic_greycard);
        card.put(CardLevel.GOLDENLEVEL.toString(), R.drawable.ic_goldencard);
        card.put(CardLevel.DIAMONDLEVEL.toString(), R.drawable.ic_dimencard);
        cardLevelIcons.put(PageType.MINE, card);

        // MAIN page variant: it uses the same four keys as the MINE map, each pointing at the
        // _white drawable.
        HashMap<String, Integer> card1 = new HashMap<String, Integer>();
        card1.put(CardLevel.NOMALLEVAL.toString(), R.drawable.ic_nomalcard_white);
        card1.put(CardLevel.SILVERLEVEL.toString(), R.drawable.ic_greycard_white);
        card1.put(CardLevel.GOLDENLEVEL.toString(), R.drawable.ic_goldencard_white);
        card1.put(CardLevel.DIAMONDLEVEL.toString(), R.drawable.ic_dimencard_white);
        cardLevelIcons.put(PageType.MAIN, card1);

        HashMap<String, Integer> level = new HashMap<String, Integer>();
        level.put(FourGLevel.LEVEL0.toString(), R.drawable.ic_4glevel_nor);
        level.put(FourGLevel.LEVEL1.toString(), R.drawable.ic_4glevel1);
        level.put(FourGLevel.LEVEL2.toString(), R.drawable.ic_4glevel2);
        level.put(FourGLevel.LEVEL3.toString(), R.drawable.ic_4glevel3);
        level.put(FourGLevel.LEVEL4.toString(), R.drawable.ic_4glevel4);
        levelIcons.put(PageType.MINE, level);

        HashMap<String, Integer> level1 = new HashMap<String, Integer>();
        level1.put(FourGLevel.LEVEL0.toString(), R.drawable.ic_4glevel_nor_white);
        level1.put(FourGLevel.LEVEL1.toString(), R.drawable.ic_4glevel1_white);
        level1.put(FourGLevel.LEVEL2.toString(), R.drawable.ic_4glevel2_white);
        level1.put(FourGLevel.LEVEL3.toString(), R.drawable.ic_4glevel3_white);
        level1.put(FourGLevel.LEVEL4.toString(), R.drawable.ic_4glevel4_white);

        // Levels 10 to 17 are added only to the MAIN map; the MINE map above stops at LEVEL4, so
        // these levels have no icon on the MINE page.
        level1.put(FourGLevel.LEVEL10.toString(), R.drawable.ic_4glevel10_white);
        level1.put(FourGLevel.LEVEL11.toString(), R.drawable.ic_4glevel11_white);
        level1.put(FourGLevel.LEVEL12.toString(), R.drawable.ic_4glevel12_white);
        level1.put(FourGLevel.LEVEL13.toString(), R.drawable.ic_4glevel13_white);
        level1.put(FourGLevel.LEVEL14.toString(), R.drawable.ic_4glevel14_white);
        level1.put(FourGLevel.LEVEL15.toString(), R.drawable.ic_4glevel15_white);

        level1.put(FourGLevel.LEVEL16.toString(), R.drawable.ic_4glevel16_white);
        level1.put(FourGLevel.LEVEL17.toString(), R.drawable.ic_4glevel17_white);
        levelIcons.put(PageType.MAIN, level1);

        // Most short forms are two characters, but 黑龙江 and 内蒙古 take three, so a fixed
        // two-character cut of a full name would not match them.
        provinceShortNames = new String[]{"北京", "上海", "天津", "重庆", "吉林", "四川",
                "宁夏", "安徽", "山东", "山西", "广东", "广西",
                "新疆", "江苏", "江西", "河北", "河南", "浙江",
                "海南", "湖北", "湖南", "甘肃", "福建", "西藏",
                "贵州", "辽宁", "陕西", "青海", "黑龙江", "内蒙古",
                "云南"};
        // Each full name is its short name plus a suffix of 市, 省 or 自治区. For example, index 11
        // turns 广西 into 广西自治区.
        provinceFullNames = new String[]{"北京市", "上海市", "天津市", "重庆市",
                "吉林省", "四川省", "宁夏自治区", "安徽省",
                "山东省", "山西省", "广东省", "广西自治区",
                "新疆自治区", "江苏省", "江西省", "河北省",
                "河南省", "浙江省", "海南省", "湖北省",
                "湖南省", "甘肃省", "福建省", "西藏自治区",
                "贵州省", "辽宁省", "陕西省", "青海省",
                "黑龙江省", "内蒙古自治区", "云南省"};
    }

    /**
     * Chooses the icon set: MAIN selects the _white drawables and MINE the plain ones.
     */
    public enum PageType {
        MAIN, MINE
    }

    /**
     * The display labels double as the keys of cardLevelIcons. As in the other enums here that
     * override toString, toString returns the label while valueOf still expects the constant name,
     * so valueOf("金卡") throws IllegalArgumentException. Mapping a label back to its constant
     * requires looping over values() and comparing toString.
     */
    public enum CardLevel {
        DIAMONDLEVEL("钻石卡"), GOLDENLEVEL("金卡"), SILVERLEVEL("银卡"), NOMALLEVAL("普卡");
        private final String label;

        private CardLevel(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum FourGLevel {
        /**
         * The labels are the level numbers as strings and serve as the levelIcons keys. No
         * constants exist for 5 to 9, so those numbers have no icon in either map.
         */
        LEVEL0("0"), LEVEL1("1"), LEVEL2("2"), LEVEL3("3"), LEVEL4("4"), LEVEL10("10"), LEVEL11("11"), LEVEL12("12"), LEVEL13("13"), LEVEL14("14"), LEVEL15("15"), LEVEL16("16"), LEVEL17("17");
        private final String label;

        private FourGLevel(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum IdCardPhotoType {
        /**
         * toString yields these code strings rather than FRONT, BACK or HAND, so a request built
         * from toString carries the code, not the constant name.
         */
        FRONT("30010003"), BACK("30010004"), HAND("30010005");

        private final String label;

        private IdCardPhotoType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Maps a payment code string to its display name by exact equals checks tried in sequence.
     * Null gives 无, and any unmatched code, including one with surrounding spaces, gives 其他.
     * Multi-digit codes are compared whole, so "21" never lands in the "2" branch. Codes 0 to 3
     * line up with the PaymentMethod labels; for example, PaymentMethod.TAKE_THEIR_OWN.toString()
     * is "3" and returns 上门自提.
     */
    public static String getPaymentMethodName(String code) {
        String result;
        // The null test must stay first, because code.equals on a null reference would throw
        // NullPointerException.
        if (code == null) {
            result = "无";
        } else if (code.equals("0")) {
            result = "在线支付";
        } else if (code.equals("1")) {
            result = "货到付款";
        } else if (code.equals("2")) {
            result = "分期支付";
        } else if (code.equals("21")) {
            result = "北京银行-冻结";
        } else if (code.equals("3")) {
            result = "上门自提";
        } else if (code.equals("31")) {
            result = "以旧换新-货到付款";
        } else if (code.equals("4")) {
            result = "货到付款-现金";
        } else if (code.equals("40")) {
            result = "山西工行分期付款";
        } else if (code.equals("5")) {
            result = "货到付款-银联POS刷卡";
        } else if (code.equals("6")) {
            result = "货到付款-招商银行信用卡分期POS刷卡";
        } else if (code.equals("7")) {
            result = "货到付款-中国银行信用卡分期POS刷卡";
        } else if (code.equals("8")) {
            result = "货到付款-工商银行信用卡分期POS刷卡";
        } else if (code.equals("9")) {
            result = "货到付款-建设银行信用卡分期POS刷卡";
        } else if (code.equals("10")) {
            result = "货到付款-农业银行信用卡分期POS刷卡";
        } else if (code.equals("11")) {
            result = "货到付款-广发银行信用卡分期POS刷卡";
        } else {
            result = "其他";
        }
        return result;
    }

    /**
     * Both helpers read isOwnNetwork on every call instead of caching it, so a change to the flag
     * shows up in the next request. They throw NullPointerException if MyApplication.commManager
     * is still null.
     */
    public static class NetworkCodes {
        public static String getNetworkTypeCode() {
            return MyApplication.commManager.isOwnNetwork ? "1" : "3";
        }

        /**
         * The two codes move together: the own network gives type "1" with flag "0", and otherwise
         * type "3" with flag "2".
         */
        public static String getNetworkFlagCode() {
            return MyApplication.commManager.isOwnNetwork ? "0" : "2";
        }
    }

    public enum AppCategory {
        GAME("1"), APPLICATION("2");

        private final String label;

        private AppCategory(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum UserInfoSource {
        GET_USER_PRIVILEGE("1"), TIANYIYUN("2"), MAIL_189("3");
        private final String label;

        private UserInfoSource(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The codes group loosely by range: 1 to 16 for home screens, 101 and 102 for promotions, 2xx
     * to 7xx for single areas, and 1001 to 1010 mostly for DIFFERENT_NETWORK_ screens.
     * PROMOTION_TOP_MENU ("100") is declared after the 5xx group, so declaration order and ordinal
     * do not follow code order.
     */
    public enum EntryPoint {
        MESSAGE_CENTER("1"), HOMEPAGE_SWITCH("2"), PROMOTION_LIST("3"), ANNOUNCEMENT("4"), TIANYI_APP_SWITCH("5"), HOMEHUAN_SHANMENU("6"), HOMEGO_AREA(
                "7"), PROMOTION_TOP("8"), PROMOTION_PHONE("9"), CHARGE("10"), HOME_PAGE_SECOND("11"), SLIDDINGMENU_RECOMMEND("12"), MORE_LAST_ICON("13"), ORDERDONE_CHARGETYPE(
                "14"), QUERYCATELOG_DRAWABLE("15"), VIRTUALNO_SET("16"),

        PROMOTION_BIG_IMAGE("101"), PROMOTION_PHONE_TOP("102"),

        PERSONAL_CENTER("201"),

        MORE_DISK_ICON("301"),

        RECHARGE_SUCCESS_FLOW4G("401"), RECHARGE_FAIL_FLOW4G("402"),

        BROADBAND_AREA("501"), LLB_ORDER_FLOW4G("503"),

        PROMOTION_TOP_MENU("100"),
        GET_COLLECTION_LIST_FAIL("601"), GET_MYADDRESS_FAIL("602"), RESET_PASSWORD_FAIL("603"),

        DIFFERENT_NETWORK_REGISTERUSER_SUCCESS("701"), SIGNSCORE("702"), LIFE_COUPONS("703"),

        DIFFERENT_NETWORK_FIVE_CIRCLE("1001"), DIFFERENT_NETWORK_SHAN_MENU("1002"), DIFFERENT_NETWORK_HELPER("1003"), DIFFERENT_NETWORK_GUESS_LIKE("1004"), DIFFERENT_NETWORK_SWITCH("1005"), DIFFERENT_NETWORK_MORE("1006"), DIFFERENT_NETWORK_BROADBAND_AREA("1007"), DIFFERENT_NETWORK_PERSONAL_CENTER("1008"), XIAOHAO_TRANSACT_RESULT("1009"), DIFFERENT_NETWORK_XIAOHAO_TRANSACT_RESULT("1010");

        private final String label;

        private EntryPoint(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * Each get...Entry method reads isOwnNetwork at call time and returns either the
         * own-network constant or its DIFFERENT_NETWORK_ counterpart, here HOMEHUAN_SHANMENU ("6")
         * versus DIFFERENT_NETWORK_SHAN_MENU ("1002"). Like NetworkCodes, these methods need
         * commManager to be set.
         */
        public static EntryPoint getShanMenuEntry() {
            return MyApplication.commManager.isOwnNetwork ? HOMEHUAN_SHANMENU : DIFFERENT_NETWORK_SHAN_MENU;
        }

        /**
         * Pairs HOMEGO_AREA ("7") with DIFFERENT_NETWORK_HELPER ("1003"), even though the constant
         * names differ.
         */
        public static EntryPoint getHelperEntry() {
            return MyApplication.commManager.isOwnNetwork ? HOMEGO_AREA : DIFFERENT_NETWORK_HELPER;
        }

        /**
         * Returns HOME_PAGE_SECOND ("11") on the own network and DIFFERENT_NETWORK_GUESS_LIKE
         * ("1004") otherwise.
         */
        public static EntryPoint getGuessLikeEntry() {
            return MyApplication.commManager.isOwnNetwork ? HOME_PAGE_SECOND : DIFFERENT_NETWORK_GUESS_LIKE;
        }

        public static EntryPoint getSwitchEntry() {
            return MyApplication.commManager.isOwnNetwork ? HOMEPAGE_SWITCH : DIFFERENT_NETWORK_SWITCH;
        }

        /**
         * The own network uses MORE_DISK_ICON ("301"), not MORE_LAST_ICON ("13"), against
         * DIFFERENT_NETWORK_MORE ("1006").
         */
        public static EntryPoint getMoreEntry() {
            return MyApplication.commManager.isOwnNetwork ? MORE_DISK_ICON : DIFFERENT_NETWORK_MORE;
        }

        public static EntryPoint getBroadbandAreaEntry() {
            return MyApplication.commManager.isOwnNetwork ? BROADBAND_AREA : DIFFERENT_NETWORK_BROADBAND_AREA;
        }

        /**
         * Returns PERSONAL_CENTER ("201") or DIFFERENT_NETWORK_PERSONAL_CENTER ("1008").
         */
        public static EntryPoint getPersonalCenterEntry() {
            return MyApplication.commManager.isOwnNetwork ? PERSONAL_CENTER : DIFFERENT_NETWORK_PERSONAL_CENTER;
        }
    }

    /**
     * Shares the constant name GENERAL_ORDER with OrderKind but with a different code ("0" here,
     * "1" there), so always qualify the constant by its enum.
     */
    public enum OrderMode {
        GENERAL_ORDER("0"), GROUP_BUYING("1"), SECKILL_ORDER("2");

        private final String label;

        private OrderMode(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum NetworkKind {
        FIXEDNO("3"), BROADBAND("4");

        private final String label;

        private NetworkKind(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The constants cover only part of the codes. The descriptions map below also holds codes with
     * no constant, such as "210" or "1001", so descriptions must be looked up by string rather
     * than by expecting one constant per key.
     */
    public enum ProductCategory {
        BARE_TERMINAL("1"), ACCESSORY("2"), BACK_COVER("3"), RECHARGE_CARD("4"), BASE_SALES_PRODUCT("5"), SURFING_CARD("6"), GIFT("7"), CONTRACT_MACHINE(
                "8"), CARD_NUM("9"), CLOUD_CARD("10"), CONTRACT_MACHINE_BIND_CLOUD_CARD("11"), UIM_CARD("12"), YIYOU_CARD("13"),

        BLOCK_SETMEAL("21"), BLOCK_SETMEAL_TERMINAL("22"), PURE_FLOW("23"), BANK_RECHARGE_CARD("41"),

        FLOW_CARD("42"), BANK_FLOW_CARD("43"), PROMOTION_FLOW_CARD("44"), SINGLE_INCREMENT_SALES_PRODUCT("60"), INCREMENT_BIND_SETMEAL("61"),

        COMPOUND_BIND_SETMEAL("62"), FLOW_KING_CONTRACT_MACHINE("81"), BEAUTIFUL_NUM("88"),

        OTHERS("99"), SPECIAL_EVENTS("999");
        /**
         * Keyed by code string and filled once when the enum initializes, after all constants
         * exist. descriptions.get(GIFT.toString()) yields 赠品, and an unknown code yields null. The
         * map is public and mutable, so a put from anywhere changes what every reader sees.
         */
        public static Map<String, String> descriptions = new HashMap<String, String>();

        static {
            descriptions.put("1", "裸终端");
            descriptions.put("2", "配件");
            descriptions.put("3", "后壳");

            // Several three-digit keys extend a two-digit one, such as "211" and "212" next to
            // "21". The map treats them as unrelated keys, so a lookup of "213" gets null rather
            // than falling back to "21".
            descriptions.put("21", "积木套餐");
            descriptions.put("210", "游戏达人积木套餐");
            descriptions.put("211", "积木套餐+B类裸终端");
            descriptions.put("212", "积木套餐+C类裸终端");
            descriptions.put("22", "积木套餐+裸终端");
            descriptions.put("23", "飞young纯流量卡");
            descriptions.put("231", "飞young纯流量卡+B类裸终端");
            descriptions.put("232", "飞young纯流量卡+C类裸终端");
            descriptions.put("24", "飞young纯流量+裸终端");
            descriptions.put("990", "一元抢纯流量+A类裸终端");
            descriptions.put("991", "一元抢纯流量+B类裸终端");
            descriptions.put("992", "一元抢+C类裸终端");
            descriptions.put("999", "一元抢飞young纯流量卡");
            descriptions.put("25", "19元包年打");
            descriptions.put("250", "19元包年打+A类裸终端");
            descriptions.put("252", "19元包年打+C类裸终端");

            descriptions.put("4", "充值卡");
            descriptions.put("42", "流量卡");
            descriptions.put("44", "促销类流量卡");
            descriptions.put("41", "银行卡直充充值卡");
            descriptions.put("46", "银行卡直充固话");
            descriptions.put("47", "银行卡直充宽带");
            descriptions.put("43", "银行卡直充流量卡");

            descriptions.put("7", "赠品");
            descriptions.put("71", "合约赠品");
            descriptions.put("77", "虚拟赠品");

            descriptions.put("8", "合约机");
            descriptions.put("82", "C类合约机");
            descriptions.put("51", "B类机卡组合");
            descriptions.put("52", "B类单套餐");
            descriptions.put("53", "B类单宽带");
            descriptions.put("54", "B类融合套餐");

            descriptions.put("1001", "卡密充话费");
            descriptions.put("1003", "卡密充流量");

            descriptions.put("10", "套餐号卡 / 云卡");
            descriptions.put("11", "合约机+云卡");
            descriptions.put("110", "云卡+A类裸终端");
            descriptions.put("112", "云卡+C类裸终端");
            descriptions.put("113", "云卡+D类裸终端");

            descriptions.put("13", "翼游卡");

            descriptions.put("45", "流量帝");

            descriptions.put("6", "B类上网卡");
            descriptions.put("62", "A类上网卡");
            descriptions.put("61", "4G上网卡");
            descriptions.put("601", "上网卡+终端");
            descriptions.put("602", "上网卡+配件");
            descriptions.put("611", "4G上网卡+终端");
            descriptions.put("612", "4G上网卡+配件");

            descriptions.put("81", "合约机+流量帝");
            descriptions.put("88", "靓号");
            descriptions.put("881", "靓号+云卡");
            descriptions.put("882", "靓号+积木");
            descriptions.put("883", "靓号+纯流量");
            descriptions.put("884", "靓号+乐享上网");
            descriptions.put("885", "靓号+乐享聊天");
            descriptions.put("886", "靓号+19元包年打");

            descriptions.put("9", "号卡");
            descriptions.put("90", "单套餐号卡");
            descriptions.put("902", "乐享套餐+C类裸终端");
            descriptions.put("91", "个人定制单号卡");
            descriptions.put("920", "个人定制机卡组合");
            descriptions.put("922", "个人定制机卡组合A+C");

            descriptions.put("12", "UIM卡/SIM卡");
            descriptions.put("14", "无线宽带续费");
            descriptions.put("95", "基础销售品");
            descriptions.put("60", "单增值销售品");
            descriptions.put("96", "业务办理销售品");
            descriptions.put("961", "增值捆绑套餐");
            descriptions.put("962", "(传统+增值)捆绑套餐");
            descriptions.put("998", "工本费");
            descriptions.put("99", "其他");

            descriptions.put("5", "基础销售品");
            descriptions.put("960", "单增值销售品");
            // Key "999" was already added above with the same text; this put replaces that entry,
            // so the map still holds a single value for it.
            descriptions.put("999", "一元抢飞young纯流量卡");
        }

        private final String label;

        private ProductCategory(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum ProductKind {
        PURE_VALUE_ADDED_PRODUCTS("0"), INCREMENT_BIND_SETMEAL("1");

        private final String label;

        private ProductKind(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum OrderKind {
        GENERAL_ORDER("1"), RESERVE_ORDER("2"), RECHARGE_CARD_ORDER("3"), BANK_CARD_ORDER("4");

        private final String label;

        private OrderKind(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum SubscriptionAction {
        ORDER("0"), UNSUBSCRIBE("1");

        private final String label;

        private SubscriptionAction(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Two code families share this enum: ELEC_ codes of one or three digits, and seven- or
     * eight-character UAM_ codes. Some UAM_ codes are the same digits as another constant's code
     * with a leading c, as in "c2000004" beside "2000004". All of them are strings, so the leading
     * zeros of UAM_CLIENT_TYPE survive only while the value is not parsed as a number.
     */
    public enum AccountCode {
        ELEC_SITES_REGISTER_ACCOUNT("1"), ELEC_MOBILE_ACCOUNT("201"), ELEC_TELEPHONE_ACCOUNT("202"), ELEC_BROADBAND_ACCOUNT("203"), ELEC_OTHERS_ACCOUNT("204"), ELEC_QQ_ACCOUNT("301"), ELEC_SINA_MICROBLOG_ACCOUNT("302"), ELEC_RENREN_ACCOUNT("303"), ELEC_TIANYI_ACCOUNT("304"), ELEC_TEMP_ACCOUNT("4"),

        UAM_CLIENT_TYPE("0000000"), UAM_CLIENT_CARD("0000001"), UAM_ACCOUNT_TYPE("1000000"), UAM_PRODUCT_TYPE_TELEPHONE_AUTH("c2000001"), UAM_PRODUCT_TYPE_TELEPHONE("2000001"), UAM_PRODUCT_TYPE_BROADBAND_AUTH("c2000002"), UAM_PRODUCT_TYPE_BROADBAND("2000002"), UAM_PRODUCT_TYPE_XIAOLINGTONG("2000003"),

        UAM_PRODUCT_TYPE_MOBILE_AUTH("c2000004"), UAM_PRODUCT_TYPE_MOBILE("2000004"), UAM_REGISTER_ACCOUNT("2000005"), UAM_OTHERS_MOBILE("3000001");

        private final String label;

        private AccountCode(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Two-digit codes with a leading zero; converting one to an integer would turn "04" into 4.
     */
    public enum PasswordType {
        CLIENT_PASSWD("00"), PRODUCT_PASSWD("01"), ACCOUNT_PASSWD("02"), REGISTER_ACCOUNT_PASSWD("03"), AUTO_PASSWD("04");

        private final String label;

        private PasswordType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum SetmealType {
        DEFAULT("0"), PKGBUY_4G("1"), NORMAL_3G("2"), LX_4G("3"), JIMU_4G("4"), FLOWCLOUD_4G("5"), UP_3G_TO_4G("6");

        private final String label;

        private SetmealType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * BROADBAND here is "3", while NetworkKind.BROADBAND is "4", so the two are not
     * interchangeable.
     */
    public enum ServiceKind {
        ORGANIZATION("1"), LOGISTICS("2"), BROADBAND("3");

        private final String label;

        private ServiceKind(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * H_1700 has four digits while the other numeric prefixes have three, so a match should use
     * startsWith on the whole label rather than a fixed three-digit cut.
     */
    public enum MobilePrefix {
        ALL(""), H_133("133"), H_153("153"), H_180("180"), H_181("181"), H_189("189"), H_177("177"), H_1700("1700");

        private final String label;

        private MobilePrefix(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum SortOrder {
        MOBILE_ASC("1"), MOBILE_DESC("2"), PRICE_ASC("3"), PRICE_DESC("4");

        private final String label;

        private SortOrder(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum NumberPattern {
        AAAA("1"), AAA("2"), ABCD("3"), AABB("4"), ABC("5"), AA("6");

        private final String label;

        private NumberPattern(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum DayType {
        WORKING_DAYS("1"), NONWORKING_DAYS("2"), EVERYDAY("3");

        private final String label;

        private DayType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Covers only codes 0 to 3; getPaymentMethodName also names codes such as "21" or "11" that
     * have no constant here.
     */
    public enum PaymentMethod {
        ONLINE_PAYMENT("0"), CASH_ON_DELIVERY("1"), PAID_IN_INSTALLMENTS("2"), TAKE_THEIR_OWN("3");

        private final String label;

        private PaymentMethod(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum SearchKeywordType {
        USERNAME_AS_KEYWORD("1"), USERID_AS_KEYWORD("2");

        private final String label;

        private SearchKeywordType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum AreaCodeQueryType {
        AREACODE_TO_CITY("1"), CITY_TO_AREACODE("2");

        private final String label;

        private AreaCodeQueryType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum ChargeType {
        CHARGE("1"), FLOW("2");

        private final String label;

        private ChargeType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum ServiceChannel {
        WIFI("3"), HALL("4");

        private final String label;

        private ServiceChannel(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The codes are 11, 12, 13 and 15; no constant uses 14.
     */
    public enum AccountType {
        MOBILE_ACCOUNT("11"), TELEPHONENO_ACCOUNT("12"), BROADBAND_ACCOUNT("13"), CUSTOMER_UNIFY_MARK_CODE("15");

        private final String label;

        private AccountType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum MessageType {
        MSG_CENTER("0"), MSG_PUSH("1");

        private final String label;

        private MessageType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum CouponStatus {
        ALL("0"), USED("1"), NOTUSED("2"), EXPIRED("3");

        private final String label;

        private CouponStatus(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * UP_3G_TO_4G is "7" here but "6" in SetmealType, so each code applies only to the field its
     * own enum feeds.
     */
    public enum RecommendType {
        ALL(""), APP_REC("1"), RECHARGE("2"), LLB_ONCE("3"), LLB_MONTH("4"), PHONE("5"), NEW_USER("6"), UP_3G_TO_4G("7"), VIRTUALNO("8"), SIGN(
                "9");

        private final String label;

        private RecommendType(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum OrderFilter {
        ALL("0"), VALIDORDER("1"), CANCELEDORDER("2"), WAITPAIDORDER("3"), NOTRECEIPTORDER("4"), COMPLETEORDER("5");

        private final String label;

        private OrderFilter(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public enum TransactionStatus {
        ALL(""), PREPARE("1"), SUCCESS("2"), FAIL("3");

        private final String label;

        private TransactionStatus(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * WITHOUT4 and FREE both carry "4", so toString cannot tell them apart, and a search over
     * values() by label returns whichever of the two it tests first.
     */
    public enum NumberCategory {
        ALL(""), OTHER("0"), TOP("1"), LOVE("2"), BUSINESS("3"), WITHOUT4("4"), FREE("4"), BD_NICE("998"), BD_FREE("999");

        private final String label;

        private NumberCategory(final String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    // 生日提醒设置
    public enum BirthdayReminder {
        /**
         * Unlike the other enums, this one keeps its code in the code field and a display sentence
         * in label, and it does not override toString, so toString returns the constant name. Each
         * code matches the ordinal (BEFORE_ONE is "3" at ordinal 3), but for codes 1 to 4 the lead
         * times are 0, 3, 1 and 5 days, so sorting by code does not sort by days.
         */
        NO("0", "Ta生日将不提醒您"), TODAY("1", "Ta生日当天将提醒您"), BEFORE_THREE("2",
                "Ta生日前3天提醒您"), BEFORE_ONE("3", "Ta生日前1天提醒您"), BEFORE_FIVE("4",
                "Ta生日前5天提醒您");

        /**
         * Both fields are public and non-final, so any caller can change a constant's code or
         * label for the whole app; the constructor is the only place this enum sets them.
         */
        public String code;
        public String label;

        private BirthdayReminder(String code, String remindstr) {
            this.code = code;
            this.label = remindstr;
        }
    }

}
