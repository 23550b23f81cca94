/*
 * Registers a new phone number. The register screen asks for the code, starts a 60 s countdown and
 * passes name, phone and type to ForgetSetPwAty; setting matching passwords there creates the
 * account, which then logs in with the registered name as nickname. The second test checks the
 * refusals: incomplete input, a malformed phone, mismatched or empty passwords, and a wrong code
 * that the server rejects only at the final commit, after which no account exists.
 */
package com.dradatia.peisong;

import android.content.Intent;
import android.widget.TextView;

import com.dradatia.peisong.activity.ForgetSetPwAty;
import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.RegisterGetCodeAty;
import com.dradatia.peisong.base.Constant;

import org.junit.Test;

import static org.junit.Assert.*;

/** Register (code, countdown, checks) -> ForgetSetPwAty type register -> login. */
public class RegisterTest extends AppTestSupport {
    /**
     * A number that only these tests register; the second test shows it stays unregistered when
     * the code was wrong.
     */
    private static final String NEW = "13700137000";

    /** Fills name, phone and code on the register screen and returns the set-password intent. */
    private Intent codeScreen(RegisterGetCodeAty aty, boolean wrong) throws Exception {
        TextView get = aty.findViewById(R.id.register_get_cd);
        type(aty, R.id.register_phone_et, NEW);
        click(get);
        waitFor(() -> !get.isClickable());
        assertEquals("60s后重新获取", get.getText().toString());
        type(aty, R.id.register_name_et, "新人");
        String c = server.lastCode(NEW);
        // For a wrong code it types "000000", or "111111" when the real code happens to be
        // "000000", so the typed code never matches.
        type(aty, R.id.register_code_et, wrong ? (c.equals("000000") ? "111111" : "000000") : c);
        // The next step opens the set-password screen whatever code was typed; a wrong code is
        // refused only at the commit.
        click(aty.findViewById(R.id.forget_next_tv));
        Intent next = nextStarted(aty);
        assertEquals(ForgetSetPwAty.class.getName(), next.getComponent().getClassName());
        assertEquals(Constant.TYPE_REGISTER, next.getStringExtra(Constant.INTENT_SET_PW_TYPE));
        assertEquals("新人", next.getStringExtra("userName"));
        assertEquals(NEW, next.getStringExtra("userPhone"));
        return next;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        ForgetSetPwAty set = launch(ForgetSetPwAty.class,
                codeScreen(launch(RegisterGetCodeAty.class, null), false));
        type(set, R.id.forget_new_pw_et, "abc123");
        type(set, R.id.forget_re_pw_et, "abc123");
        click(set.findViewById(R.id.forget_commit_tv));
        waitForToast("注册成功，登录立即体验");
        assertEquals(LoginAty.class.getName(), nextStarted(set).getComponent().getClassName());
        // The new account's nickname must equal the name typed on the register screen.
        assertEquals("新人", login(NEW, "abc123").getNickname());
    }

    @Test
    public void inputChecksAndWrongCode() throws Exception {
        RegisterGetCodeAty aty = launch(RegisterGetCodeAty.class, null);
        type(aty, R.id.register_phone_et, "1370013");
        type(aty, R.id.register_code_et, "1");
        // With no name, the completeness check fires before the seven-digit phone is ever checked.
        click(aty.findViewById(R.id.forget_next_tv)); // no name
        assertEquals("请输入完整信息...", toast());
        // Asking for a code checks the phone format: seven digits are refused.
        click(aty.findViewById(R.id.register_get_cd));
        assertEquals("手机号格式有误，请再检查下吧...", toast());
        assertNull(nextStarted(aty));

        // The same activity is reused; codeScreen types the valid number over the short one.
        ForgetSetPwAty set = launch(ForgetSetPwAty.class, codeScreen(aty, true));
        type(set, R.id.forget_new_pw_et, "abc123");
        type(set, R.id.forget_re_pw_et, "abc124");
        click(set.findViewById(R.id.forget_commit_tv));
        assertEquals("密码不一致，请重新输入", toast());
        type(set, R.id.forget_new_pw_et, "");
        type(set, R.id.forget_re_pw_et, "");
        click(set.findViewById(R.id.forget_commit_tv));
        assertEquals("请输入密码...", toast());
        type(set, R.id.forget_new_pw_et, "abc123");
        type(set, R.id.forget_re_pw_et, "abc123");
        // Only with matching, non-empty passwords does the request reach the server, which refuses
        // the wrong code.
        click(set.findViewById(R.id.forget_commit_tv));
        waitForToast("验证码错误");
        assertNull(nextStarted(set));

        LoginAty login = launch(LoginAty.class, null);
        type(login, R.id.login_phone_et, NEW);
        type(login, R.id.login_pw_et, "abc123");
        click(login.findViewById(R.id.login_go_tv));
        // A refused registration leaves no account, so logging in with those details fails.
        waitForToast("账号或密码错误");
    }
}
