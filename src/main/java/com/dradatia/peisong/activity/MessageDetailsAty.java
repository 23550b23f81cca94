/*
 * Shows one user message. initView reads a UserMessageBean from the launching intent and fills the
 * title, content and formatted time views. The back image closes the screen.
 */
package com.dradatia.peisong.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.bean.UserMessageBean;
import com.dradatia.peisong.utils.RogerDateUtils;

/**
 * 用户-我的界面-消息详情页面
 */
public class MessageDetailsAty extends BaseActivity {

    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.msg_details_title)
    TextView msgDetailsTitle;
    @Bind(R.id.msg_details_time)
    TextView msgDetailsTime;
    @Bind(R.id.msg_details_content)
    TextView msgDetailsContent;

    UserMessageBean bean;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("消息详情");

        // The caller must put a UserMessageBean under the key bean. If the extra is missing, bean
        // is null and the next line throws.
        bean = (UserMessageBean) getIntent().getSerializableExtra("bean");

        msgDetailsTitle.setText(bean.getTitle());
        msgDetailsContent.setText(bean.getContent());
        // The creation time is shown with the pattern MM-dd HH:mm, so the year is left out.
        msgDetailsTime.setText(RogerDateUtils.getDateFormatTag(bean.getCreatedAt(), "MM-dd HH:mm"));

    }

    @OnClick(R.id.base_back_iv)
    public void onViewClicked() {
        finish();
    }
}
