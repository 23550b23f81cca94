package com.dradatia.peisong;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dradatia.peisong.activity.MainActivity;
import com.dradatia.peisong.activity.UpdatePhoneAty;
import com.dradatia.peisong.activity.UserInfoAty;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.utils.RogerSPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user info screen edits nickname, sex and avatar and saves them. */
public class UserInfoTest extends AppTestSupport {

    private static int res(View v) {
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void editAndSaveNicknameAndSex() throws Exception {
        login(PHONE, PASSWORD);
        final UserInfoAty aty = launch(UserInfoAty.class, null);
        TextView name = (TextView) aty.findViewById(R.id.user_info_name);
        View save = aty.findViewById(R.id.base_title_save);
        assertEquals("小王", name.getText().toString());
        assertEquals(PHONE, ((TextView) aty.findViewById(R.id.user_phone_tv)).getText().toString());
        assertEquals(R.drawable.man_selected, res(aty.findViewById(R.id.current_img)));
        assertFalse(save.isShown());

        name.setText("大王");
        assertTrue(save.isShown());
        click(aty.findViewById(R.id.current_img));
        click(aty.findViewById(R.id.select_woman));
        assertEquals(R.drawable.women_selected, res(aty.findViewById(R.id.current_img)));
        click(save);
        waitFor(aty::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        assertEquals("大王", storedLogin().getNickname());
        assertEquals(2, storedLogin().getSex());

        RogerSPUtils.clear(app);
        UserLoginBean again = login(PHONE, PASSWORD);
        assertEquals("大王", again.getNickname());
        assertEquals(2, again.getSex());
    }

    /** True once Glide has decoded a picture file into the view (not a resource or nothing). */
    private static boolean showsPicture(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        return d != null && d.getCurrent() instanceof GlideBitmapDrawable;
    }

    @Test
    public void avatarIsCroppedUploadedAndSaved() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.host_center_ll));
        View mineHead = main.findViewById(R.id.center_user_head);
        click(mineHead);
        Intent mine = shadowOf(main).getNextStartedActivityForResult().intent;
        UserInfoAty aty = launch(UserInfoAty.class, mine);
        File img = new File(app.getCacheDir(), "me.png");
        FileOutputStream out = new FileOutputStream(img);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ShadowActivity sa = shadowOf(aty);
        click(aty.findViewById(R.id.user_info_head));
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(img)));
        sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img)));
        waitForToast("上传成功,请保存资料");
        assertTrue(aty.findViewById(R.id.base_title_save).isShown());
        View head = aty.findViewById(R.id.user_info_head);
        waitFor(() -> showsPicture(head));

        click(aty.findViewById(R.id.base_title_save));
        waitFor(aty::isFinishing);
        String url = storedLogin().getAvatar();
        assertTrue(url, url.startsWith("file:") && url.endsWith("me.png"));
        assertTrue(new File(Uri.parse(url).getPath()).exists());
        assertFalse(showsPicture(mineHead));
        shadowOf(main).receiveResult(mine, Activity.RESULT_OK, null);
        waitFor(() -> showsPicture(mineHead));
        RogerSPUtils.clear(app);
        assertEquals(url, login(PHONE, PASSWORD).getAvatar());
    }

    @Test
    public void unsavedChangesPromptRefusalAndPhone() throws Exception {
        login(PHONE, PASSWORD);
        UserInfoAty aty = launch(UserInfoAty.class, null);
        click(aty.findViewById(R.id.user_phone_tv));
        assertEquals(UpdatePhoneAty.class.getName(), nextStarted(aty).getComponent().getClassName());

        ((TextView) aty.findViewById(R.id.user_info_name)).setText(" ");
        click(aty.findViewById(R.id.base_title_save));
        waitForToast("昵称不能为空");
        assertFalse(aty.isFinishing());
        assertEquals("小王", storedLogin().getNickname());

        click(aty.findViewById(R.id.base_back_iv));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您有未保存的资料，继续退出？",
                ((TextView) d.findViewById(R.id.del_dialog_content)).getText().toString());
        click(d.findViewById(R.id.del_dialog_cancel));
        assertFalse(d.isShowing() || aty.isFinishing());
        click(aty.findViewById(R.id.base_back_iv));
        d = ShadowDialog.getLatestDialog();
        TextView ok = (TextView) d.findViewById(R.id.del_dialog_ok);
        assertEquals("退出", ok.getText().toString());
        click(ok);
        assertTrue(aty.isFinishing());

        UserInfoAty fresh = launch(UserInfoAty.class, null);
        click(fresh.findViewById(R.id.base_back_iv));
        assertTrue(fresh.isFinishing());
    }
}
