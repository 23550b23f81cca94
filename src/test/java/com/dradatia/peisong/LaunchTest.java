/*
 * Drives the splash screen and checks which screen it starts once its delay has passed: the guide
 * on a first launch, and after that login or main, depending on whether a readable stored login
 * exists. splashTarget owns a full launch, and the second test calls it three times in a row.
 * Between calls it changes the preferences and the stored login, so each launch reads the state
 * the previous steps left behind.
 */
package com.dradatia.peisong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dradatia.peisong.activity.GuideActivity;
import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.activity.SplashAty;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.utils.RogerSPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The splash waits 3 s, then opens the guide once, later Main or Login by the stored login. */
public class LaunchTest extends AppTestSupport {

    private String splashTarget() throws Exception {
        // Each getNextStartedActivity call removes the intent it returns, so this empty loop
        // empties the queue and a start left over from an earlier launch can't pass for this
        // splash's target.
        while (shadowOf((Application) app).getNextStartedActivity() != null) { }
        long start = System.currentTimeMillis();
        final Activity splash = Robolectric.buildActivity(SplashAty.class).setup().get();
        idle();
        // Peeking leaves the queue untouched; nothing may be started right after setup and idle,
        // which shows that the start is delayed.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it saw while waitFor polls until
        // some start appears.
        waitFor(() -> (next[0] = nextStarted(splash)) != null);
        // 2990 sits 10 ms under the 3 s delay, so a start that comes too early fails the test.
        assertTrue(System.currentTimeMillis() - start >= 2990);
        // the splash's own thread finishes it just after the start
        waitFor(splash::isFinishing);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensGuide() throws Exception {
        assertEquals(GuideActivity.class.getName(), splashTarget());
    }

    @Test
    public void laterLaunchesFollowTheStoredLogin() throws Exception {
        // commit writes synchronously, so the next splash already sees "is_first" set to "n" and
        // skips the guide.
        app.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit().putString("is_first", "n").commit();
        assertEquals(LoginAty.class.getName(), splashTarget());
        login(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), splashTarget());
        // an unreadable stored login counts as none
        RogerSPUtils.put(app, Constant.SP_USER_LOGIN_RESULT, "{broken");
        assertEquals(LoginAty.class.getName(), splashTarget());
    }
}
