/*
 * Checks the guide banner's three pages. Launching the screen stores is_first as "n" in the
 * configuration preferences, and the skip and enter views follow the current page. Leaving goes to
 * LoginAty or MainActivity, depending on whether a login is stored, and either exit finishes the
 * guide.
 */
package com.dradatia.peisong;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.dradatia.peisong.activity.GuideActivity;
import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.MainActivity;

import org.junit.Test;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Three guide pages; enter or the last page leaves to Main or Login; is_first is marked. */
public class GuideTest extends AppTestSupport {

    @Test
    public void enterOnLastPageLeavesToLoginAndMarksFirstLaunchDone() throws Exception {
        GuideActivity aty = launch(GuideActivity.class, null);
        BGABanner banner = (BGABanner) aty.findViewById(R.id.banner_guide_content);
        assertEquals(3, banner.getItemCount());
        assertEquals("n", app.getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("is_first", ""));
        View enter = aty.findViewById(R.id.btn_guide_enter);
        // On the first page enter is hidden; on page 1 skip shows, and on the last page enter
        // replaces it.
        assertEquals(View.GONE, enter.getVisibility());
        View skip = aty.findViewById(R.id.tv_guide_skip);
        banner.setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, skip.getVisibility());
        banner.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        click(enter);
        assertEquals(LoginAty.class.getName(), nextStarted(aty).getComponent().getClassName());
        assertTrue(aty.isFinishing());
    }

    @Test
    public void onlyTheLastPageTapLeavesAndGoesToMainWhenLoggedIn() throws Exception {
        login(PHONE, PASSWORD);
        // Drains the activity starts that logging in recorded.
        while (shadowOf((Application) app).getNextStartedActivity() != null) { }
        GuideActivity aty = launch(GuideActivity.class, null);
        BGABanner banner = (BGABanner) aty.findViewById(R.id.banner_guide_content);
        // A tap on the first page neither starts a screen nor finishes the guide.
        banner.getItemView(0).performClick();
        idle();
        assertNull(nextStarted(aty));
        assertFalse(aty.isFinishing());
        banner.setCurrentItem(2);
        idle();
        // With a login stored, the last page's tap opens MainActivity.
        banner.getItemView(2).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted(aty).getComponent().getClassName());
        assertTrue(aty.isFinishing());
    }
}
