/*
 * Fires single backend requests by hand, with one method per request type. Each method builds a
 * task on the stored context, fills it with fixed values, attaches a callback built with this
 * instance and starts it, so results arrive in those callback classes rather than here.
 * testCustIdInfoRequest is the one method that attaches no callback. The context is passed through
 * the constructor and kept in a field, and the methods share no other state.
 */
package com.ct.client.test;

import android.content.Context;

import com.ct.client.common.MyActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.model.XhOptPackages;
import com.ct.client.communication.task.*;

public class TestInterface extends MyActivity {
	
	Context context;

	/**
	 * This activity is constructed directly with a context, and every task below is created on
	 * that field rather than on the activity itself.
	 */
	public TestInterface(Context context) {
		this.context = context;
	}

	// 初始化请求
	public void testInitRequest() {
	
		CxblConfigTask task1 = new CxblConfigTask(context);
		task1.setCallback(new QueryConfigCallback(this));
		task1.start();
	}
	
	public void testDifferentNetworkMore( ){
		
		// The entry point selects which ad list is requested. Paging starts at offset 1, and this
		// is the only method here that turns on the loading indicator.
		QueryAdListTask task = new QueryAdListTask(context,
				CardAndRegionConfig.EntryPoint.DIFFERENT_NETWORK_MORE);
    	task.setShowLoading(true);
    	task.setPageFromOffset(1);
    	task.setCallback(new QueryAdListCallback(this));
    	task.start();
	}

	public void testCustIdInfoRequest() {
		// No callback is attached, so nothing in this class sees the response.
		CustIdInfoTask task = new CustIdInfoTask(context);
		task.start();

	}

	public void testQryDiscountRequest() {
		// This sends a discount query for a fixed shop and type.
		QryDiscountTask task = new QryDiscountTask(context);
		task.setShopId("20002");
		task.setType("101");
		task.setCallback(new QueryDiscountCallback(this));
		task.start();

	}

	public void testBalanceInfoRequest() {
		// The balance, point and bill queries send nothing but the context, and each reply goes to
		// its own callback.
		BalanceInfoTask task = new BalanceInfoTask(context);
		task.setCallback(new HgoYyLlDxCallback(this));
		task.start();

	}

	public void testPtInfoRequest() {
		PtInfoTask task = new PtInfoTask(context);
		task.setCallback(new HgoPtInfoCallback(this));
		task.start();

	}

	public void testBillInfoRequest() {
		BillInfoTask task = new BillInfoTask(context);
		task.setCallback(new HgoBillInfoCallback(this));
		task.start();

	}

	public void testSearchRequest() {
		SearchTask task = new SearchTask(context);
		// Asks for page 1 of results for the keyword, with type "2".
		task.setPage(1);
		task.setKeyWord("test");
		task.setType("2");
		task.setCallback(new HgoSearchCallback(this));
		task.start();

	}

	public void testJpushLoginRequest() {
		JpushLoginTask task = new JpushLoginTask(context);
		// Latitude and longitude are sent as fixed strings, not numbers.
		task.setLatitude("1234");
		task.setLongitude("1234");
		task.setCallback(new JpushLoginCallback(this));
		task.start();

	}

	public void testHomePageUrlRequest() {
		HomePageUrlTask task = new HomePageUrlTask(context);
		// Height is set before width; together they describe a 720 by 1280 portrait size.
		task.setHeight(1280);
		task.setWidth(720);
		task.setCallback(new HomePageUrlCallback(this));
		task.start();
	}

	public void testSalesListRequest() {
		// The sales list, customer info and bonus queries likewise carry no parameters.
		SalesListTask task = new SalesListTask(context);
		task.setCallback(new SalesListCallback(this));
		task.start();
	}

	public void testCustInfoRequest() {
		CustInfoTask task = new CustInfoTask(context);
		task.setCallback(new CustInfoCallback(this));
		task.start();
	}

	public void testHdBonusRequest() {
		HdBonusTask task = new HdBonusTask(context);
		task.setCallback(new HdBonusCallback(this));
		task.start();
	}

