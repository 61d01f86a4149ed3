/*
 * Runs request pairs against the service for one account. Each test changes data (an address, a
 * birthday friend, xiaohao quiet hours, a recharge card, a bank top-up order) and then queries to
 * see the change. Several repeat a one-time step and expect the second try to fail. ok guards
 * every reply that must succeed. addressIds, friends and orderIds flatten query replies into
 * strings that the assertions search.
 */
package com.ct.client.communication.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ct.client.communication.CardAndRegionConfig.ChargeType;
import com.ct.client.communication.CardAndRegionConfig.OrderFilter;
import com.ct.client.communication.response.AddComConsigneeAddressResponse;
import com.ct.client.communication.response.BanKcardInfoResponse;
import com.ct.client.communication.response.BrAddFriendResponse;
import com.ct.client.communication.response.GetConsigneeAddressResponse;
import com.ct.client.communication.response.QryOrderListResponse;
import com.ct.client.communication.response.Response;
import com.ct.client.communication.response.XhMainInfoResponse;
import com.ct.client.communication.response.model.BirthdayFriendInfo;
import com.ct.client.communication.response.model.BrQryFriendItem;
import com.ct.client.communication.response.model.DataList;
import com.ct.client.communication.response.model.GetConsigneeAddressItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

/** Codes that change a number's data, each followed by the query that shows the change. */
@RunWith(RobolectricTestRunner.class)
public class StateChangeRequestTest {
    /**
     * NUMBER and USER_ID are one account: LoginInfoRequestTest shows that a login with this number
     * returns user id 200000001.
     */
    private static final String NUMBER = "13300000001";
    private static final String USER_ID = "200000001";

    @Before
    public void startService() {
        // Runs before every test, so each request has a service to answer it.
        Jobs.startService();
    }

    /**
     * Fails with "resultCode resultDesc" as the message when the reply is not a success. Otherwise
     * it returns the same response, so a field can be read in one expression, as
     * ok(add.getResponse()).addressId.
     */
    private static <T extends Response> T ok(T response) {
        assertTrue(response.getResultCode() + " " + response.getResultDesc(), response.isSuccess());
        return response;
    }

    /**
     * Each address becomes "id:address:defaultFlag", so one contains check tests all three fields;
     * "1001:建国路1号:1" would be address 1001 at 建国路1号 flagged default.
     */
    private static List<String> addressIds() {
        GetConsigneeAddressRequest list = new GetConsigneeAddressRequest();
        list.setUserId(USER_ID);
        List<String> ids = new ArrayList<String>();
        for (GetConsigneeAddressItem item : ok(list.getResponse()).items) {
            ids.add(item.AddressId + ":" + item.Address + ":" + item.IfDefault);
        }
        return ids;
    }

    @Test
    public void anAddressAddedIsListedAsTheDefaultUntilItIsDeleted() {
        AddComConsigneeAddressRequest add = new AddComConsigneeAddressRequest();
        add.setUserId(USER_ID);
        add.setUserName("王五");
        add.setAddress("长安街2号");
        add.setIfDefault("1");
        String id = ok(add.getResponse()).addressId;
        // addressIds runs twice here, once for the message and once for the check, and each run is
        // a fresh query.
        assertTrue(addressIds().toString(), addressIds().contains(id + ":长安街2号:1"));
        // With the new address flagged default, 1001 at 建国路1号 must not be listed as a default
        // beside it.
        assertFalse(addressIds().toString(), addressIds().contains("1001:建国路1号:1"));

        DelComConsigneeAddressRequest delete = new DelComConsigneeAddressRequest();
        delete.setUserId(USER_ID);
        delete.setAddressId(id);
        ok(delete.getResponse());
        // Searches the whole list's text, so the id must be gone in any form, not only as a
        // default entry.
        assertFalse(addressIds().toString(), addressIds().toString().contains(id));
        // Deleting the same id a second time must fail.
        assertFalse(delete.getResponse().isSuccess());
    }

