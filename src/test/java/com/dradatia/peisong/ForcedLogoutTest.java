/*
 * Logs in through the app, then logs the same account in again with a raw POST, so the app's
 * session is replaced. The next request, from MessageAty, must show the forced-logout toast, clear
 * the stored login, finish the screen and start LoginAty.
 */
package com.dradatia.peisong;

import android.app.Application;
import android.content.Intent;

import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.MessageAty;
import com.dradatia.peisong.base.Constant;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

import apistub.ApiStubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A login elsewhere makes the next request log this device out back to Login. */
public class ForcedLogoutTest extends AppTestSupport {

    @Test
    public void loginElsewhereClearsLoginAndReturnsToLogin() throws Exception {
        login(PHONE, PASSWORD);
        HttpURLConnection c = (HttpURLConnection) new URL(Constant.BASE_URL + "anon/delivery/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"username\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\"}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        final Application application = (Application) app;
        // Drains the activities that the login started, so the later poll sees only the start that
        // follows the logout.
        while (shadowOf(application).getNextStartedActivity() != null) { }

        MessageAty aty = launch(MessageAty.class, null);
        waitForToast(ApiStubServer.FORCED_LOGOUT);
        assertNull(storedLogin());
        assertTrue(aty.isFinishing());
        final Intent[] next = new Intent[1];
        // The array lets the lambda hand the found intent out.
        waitFor(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(LoginAty.class.getName(), next[0].getComponent().getClassName());
    }
}
