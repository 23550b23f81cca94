/*
 * Checks the notice list against the server's three notices: titles in order, the first one's
 * content and time, and the empty view hidden. Tapping a row must start MessageDetailsAty with the
 * row's UserMessageBean, and the details screen then shows the same title, content and time. Two
 * more tests check the failure paths: a refresh that failed while the server was down can be
 * pulled again, and a refused, not-logged-in request leaves the list empty with the empty view
 * shown.
 */
package com.dradatia.peisong;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradatia.peisong.activity.MessageAty;
import com.dradatia.peisong.activity.MessageDetailsAty;
import com.dradatia.peisong.bean.UserMessageBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;

/** The notice list (MessageAty + MessageAdapter) and a notice's details. */
public class MessageTest extends AppTestSupport {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsNoticesAndOpensDetails() throws Exception {
        login(PHONE, PASSWORD);
        MessageAty aty = launch(MessageAty.class, null);
        RecyclerView list = aty.findViewById(R.id.msg_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, aty.findViewById(R.id.empty).getVisibility());
        // Laying out at 1920 px binds the rows, so getChildAt returns row views.
        layOut(list, 1920);
        String[] titles = {"配送规范提醒", "系统维护通知", "欢迎加入"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.msg_item_title));
        }
        View row = list.getChildAt(0);
        assertEquals("请在送达后及时点击确认送达，并核对取货码。", text(row, R.id.msg_item_content));
        click(row);
        Intent next = nextStarted(aty);
        assertEquals(MessageDetailsAty.class.getName(), next.getComponent().getClassName());
        UserMessageBean bean = (UserMessageBean) next.getSerializableExtra("bean");
        // The notice must be about five hours old: 5 × 3,600,000 = 18,000,000 ms before now,
        // within 60 s.
        assertEquals(System.currentTimeMillis() - 5 * 3600000L, bean.getCreatedAt(), 60000);
        // The expected time is formatted with the default locale and time zone as "MM-dd HH:mm",
        // and the list row and the details screen must both show that string.
        String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(bean.getCreatedAt()));
        assertEquals(time, text(row, R.id.msg_item_time));

        MessageDetailsAty d = launch(MessageDetailsAty.class, next);
        assertEquals("配送规范提醒", text(d.getWindow().getDecorView(), R.id.msg_details_title));
        assertEquals(bean.getContent(), text(d.getWindow().getDecorView(), R.id.msg_details_content));
        assertEquals(time, text(d.getWindow().getDecorView(), R.id.msg_details_time));
    }

    @Test
    public void aFailedRefreshCanBePulledAgain() throws Exception {
        login(PHONE, PASSWORD);
        MessageAty aty = launch(MessageAty.class, null);
        RecyclerView list = aty.findViewById(R.id.msg_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layOut(list, 1920);
        whileServerDown(() -> pull(list));
        // n is the reply count taken after the failed pull; a later reply beyond it proves that
        // the second pull really sent a request.
        int n = replies();
        pull(list);
        waitFor(() -> replies() > n);
    }

    @Test
    public void emptyViewWhileNoRows() throws Exception {
        MessageAty aty = launch(MessageAty.class, null); // not logged in: the server refuses
        waitForToast(apistub.ApiStubServer.FORCED_LOGOUT);
        assertEquals(0, ((RecyclerView) aty.findViewById(R.id.msg_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.empty).getVisibility());
    }
}