    @Test
    public void aFriendAddedIsListedWithTheDaysToTheBirthdayUntilDeleted() {
        BrAddFriendRequest add = new BrAddFriendRequest();
        add.setUserId(USER_ID);
        add.setUserPhoneNum(NUMBER);
        add.setName("赵六");
        add.setBirthdayType("0");
        add.setIsNoYear("0");
        // Today's date in yyyyMMdd, so the friend's countdown is 0. The check below expects that 0
        // in the third field.
        add.setBirthday(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        add.setRemindTime("1");
        BrAddFriendResponse added = ok(add.getResponse());
        assertTrue(friends().toString(), friends().contains(added.birthdayId + ":赵六:0"));

        BrDelFriendRequest delete = new BrDelFriendRequest();
        delete.setUserId(USER_ID);
        delete.setUserPhoneNum(NUMBER);
        delete.setBirthdayId(added.birthdayId);
        ok(delete.getResponse());
        assertFalse(friends().toString(), friends().toString().contains(added.birthdayId));
    }

    /**
     * Flattens every group's friends to "birthdayId:name:dayCountDown", so a friend is found
     * whatever group holds it.
     */
    private static List<String> friends() {
        BrQryFriendListRequest list = new BrQryFriendListRequest();
        list.setUserId(USER_ID);
        list.setUserPhoneNum(NUMBER);
        List<String> found = new ArrayList<String>();
        for (BirthdayFriendInfo group : ok(list.getResponse()).mBirthdayFriendInfos) {
            for (BrQryFriendItem friend : group.items) {
                found.add(friend.mBirthdayId + ":" + friend.mName + ":" + friend.mDayCountDown);
            }
        }
        return found;
    }

    @Test
    public void xiaohaoQuietHoursShowInTheMainInfo() {
        XhSetOffAndOnSectionsRequest set = new XhSetOffAndOnSectionsRequest();
        set.setPhoneNum(NUMBER);
        set.setXiaoHao("17100000001");
        // 23:30 to 06:30 runs past midnight; the main info must return both ends exactly as sent.
        set.setStartTime("23:30");
        set.setEndTime("06:30");
        set.setDistubType("1");
        set.setCustomer("1111100");
        ok(set.getResponse());
        XhMainInfoRequest info = new XhMainInfoRequest();
        info.setPhoneNum(NUMBER);
        XhMainInfoResponse main = ok(info.getResponse());
        // Start and end are joined as "start-end", so "23:30-06:30" shows both ends unchanged.
        assertEquals("23:30-06:30", main.startTime + "-" + main.endTime);
    }

    @Test
    public void aRechargeCardRaisesTheBalanceOnce() {
        QueryCanUseRequest balance = new QueryCanUseRequest();
        balance.setPhoneNum(NUMBER);
        // Read as BigDecimal so the sum below is exact, with no float rounding.
        BigDecimal before = new BigDecimal(ok(balance.getResponse()).getTotalBalance());
        FCInfoRequest card = new FCInfoRequest();
        card.setphoneNbr(NUMBER);
        card.setcardPwd("1234567890123456789");
        card.setType(ChargeType.CHARGE);
        // The card's voucherValue reads 5000, while the balance check below expects a rise of
        // exactly 50.
        assertEquals("5000", ok(card.getResponse()).voucherValue);
        // assertEquals uses BigDecimal.equals, which also compares scale. For a balance of 56.32,
        // the check passes only for "106.32", not for "106.320".
        assertEquals(before.add(new BigDecimal("50")), new BigDecimal(ok(balance.getResponse()).getTotalBalance()));
        // Charging the same card a second time must fail.
        assertFalse(card.getResponse().isSuccess());
    }

    @Test
    public void aBankTopUpOrderIsListedUnpaidUntilCancelled() {
        BanKcardInfoRequest order = new BanKcardInfoRequest();
        order.setUserId(USER_ID);
        order.setPhoneNumber(NUMBER);
        order.setPayAmount("30");
        order.setType(ChargeType.CHARGE);
        String id = ok(order.getResponse()).orderId;
        QryOrderListRequest list = new QryOrderListRequest();
        list.setUserId(USER_ID);
        // Filtered to orders waiting for payment, where the new order must appear.
        list.setType(OrderFilter.WAITPAIDORDER);
        assertTrue(orderIds(list).contains(id));

        CancelOrderRequest cancel = new CancelOrderRequest();
        cancel.setUserId(USER_ID);
        cancel.setOrderId(id);
        ok(cancel.getResponse());
        assertFalse(orderIds(list).contains(id));
        // The same request object is queried again with the cancelled filter, and the order must
        // now be listed there.
        list.setType(OrderFilter.CANCELEDORDER);
        assertTrue(orderIds(list).contains(id));
        // Cancelling the order a second time must fail.
        assertFalse(cancel.getResponse().isSuccess());
    }

    /**
     * Sends one query and collects the order id of every order in the reply.
     */
    private static List<String> orderIds(QryOrderListRequest list) {
        List<String> ids = new ArrayList<String>();
        QryOrderListResponse response = ok(list.getResponse());
        for (DataList order : response.getDataLists()) {
            ids.add(order.orderId);
        }
        return ids;
    }
}
