/*
 * Drives the distribution page of MainActivity against the ApiStubServer. frag and list find each
 * tab's fragment and its RecyclerView, rows waits for an exact adapter count, and deliver marks an
 * order delivered directly on the server. The tests compare row counts before and after taps,
 * pulls, server-side changes and state_3 events. Each count therefore follows from the server's
 * seed data and the changes made earlier in the same test.
 */
package com.dradatia.peisong;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.fragment.DistributionOrderFragment;
import com.dradatia.peisong.fragment.DistributionState3Fragment;
import com.dradatia.peisong.fragment.DistributionSub4Fragment;
import com.dradatia.peisong.fragment.DistributionSubFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.*;

/** The distribution page's three tabs, delivering from the list and the state_3 reload. */
public class DistributionTest extends AppTestSupport {
    private ActivityController<MainActivity> ctl;

    @After
    public void closeMain() {
        if (ctl != null) ctl.pause().stop().destroy();
    }

    /** The shown fragment of that class: a page of the host, or a tab page in its child manager. */
    private Fragment frag(Class<?> cls) {
        for (Fragment f : ctl.get().getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f;
            // Only DistributionOrderFragment's child manager is searched, one level deep, because
            // the tab pages live there.
            if (f instanceof DistributionOrderFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (cls.isInstance(c)) return c;
        }
        return null;
    }

    private RecyclerView list(Class<?> cls) {
        return (RecyclerView) frag(cls).getView().findViewById(R.id.m_recycler);
    }

    private static void rows(final RecyclerView rv, final int n) throws Exception {
        // Waits for an exact count, so a list that overshoots n or never reaches it fails by
        // timeout.
        waitFor(() -> rv.getAdapter().getItemCount() == n);
    }

    private String deliver(int id) throws Exception {
        return serverGet("delivery/confirmArrived?orderId=" + id);
    }

    @Test
    public void tabsListStatesDeliverAndReload() throws Exception {
        login(PHONE, PASSWORD);
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ViewGroup tabs = (ViewGroup) frag(DistributionOrderFragment.class).getView().findViewById(R.id.m_tab_main);
        assertEquals(3, tabs.getChildCount());
        assertEquals("待送单", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已完成", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("历史单", ((TextView) tabs.getChildAt(2)).getText().toString());

        RecyclerView s2 = list(DistributionSubFragment.class);
        // Seed counts: 3 orders to deliver, 6 delivered and 2 in history.
        rows(s2, 3);
        click(tabs.getChildAt(1));
        RecyclerView s3 = list(DistributionState3Fragment.class);
        rows(s3, 6);
        click(tabs.getChildAt(2));
        rows(list(DistributionSub4Fragment.class), 2);

        click(tabs.getChildAt(0));
        // Laying out s2 creates the row views, which the adapter count alone does not.
        layOut(s2, 1920);
        TextView op = (TextView) s2.getChildAt(0).findViewById(R.id.order_operation_tv);
        assertEquals("我要配送", op.getText().toString());
        click(op);
        // Delivering from the first row takes it out of s2, so the list goes from 3 rows to 2.
        rows(s2, 2);
        // the list's own "state_3" post reloads the delivered list
        rows(s3, 7);
        // The server now reports order 17 as already delivered.
        assertTrue(deliver(17).contains("该订单已送达"));

        // An order delivered only on the server shows up once a state_3 event is posted by hand,
        // taking the list from 7 rows to 8.
        assertTrue(deliver(18).contains("已确认送达"));
        EventBus.getDefault().post("state_3");
        rows(s3, 8);
    }

    @Test
    public void emptyFailedAndLateRepliesOnTheTabs() throws Exception {
        login(PHONE, PASSWORD);
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        RecyclerView s2 = list(DistributionSubFragment.class);
        rows(s2, 3);
        // all taken orders delivered elsewhere: a refresh empties the list
        for (OrderListBean.DataBean o : orders("delivery/getOrder4deliveryByState?userId=1&state=2&pageNum=1").getData())
            deliver(o.getId());
        click(frag(DistributionSubFragment.class).getView().findViewById(R.id.refresh_tv));
        rows(s2, 0);
        assertEquals(View.VISIBLE, frag(DistributionSubFragment.class).getView().findViewById(R.id.empty).getVisibility());

        click(((ViewGroup) frag(DistributionOrderFragment.class).getView().findViewById(R.id.m_tab_main)).getChildAt(1));
        RecyclerView s3 = list(DistributionState3Fragment.class);
        // Nine delivered: the seed's 6 plus the 3 just delivered on the server.
        rows(s3, 9);
        // An 800 px layout gives the list a size for the pull gesture to act on.
        layOut(s3, 800);
        // the fresh stand-in after the failed pull holds the seed's 6 delivered orders
        whileServerDown(() -> pull(s3));
        // Against the fresh server, a second pull replaces the 9 rows with the seed's 6.
        pull(s3);
        rows(s3, 6);

        // a reply that would come after the screen is gone is dropped
        idle();
        // The refresh request goes out, and the activity is destroyed before its reply can be
        // handled.
        frag(DistributionState3Fragment.class).getView().findViewById(R.id.refresh_tv).performClick();
        ctl.pause().stop().destroy();
        ctl = null;
        idleWithoutCrash();
    }

    @Test
    public void eventReloadAfterLoadMoreShowsFirstPage() throws Exception {
        login(PHONE, PASSWORD);
        // all open orders taken and 5 of them delivered: 11 to deliver and 11 delivered, two pages each
        OrderListBean open;
        // Receives the first open order until none is left; each pass reads page 1 again.
        while (!(open = orders("delivery/getorder?pageNum=1&marketId=1")).getData().isEmpty())
            serverGet("delivery/receiveOrder?userId=1&orderId=" + open.getData().get(0).getId());
        for (int i = 0; i < 5; i++)
            deliver(orders("delivery/getOrder4deliveryByState?userId=1&state=2&pageNum=1").getData().get(0).getId());
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        click(((ViewGroup) frag(DistributionOrderFragment.class).getView().findViewById(R.id.m_tab_main)).getChildAt(1));
        RecyclerView[] lists = {list(DistributionSubFragment.class), list(DistributionState3Fragment.class)};
        for (RecyclerView rv : lists) {
            // Each list first shows a page of 10 and loads the 11th row when scrolled to its end;
            // the second scroll leaves both lists at their end before the event.
            rows(rv, 10);
            scrollToEnd(rv);
            rows(rv, 11);
            scrollToEnd(rv);
        }
        // The event reloads both lists from page 1, so each drops back to 10 rows and can load the
        // 11th again.
        EventBus.getDefault().post("state_3");
        for (RecyclerView rv : lists) {
            rows(rv, 10);
            scrollToEnd(rv);
            rows(rv, 11);
        }
    }
}
