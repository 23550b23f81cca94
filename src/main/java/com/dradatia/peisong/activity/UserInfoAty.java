/*
 * Profile screen that shows the stored nickname, phone, avatar and sex, lets the user edit them
 * and saves the result to the server and to local storage. Avatar changes go pick, then square
 * crop, then upload on a background thread; a String arriving through EventBus is taken as the new
 * avatar address. Editing the name, touching the sex chooser or receiving an avatar sets
 * isChangeUserInfo, which shows the save button and makes back ask before leaving. Saving posts
 * nickname, sex and userImg and, on success, writes the same values into the stored login bean and
 * finishes with RESULT_OK.
 */
package com.dradatia.peisong.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.soundcloud.android.crop.Crop;
import com.tencent.cos.utils.FileUtils;
import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.base.Constant;
import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.bean.UserLoginBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.upload.BizService;
import com.dradatia.peisong.upload.PutObjectSample;
import com.dradatia.peisong.utils.GlideImageLoader;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.dradatia.peisong.utils.UriToFilePathUtils;
import com.dradatia.peisong.view.CustomDelDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserInfoAty extends BaseActivity {


    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.user_info_head)
    CircleImageView headImg;
    @Bind(R.id.base_title_save)
    TextView saveTv;
    @Bind(R.id.user_info_name)
    TextView userInfoName;
    @Bind(R.id.user_phone_tv)
    TextView userInfoPhone;
    BaseSubscriber<ApiNoResultBean> userSettingSubscriber;
    BizService bizService;
    @Bind(R.id.select_man)
    ImageView selectMan;
    @Bind(R.id.select_woman)
    ImageView selectWoman;
    @Bind(R.id.current_img)
    ImageView currentImg;
    /**
     * Request code compared with requestCode in onActivityResult to recognise an ImagePicker
     * result.
     */
    private static int IMAGE_PICKER = 99;
    /**
     * Path of the image being uploaded, set on the main thread and read by the upload thread.
     */
    private String mCurrentFilePath;
    /**
     * Set by any edit and never reset; it drives the save button and the exit confirmation.
     */
    private boolean isChangeUserInfo = false;
    private CustomDelDialog dialog;
    /**
     * Avatar address sent on save; starts empty and is replaced by the stored avatar or by an
     * uploaded one.
     */
    private String userImg = "";
    /**
     * 1为男，2为女
     */
    private int mCurSex = 0;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before registering, so an event delivered to onEvent can already use
        // headImg.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops EventBus from delivering String events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        super.init();
        // The upload service is set up here with the application context; both upload paths pass
        // bizService.
        bizService = BizService.instance();
        bizService.init(UserInfoAty.this.getApplicationContext());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initView() {
        super.initView();
        // Reads the cached login bean; its username is what the phone row shows.
        UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
        userInfoName.setText(ub.getNickname());
        userInfoPhone.setText(ub.getUsername());

        // A null avatar leaves userImg empty and headImg unchanged; a failed load falls back to
        // head_default.
        if (ub.getAvatar() != null) {
            userImg = ub.getAvatar();
            Glide.with(mContext).load(userImg).error(R.drawable.head_default).into(headImg);
        }
        // Any sex value other than 1 or 2 leaves mCurSex at 0 and currentImg unchanged, and 0 is
        // then what save sends unless the user picks one.
        if (ub.getSex() == 1) {
            mCurSex = 1;
            currentImg.setImageResource(R.drawable.man_selected);
        } else if (ub.getSex() == 2) {
            mCurSex = 2;
            currentImg.setImageResource(R.drawable.women_selected);
        }
        baseTitleTv.setText("个人信息");

        // ImagePicker is a shared instance, so these settings also apply to any picker opened
        // later.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);                      //设置是否多选
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

        // The watcher is added after the name is filled in, so loading the stored name does not
        // count as an edit.
        userInfoName.addTextChangedListener(new MyTextWatcher());

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.user_info_head, R.id.base_back_iv, R.id.user_phone_tv, R.id.base_title_save, R.id.select_man,
            R.id.select_woman, R.id.current_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_head:
                // Starts the pick and crop chain that continues in onActivityResult.
                Crop.pickImage(UserInfoAty.this);
                break;
            case R.id.select_man:
                mCurSex = 1;
                currentImg.setImageResource(R.drawable.man_selected);
                // Passing false closes the chooser and shows currentImg with the new icon.
                showAndHideSexImg(false);
                break;
            case R.id.select_woman:
                mCurSex = 2;
                currentImg.setImageResource(R.drawable.women_selected);
                showAndHideSexImg(false);
                break;
            case R.id.current_img:
                // Opening the chooser alone marks the profile changed, even if no new sex is
                // picked.
                showAndHideSexImg(true);
                break;
            case R.id.user_phone_tv:
                goActivity(mContext, UpdatePhoneAty.class);
                break;
            case R.id.base_back_iv:
                // With unsaved changes the user must confirm in a dialog: its OK button finishes
                // the activity, cancel only closes the dialog.
                if (isChangeUserInfo) {
                    dialog = new CustomDelDialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setDialogMsg("您有未保存的资料，继续退出？");
                    dialog.onOkMsg("退出", "取消");
                    dialog.setDelDialogEvent(new CustomDelDialog.DelDialogEvent() {
                        @Override
                        public void onDelete() {
                            finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
                break;
            case R.id.base_title_save:
                userSetting();
                break;
        }
    }

    private void beginCrop(Uri source) {
        // The crop is written to a file named cropped in the cache directory, so each crop
        // overwrites the previous one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        // asSquare forces a 1:1 crop; the result returns to onActivityResult with REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // Turns the crop output Uri into a file path for the uploader.
            mCurrentFilePath = UriToFilePathUtils.getRealFilePath(mContext, Crop.getOutput(result));
            // The upload runs on a new thread so the network work stays off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String filename = FileUtils.getFileName(mCurrentFilePath);
                    // The object key is photo/ followed by the current time in ms and the file
                    // name, e.g. time 12345 and name a.jpg give photo/12345a.jpg, so repeated
                    // uploads of one name get different keys.
                    String cosPath = "photo/" + new Date().getTime() + filename;
                    PutObjectSample.putObjectForSamllFile(bizService, cosPath, mCurrentFilePath);
                }
            }).start();
        } else if (resultCode == Crop.RESULT_ERROR) {
            // An error result shows Crop's message; a cancelled crop matches neither branch and
            // changes nothing.
            showToast(Crop.getError(result).getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick continues only when it succeeded, but a crop result is always handed to
        // handleCrop, which tells success from error itself.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(data.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, data);

        }
        // ImagePicker results come back with their own result code and must also carry data and
        // request code 99.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == IMAGE_PICKER) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            for (ImageItem i : images) {
                Log.d("msg", i.path);
                // An item without a path shows a toast and ends the handler, so any later items
                // are skipped.
                if (TextUtils.isEmpty(i.path)) {
                    showToast("请选择图片");
                    return;
                }
                mCurrentFilePath = i.path;
                // Each item starts its own upload thread with the same key scheme as handleCrop.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String filename = FileUtils.getFileName(mCurrentFilePath);
                        String cosPath = "photo/" + new Date().getTime() + filename;
                        PutObjectSample.putObjectForSamllFile(bizService, cosPath, mCurrentFilePath);
                    }
                }).start();
            }
        }

    }

    /**
     * Any String posted on the default EventBus lands here on the main thread and is used as the
     * new avatar address: stored in userImg for saving, shown in headImg, and the profile is
     * marked changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  // ThreadMode is optional here
    public void onEvent(String event) {
        showToast("上传成功,请保存资料");
        isChangeUserInfo = true;
        onUserInfoChanged();
        userImg = event;
        Glide.with(mContext).load(event).into(headImg);
    }


    /**
     * Shows the save button once a change is recorded; nothing here hides it again.
     */
    private void onUserInfoChanged() {
        if (isChangeUserInfo) {
            saveTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true opens the sex chooser, showing both options and hiding currentImg; false does the
     * reverse. Either way the profile is marked changed.
     */
    private void showAndHideSexImg(boolean b) {
        isChangeUserInfo = true;
        onUserInfoChanged();
        if (b) {
            selectMan.setVisibility(View.VISIBLE);
            selectWoman.setVisibility(View.VISIBLE);
            currentImg.setVisibility(View.GONE);
        } else {
            selectMan.setVisibility(View.GONE);
            selectWoman.setVisibility(View.GONE);
            currentImg.setVisibility(View.VISIBLE);
        }
    }

    private void userSetting() {
        // Only on server success are the stored bean's nickname, sex and avatar overwritten, so a
        // failed save leaves local data as it was.
        userSettingSubscriber = new BaseSubscriber<ApiNoResultBean>(mContext, false, "") {
            @Override
            public void onSuccess(ApiNoResultBean apiNoResultBean) {
                UserLoginBean ub = RogerSPUtils.getObject(mContext, Constant.SP_USER_LOGIN_RESULT, UserLoginBean.class);
                ub.setNickname(userInfoName.getText().toString());
                ub.setSex(mCurSex);
                ub.setAvatar(userImg);
                RogerSPUtils.putObject(mContext, Constant.SP_USER_LOGIN_RESULT, ub);
                showToast("保存成功");
                // RESULT_OK tells the calling screen the profile was saved.
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
        try {
            // The body carries the current name text, mCurSex and userImg, which is empty if no
            // avatar was ever loaded or uploaded.
            JSONObject jb = new JSONObject();
            jb.put("nickname", userInfoName.getText().toString());
            jb.put("sex", mCurSex);
            jb.put("avatar", userImg);
            ApiManager.getInstance().userSetting(userSettingSubscriber, jb.toString());
        } catch (Exception e) {

        }
    }


    /**
     * Any keystroke in the name field marks the profile changed; the other two callbacks only log.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("msg", "beforeTextChanged");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("msg", "onTextChanged");
            isChangeUserInfo = true;
            onUserInfoChanged();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d("msg", "afterTextChanged");
        }
    }
}