	public void testHdIncomeRequest() {
		HdIncomeTask task = new HdIncomeTask(context);
		// The income query sends a fixed start and end pair in yyyyMMdd form, along with a page
		// number, type, transaction status and time type. The category query below sends the same
		// window without paging.
		task.setPageNo(1);
		task.setStartTime("20150801");
		task.setEndTime("20150901");
		task.setTimeType("2");
		task.setType(CardAndRegionConfig.RecommendType.APP_REC);
		task.setStatus(CardAndRegionConfig.TransactionStatus.SUCCESS);
		task.setCallback(new HdIncomeCallback(this));
		task.start();
	}

	public void testHdExpenseRequest() {
		HdExpenseTask task = new HdExpenseTask(context);
		task.setPageByIndex(1);
		task.setQytype("2");
		task.setCallback(new HdExpenseCallback(this));
		task.start();
	}

	public void testHdExchangeListRequest() {
		// The exchange list and event list requests each take only a type string.
		HdExchangeListTask task = new HdExchangeListTask(context);
		task.setQyType("2");
		task.setCallback(new HdExchangeListCallback(this));
		task.start();
	}

	public void testHdEventListRequest() {
		HdEventListTask task = new HdEventListTask(context);
		task.setType("2");
		task.setCallback(new HdEventListCallback(this));
		task.start();
	}

	public void testHdExchangeRequest() {
		// The exchange request names a trade code, a trade type and a target number; the trade
		// type setter is spelled setRadeType.
		HdExchangeTask task = new HdExchangeTask(context);
		task.setTradeCode("12345678");
		task.setRadeType("2");
		task.setTargetNumber("11111111");
		task.setCallback(new HdExchangeCallback(this));
		task.start();
	}

	public void testHdEventSmsRequest() {
		HdEventSmsTask task = new HdEventSmsTask(context);
		// Requests the event SMS for one fixed order id.
		task.setOrderId("12345678");
		task.setCallback(new HdEventSmsCallback(this));
		task.start();
	}

	public void testHdIncomeCategoryRequest() {
		HdIncomeCategoryTask task = new HdIncomeCategoryTask(context);
		task.setStartTime("20150801");
		task.setEndTime("20150901");
		task.setTimeType("2");
		task.setStatus(CardAndRegionConfig.TransactionStatus.SUCCESS);
		task.setCallback(new HdIncomeCategoryCallback(this));
		task.start();
	}

	public void testQueryCouponListRequest() {
		QueryCouponListTask task = new QueryCouponListTask(context);
		// The page number is an int, while the page size is passed as the string "50".
		task.setCouponStatus(CardAndRegionConfig.CouponStatus.NOTUSED);
		task.setPageNum(1);
		task.setPageSize("50");
		task.setCallback(new QueryCouponListCallback(this));
		task.start();
	}

	// 参与签到
	public void testSignScoreRequest() {
		SignScoreTask task = new SignScoreTask(context);
		task.setCallback(new SignScoreCallback(this));
		task.start();
	}

	public void testQueryPhoneSectionsRequest() {
		QueryPhoneSectionsTask task = new QueryPhoneSectionsTask(context);
		task.setCallback(new QueryPhoneSectionsCallback(this));
		task.start();
	}

	public void testWxPayRequest() {
		WxPayTask task = new WxPayTask(context);
		// Starts payment for one fixed order id.
		task.setOrderId("11111111");
		task.setCallback(new WxPayCallback(this));
		task.start();
	}

	// 注册
	public void testUserRegisterRequest() {
		// The register, login, SMS send, SMS login, password reset and SMS validation requests
		// below all key on a phone number string. The SMS login, reset and validation requests
		// also pass a code with it.
		YwUserRegisterTask task = new YwUserRegisterTask(context);
		task.setPhoneNum("13800000001");
		task.setPassword("222222");
		task.setUserEmail("333333");
		task.setCallback(new UserRegisterCallback(this));
		task.start();
	}

