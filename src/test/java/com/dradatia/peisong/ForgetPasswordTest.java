/*
 * Walks the forgotten-password screens. The code that ApiStubServer.lastCode gives for the phone
 * goes into ForgetGetCodeAty, whose next step opens ForgetSetPwAty in forget mode. Logging in with
 * the new password then proves the reset. The second test shows that Next stays on the screen when
 * no code was requested.
 */
package com.dradatia.peisong;

import android.content.Intent;

import com.dradatia.peisong.activity.ForgetGetCodeAty;
import com.dradatia.peisong.activity.ForgetSetPwAty;
import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.base.Constant;

import org.junit.Test;

import static org.junit.Assert.*;

/** Forgotten password: code -> ForgetSetPwAty type forget -> modifyPassWord -> login. */
public class ForgetPasswordTest extends AppTestSupport {

    @Test
    public void resetPasswordThenLogIn() throws Exception {
        ForgetGetCodeAty aty = launch(ForgetGetCodeAty.class, null);
        type(aty, R.id.forget_phone_et, PHONE);
        click(aty.findViewById(R.id.forget_get_cd));
        // Waits for the code button to turn unclickable before reading the code from the server.
        waitFor(() -> !aty.findViewById(R.id.forget_get_cd).isClickable());
        type(aty, R.id.forget_cd_et, server.lastCode(PHONE));
        click(aty.findViewById(R.id.forget_next_tv));
        Intent next = nextStarted(aty);
        assertEquals(ForgetSetPwAty.class.getName(), next.getComponent().getClassName());
        assertEquals(Constant.TYPE_FORGET, next.getStringExtra(Constant.INTENT_SET_PW_TYPE));

        ForgetSetPwAty set = launch(ForgetSetPwAty.class, next);
        type(set, R.id.forget_new_pw_et, "newpw1");
        type(set, R.id.forget_re_pw_et, "newpw1");
        click(set.findViewById(R.id.forget_commit_tv));
        waitForToast("密码重置成功，请重新登录");
        assertEquals(LoginAty.class.getName(), nextStarted(set).getComponent().getClassName());
        // login returns the stored login, whose username must be the phone.
        assertEquals(PHONE, login(PHONE, "newpw1").getUsername());
    }

    @Test
    public void nextWithoutRequestedCodeIsRefused() throws Exception {
        ForgetGetCodeAty aty = launch(ForgetGetCodeAty.class, null);
        type(aty, R.id.forget_phone_et, PHONE);
        type(aty, R.id.forget_cd_et, "123456");
        click(aty.findViewById(R.id.forget_next_tv));
        // A code typed by hand is not accepted without a request, so the incomplete-input toast
        // shows and no screen starts.
        assertEquals("请输入完整信息...", toast());
        assertNull(nextStarted(aty));
    }
}
