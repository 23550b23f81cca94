/*
 * Shows one delivery order passed in through the intent, lets the courier act on it, and prints a
 * ticket for it over Bluetooth. init reads the order and a detailsType code. initView labels the
 * operation button from that code, and initData fills the header views and the list of stall
 * details. A tap on the operation button runs the step that matches the same code. Each completed
 * step sets isOperate and greys the button, and the two network steps also post an EventBus
 * string. The print button loads the saved printer address, connects if needed and sends the
 * ticket.
 */
package com.dradatia.peisong.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.dradatia.peisong.R;
import com.dradatia.peisong.adapter.ReceiveOrderDetailsAdapter;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.bean.ApiNoResultBean;
import com.dradatia.peisong.bean.OrderListBean;
import com.dradatia.peisong.net.ApiManager;
import com.dradatia.peisong.net.BaseSubscriber;
import com.dradatia.peisong.utils.RogerDateUtils;
import com.dradatia.peisong.utils.RogerSPUtils;
import com.dradatia.peisong.utils.UserStringUtils;
import com.dradatia.peisong.view.CustomDelDialog;
import com.dradatia.peisong.view.CustomSuccessToast;
import com.wpx.IBluetoothPrint;
import com.wpx.WPXMain;
import com.wpx.util.GeneralAttributes;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class ReceiveOrderDetailsAty extends BaseActivity {

    @Bind(R.id.base_title_tv)
    TextView baseTitleTv;
    @Bind(R.id.m_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.item_order_new_index)
    TextView itemOrderNewIndex;
    @Bind(R.id.item_order_new_name)
    TextView itemOrderNewName;
    @Bind(R.id.qu_huo_dian_tv)
    TextView quHuoDianTv;
    @Bind(R.id.song_huo_dian_tv)
    TextView songHuoDianTv;
    @Bind(R.id.item_order_time)
    TextView itemOrderTime;
    @Bind(R.id.receive_details_operation)
    TextView receiveDetailsOperation;
    @Bind(R.id.receive_details_print)
    TextView receiveDetailsPrint;
    @Bind(R.id.rl_tag)
    RelativeLayout rlTag;
    @Bind(R.id.weight_tv)
    TextView weightTv;
    @Bind(R.id.zi_ti_tv)
    TextView ziTiTv;
    @Bind(R.id.remark_tv)
    TextView remarkTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;

    /**
     * The order is passed in as the bean extra. initData skips filling the views when it is null.
     */
    OrderListBean.DataBean bean;

    private ReceiveOrderDetailsAdapter mAdapter;

    /**
     * Chooses the mode: "1" runs receiveOrder, "2" runs distributionOrder and "3" runs
     * distributionSuccess. init replaces the empty initial value with the intent extra. That extra
     * must be present, because a switch on a null String throws NullPointerException.
     */
    String detailsType = "";


    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_receive_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        super.init();

        bean = (OrderListBean.DataBean) getIntent().getSerializableExtra("bean");
        detailsType = getIntent().getStringExtra("detailsType");
    }

    @Override
    protected void initView() {
        super.initView();
        baseTitleTv.setText("订单详情");

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ReceiveOrderDetailsAdapter();
        mRecycler.setAdapter(mAdapter);

        // Any other code leaves the button with its layout text, and onViewClicked then does
        // nothing for it. Code "3" also hides rlTag.
        switch (detailsType) {
            case "1":
                receiveDetailsOperation.setText("我要接单");
                break;
            case "2":
                receiveDetailsOperation.setText("我要配送");
                break;
            case "3":
                rlTag.setVisibility(View.GONE);
                receiveDetailsOperation.setText("配送成功");
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();

        if (bean != null) {

            itemOrderNewIndex.setText("NO:" + bean.getOrderNo());
            itemOrderNewName.setText("订单号：" + bean.getOrderNum());
            itemOrderTime.setText("下单时间：" + RogerDateUtils.getDateFormatTag(bean.getTimes(), "MM-dd HH:mm"));

            remarkTv.setText("备注:" + bean.getRemarks());

            phoneTv.setText("用户电话:" + bean.getUserPhone());

            DecimalFormat dcmFmt = new DecimalFormat("#0.0");
            // The weight is divided by 1000 and shown with one decimal. The pattern #0.0 keeps a
            // leading zero, so 800 becomes 重0.8kg and 2500 becomes 重2.5kg.
            weightTv.setText("重" + dcmFmt.format((double) bean.getWeight() / 1000) + "kg");

            String quHuoDians = "";
            // Booth numbers of all detail entries are joined with a trailing space after each one.
            // For example, booths A1 and B2 give "A1 B2 ", and an empty list gives an empty
            // string.
            for (int a = 0; a < bean.getRderDetail().size(); a++) {
                quHuoDians += bean.getRderDetail().get(a).getBoothNum() + " ";
            }

            //自提点
            ziTiTv.setText("自提点：" + bean.getAddrDetail());
            quHuoDianTv.setText("取货点：" + quHuoDians);
            songHuoDianTv.setText("送货点：" + bean.getAddrName());

            // The same detail list feeds the RecyclerView, and notifyDataSetChanged makes it
            // redraw with the new rows.
            mAdapter.setDataList(bean.getRderDetail());
            mAdapter.notifyDataSetChanged();
        }

    }


    @OnClick({R.id.base_back_iv, R.id.receive_details_operation, R.id.receive_details_print})
    public void onViewClicked(View view) {
        // One handler serves three views, which it tells apart by view id.
        switch (view.getId()) {
            case R.id.base_back_iv:
                // RESULT_OK is sent only after an operation has succeeded, so the caller knows to
                // refresh.
                if (isOperate) {
                    setResult(RESULT_OK);
                }

                finish();
                break;
            case R.id.receive_details_operation:

                // The dispatch follows the same detailsType codes that chose the button label in
                // initView, so the label and the action match.
                switch (detailsType) {
                    case "1":
                        receiveOrder();
                        break;
                    case "2":
                        distributionOrder();
                        break;
                    case "3":
                        distributionSuccess();
                        break;
                }
                break;

            case R.id.receive_details_print:

                connectBlueDevice();

                break;

        }
    }

    /**
     * Set true by each completed operation and never reset. It is read when the screen is left by
     * the back image or the back key.
     */
    private boolean isOperate = false;

    BaseSubscriber<ApiNoResultBean> confirmSubscriber;

    /**
     * 我要配送
     */
    private void distributionOrder() {

        // Only onSuccess is overridden, so the button is greyed and the event posted only once
        // onSuccess runs.
        confirmSubscriber = new BaseSubscriber<ApiNoResultBean>(mContext, false, "") {
            @Override
            public void onSuccess(ApiNoResultBean apiNoResultBean) {
                isOperate = true;

                new CustomSuccessToast(mContext, "我已配送");

                // Greying the button and making it unclickable stops the same step from being
                // submitted again from this screen.
                receiveDetailsOperation.setBackgroundResource(R.drawable.bc_unclick_);
                receiveDetailsOperation.setClickable(false);

                // Subscribers elsewhere receive the string state_3; receiveOrder posts state_1
                // instead.
                EventBus.getDefault().post("state_3");

            }
        };
        // bean.getId identifies the order, so bean must be non-null when this tap arrives.
        ApiManager.getInstance().confirmArrived(confirmSubscriber, bean.getId());
    }

    /**
     * Unlike the other two steps, this one sends no request. It only records the operation
     * locally, shows the toast and greys the button.
     */
    private void distributionSuccess() {
        isOperate = true;

        new CustomSuccessToast(mContext, "配送成功");

        receiveDetailsOperation.setBackgroundResource(R.drawable.bc_unclick_);
        receiveDetailsOperation.setClickable(false);
    }

    /**
     * 我要接单
     */
    BaseSubscriber<ApiNoResultBean> receiveOrderSubscriber;

    private void receiveOrder() {

        receiveOrderSubscriber = new BaseSubscriber<ApiNoResultBean>(mContext, false, "") {
            @Override
            public void onSuccess(ApiNoResultBean apiNoResultBean) {
                isOperate = true;

                new CustomSuccessToast(mContext);

                receiveDetailsOperation.setBackgroundResource(R.drawable.bc_unclick_);
                receiveDetailsOperation.setClickable(false);

                EventBus.getDefault().post("state_1");
            }
        };
        // The accept request sends the current user's id together with the order id.
        ApiManager.getInstance().receiveOrder(receiveOrderSubscriber, UserStringUtils.getUserId(mContext), bean.getId());

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is handled like the back image: the result is set if needed and the
        // activity finishes. The event is then still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOperate) {
                setResult(RESULT_OK);
            }

            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


    //--------------------------------------------------------------------处理链接打印机


    private String address;
    private boolean isInit = false;
    private boolean isConnectBlue = false;
    private Handler handler;
    private Bitmap mBitmap;

    private CustomDelDialog mSetPrinterDialog;

    private void connectBlueDevice() {

        // The address saved under blueDeviceAddress chooses the path. If it is absent or empty,
        // the setup dialog opens and nothing is printed on this tap.
        String savedAddress = (String) RogerSPUtils.get(mContext, "blueDeviceAddress", "");

        if (savedAddress == null || savedAddress.equals("")) {
            isInit = false;
            goDevice();
        } else {
            address = savedAddress;
            isInit = true;
        }

        // isInit is true only when a saved address was found on this tap.
        if (isInit) {
            //如果没有连接
            if (!isConnectBlue) {
                // The connection is tried after 500 ms on the main looper. print runs after the
                // attempt whatever its result; isConnectBlue keeps a success, so later taps print
                // at once, and after a failure the next tap tries again.
                handler = new Handler(getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean rv = WPXMain.connectDevice(address);
                        Toast.makeText(getApplicationContext(), rv ? "连接成功" : "连接失败", Toast.LENGTH_SHORT).show();
                        isConnectBlue = rv;

                        print();

                        handler.removeCallbacks(this);
                    }
                }, 500);

            } else {
                print();
            }
        }

    }

    private void print() {
        // Ticket layout: a centred large bold header, then the left-aligned order fields, then a
        // block per stall with its items, then the centred QR image, and finally contact lines
        // ending with the pickup code.
        final IBluetoothPrint bp = WPXMain.getBluetoothPrint();

        try {
            // The QR content is a JSON object holding type 2 and the pickup code, drawn as a 200
            // by 200 pixel image.
            JSONObject jb = new JSONObject();
            jb.put("type", 2);
            jb.put("code", bean.getExtractCode());
            mBitmap = CodeUtils.createImage(jb.toString(), 200, 200, null);
        } catch (Exception e) {

        }

        WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_CENTER);
        IBluetoothPrint.Describe describe = new IBluetoothPrint.Describe();
        describe.setTextSize(2);
        describe.setBlod(true);
        bp.printText("今日菜场", describe);
        bp.printText(" ");
        bp.printText(" ");

        // After the centred header, character size is reset to default and text switches to left
        // alignment.
        WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_SIZE_DEFUALT);
        WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_LEFT);

        bp.printText("NO:" + bean.getOrderNo());
        bp.printText("订单号：" + bean.getOrderNum());
        bp.printText("下单时间：" + RogerDateUtils.getDateFormatTag(bean.getTimes(), "MM-dd HH:mm"));

        String quHuoDians = "";
        for (int a = 0; a < bean.getRderDetail().size(); a++) {
            quHuoDians += bean.getRderDetail().get(a).getBoothNum() + " ";
        }

        bp.printText("取货点：" + quHuoDians);
        bp.printText("送货点：" + bean.getAddrName());
        bp.printText("自提点：" + bean.getAddrDetail());

        bp.printText("备注：" + bean.getRemarks());


        bp.printText("");


        // Each detail entry prints its booth number, then the nickname and phone. Each of its
        // items then prints two blank lines, a line with the name, weight per portion and
        // shop_num, and a spacer.
        for (int a = 0; a < bean.getRderDetail().size(); a++) {
            bp.printText(bean.getRderDetail().get(a).getBoothNum());
            bp.printText(bean.getRderDetail().get(a).getNickname() + " " + bean.getRderDetail().get(a).getPhone());
            for (int i = 0; i < bean.getRderDetail().get(a).getShopInfo().size(); i++) {

                bp.printText("");
                bp.printText("");
                bp.printText(bean.getRderDetail().get(a).getShopInfo().get(i).getName() +
                        bean.getRderDetail().get(a).getShopInfo().get(i).getWeight() + "/份" + " " +
                        bean.getRderDetail().get(a).getShopInfo().get(i).getShop_num());
                bp.printText(" ");

            }
        }

        IBluetoothPrint.Describe bitmapDescribe = new IBluetoothPrint.Describe();
        bitmapDescribe.setGravity((byte) 1);
        bp.printBitmap(mBitmap, bitmapDescribe);

        bp.printText(" ");

        // Size and centring are set again before the closing contact block.
        WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_GS_CHARACTER_SIZE_DEFUALT);
        WPXMain.printCommand(GeneralAttributes.INSTRUCTIONS_ESC_ALIGN_CENTER);

        IBluetoothPrint.Describe codeDescribe = new IBluetoothPrint.Describe();
        codeDescribe.setTextSize(2);
        codeDescribe.setBlod(true);
        bp.printText("联系人：" + bean.getContacts());
        bp.printText("电话：" + bean.getUserPhone());
        // Only the pickup code uses the large bold codeDescribe.
        bp.printText("取货码：" + bean.getExtractCode(), codeDescribe);
        bp.printText(" ");
        bp.printText(" ");

    }

    private void goDevice() {
        // The dialog is built once and reused, so later taps only show it again.
        if (mSetPrinterDialog == null) {
            mSetPrinterDialog = new CustomDelDialog(mContext);
            mSetPrinterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mSetPrinterDialog.setDialogMsg("您当前未设置打印机，前往设置？");
            mSetPrinterDialog.setDelDialogEvent(new CustomDelDialog.DelDialogEvent() {
                @Override
                public void onDelete() {
                    // onDelete acts as the dialog's confirm action here: it opens
                    // ChoseBlueNewDeviceAty and closes the dialog.
                    goActivity(mContext, ChoseBlueNewDeviceAty.class);
                    mSetPrinterDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    mSetPrinterDialog.dismiss();
                }
            });
        }

        mSetPrinterDialog.show();
    }
}
