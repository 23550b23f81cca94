/*
 * After a login, switches MainActivity to the centre tab and finds MineFragment's view. It checks
 * the courier's name and the default head image there. Tapping the head starts UserInfoAty for a
 * result: a cancelled result leaves the shown name alone, while an OK result shows the nickname
 * stored meanwhile. The message, order-chart and settings entries must each start their own
 * screen.
 */
package com.dradatia.peisong;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.activity.MessageAty;
import com.dradatia.peisong.activity.SysSettingAty;
import com.dradatia.peisong.activity.UserInfoAty;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.chart.BarChartActivity;
import com.dradatia.peisong.fragment.MineFragment;
import com.dradatia.peisong.utils.RogerSPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine page shows the courier and opens the other screens. */
public class MineTest extends AppTestSupport {

    @Test
    public void showsCourierAndOpensScreens() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.host_center_ll));
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // root keeps the last MineFragment found and stays null if none is attached, which
            // makes the next line throw.
            if (f instanceof MineFragment) root = f.getView();
        }
        final TextView name = (TextView) root.findViewById(R.id.center_user_name);
        final ImageView head = (ImageView) root.findViewById(R.id.center_user_head);
        assertEquals("王小明", name.getText().toString());
        waitFor(() -> head.getDrawable() != null);
        assertEquals(R.drawable.head_default, shadowOf(head.getDrawable()).getCreatedFromResId());

        ShadowActivity sa = shadowOf(main);
        // Draining earlier starts lets the next query return the head tap's start.
        while (sa.getNextStartedActivity() != null) { }
        click(head);
        ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
        assertEquals(UserInfoAty.class.getName(), r.intent.getComponent().getClassName());
        // The mask keeps the low 16 bits, because the support library packs the fragment's index
        // into the upper bits of a fragment's request code; here the low bits must be 9.
        assertEquals(9, r.requestCode & 0xffff);

        UserLoginBean ub = storedLogin();
        ub.setNickname("阿明");
        // Changing the stored nickname before the result lets the test tell whether the fragment
        // re-reads the stored login.
        RogerSPUtils.putObject(app, Constant.SP_USER_LOGIN_RESULT, ub);
        sa.receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertEquals("王小明", name.getText().toString());
        click(head);
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("阿明", name.getText().toString());

        // The two arrays pair by index: each entry id must start the class at the same position.
        Class<?>[] next = {MessageAty.class, BarChartActivity.class, SysSettingAty.class};
        int[] ids = {R.id.center_user_msg, R.id.center_user_order, R.id.center_user_setting};
        for (int i = 0; i < ids.length; i++) {
            click(root.findViewById(ids[i]));
            assertEquals(next[i].getName(), nextStarted(main).getComponent().getClassName());
        }
    }
}
