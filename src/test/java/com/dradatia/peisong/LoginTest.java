/*
 * Drives LoginAty through its two text fields and its go button. With a valid phone and password
 * the user is told of success, the courier's UserLoginBean is stored and MainActivity is started.
 * Empty fields, a malformed phone and a wrong password each give their own toast, and the refusal
 * stores nothing and starts nothing. The second test reuses one activity and changes the fields
 * between clicks, so each check sees the previous one's state.
 */
package com.dradatia.peisong;

import android.content.Intent;
import android.widget.EditText;

import com.dradatia.peisong.activity.LoginAty;
import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.bean.UserLoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Login, and the checks and refusals in front of it.
 */
public class LoginTest extends AppTestSupport {

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) aty.findViewById(R.id.login_phone_et)).setText(PHONE);
        ((EditText) aty.findViewById(R.id.login_pw_et)).setText(PASSWORD);
        click(aty.findViewById(R.id.login_go_tv));
        // This toast comes only after a server round trip, so it is waited for, while the local
        // checks below read the toast right after the click.
        waitForToast("登录成功");

        // The stored bean must carry the server's data for PHONE: name, market 1 and a non-null
        // token.
        UserLoginBean ub = storedLogin();
        assertEquals("王小明", ub.getRealname());
        assertEquals(1, ub.getMarketId());
        assertNotNull(ub.getRememberToken());
        Intent next = nextStarted(aty);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void inputChecksAndServerRefusal() throws Exception {
        LoginAty aty = Robolectric.buildActivity(LoginAty.class).setup().get();
        EditText phone = (EditText) aty.findViewById(R.id.login_phone_et);
        EditText pw = (EditText) aty.findViewById(R.id.login_pw_et);

        // With both fields empty the completeness check fires first, before any format check.
        click(aty.findViewById(R.id.login_go_tv));
        assertEquals("请输入完整信息...", toast());

        // A five-digit number fails the phone format check even though a password is present.
        phone.setText("12345");
        pw.setText(PASSWORD);
        click(aty.findViewById(R.id.login_go_tv));
        assertEquals("手机号格式有误，请再检查下吧...", toast());

        phone.setText(PHONE);
        pw.setText("wrong");
        click(aty.findViewById(R.id.login_go_tv));
        waitForToast("账号或密码错误");
        // A refused login must leave no stored user and start no activity.
        assertNull(storedLogin());
        assertNull(nextStarted(aty));
    }
}
