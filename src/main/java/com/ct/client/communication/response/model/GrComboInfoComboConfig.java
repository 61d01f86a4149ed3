/*
 * Configuration of one package: SMS, voice and flow sub-configs that start null, cash and UIM
 * lists that start empty, and string settings for minimum spend, overage discount and rounding.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class GrComboInfoComboConfig {

    /**
     * These ints match codes 1 and 2 of the caltype string, which is stored as text, so comparing
     * them needs parsing or the string form; a caltype of 0 means nothing is configured.
     */
    public static final int CALTYPE_AWQZ = 1;//按未尾取整
    public static final int CALTYPE_4S5R = 2;//4舍5入

    public GrComboInfoSmsConfig smsConfig = null;
    public GrComboInfoVoiceConfig voiceConfig = null;
    public GrComboInfoFlowConfig flowConfig = null;
    public List<GrComboInfoComboConfigCashItem> cashList = new ArrayList<GrComboInfoComboConfigCashItem>();
    public List<GrComboInfoComboConfigUimItem> uimList = new ArrayList<GrComboInfoComboConfigUimItem>();
    public String minpay = "";// 最低消费
    public String discount = "";// 流量超出折扣
    public String caltype = "";// 0: 无配置  1：按未尾取整  2：4舍5入
    public String median = "";// 4舍5入的中间值
    public String wxts = "";// 温馨提示

}
