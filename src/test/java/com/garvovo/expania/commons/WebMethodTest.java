package com.garvovo.expania.commons;

import android.net.Uri;

import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.parsers.CommonParser;
import com.garvovo.expania.parsers.SyncAccountParser;
import com.garvovo.expania.parsers.SyncDataParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.newMobile;
import static com.garvovo.expania.AppTestSupport.registerOnServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 4: the server rules the login, registration, OTP and sync jobs rest on, through WebMethod. */
@RunWith(RobolectricTestRunner.class)
public class WebMethodTest {

    private WebMethod web;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        StubServerRule.startServer();
        web = new WebMethod(app());
        mobile = newMobile();
    }

    @Test
    public void registerThenLoginReturnsTheUser() {
        String userId = registerOnServer(mobile, "91", "pass123");
        SyncDataParser login = web.callLoginAPI(mobile, "91", "", "pass123", new SyncDataParser());
        assertEquals("true", login.getWs_status());
        assertEquals(userId, login.getUser_detail().getUser_id());
        assertEquals("Ravi", login.getUser_detail().getFirst_name());
        assertEquals("0", login.getUser_detail().getStatus());
    }

    @Test
    public void wrongPasswordFailsWithTheServerMessage() {
        registerOnServer(mobile, "91", "pass123");
        SyncDataParser login = web.callLoginAPI(mobile, "91", "", "wrong", new SyncDataParser());
        assertFalse(web.isError || web.isNetError);
        assertEquals("false", login.getWs_status());
        assertEquals("Invalid mobile number or password", login.getMessage());
    }

    @Test
    public void syncUploadsRowsAndReturnsThemWithSid() {
        String userId = registerOnServer(mobile, "91", "pass123");
        String account = "[{\"rowid\":\"1\",\"account_id\":\"1\",\"acc_name\":\"Wallet\",\"balance\":\"250\",\"is_sync\":\"FALSE\",\"s_id\":\"\",\"insert_date\":\"1700000000000\"}]";
        SyncDataParser synced = web.callSyncDataAPI(userId, "[]", account, "[]", "[]", "[]", "[]", new SyncDataParser());
        assertEquals("true", synced.getWs_status());
        assertEquals(1, synced.getTbl_account().size());
        SyncAccountParser row = synced.getTbl_account().get(0);
        assertEquals("Wallet", row.getAcc_name());
        assertFalse(row.getS_id().isEmpty());
        assertEquals(1700000000000d, row.getInsert_date(), 0);

        SyncDataParser again = web.callSyncDataAPI(userId, "[]", "[]", "[]", "[]", "[]", "[]", new SyncDataParser());
        assertEquals(row.getS_id(), again.getTbl_account().get(0).getS_id());
    }

    @Test
    public void otpVerifiesOnlyWithTheCodeThatWasSent() {
        assertEquals("success", web.senOTP("91" + mobile, new CommonParser()).getType());
        String code = StubServer.otpFor("91" + mobile);
        String wrong = code.equals("1111") ? "2222" : "1111";
        assertEquals("error", web.verifyOTP("91" + mobile, wrong, new CommonParser()).getType());
        assertEquals("success", web.verifyOTP("91" + mobile, code, new CommonParser()).getType());
    }

    @Test
    public void noServerSetsNetError() throws Exception {
        StubServer.stop();
        try {
            CommonParser parser = new CommonParser();
            assertTrue(web.senOTP("91" + mobile, parser) == parser);
            assertTrue(web.isNetError);
        } finally {
            StubServer.start(Uri.parse(app().getString(R.string.web_base_url)).getPort());
        }
    }
}
