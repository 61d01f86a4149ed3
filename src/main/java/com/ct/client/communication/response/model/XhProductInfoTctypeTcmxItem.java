/*
 * Describes one package option: name, id, price, and voice, data, message, picture-message and
 * WLAN amounts. It also carries product codes, a list of optional add-ons, a selection flag
 * starting false, and tcTypeId/tcTypeName. Those last two repeat the fields of
 * XhProductInfoTctypeItem but are not linked to it, and start empty until assigned.
 */
package com.ct.client.communication.response.model;

import java.util.ArrayList;
import java.util.List;

public class XhProductInfoTctypeTcmxItem {
	public String tcMxname = "";
	public String tcMxId = "";
	public String tcMxPrice = "";
	/** 语音时长 **/
	public String yy = "";
	/** 流量大小 **/
	public String ll = "";
	/** 短信条数 **/
	public String dx = "";
	/** 彩像条数 **/
	public String cx = "";
	/** WLAN时长 **/
	public String wifisc = "";
	/** 商品编码 **/
	public String prodCode = "";
	/** 流量编码 **/
	public String prodNbr = "";
	/** 流量名称 **/
	public String tsSpName = "";
	/** 可选包集合 **/
	public List<XhProductInfoTctypeTcmxKxbItem> kxbs = new ArrayList<XhProductInfoTctypeTcmxKxbItem>();
	/** 是否选择 **/
	public boolean isSelected = false;
	/** 套餐类型ID **/
	public String tcTypeId = "";
	/** 套餐类型名称 **/
	public String tcTypeName = "";

}
