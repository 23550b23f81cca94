/*
 * Main screen with three fragment pages in a ViewPager and a custom bottom tab bar. onCreate sets
 * up colors, fragments, tab images, the adapter and the scroll listener in that order. Pager
 * scrolling blends the tab text colors and drives the icon transforms, and tab clicks move the
 * pager. Its Handler is published through BaseApplication so that messages with what 100 can
 * switch pages and refresh the order fragments. A version check runs at start and may show an
 * update dialog.
 */
package com.dradatia.peisong.activity;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dradatia.peisong.R;
import com.dradatia.peisong.adapter.HostPageAdapter;
import com.dradatia.peisong.base.BaseApplication;
import com.dradatia.peisong.bean.VersionBean;
import com.dradatia.peisong.fragment.DistributionOrderFragment;
import com.dradatia.peisong.fragment.MineFragment;
import com.dradatia.peisong.fragment.ReceiveOrderFragment;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.VersionUtils;
import com.dradatia.peisong.view.CustomDelDialog;
import com.dradatia.peisong.view.MyImageView;

import java.util.ArrayList;

public class MainActivity extends com.dradatia.peisong.base.BaseActivity implements Handler.Callback {
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.host_order_iv)
    MyImageView hostOrderIv;
    @Bind(R.id.host_order_tv)
    TextView hostOrderTv;
    @Bind(R.id.host_product_iv)
    MyImageView hostProductIv;
    @Bind(R.id.host_product_tv)
    TextView hostProductTv;
    @Bind(R.id.host_center_iv)
    MyImageView hostCenterIv;
    @Bind(R.id.host_center_tv)
    TextView hostCenterTv;
    @Bind(R.id.rg)
    LinearLayout bottomLl;

    /**
     * Recreated on every call to setTabTextColorAndImageView instead of being set up once.
     */
    private ArgbEvaluator mColorEvaluator;
    private int mTextSelectedColor;
    private int mTextNormalColor;
    private ArrayList<Fragment> mFragments;
    /**
     * Kept as fields, as well as in mFragments, so handleMessage can call their refresh methods
     * directly.
     */
    ReceiveOrderFragment receiveOrderFragment;
    DistributionOrderFragment distributionOrderFragment;
    /**
     * Created with this activity as its callback. It is also handed to BaseApplication so other
     * code can post messages that reach handleMessage.
     */
    private Handler handler;
    /**
     * Time of the last back press in ms. It starts at 0, so the first press always finds more than
     * 2000 ms elapsed and only shows the prompt.
     */
    private long exitTime = 0;
    BaseSubscriber<VersionBean> versionSubscriber;

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pages are not restored after a recreation: initFragment builds the ones the pager shows
        // and handleMessage reaches.
        super.onCreate(null);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 30, null);
        handler = new Handler(this);
        BaseApplication.setMainhandler(this.handler);
        initColor();
        // initFragment must come before registerViewPager because the adapter is given mFragments.
        // initSelectImage gives the icons their drawables before the page listener starts calling
        // transformPage.
        initFragment();
        initSelectImage();
        registerViewPager();
        initVpAction();
        getVersion(); //获取版本
    }

    /**
     * 页面滑动时联动底部标签的颜色和图标
     */
    private void initVpAction() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPs) {
                setTabTextColorAndImageView(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                setTabTextColorAndImageView(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void registerViewPager() {
        HostPageAdapter myAdapter = new HostPageAdapter(getSupportFragmentManager(), mFragments);
        vp.setAdapter(myAdapter);
        // Keeps one page on each side of the current one alive. With three pages, all three stay
        // alive while the middle page is shown.
        vp.setOffscreenPageLimit(1);
    }

    private void initSelectImage() {
        hostOrderIv.setImages(R.drawable.dingdan, R.drawable.dingdan_xuanzhong);
        hostProductIv.setImages(R.drawable.songdanzhongxin, R.drawable.songdanzhongxin_selecet);
        hostCenterIv.setImages(R.drawable.porfile, R.drawable.porfile_selected);
    }

    private void initFragment() {
        receiveOrderFragment = new ReceiveOrderFragment();
        distributionOrderFragment = new DistributionOrderFragment();
        // List order is the page index: 0 receive, 1 distribution, 2 mine. onViewClicked,
        // setTabTextColorAndImageView and handleMessage all rely on these indices.
        mFragments = new ArrayList<>();
        mFragments.add(receiveOrderFragment);
        mFragments.add(distributionOrderFragment);
        mFragments.add(new MineFragment());
    }

    private void initColor() {
        mTextNormalColor = getResources().getColor(R.color.main_bottom_tab_textcolor_normal);
        mTextSelectedColor = getResources().getColor(R.color.main_bottom_tab_textcolor_selected);
    }

    // mColorEvaluator 类是实现从mTextSelectedColor到mTextNormalColor颜色间平滑过度
    private void setTabTextColorAndImageView(int position, float positionOffset) {
        // position is the left page of the pair on screen and positionOffset is how far it has
        // moved toward the next one. For example, at position 0 and offset 0.25, the order text
        // sits 25% of the way from selected to normal and the product text 25% of the way from
        // normal to selected. The center text stays normal.
        mColorEvaluator = new ArgbEvaluator();
        int evaluateCurrent = (int) mColorEvaluator.evaluate(positionOffset, mTextSelectedColor, mTextNormalColor);
        int evaluateNext = (int) mColorEvaluator.evaluate(positionOffset, mTextNormalColor, mTextSelectedColor);
        switch (position) {
            case 0:
                hostOrderTv.setTextColor(evaluateCurrent);
                hostProductTv.setTextColor(evaluateNext);
                hostCenterTv.setTextColor(mTextNormalColor);
                // The current tab's icon gets the offset, the next tab's icon gets 1 minus the
                // offset, and the tab outside the pair gets a fixed 1.
                hostOrderIv.transformPage(positionOffset);
                hostProductIv.transformPage(1 - positionOffset);
                hostCenterIv.transformPage(1);
                break;
            case 1:
                hostProductTv.setTextColor(evaluateCurrent);
                hostCenterTv.setTextColor(evaluateNext);
                hostOrderTv.setTextColor(mTextNormalColor);
                hostProductIv.transformPage(positionOffset);
                hostCenterIv.transformPage(1 - positionOffset);
                hostOrderIv.transformPage(1);
                break;
            // The last page has no right neighbour, so position 2 changes nothing. While scrolling
            // onto page 2 the listener reports position 1 with an offset near 1, which already
            // leaves the center tab selected.
            default:
                break;
        }
    }

    @OnClick({R.id.host_order_ll, R.id.host_product_ll, R.id.host_center_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.host_order_ll:
                vp.setCurrentItem(0);
                break;
            case R.id.host_product_ll:
                vp.setCurrentItem(1);
                break;
            case R.id.host_center_ll:
                vp.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown here, so the default close-on-back is replaced by the
        // double-press check in exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // 判断2次点击事件时间
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // The handler is cleared before finishing, so BaseApplication does not keep posting
            // into a closed screen. This happens only on this exit path.
            BaseApplication.setMainhandler(null);
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 100 is handled. msg.obj must be non-null because toString is called on it, and
        // strings that match no case are ignored. Only "newOrder" moves the pager; the other three
        // select sub-tab 0, 1 or 2 inside the distribution fragment and reload it with the same
        // key.
        if (msg.what == 100) {
            switch (msg.obj.toString()) {
                case "newOrder":
                    vp.setCurrentItem(0);
                    receiveOrderFragment.updateData();
                    break;
                case "waitingOrder":
                    distributionOrderFragment.setCurrentItemSelect(0);
                    distributionOrderFragment.updateData("waitingOrder");
                    break;
                case "completeOrder":
                    distributionOrderFragment.setCurrentItemSelect(1);
                    distributionOrderFragment.updateData("completeOrder");
                    break;
                case "hisOrder":
                    distributionOrderFragment.setCurrentItemSelect(2);
                    distributionOrderFragment.updateData("hisOrder");
                    break;
            }
        }
        // Returning false lets Handler go on to its own handleMessage after this callback.
        return false;
    }

    //检查版本
    private CustomDelDialog mVersionDialog;

    private void getVersion() {
        versionSubscriber = new BaseSubscriber<VersionBean>(mContext, false, "") {
            @Override
            public void onSuccess(final VersionBean versionBean) {
                try {
                    String localVersion = VersionUtils.getVersion(mContext);
                    // Any difference counts, newer or older, because the versions are compared as
                    // strings and only the local one is trimmed. For example, server "1.0.2"
                    // against local "1.0.1" shows the dialog, and server "1.0.1" against local
                    // "1.0.1 " does not.
                    if (!versionBean.getVersion().equals(localVersion.trim())) {
                        if (mVersionDialog == null) {
                            mVersionDialog = new CustomDelDialog(mContext);
                            mVersionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            mVersionDialog.setDialogMsg("发现新版本");
                            mVersionDialog.setDialogSubMsg(versionBean.getVersion());
                            mVersionDialog.setDelDialogEvent(new CustomDelDialog.DelDialogEvent() {
                                @Override
                                public void onDelete() {
                                    // The confirm callback of the dialog opens the server-provided
                                    // url with an ACTION_VIEW intent, then dismisses the dialog.
                                    Uri uri = Uri.parse(versionBean.getUrl()); //指定网址
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);           //指定Action
                                    startActivity(intent);                                         //执行意图
                                    mVersionDialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    mVersionDialog.dismiss();
                                }
                            });
                        }
                        mVersionDialog.show();
                    }
                } catch (Exception e) {

                }
            }
        };

        ApiManager.getInstance().getVersion(versionSubscriber);
    }
}
