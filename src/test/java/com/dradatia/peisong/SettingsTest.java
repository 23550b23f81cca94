package com.dradatia.peisong;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;
import android.widget.TextView;

import com.dradatia.peisong.activity.AboutAty;
import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.SysSettingAty;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings — push switch, version, cache, about, log out. */
public class SettingsTest extends AppTestSupport {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog confirm(SysSettingAty aty, int id, String msg) {
        click(aty.findViewById(id));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(msg, ((TextView) d.findViewById(R.id.del_dialog_content)).getText().toString());
        click(d.findViewById(R.id.del_dialog_ok));
        return d;
    }

    @Test
    public void pushSwitchIsStoredAndRestored() {
        SysSettingAty aty = launch(SysSettingAty.class, null);
        Switch sw = (Switch) aty.findViewById(R.id.switch_);
        SharedPreferences sp = app.getSharedPreferences("configuration", 0);
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(PushAgent.getInstance(app).isEnabled());
        assertEquals("f", sp.getString("is_open", null));
        assertFalse(((Switch) launch(SysSettingAty.class, null).findViewById(R.id.switch_)).isChecked());
        sw.performClick();
        assertTrue(PushAgent.getInstance(app).isEnabled());
        assertEquals("t", sp.getString("is_open", null));
        assertTrue(((Switch) launch(SysSettingAty.class, null).findViewById(R.id.switch_)).isChecked());
    }

    @Test
    public void versionCacheAndAbout() throws Exception {
        FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk"));
        out.write(new byte[2048]);
        out.close();
        SysSettingAty aty = launch(SysSettingAty.class, null);
        assertEquals("当前版本 1.0.0", text(aty, R.id.sys_version_tv));
        assertEquals("2.00KB", text(aty, R.id.sys_cache_tv));

        click(aty.findViewById(R.id.version_update_rl));
        waitForToast("当前已是最新版");

        Dialog d = confirm(aty, R.id.clear_cache_rl, "清除全部缓存？");
        assertFalse(d.isShowing());
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals("0K", text(aty, R.id.sys_cache_tv));

        click(aty.findViewById(R.id.about_app_rl));
        Intent about = nextStarted(aty);
        assertEquals(AboutAty.class.getName(), about.getComponent().getClassName());
        AboutAty a = launch(AboutAty.class, about);
        assertEquals(app.getString(R.string.app_name), text(a, R.id.about_name_tv));
        assertEquals("版本 1.0.0", text(a, R.id.about_version_tv));
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() throws Exception {
        login(PHONE, PASSWORD);
        final SysSettingAty aty = launch(SysSettingAty.class, null);
        while (nextStarted(aty) != null) { }
        confirm(aty, R.id.exit_login_tv, "残忍退出？");
        assertNull(storedLogin());
        assertTrue(aty.isFinishing());
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(aty)) != null);
        assertEquals(LoginAty.class.getName(), next[0].getComponent().getClassName());
    }
}
