/*
 * Tests the receive-orders page inside MainActivity. The first page holds 10 rows and a load-more
 * brings the count to 13; no third page is ever requested, and a refresh returns to 10. Taking an
 * order removes it from the list and assigns it to the courier, and opening a row starts the
 * details screen. The failure tests cover pulls and load-mores that failed while the server was
 * down and can be retried, a reply that arrives after the screen is destroyed, and taking an order
 * someone else already took. open must run first, since every helper uses aty, page and rv.
 */
package com.dradatia.peisong;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradatia.peisong.activity.ChoseBlueNewDeviceAty;
import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.activity.ReceiveOrderDetailsAty;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.fragment.ReceiveOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The receive-orders page of MainActivity. */
public class ReceiveOrderTest extends AppTestSupport {
    private ActivityController<MainActivity> ctl;
    private MainActivity aty;
    private View page;
    private RecyclerView rv;

    @After
    public void closeMain() {
        if (ctl != null) ctl.pause().stop().destroy();
    }

    private void open() throws Exception {
        login(PHONE, PASSWORD);
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        aty = ctl.get();
        // Idling first lets the fragments attach before they are searched; page stays null if no
        // ReceiveOrderFragment is found.
        idle();
        for (Fragment f : aty.getSupportFragmentManager().getFragments())
            if (f instanceof ReceiveOrderFragment) page = f.getView();
        rv = (RecyclerView) page.findViewById(R.id.m_recycler);
        // open returns only after the first page's 10 rows have arrived.
        rows(10);
    }

    private void rows(final int n) throws Exception {
        waitFor(() -> rv.getAdapter().getItemCount() == n);
    }

    private void lay() {
        layOut(rv, 800);
    }

    private View row(int i, int id) {
        lay();
        // Laying out first makes view holders exist; id 0 returns the whole row, and any other id
        // returns that child view.
        View v = rv.findViewHolderForAdapterPosition(i).itemView;
        return id == 0 ? v : v.findViewById(id);
    }

    private String text(int i) {
        return ((TextView) row(i, R.id.item_order_new_name)).getText().toString();
    }

    @Test
    public void pagesTakesOpensAndRefreshes() throws Exception {
        open();
        final TextView market = (TextView) page.findViewById(R.id.market_name_tv);
        waitFor(() -> "东门菜市场".equals(market.getText().toString()));

        lay();
        // A 100,000 px scroll reaches the list's end and starts a load-more: 10 + 3 = 13 rows. The
        // second scroll at 13 rows must not request page 3.
        rv.scrollBy(0, 100000);
        rows(13);
        lay();
        rv.scrollBy(0, 100000);
        idle();
        click(page.findViewById(R.id.refresh_tv));
        // refresh after load-more shows page 1 again, and a later load-more brings page 2
        rows(10);
        lay();
        rv.scrollBy(0, 100000);
        rows(13);
        rv.scrollToPosition(0);
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("LogInterceptor"))
            assertFalse(l.msg, l.msg.contains("pageNum=3"));

        String name = text(0);
        click(row(0, R.id.order_operation_tv));
        // Taking the order removes its row: 13 becomes 12.
        rows(12);
        assertNotEquals(name, text(0));
        // substring(4) drops the four-character "订单号：" prefix, leaving the order number to look
        // for in the courier's state-2 list.
        assertTrue(serverGet("delivery/getOrder4deliveryByState?userId=1&state=2&pageNum=1").contains(name.substring(4)));

        name = text(1);
        click(row(1, 0));
        IntentForResult next = shadowOf(aty).getNextStartedActivityForResult();
        assertEquals(ReceiveOrderDetailsAty.class.getName(), next.intent.getComponent().getClassName());
        // The low 16 bits of the request code must be 99.
        assertEquals(99, next.requestCode & 0xffff);
        assertEquals("1", next.intent.getStringExtra("detailsType"));
        assertEquals(name, "订单号：" + ((OrderListBean.DataBean) next.intent.getSerializableExtra("bean")).getOrderNum());
        shadowOf(aty).receiveResult(next.intent, Activity.RESULT_OK, null);
        // After the OK result the list holds 11 rows, one fewer than before.
        rows(11);

        click(page.findViewById(R.id.blue));
        assertEquals(ChoseBlueNewDeviceAty.class.getName(), nextStarted(aty).getComponent().getClassName());
    }

    @Test
    public void failedLoadsCanBeTriedAgainAndLateRepliesAreDropped() throws Exception {
        open();
        lay();
        whileServerDown(() -> pull(rv));
        // the failed pull has ended, so a load-more can start; it fails too and gives page 2 back
        whileServerDown(() -> rv.scrollBy(0, 100000));
        // After the failed load-more, scrolling to the end again brings page 2: 13 rows.
        scrollToEnd(rv);
        rows(13);
        rv.scrollToPosition(0);
        lay();
        // A pull from the top resets the list to the first page: 10 rows.
        pull(rv);
        rows(10);

        // a reply that would come after the screen is gone is dropped
        idle();
        // The refresh is sent and the activity destroyed before the looper runs, so the reply can
        // only arrive after the destroy.
        page.findViewById(R.id.refresh_tv).performClick();
        ctl.pause().stop().destroy();
        ctl = null;
        idleWithoutCrash();
    }

    @Test
    public void takingAnOrderTakenMeanwhileIsRefusedAndReloads() throws Exception {
        open();
        String name = text(0);
        // The first open order is taken directly on the server while the screen still shows it, so
        // the tap that follows is refused.
        serverGet("delivery/receiveOrder?userId=1&orderId=" + orders("delivery/getorder?pageNum=1&marketId=1").getData().get(0).getId());
        click(row(0, R.id.order_operation_tv));
        waitForToast("该订单已被接走");
        waitFor(() -> !name.equals(text(0)));
        // After the refusal the list reloads to a full first page of 10 with a different first
        // row.
        assertEquals(10, rv.getAdapter().getItemCount());
    }
}
