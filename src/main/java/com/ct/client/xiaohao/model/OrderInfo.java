/*
 * Mutable, serializable carrier for one purchase or renewal: the chosen number item, buy type,
 * package details, optional packages, the created main order and the identity fields. optPackages
 * starts as an empty object rather than null. Serializing requires every referenced type to be
 * Serializable as well.
 */
package com.ct.client.xiaohao.model;

import com.ct.client.communication.request.model.XhOptPackages;
import com.ct.client.communication.response.model.CreateOrderGRMainOrder;
import com.ct.client.communication.response.model.XhSelectionListItem;
import com.ct.client.xiaohao.settings.RenewNumFragment;

import java.io.Serializable;

/**
 * 小号订购/续订的订单信息：所选号码、套餐、可选包、主订单以及实名认证资料，在购买流程各页面之间传递。
 */
public class OrderInfo implements Serializable {
	public XhSelectionListItem numberItem;
	public RenewNumFragment.BuyType buyType;
	public String tcMxId;
	public String tsSpName;
	/**
	 * 套餐名称
	 */
	public String packageName;
	public boolean hasOption;
	public XhOptPackages optPackages = new XhOptPackages();
	public String optDescription;
	public CreateOrderGRMainOrder order;
	/**
	 * 实名认证资料
	 */
	public String name;
	public String idNumber;
	public String address;
	public String idCardPostcode;
	public String frontPicId;
	public String backPicId;
	public String handPicId;
}