	// 用户登陆
	public void testUserLoginRequest() {
		YwUserLoginTask task = new YwUserLoginTask(context);
		task.setPhoneNum("111111");
		task.setPassword("222222");
		task.setCallback(new UserLoginCallback(this));
		task.start();
	}

	// 短信发送
	public void testSmsSendRequest() {
		YwSmsSendTask task = new YwSmsSendTask(context);
		task.setPhoneNum("13800000002");
		task.setType("2");
		task.setCallback(new SmsSendCallback(this));
		task.start();
	}

	// 短信登陆
	public void testSmsLoginRequest() {
		YwUseSmsLoginTask task = new YwUseSmsLoginTask(context);
		task.setPhoneNum("111111");
		task.setRandomCode("9152");
		task.setCallback(new SmsLoginCallback(this));
		task.start();
	}

	// 密码重置
	public void testPasswordResetRequest() {
		YwPasswordResetTask task = new YwPasswordResetTask(context);
		task.setPhoneNum("111111");
		task.setPassword("222222");
		task.setRandomCode("333333");
		task.setCallback(new PasswordResetCallback(this));
		task.start();
	}

	// 短信校验
	public void testValidateSmsCodeRequest() {
		YwValidateSmsCodeTask task = new YwValidateSmsCodeTask(context);
		task.setPhoneNum("3333333");
		task.setType("1");
		task.setSmsCode("222222");
		task.setCallback(new SmsCodeValidateCallback(this));
		task.start();
	}

	// 移除用户
	public void testUserRemoveRequest() {
		YwUserRemoveTask task = new YwUserRemoveTask(context);
		// Removing the user sends only a password.
		task.setPassword("667788");
		task.setCallback(new UserRemoveCallback(this));
		task.start();
	}

	// 实名认证
	public void testUserAuthenticateRequest() {
		YwUserAuthenticateTask task = new YwUserAuthenticateTask(context);
		task.setIdCardNumber("11111111");
		task.setUserName("222222");
		task.setOrderId("333333");
		task.setCallback(new UserAuthenticateCallback(this));
		task.start();
	}

	public void testFlowInfoRequest() {
		FlowInfo2Task task = new FlowInfo2Task(context);
		task.setCallback(new FlowInfoCallback(this));
		task.start();
	}

	// 查询套餐列表
	public void testSelectionListRequest() {
		SelectionListTask task = new SelectionListTask(context);
		// Asks for page 1 of the package list within one province code and one area code.
		task.setPageIndex(1);
		task.setProvinceCode("600103");
		task.setAreaCode("8320400");
		task.setCallback(new XhSelectionListCallback(this));
		task.start();
	}

	// 退订所有服务
	public void testCancellationRequest() {
		CancellationTask task = new CancellationTask(context);
		// The sub number here has a suffix after a dash, unlike the plain sub number used by the
		// other sub-number requests.
		task.setSubNumber("13800000003-1");
		task.setCallback(new XhCancellationCallback(this));
		task.start();
	}

	// 设置读取呼入，呼入转语音开关
	public void testSetOpenRequest() {
		SetOpenTask task = new SetOpenTask(context);
		task.setSubNumber("13800000003");
		// The switch state is sent as the string "false", not as a boolean.
		task.setStatus("false");
		task.setCallback(new XhSetOpenCallback(this));
		task.start();
	}

	// 查询读取呼入，呼入转语音开关开启的状态
	public void testIsOpenRequest() {
		// Reads the state that testSetOpenRequest writes, for the same sub number.
		IsOpenTask task = new IsOpenTask(context);
		task.setSubNumber("13800000003");
		task.setCallback(new XhIsOpenCallback(this));
		task.start();
	}

	// 拨打电话
	public void testDialRequest() {
		DialTask task = new DialTask(context);
		task.setSubNumber("13800000003");
		task.setTarget("13800000004");
		task.setCallback(new XhDialCallback(this));
		task.start();
	}

