/*
 * Shows the details of one parking space and its lock, and turns the user's taps into server calls
 * that collect, book, cancel, unlock or end a parking session. initParams copies the start bundle
 * into fields, initViews reads those fields to fill the labels and choose which of the four action
 * buttons to show, and onClick dispatches each tap. Every server call runs on an IO thread and
 * delivers its result on the main thread through a success, a failure and a throwable handler, and
 * most failures show the server message as a toast. Unlock looks up the lock info and branches by
 * lock type into a due-fee check or an exit check, each ending on a payment or unlocking screen.
 * Finish asks the user to confirm, fetches close parameters and sends a Bluetooth close command.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.CTP;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.entity.BerthlockInfo;
import com.syvania.ctp.entity.DeviceBepeakCancelBean;
import com.syvania.ctp.entity.DeviceCollectEditBean;
import com.syvania.ctp.entity.DeviceInfoOpenBean;
import com.syvania.ctp.entity.DeviceSignBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogShareUtil;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.SuperTextView;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A detail screen for a single space; all of its state lives in the fields below and is filled
 * once from the start bundle.
 */
public class ParkDetailActivity extends BaseActivity {

    /**
     * Set to this activity in initParams and used as the context for dialogs, toasts and the
     * Bluetooth checks.
     */
    private Context mContext;

    /**
     * 1 means the space is in the user's collection; it picks both the icon and whether a tap
     * sends "add" or "del", and is flipped only after the server confirms.
     */
    private int is_collect;
    /**
     * device_user_id is compared with "0" (nobody holds the space) and with the current user's id
     * to decide which buttons appear; device_sn empty means no lock is installed.
     */
    private String device_name, device_id, device_sn, device, lot_fee, device_user_id;
    /**
     * Both flags count as true only when they equal 1.
     */
    private int allow_use, allow_book;
    /**
     * 1 marks the current order as a booking, which allows cancelling and hides the finish button.
     */
    private int bespeak_status;


    @BindView(R.id.tv_parking_che_wei) TextView         mTvParkingCheWei;
    @BindView(R.id.tv_device_num) TextView              mTvDeviceNum;
    @BindView(R.id.tv_parking_distance) TextView        mTvParkingDistance;
    @BindView(R.id.tv_park_status) TextView             mTvParkStatus;
    @BindView(R.id.tv_park_price) TextView              mTvParkPrice;
    @BindView(R.id.iv_park_collection) ImageView        mIvParkCollection;

    @BindView(R.id.tv_book) SuperTextView               mTvBook;
    @BindView(R.id.tv_unbook) SuperTextView             mTvUnbook;
    @BindView(R.id.tv_unlock) SuperTextView             mTvUnlock;
    @BindView(R.id.tv_finish) SuperTextView             mTvFinish;

