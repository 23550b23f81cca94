/*
 * Exercises MainActivity after a login. Each of the three bottom tabs switches the ViewPager and
 * restyles the tab texts and icons, a double back press exits, the app's version is compared with
 * the server's, and push messages reload orders and move the order page's inner pager. Network
 * traffic is observed through log lines under the "LogInterceptor" tag, which versionAnswered and
 * orderRequests scan. open() sets a and vp, and tap and assertTabs depend on both, so every test
 * that uses them calls open first.
 */
package com.dradatia.peisong;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.view.MyImageView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The host's pages and tabs, double back, version check and push messages. */
public class MainTest extends AppTestSupport {
    private MainActivity a;
    private ViewPager vp;

    private void open() throws Exception {
        login(PHONE, PASSWORD);
        a = launch(MainActivity.class, null);
        vp = (ViewPager) a.findViewById(R.id.vp);
    }

    /** Taps a tab and lets the pager's scroll run frame by frame, as drawing would. */
    private void tap(int id) {
        click(a.findViewById(id));
        // 60 steps of 16 ms add up to 960 ms of main-looper time, and computeScroll on each step
        // moves the pager's scroller forward.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            vp.computeScroll();
        }
    }

    /** Whether each tab's text colour and icon are (near) selected: 1 = selected, 0 = normal. */
    private void assertTabs(int... sel) {
        int[] tv = {R.id.host_order_tv, R.id.host_product_tv, R.id.host_center_tv};
        int[] iv = {R.id.host_order_iv, R.id.host_product_iv, R.id.host_center_iv};
        // sel needs at least three entries, one per tab, in the order orders, product, centre.
        for (int i = 0; i < 3; i++) {
            int want = app.getResources().getColor(sel[i] == 1 ? R.color.main_bottom_tab_textcolor_selected
                    : R.color.main_bottom_tab_textcolor_normal);
            int c = ((TextView) a.findViewById(tv[i])).getCurrentTextColor();
            // Summed RGB distance under 24 accepts a colour that is still blending toward the
            // target.
            assertTrue("tab " + i, Math.abs(Color.red(c) - Color.red(want)) + Math.abs(Color.green(c) - Color.green(want))
                    + Math.abs(Color.blue(c) - Color.blue(want)) < 24);
            LayerDrawable d = (LayerDrawable) ((MyImageView) a.findViewById(iv[i])).getDrawable();
            // Layer 1 is the selected icon and layer 0 the normal one; for a selected tab, layer 1
            // alpha must be above 247 and layer 0 below 8, and for a normal tab the other way
            // round.
            assertTrue("icon " + i, Math.abs(d.getDrawable(1).getAlpha() - 255 * sel[i]) < 8
                    && Math.abs(d.getDrawable(0).getAlpha() - 255 * (1 - sel[i])) < 8);
        }
    }

    @Test
    public void tabsSwitchPagesColoursAndIcons() throws Exception {
        open();
        assertEquals(3, vp.getAdapter().getCount());
        assertTabs(1, 0, 0);
        tap(R.id.host_product_ll);
        assertEquals(1, vp.getCurrentItem());
        assertTabs(0, 1, 0);
        tap(R.id.host_center_ll);
        assertEquals(2, vp.getCurrentItem());
        assertTabs(0, 0, 1);
        tap(R.id.host_order_ll);
        assertEquals(0, vp.getCurrentItem());
        assertTabs(1, 0, 0);
    }

    @Test
    public void doubleBackExits() throws Exception {
        open();
        // The same key event is sent twice: the first press only warns and keeps the activity, the
        // second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(back);
        assertTrue(a.isFinishing());
    }

    private boolean versionAnswered() {
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("LogInterceptor")) {
            // A logged line that contains the quoted key "version" counts as the version reply
            // having arrived.
            if (l.msg.contains("\"version\"")) return true;
        }
        return false;
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        open();
        waitFor(this::versionAnswered);
        final long t = System.currentTimeMillis();
        // After the reply, 300 ms of wall time passes so that a dialog raised a little later would
        // still show up before the null check.
        waitFor(() -> System.currentTimeMillis() - t > 300);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherLocalVersionOffersTheServersVersion() throws Exception {
        // The local versionName becomes "0.9", which differs from the server's "1.0.0", so the
        // dialog offering the server's version must appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        open();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("发现新版本", ((TextView) d.findViewById(R.id.del_dialog_content)).getText().toString());
        assertEquals("1.0.0", ((TextView) d.findViewById(R.id.del_dialog_sub_content)).getText().toString());
        // OK must start an ACTION_VIEW for the download address and close the dialog.
        d.findViewById(R.id.del_dialog_ok).performClick();
        Intent view = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/download/peisong.apk", view.getDataString());
        assertFalse(d.isShowing());
    }

    private int orderRequests() {
        int n = 0;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("LogInterceptor")) {
            // Only request lines for delivery/getorder are counted, so n is the number of
            // order-list loads so far.
            if (l.msg.startsWith("request:") && l.msg.contains("delivery/getorder")) n++;
        }
        return n;
    }

    @Test
    public void pushAfterRecreationReachesTheShownPages() throws Exception {
        login(PHONE, PASSWORD);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> orderRequests() == 1);
        // recreate swaps in a new MainActivity; a is re-read, and the second request shows that
        // the new instance loaded again.
        c.recreate();
        a = c.get();
        waitFor(() -> orderRequests() == 2);
        // A third request after the push shows that the handler reaches the recreated instance's
        // pages, not the old ones.
        push("newOrder");
        waitFor(() -> orderRequests() == 3);
        push("completeOrder");
        assertEquals(1, ((ViewPager) a.findViewById(R.id.m_view_pager)).getCurrentItem());
    }

    private void push(String text) {
        // The message goes straight to the PushAgent's handler, and idle then runs whatever the
        // handler posted to the main looper.
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, new UMessage(text));
        idle();
    }

    @Test
    public void pushMessagesSelectPagesAndTabs() throws Exception {
        open();
        waitFor(() -> orderRequests() == 1);
        // Leaving the orders tab first makes the push's switch back to page 0 visible.
        tap(R.id.host_product_ll);
        push("newOrder");
        assertEquals(0, vp.getCurrentItem());
        waitFor(() -> orderRequests() == 2);
        ViewPager sub = (ViewPager) a.findViewById(R.id.m_view_pager);
        // The push texts map to inner pages: hisOrder to 2, completeOrder to 1, waitingOrder to 0.
        push("hisOrder");
        assertEquals(2, sub.getCurrentItem());
        push("completeOrder");
        assertEquals(1, sub.getCurrentItem());
        push("waitingOrder");
        assertEquals(0, sub.getCurrentItem());
        // After disable, a hisOrder push leaves the inner pager on page 0.
        PushAgent.getInstance(app).disable(null);
        push("hisOrder");
        assertEquals(0, sub.getCurrentItem());
    }
}
