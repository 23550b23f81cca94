package com.dradatia.peisong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apistub.ApiStubServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: a fresh API stand-in (seed state) on the port Constant.BASE_URL
 * names, and helpers to wait for replies, log in and follow started activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected ApiStubServer server;
    protected Context app;

    @Before
    public void startServer() {
        server = ApiStubServer.start(java.net.URI.create(Constant.BASE_URL).getPort());
        app = RuntimeEnvironment.getApplication();
    }

    /** Stops the stand-in and drops the screens left registered on EventBus by this test. */
    @After
    public void stopServer() throws Exception {
        server.stop();
        // Clears EventBus's static default instance, so the next test gets a new bus without
        // subscribers left over from this one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Idles the main looper until the condition holds (replies arrive from the io thread). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for at most 10 s, idling the main looper before each check and sleeping 20 ms
        // between checks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view; an idle first lets ButterKnife's debouncing take the click. */
    protected static void click(View view) {
        idle();
        assertTrue(view.performClick());
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs in through the login screen, as a person would, and returns the stored login. */
    protected UserLoginBean login(String phone, String password) throws Exception {
        com.dradatia.peisong.activity.LoginAty aty = Robolectric.buildActivity(com.dradatia.peisong.activity.LoginAty.class).setup().get();
        type(aty, R.id.login_phone_et, phone);
        type(aty, R.id.login_pw_et, password);
        click(aty.findViewById(R.id.login_go_tv));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storedLogin() != null;
            }
        });
        return storedLogin();
    }

    /**
     * Runs the action while the stand-in is down and waits for the app's network-error toast; then
     * a fresh stand-in (seed state) runs and the courier logs in again.
     */
    protected void whileServerDown(Runnable action) throws Exception {
        server.stop();
        ShadowToast.reset();
        action.run();
        waitForToast("网络中断，请检查您的网络状态");
        // Read before the restart. The new login stores a different token, and waiting for that
        // change confirms the login has replaced the old one.
        final String token = storedLogin().getRememberToken();
        server = ApiStubServer.start(java.net.URI.create(Constant.BASE_URL).getPort());
        login(PHONE, PASSWORD);
        waitFor(() -> !token.equals(storedLogin().getRememberToken()));
    }

    /** Scrolls from the top to the end of the list, as a person would to load more. */
    protected static void scrollToEnd(RecyclerView rv) {
        rv.scrollToPosition(0);
        layOut(rv, 800);
        // Scrolls 100000 px, far past any list length, so the list reaches its end from the top.
        rv.scrollBy(0, 100000);
    }

    /** Measures and lays out a view 1080 px wide and height px high, as a screen would. */
    protected static void layOut(View v, int height) {
        v.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(height, EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    /** A drag down from the top of a list, as a person pulls it to refresh. */
    protected static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        // Touches at y 10, moves to y 400, then releases, 50 ms apart, which pulls the list down
        // by 390 px.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** Lets replies arrive for a while, then idles; an exception that would end the app fails. */
    protected static void idleWithoutCrash() throws Exception {
        final Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler old = Thread.currentThread().getUncaughtExceptionHandler();
        // Catches a crash on this thread during the wait instead of letting it end the run. The
        // old handler is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            Thread.sleep(500);
            idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(old);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
    }

    /** How many replies the app has logged so far. */
    protected static int replies() {
        int n = 0;
        // Counts only the "response:" lines logged under the LogInterceptor tag.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("LogInterceptor")) {
            if (l.msg.startsWith("response:")) n++;
        }
        return n;
    }

    protected static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** A GET to the stand-in as the stored login's courier (its Bearer token); the reply's body. */
    protected String serverGet(String path) throws Exception {
        // Needs a stored login for its token; call it only after login.
        return new OkHttpClient().newCall(new Request.Builder().url(Constant.BASE_URL + path)
                .header("Authorization", "Bearer " + storedLogin().getRememberToken()).build())
                .execute().body().string();
    }

    /** A GET to the stand-in whose reply is a page of orders. */
    protected OrderListBean orders(String path) throws Exception {
        return new Gson().fromJson(serverGet(path), OrderListBean.class);
    }

    /**
     * Null before login and after the stored login has been cleared.
     */
    protected UserLoginBean storedLogin() {
        return RogerSPUtils.getObject(app, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
    }

    /** The next activity the given one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
