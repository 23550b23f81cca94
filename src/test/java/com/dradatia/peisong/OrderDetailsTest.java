/*
 * Opens ReceiveOrderDetailsAty for orders fetched straight from the test server and checks its
 * header, the booth rows and their goods. The action button depends on detailsType: "1" takes an
 * open order, "2" moves an order into state 3, and "3" only disables the button and sends no
 * confirmArrived request. list and has ask the server directly, so state changes are verified
 * outside the screen. Printing without a stored printer address offers the device chooser; with an
 * address, connection and receipt text are logged under "WPXPrinter" after a delay.
 */
package com.dradatia.peisong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradatia.peisong.activity.ChoseBlueNewDeviceAty;
import com.dradatia.peisong.activity.ReceiveOrderDetailsAty;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;


import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The order details screen, its three button types and the receipt print. */
public class OrderDetailsTest extends AppTestSupport {

    private OrderListBean.DataBean order(String state) throws Exception {
        // Throws if the first page holds no order in that state.
        return list(state).getData().get(0);
    }

    /** The open orders of market 1 ("1") or courier 1's orders in a state, first page, from the server. */
    private OrderListBean list(String state) throws Exception {
        // "1" reads market 1's open orders, and any other state reads courier 1's orders; for
        // example "2" gives "delivery/getOrder4deliveryByState?userId=1&state=2&pageNum=1".
        String q = state.equals("1") ? "getorder?marketId=1" : "getOrder4deliveryByState?userId=1&state=" + state;
        return new Gson().fromJson(serverGet("delivery/" + q + "&pageNum=1"), OrderListBean.class);
    }

    private boolean has(String state, int id) throws Exception {
        // Only the first page is searched, so an order that sits on a later page counts as absent.
        for (OrderListBean.DataBean d : list(state).getData()) if (d.getId() == id) return true;
        return false;
    }

    private ReceiveOrderDetailsAty details(OrderListBean.DataBean b, String type) {
        return launch(ReceiveOrderDetailsAty.class, new Intent(app, ReceiveOrderDetailsAty.class)
                .putExtra("bean", b).putExtra("detailsType", type));
    }

    private static String t(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsOrderAndTakesIt() throws Exception {
        login(PHONE, PASSWORD);
        OrderListBean.DataBean b = order("1");
        ReceiveOrderDetailsAty a = details(b, "1");
        View root = a.getWindow().getDecorView();
        assertEquals("NO:001", t(root, R.id.item_order_new_index));
        assertEquals("订单号：" + b.getOrderNum(), t(root, R.id.item_order_new_name));
        // Each pickup code is followed by a space, hence the trailing space in "A01 B01 ".
        assertEquals("取货点：A01 B01 ", t(root, R.id.qu_huo_dian_tv));
        assertEquals("重2.5kg", t(root, R.id.weight_tv));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.m_recycler);
        // A 1920 px layout binds both booth rows; row 1 is booth B01.
        layOut(rv, 1920);
        assertEquals(2, rv.getChildCount());
        View booth = rv.getChildAt(1);
        assertEquals("B01", t(booth, R.id.item_sub_order_index));
        assertEquals("王记肉铺", t(booth, R.id.item_sub_order_name));
        // Each booth row holds its own nested recycler of goods.
        View goods = ((RecyclerView) booth.findViewById(R.id.m_recycler)).getChildAt(0);
        assertEquals("猪肉", t(goods, R.id.goods_name));
        assertEquals("x1", t(goods, R.id.goods_count));

        final TextView op = (TextView) a.findViewById(R.id.receive_details_operation);
        assertEquals("我要接单", op.getText().toString());
        click(op);
        // The button turning unclickable marks the end of the take, after which the server must
        // list the order under state 2.
        waitFor(() -> !op.isClickable());
        assertTrue(has("2", b.getId()));
        // Going back after a take must report RESULT_OK and finish.
        click(a.findViewById(R.id.base_back_iv));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void type3OnlyChangesButtonAndType2Delivers() throws Exception {
        login(PHONE, PASSWORD);
        OrderListBean.DataBean b = order("3");
        ReceiveOrderDetailsAty a = details(b, "3");
        TextView op = (TextView) a.findViewById(R.id.receive_details_operation);
        assertEquals("配送成功", op.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rl_tag).getVisibility());
        click(op);
        // For type 3 the button is disabled at once, with no wait, and no logged request may name
        // confirmArrived.
        assertFalse(op.isClickable());
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("LogInterceptor")) assertFalse(l.msg.contains("confirmArrived"));

        b = order("2");
        a = details(b, "2");
        final TextView op2 = (TextView) a.findViewById(R.id.receive_details_operation);
        assertEquals("我要配送", op2.getText().toString());
        click(op2);
        waitFor(() -> !op2.isClickable());
        assertTrue(has("3", b.getId()));
        // Delivering moves the order from state 2 to state 3.
        assertFalse(has("2", b.getId()));
    }

    @Test
    public void printAsksForPrinterThenPrintsReceipt() throws Exception {
        login(PHONE, PASSWORD);
        OrderListBean.DataBean b = order("1");
        ReceiveOrderDetailsAty a = details(b, "1");
        View print = a.findViewById(R.id.receive_details_print);
        click(print);
        // The dialog is shown synchronously on the click.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您当前未设置打印机，前往设置？", t(d.getWindow().getDecorView(), R.id.del_dialog_content));
        click(d.findViewById(R.id.del_dialog_ok));
        assertFalse(d.isShowing());
        assertEquals(ChoseBlueNewDeviceAty.class.getName(), nextStarted(a).getComponent().getClassName());
        // Choosing to go to settings must not touch the printer.
        assertTrue(ShadowLog.getLogsForTag("WPXPrinter").isEmpty());

        RogerSPUtils.put(app, "blueDeviceAddress", "00:11:22:33:44:55");
        click(print);
        // With an address stored, nothing is logged at once; the 600 ms idle lets the delayed
        // connect and print run.
        assertTrue(ShadowLog.getLogsForTag("WPXPrinter").isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("连接成功", toast());
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("WPXPrinter")) all.append(l.msg).append('\n');
        // at moves forward: each fragment is searched from where the previous one was found, so
        // the fragments must appear in this order.
        int at = 0;
        // Fragments ending in "(size=2, bold=true" are left open, so a line that carries further
        // attributes after them still matches.
        for (String s : new String[]{"connect 00:11:22:33:44:55 ok", "text 今日菜场 (size=2, bold=true",
                "text NO:001\ntext 订单号：" + b.getOrderNum(), "text 取货点：A01 B01 \ntext 送货点：幸福小区",
                "text A01\ntext 张记蔬菜 13600000001", "text 青菜500/份 2", "text 土豆1000/份 1",
                "text B01\ntext 王记肉铺 13600000003", "text 猪肉500/份 1", "bitmap 200x200",
                "text 联系人：张阿姨\ntext 电话：13700000001\ntext 取货码：" + b.getExtractCode() + " (size=2, bold=true"}) {
            at = all.indexOf(s, at);
            assertTrue(s + " in\n" + all, at >= 0);
        }
    }
}
