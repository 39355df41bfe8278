/*
 * Checks that WebMethod reports an unreachable server through its isNetError flag instead of
 * throwing. The stub server is started and a WebMethod is built, then the server is stopped before
 * the OTP call is made. The finally block restarts the server so the tests that follow find it
 * running.
 */
package com.garvovo.expania.commons;

import android.net.Uri;

import com.garvovo.expania.R;
import com.garvovo.expania.StubServerRule;
import com.garvovo.expania.parsers.CommonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.garvovo.expania.AppTestSupport.app;
import static com.garvovo.expania.AppTestSupport.newMobile;
import static org.junit.Assert.assertTrue;

/** WebMethod's error path that every server job rests on: no server answering. */
@RunWith(RobolectricTestRunner.class)
public class WebMethodTest {

    @Test
    public void noServerSetsNetError() throws Exception {
        StubServerRule.startServer();
        WebMethod web = new WebMethod(app());
        StubServer.stop();
        try {
            CommonParser parser = new CommonParser();
            // senOTP hands back the very parser it was given, even when the request fails.
            assertTrue(web.senOTP("91" + newMobile(), parser) == parser);
            assertTrue(web.isNetError);
        } finally {
            // The port comes from web_base_url, so the server comes back at the address the app is
            // configured to call.
            StubServer.start(Uri.parse(app().getString(R.string.web_base_url)).getPort());
        }
    }
}
