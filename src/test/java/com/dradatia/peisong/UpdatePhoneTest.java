package com.dradatia.peisong;

import android.content.Intent;
import android.widget.EditText;

import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.UpdatePhoneAty;

import org.junit.Test;

import static org.junit.Assert.*;

/** Change the bound phone: code -> verify -> updatePhone -> login cleared -> Login. */
public class UpdatePhoneTest extends AppTestSupport {
    private static final String NEW = "13600136000";

    private UpdatePhoneAty screen(boolean wrong) throws Exception {
        login(PHONE, PASSWORD);
        UpdatePhoneAty aty = launch(UpdatePhoneAty.class, null);
        nextStarted(aty); // drop the MainActivity the login started
        ((EditText) aty.findViewById(R.id.forget_phone_et)).setText(NEW);
        click(aty.findViewById(R.id.forget_get_cd));
        waitForToast("短信验证码获取成功，请注意查收...");
        String c = server.lastCode(NEW);
        ((EditText) aty.findViewById(R.id.forget_cd_et)).setText(wrong ? (c.equals("000000") ? "111111" : "000000") : c);
        click(aty.findViewById(R.id.forget_next_tv));
        return aty;
    }

    @Test
    public void changePhoneThenLogInWithIt() throws Exception {
        UpdatePhoneAty aty = screen(false);
        waitForToast("更换手机号成功，请重新登录");
        assertNull(storedLogin());
        assertTrue(aty.isFinishing());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(aty)) != null);
        assertEquals(LoginAty.class.getName(), next[0].getComponent().getClassName());
        assertEquals(NEW, login(NEW, PASSWORD).getUsername());
    }

    @Test
    public void wrongCodeKeepsTheLogin() throws Exception {
        UpdatePhoneAty aty = screen(true);
        waitForToast("验证码错误");
        assertEquals(PHONE, storedLogin().getUsername());
        assertFalse(aty.isFinishing());
        assertNull(nextStarted(aty));
    }
}
