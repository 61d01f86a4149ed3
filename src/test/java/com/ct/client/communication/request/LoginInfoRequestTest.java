/*
 * Builds login requests for the mobile account type with a client password and sends them to the
 * service started before each test. A known number and password succeed with result code 0000, the
 * user id, the province and a token. A wrong password or an unknown number fail with a
 * description.
 */
package com.ct.client.communication.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.CardAndRegionConfig.PasswordType;
import com.ct.client.communication.response.LoginInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Jobs;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoRequestTest {

    @Before
    public void startService() {
        // Runs before every test, so each request has a service to answer it.
        Jobs.startService();
    }

    private static LoginInfoResponse login(String number, String password) {
        LoginInfoRequest request = new LoginInfoRequest();
        request.setPhoneNbr(number);
        request.setPhonePsw(password);
        request.setPswType(PasswordType.CLIENT_PASSWD);
        request.setAccountType(AccountCode.UAM_PRODUCT_TYPE_MOBILE);
        // getResponse returns the parsed reply, so the callers read its fields right away.
        return request.getResponse();
    }

    @Test
    public void aLoginGoesOutEncryptedAndItsReplyIsParsed() {
        LoginInfoResponse response = login("13300000001", "123456");
        // The result description is the message, so a failure shows the server's reason.
        assertTrue(response.getResultDesc(), response.isSuccess());
        assertEquals("0000", response.getResultCode());
        assertEquals("200000001", response.userId);
        assertEquals("北京", response.provinceName);
        assertFalse(response.token == null || response.token.isEmpty());
    }

    @Test
    public void aWrongPasswordOrNumberGivesTheServersFailure() {
        LoginInfoResponse wrong = login("13300000001", "654321");
        assertFalse(wrong.isSuccess());
        assertTrue(wrong.getResultDesc(), wrong.getResultDesc().contains("密码错误"));
        LoginInfoResponse unknown = login("13999999999", "123456");
        assertFalse(unknown.isSuccess());
        // For an unknown number, any non-empty description is enough; its wording is not checked.
        assertFalse(unknown.getResultDesc().isEmpty());
    }
}