	// 新增时段
	public void testSetOffAndOnSectionsRequest() {
		// Sends exactly the values that testDelOffAndOnSectionsRequest sends, so both requests
		// address the same time section.
		SetOffAndOnSectionsTask task = new SetOffAndOnSectionsTask(context);
		task.setSubNumber("13800000003");
		task.setStartTime("00:00");
		task.setEndTime("08:00");
		task.setDisturbType("2");
		task.setCustomer("1010101");
		task.setCallback(new SetOffAndOnSectionsCallback(this));
		task.start();
	}

	// 删除时段
	public void testDelOffAndOnSectionsRequest() {
		DelOffAndOnSectionsTask task = new DelOffAndOnSectionsTask(context);
		task.setSubNumber("13800000003");
		task.setStartTime("00:00");
		task.setEndTime("08:00");
		task.setDisturbType("2");
		task.setCustomer("1010101");
		task.setCallback(new DelOffAndOnSectionsCallback(this));
		task.start();
	}

	// 查询时段
	public void testQueryOffAndOnSectionsRequest() {
		QueryOffAndOnSectionsTask task = new QueryOffAndOnSectionsTask(context);
		task.setSubNumber("13800000003");
		task.setCallback(new QueryOffAndOnSectionsCallback(this));
		task.start();
	}

	public void testQueryUsedDaysRequest() {
		// The used-days query takes only the sub number.
		QueryUsedDaysTask task = new QueryUsedDaysTask(context);
		task.setSubNumber("13800000003");
		task.setCallback(new QueryUsedDaysCallback(this));
		task.start();
	}

	// 已使用话费，短信,流量
	public void testMonthUsedInfoRequest() {
		MonthUsedInfoTask task = new MonthUsedInfoTask(context);
		task.setSubNumber("13800000003");
		task.setCallback(new Month6UsedInfoCallback(this));
		task.start();
	}

	// 电话记录， 消息记录
	public void testUseDetailsRequest() {
		XhUseDetailsTask task = new XhUseDetailsTask(context);
		// The call and message record query names the number through setXiaoHao and adds page 1
		// and a fixed month string.
		task.setXiaoHao("13800000003");
		task.setPageNo(1);
		task.setMonth("2015-11");
		task.setCallback(new UseDetailsCallback(this));
		task.start();
	}

	// 主信息接口
	public void testMainInfoRequest() {
		// The main info request needs no parameters.
		MainInfoTask task = new MainInfoTask(context);
		task.setCallback(new MainInfoCallback(this));
		task.start();
	}

	// 发送短信
	public void testSendSmsRequest() {
		// Sends the message content from the sub number to the called number.
		SendSmsTask task = new SendSmsTask(context);
		task.setSubNumber("13800000003");
		task.setCalledNo("13800000005");
		task.setContent("测试一下");
		task.setCallback(new SendSmsCallback(this));
		task.start();
	}

	public void testQuerySalesListByCouponRequest() {
		QuerySalesListByCouponTask task = new QuerySalesListByCouponTask(
				context);
		// The detail id is a fixed 40-character hex key.
		task.setDetailId("0000000022FF03E26B9E4133E053433210AC33B6");
		task.setCallback(new QuerySalesListByCouponCallback(this));
		task.start();
	}

	// 获取商品接口。
	public void testProductInfoRequest() {
		ProductInfoTask task = new ProductInfoTask(context);
		// Type "0" is the same type value that the order request below sends.
		task.setType("0");
		task.setCallback(new ProductInfoCallback(this));
		task.start();
	}

	// 获取订单接口。
	public void testCreateOrderRequest() {
		// Both optional package fields are set to empty strings before the package object is
		// attached to the order.
		XhOptPackages optPackages = new XhOptPackages();

		optPackages.optProdId = "";
		optPackages.optSalesProdId = "";
		
		CreateOrderTask2 task = new CreateOrderTask2(context);
		// The order is built from a fixed combo id, type "0", an empty sales product id, a sub
		// number and the optional packages above.
		task.setComboId("00000000265EABFE9A887EABE053433210AC6095");

		task.setType("0");
		task.setSalesProdId("");

		task.setSubNumber("13800000006");
		task.setOptPackages(optPackages);
		task.setCallback(new CreateOrderCallback(this));
		task.start();
	}
	
	
}