    @BindView(R.id.layout_bottom_opera) LinearLayout    mLayoutBottomOpera;
    @BindView(R.id.iv_dialog_close) ImageView           mIvDialogClose;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_park_detail;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstances) {
        // initViews and all the handlers read these fields, so they must be filled here first.
        mContext = this;

        device_name = params.getString("device_name");
        device_id = params.getString("device_id");
        device_sn = params.getString("device_sn");
        device = params.getString("device");
        // Bundle.getInt returns 0 for a missing key, so an absent flag behaves like "off";
        // getString returns null instead.
        is_collect = params.getInt("is_collect");
        lot_fee = params.getString("lot_fee");
        device_user_id = params.getString("device_user_id");
        allow_use = params.getInt("allow_use");
        allow_book = params.getInt("allow_book");
        bespeak_status = params.getInt("bespeak_status");
    }

    @Override
    protected void initViews(Bundle savedInstances) {

        mTvParkingCheWei.setText( String.format("车位：%s", device_name) );
        // A null or empty serial shows a placeholder saying the space has no lock, and later hides
        // the whole action bar.
        mTvDeviceNum.setText( String.format("车位锁编号：%s", TextUtils.isEmpty(device_sn) ? "该车位未安装车位锁" : device_sn) );
        // The lock type code is turned into a readable word by getStatusByDevice.
        mTvParkStatus.setText( String.format("状态：%s",  getStatusByDevice(device) ) );
        mTvParkPrice.setText(String.format("费用：%s", lot_fee));
        if (is_collect == 1)
            mIvParkCollection.setImageResource(R.drawable.ic_main_collectioned);
        else
            mIvParkCollection.setImageResource(R.drawable.ic_main_collection);

        // All four buttons start hidden; the four checks below are independent, so more than one
        // button can be shown at the same time.
        mTvBook.setVisibility(View.GONE);
        mTvUnbook.setVisibility(View.GONE);
        mTvUnlock.setVisibility(View.GONE);
        mTvFinish.setVisibility(View.GONE);

        // Debug logging of the values that decide button visibility.
        LUtil.d( "------device_user_id "  + device_user_id );
        LUtil.d( "------allow_use "  + allow_use );
        LUtil.d( "------allow_book "  + allow_book );
        LUtil.d( "------bespeak_status "  + bespeak_status );
        LUtil.d( "------user_id "  + CApp.getUserId_2() );

        // 设备未被预约，设备可用，设备可预约。
        if (device_user_id.equals("0")
                && allow_use == 1
                && allow_book == 1) {
            LUtil.d( "------显示预约"  );
            // Example: device_user_id "0", allow_use 1 and allow_book 1 show this button and,
            // through the third check, the unlock button as well; a space held by another user's
            // id shows neither.
            mTvBook.setVisibility(View.VISIBLE);
        }

        // 设备被自己预约，设备可用，该单为预约单
        if (device_user_id.equals(CApp.getUserId_2())
                && allow_use == 1
                && bespeak_status == 1) {
            LUtil.d( "------显示取消预约"  );
            // With the user's own id, allow_use 1 and bespeak_status 1, this button and the unlock
            // button show, while finish stays hidden because the order is a booking.
            mTvUnbook.setVisibility(View.VISIBLE);
        }

        // 设备被自己预约或者未被预约，设备可用
        if ((device_user_id.equals("0")
                || device_user_id.equals(CApp.getUserId_2()))
                && allow_use == 1) {
            LUtil.d( "------显示开锁"  );
            // Unlock needs the space to be free or held by this user, and usable; allow_book does
            // not matter here.
            mTvUnlock.setVisibility(View.VISIBLE);
        }

        // 设备被自己使用，单子不是预约单
        if (device_user_id.equals(CApp.getUserId_2())
                && bespeak_status != 1) {
            LUtil.d( "------显示结束"  );
            // Finish skips the allow_use check: the user's own id with bespeak_status 0 shows it
            // even when allow_use is 0.
            mTvFinish.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(device_sn)) {
            // Runs after the checks, so a space without a lock serial shows no action at all,
            // whatever the flags say.
            mLayoutBottomOpera.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the two known lock type codes to their labels; any other code gives an empty string, so
     * the label shows only its prefix.
     */
    private String getStatusByDevice(String sdevice) {
        switch (sdevice) {
            case "gongxiang":
                return "共享";
            case "linshi":
                return "临时";
        }
        return "";
    }


    @Override
    protected void doBusiness(Context mContext) {

    }


    @OnClick({R.id.iv_dialog_close, R.id.iv_park_collection, R.id.tv_book, R.id.tv_unbook, R.id.tv_finish, R.id.tv_unlock})
    public void onClick(View view) {
        // One handler serves the close icon, the collection icon and the four action buttons.
        switch (view.getId()) {

            case R.id.iv_dialog_close:
                finish();
                break;

            case R.id.iv_park_collection:
                // The request type follows the current state; the icon and is_collect change only
                // in collectStatus after the server accepts.
                if (is_collect == 1)
                    collectStatus("del");
                else
                    collectStatus("add");
                break;

            case R.id.tv_book:
                // The booking screen receives the device identity, plus an isEventBus flag, and
                // this detail screen closes once it has started.
                Bundle params = new Bundle();
                params.putBoolean("isEventBus", true);
                params.putString("device_id", device_id);
                params.putString("device_sn", device_sn);
                params.putString("device_name", device_name);
                startActivity(BerthLockBookActivity.class, params);
                finish();
                break;

            case R.id.tv_unbook:
                toUnBook();
                break;

            case R.id.tv_unlock:
                // With Bluetooth off, a dialog offers to turn it on; neither dialog button
                // continues to the lock lookup, so the user has to tap unlock again.
                if (!Utils.isBleOpen(mContext) && !isFinishing()) {
                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3,
                            "请开启蓝牙", 3, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_dialog_option1:
                                            DialogUtil.hideLoadingDialog();
                                            break;
                                        case R.id.tv_dialog_option2:
                                            DialogUtil.hideLoadingDialog();
                                            // Uses the application context to switch Bluetooth on.
                                            Utils.openBle(getApplicationContext());
                                            break;
                                    }
                                }
                            });
                } else {

                    //检查通过后，开始鉴权
                    judgePermission();
                }
                break;

            case R.id.tv_finish:
                // The Bluetooth check and the confirmation both happen inside toFinish.
                toFinish();
                break;

            default:
                break;
        }
    }



    /**
     * Cancels the user's booking of this device, using the user_id and user_token fields that this
     * class inherits.
     */
    private void toUnBook() {

        RetrofitHelper.jsonApi().postDeviceBespeakCancel(user_id, user_token, device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<DeviceBepeakCancelBean>() {
                            @Override
                            protected void onSuc(String msg, DeviceBepeakCancelBean info) {
                                // The refresh event is posted before the screen closes, and only
                                // when the cancel succeeds.
                                EventBus.getDefault().post(new Object(), "refresh_collect");
                                finish();
                            }
                            @Override
                            protected void onFail(String code, String msg) {
                                // On failure the screen stays open and shows the server message.
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程

    }

    /**
     * Asks for the device's open info by serial only; for a shared lock it first shows the share
     * time, or a notice that sharing is off, and continues to judgePermission only through the
     * dialog's second option, while any other lock type continues at once.
     */
    private void judgeShareDevice() {

        RetrofitHelper.jsonApi()
                .getDeviceInfoOpen(CApp.getUserId_2(), CApp.getUserToken(), "", device_sn, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<DeviceInfoOpenBean>() {
                            @Override
                            protected void onSuc(String msg, DeviceInfoOpenBean info) {
                                // Read before the type check and compared with "1" to choose which
                                // text the dialog shows.
                                String share_status = info.getInfo().getShare_status();

                                if (info.getInfo().getDevice().equals("gongxiang")) {
                                    DialogShareUtil.showDialog(mContext,
                                            share_status.equals("1")
                                                    ? "共享时间：" + info.getInfo().getShare_time()
                                                    : "该车位未开启共享"
                                            , new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    switch (v.getId()) {
                                                        case R.id.tv_dialog_option2:
                                                            DialogShareUtil.hideLoadingDialog();
                                                            // 鉴权后继续发送开关锁指令
                                                            judgePermission();
                                                            break;
                                                    }
                                                }
                                            });
                                } else {
                                    // 鉴权后继续发送开关锁指令
                                    judgePermission();
                                }

                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程
    }

    /**
     * 查询车位锁信息，按起落锁类型分别处理
     */
    private void judgePermission() {

        // The lookup uses only the serial, with an empty second argument and no user credentials.
        RetrofitHelper.jsonV2Api().berthlockInfo(device_sn, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<BerthlockInfo>() {
                            @Override
                            protected void onSuc(String msg, BerthlockInfo info) {
                                // A success reply with no info block is reported through its
                                // message, and nothing else happens.
                                if (info.getInfo() == null) {
                                    ToastUtil.showShort(mContext, msg);
                                    return;
                                }

                                // Type "1" leads to the due-fee check and "2" to the exit check;
                                // any other value leaves the tap without visible effect.
                                String device_type = info.getInfo().getDevice_type();
                                // 车位锁起落锁类型 1：升锁操作 2：落锁操作
                                if ("1".equals(device_type)) {
                                    // 升锁去调到期未出场结算接口
                                    berthlockDue(device_sn, info.getInfo().getDevice_name());
                                } else if ("2".equals(device_type)) {
                                    // 落锁调退出场操作接口
                                    berthlockClosePay(device_sn);
                                }
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程

    }



    // 落锁调退出场操作接口
    private void berthlockClosePay(String device_sn) {

        // The exit check for a lowering-type lock; the reply decides whether the user has to pay
        // before the lock can be closed.
        RetrofitHelper.jsonV2Api().berthlockClosePay(CApp.getUserId_2(), CApp.getUserToken(), device_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<BerthlockClosePayBean>() {
                            @Override
                            protected void onSuc(String msg, BerthlockClosePayBean info) {
                                // The bundle is shared by both branches and always marks the
                                // target as a space lock.
                                Bundle params = new Bundle();
                                params.putString("device_sn", device_sn);
                                params.putBoolean("isBerthlock", true); // 车位锁
                                // 如果有待付单号，弹出交易单, 否者跳落锁
                                if (!TextUtils.isEmpty(info.getPay_no())) {
                                    // A pending pay number sends the user to payment with only the
                                    // due id; the pay number itself is not passed on.
                                    params.putString("due_id", info.getDue_id());
                                    startActivity(FeePay1V2Activity.class, params);
                                } else {
                                    // 蓝牙是否反向激活过
                                    if (!CApp.checkExist(device_sn)) {
                                        // is_ble_scan is true when CApp.checkExist does not know
                                        // this serial, so the unlocking screen knows whether it
                                        // has to scan for the lock.
                                        params.putBoolean("is_ble_scan", true);
                                    } else {
                                        params.putBoolean("is_ble_scan", false);
                                    }
                                    // Without a pending payment, the unlocking screen is told to
                                    // close the lock.
                                    params.putString("operate", "close");
                                    startActivity(UnLockingV2Activity.class, params);
                                }
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程

    }


    /**
     * The due-fee check for a raising-type lock; the reply's pay number decides between paying
     * first and opening at once, and this screen stays open either way.
     */
    private void berthlockDue(String device_sn, String device_name) {

        // The fourth request argument is passed as null.
        RetrofitHelper.jsonV2Api().berthlockDue(CApp.getUserId_2(), CApp.getUserToken(), device_sn, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<BerthlockDueBean>() {
                            @Override
                            protected void onSuc(String msg, BerthlockDueBean info) {
                                Bundle params = new Bundle();
                                params.putString("device_sn", device_sn);
                                params.putString("device_name", device_name);
                                // The amount due is always passed on, even when no payment
                                // follows.
                                params.putString("pay_money", info.getPay_money());
                                // Unlike the exit check, this path marks isBerthlock as false and
                                // asks the next screen to open the lock.
                                params.putBoolean("isBerthlock", false);
                                params.putString("operate", "open");
                                // 蓝牙是否反向激活过
                                if (!CApp.checkExist(device_sn)) {
                                    params.putBoolean("is_ble_scan", true);
                                } else {
                                    params.putBoolean("is_ble_scan", false);
                                }

                                // 如果需要交费，就跳转到付费界面开锁, 否者直接开锁
                                if (TextUtils.isEmpty(info.getPay_no())) {
                                    // An empty pay number means nothing is owed, so the lock is
                                    // opened directly.
                                    startActivity(UnLockingV2Activity.class, params);
                                } else {
                                    // Payment needs both the pay number and the due id, added only
                                    // in this branch.
                                    params.putString("pay_no", info.getPay_no());
                                    params.putString("due_id", info.getDue_id());
                                    startActivity(FeePayV2Activity.class, params);
                                }
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程

    }


    private void toFinish() {

        // Ends a session after two gates: Bluetooth must be on, and the user must confirm that the
        // car has left.
        if (!Utils.isBleOpen(mContext) && !isFinishing()) {
            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3,
                    "请开启蓝牙", 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_dialog_option1:
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    DialogUtil.hideLoadingDialog();
                                    // After enabling Bluetooth, a discovery scan starts, but the
                                    // confirmation is not shown; the user has to tap finish again.
                                    Utils.openBle(mContext);
                                    DeviceHelper.bluetooth().startDiscovery(mContext);
                                    break;
                            }
                        }
                    });
        } else {
            if ( !isFinishing() ) {
                // Showing a dialog on a finishing activity is skipped.
                DialogUtil.showDialog(mContext, R.drawable.ic_dialog_1,
                        "确认车已经驶离车位？", 1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:

                                        // The close request starts before the dialog is dismissed;
                                        // the rest of the flow runs in its callback.
                                        deviceSing(device_sn);

                                        DialogUtil.hideLoadingDialog();
                                        break;
                                }
                            }
                        });
            }

        }
    }

    /**
     * 鉴权后发送闭锁指令并进入结算
     */
    private void deviceSing(String device_sn) {
        // Requests signed parameters for a "close" operation on this serial with the inherited
        // credentials.
        RetrofitHelper.jsonApi()
                .getDeviceSignGain(user_id, user_token, device_sn, "close")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<DeviceSignBean>() {
                            @Override
                            protected void onSuc(String msg, DeviceSignBean info) {
                                String mac = info.getBle_name();
                                String open_param = info.getOpen_param();

                                // open_param is comma-separated and fields 1 to 4 are used; for
                                // example "x,abc,123,2,77" gives password "abc", create_time 123,
                                // type 2 and check_num "77", while field 0 is ignored.
                                String[] split = open_param.split(",");

                                String password = split[1];
                                long create_time = Long.parseLong(split[2]);
                                int type = Integer.parseInt(split[3]);
                                String check_num = split[4];

                                // A "CTP-" prefix is removed from the advertised name, so
                                // "CTP-A1B2" becomes "A1B2" before the address lookup.
                                if (mac.startsWith("CTP-")) {
                                    mac = mac.substring(4);
                                }
                                // When CTP has no address for that name, the user sees a
                                // device-not-found toast and nothing is sent.
                                if (TextUtils.isEmpty(CTP.getMacAddress(mac))) {
                                    ToastUtil.showShort(mContext, "未发现该蓝牙设备");
                                } else {
                                    Bundle params = new Bundle();
                                    params.putString("device_id", device_id);
                                    params.putString("device_sn", device_sn);

                                    // The settlement screen is started and this one finished
                                    // before the command goes out, so the command gets the
                                    // application context rather than this activity.
                                    startActivity(SettleActivity.class, params);
                                    finish();
                                    // The same lookup runs again to get the address for the close
                                    // command.
                                    DeviceHelper.blelockCloseV1(getApplicationContext(), CTP.getMacAddress(mac), password, create_time, type, check_num);

                                    // Posted only after a close command has been sent.
                                    EventBus.getDefault().post(new Object(), "refresh_collect");

                                }
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程
    }

    private void collectStatus(String type) {

        // The type is "add" or "del", as chosen in onClick.
        RetrofitHelper.jsonApi().postDeviceCollectEdit(user_id, user_token, device_id, type) // type 收藏方式 add 收藏 del 取消
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(  // 添加结尾的 .subscribe() ，开始监听，如果没有  ，则无效
                        new BaseAction<DeviceCollectEditBean>() {
                            @Override
                            protected void onSuc(String msg, DeviceCollectEditBean info) {
                                // On success the server's message is shown first, then the local
                                // state is flipped to match.
                                ToastUtil.showShort(mContext, msg);
                                // The icon and is_collect switch together, so the next tap sends
                                // the opposite request; a failed call leaves both unchanged.
                                if (is_collect == 1) {
                                    mIvParkCollection.setImageResource(R.drawable.ic_main_collection);
                                    is_collect = 0;
                                } else {
                                    mIvParkCollection.setImageResource(R.drawable.ic_main_collectioned);
                                    is_collect = 1;
                                }

                                // Posted on every successful add or delete.
                                EventBus.getDefault().post(new Object(), "refresh_collect");
                            }

                            @Override
                            protected void onFail(String code, String msg) {
                                ToastUtil.showShort(mContext, msg);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        }
                ); //RxJava 的首发执行 ， rxjava 切换线程
    }
}
