/*
 * Screen for binding a parking lock. The user scans a QR code or picks a nearby Bluetooth lock to
 * fill the device code, then a server lookup decides whether to open the offline binding screen.
 * Bluetooth discovery runs while the screen is resumed. Each event-bus report of a device named
 * with the "ELP-" prefix triggers a server query, and the first result is added to a shared list
 * shown by the nested adapter. Tapping an unused listed lock copies its serial into the code
 * field, which a bind click reads back. Bluetooth operation results become toasts only while this
 * screen is on top.
 */
package com.syvania.ctp.ui.parking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.NearByOfflineBean;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.utils.common.AppManager;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.qrcode.activity.CaptureActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 绑定车位
 */
public class BindingParkingActivity extends BaseActivity {
    /**
     * View fields are filled by BindingParkingActivity_ViewBinding.
     */
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.layout_scan)
    LinearLayout mLayoutScan;
    @BindView(R.id.et_input_code)
    EditText mEtInputCode;
    @BindView(R.id.et_input_pwd)
    EditText mEtInputPwd;
    @BindView(R.id.tv_binding)
    SuperTextView mTvBinding;
    @BindView(R.id.lv_offline_device)
    ListView mLvOfflineDevice;
    @BindView(R.id.et_input_remark)
    EditText mEtInputRemark;
    /**
     * Last device code, either taken from the input field on a bind click or parsed from a scan
     * result. A scan whose text does not match keeps the earlier value.
     */
    private String device_sn;
    private Context mContext;
    /**
     * Shared by reference with every adapter built in getInfoByName. After the clear in initViews
     * it is only ever added to.
     */
    private List<NearByOfflineBean.DeviceListBean> mNearByOfflineBeans = new ArrayList<>();

    @Override
    protected void onResume() {
        // Pairs with the cancel in onPause, so discovery is started again each time the screen
        // returns to the foreground.
        super.onResume();
        //重新扫描ble
        DeviceHelper.bluetooth().startDiscovery(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消扫描ble
        DeviceHelper.bluetooth().cancelDiscovery(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_binding_parking;
    }

    @Override
    protected void initParams(Bundle savedInstanceState, Bundle bundle) {
        // mContext is used by the toasts, the row inflater and the discovery calls.
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("绑定车位");
        mNearByOfflineBeans.clear();
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @OnClick({R.id.iv_header_back, R.id.layout_scan, R.id.tv_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_header_back:
                finish();
                break;
            //扫描
            case R.id.layout_scan:
                // Runtime permissions are requested only from API 23. RxPermissions emits true
                // only when both camera and storage are granted; otherwise the tips dialog is
                // shown.
                if (Build.VERSION.SDK_INT >= 23) {
                    RxPermissions rxPermission = new RxPermissions(this);
                    rxPermission
                            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        //申请的权限全部允许
                                        startActivityForResult(CaptureActivity.class, new Bundle(), 1);
                                    } else {
                                        showTipsDialog();
                                    }
                                }
                            });
                } else {
                    // Request code 1 is the value onActivityResult checks for a scan result.
                    startActivityForResult(CaptureActivity.class, new Bundle(), 1);
                }
                break;
            //绑定
            case R.id.tv_binding:
                // Binding requires a logged-in user. Otherwise the login screen opens and nothing
                // else happens.
                if (!CApp.getInstance().isLogin()) {
                    startActivity(LoginActivity.class, new Bundle());
                    break;
                }
                // A code that was typed, scanned or picked from the list is handled the same way
                // here, since all of them end up in the field. Blank input only shows a toast.
                device_sn = mEtInputCode.getText().toString().trim();
                if (TextUtils.isEmpty(device_sn)) {
                    ToastUtil.showShort(mContext, "请扫描或输入编码");
                    break;
                }
                //通过RESTFFul查询单机锁的信息
                getBleInfo(device_sn);
                break;
        }
    }

    /**
     * 通过RESTFFul获取单机锁的信息
     *
     * @param device_sn
     */
    private void getBleInfo(final String device_sn) {
        // The query runs on an IO thread and its reply is handled on the main thread.
        // Server-reported failures are toasted, and thrown errors go to the base throwable
        // handler.
        RetrofitHelper.jsonApi().getBleDeviceStandalon(user_id, user_token, device_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<NearByOfflineBean>() {
                    @Override
                    protected void onSuc(String message, NearByOfflineBean model) {
                        List<NearByOfflineBean.DeviceListBean> offline_device_list = model.getDevice_list();
                        // Only the first returned device is examined, so the reply is expected to
                        // hold at least one entry.
                        NearByOfflineBean.DeviceListBean d_list = offline_device_list.get(0);
                        //0未使用
                        if (d_list.getStatus().equals("0")) {
                            // The password is checked only after the server reports status "0". A
                            // lock with any other status is reported as bound even when no
                            // password was typed.
                            if (TextUtils.isEmpty(mEtInputPwd.getText().toString())) {
                                ToastUtil.showShort(mContext, "请设置车位密码");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("pwd", mEtInputPwd.getText().toString());//车位密码
                            bundle.putString("remark", mEtInputRemark.getText().toString());//备注
                            bundle.putString("device_sn", device_sn);
                            //通知绑定页启动蓝牙扫描绑定ble锁
                            if (!CApp.checkExist(device_sn)) {
                                bundle.putBoolean("is_ble_scan", true);
                            } else {
                                bundle.putBoolean("is_ble_scan", false);
                            }
                            //跳转到绑定页
                            startActivity(BindingOfflineActivity.class, bundle);
                        } else {
                            ToastUtil.showShort(mContext, "该单机锁已绑定");
                        }
                    }

                    @Override
                    protected void onFail(String error_code, String error_msg) {
                        ToastUtil.showShort(mContext, error_msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * eventBus 接收发现ble锁的通知
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String macs_name) {
        // Takes the second comma-separated field, so the event string must contain a comma. For
        // example, "AA,ELP-ICN0009" gives "ELP-ICN0009", and cutting the four-character prefix
        // leaves "ICN0009" as the lookup name.
        String mac_and_name = macs_name.split(",")[1];
        //ELP-ICN0009
        if (mac_and_name.startsWith("ELP-")) {
            final String name = mac_and_name.substring(4);
            //请求后台服务器通过名称获取单机锁的信息
            getInfoByName(name);
        }
    }

    /**
     * 通过名称获取附近单机锁的信息并显示在列表中
     */
    private void getInfoByName(final String name) {
        // Same lookup endpoint as getBleInfo, called here with the advertised name instead of a
        // typed code.
        RetrofitHelper.jsonApi().getBleDeviceStandalon(user_id, user_token, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<NearByOfflineBean>() {
                    @Override
                    protected void onSuc(String message, NearByOfflineBean model) {
                        // Any exception inside is caught and printed, for example from an empty
                        // device list. A bad reply then leaves the list as it was.
                        try {
                            List<NearByOfflineBean.DeviceListBean> offline_device_list = model.getDevice_list();
                            boolean isExist = false;
                            // A new entry is added only when no stored item's serial equals the
                            // looked-up name, so finding the same lock again does not add another
                            // row.
                            for (int i = 0; i < mNearByOfflineBeans.size(); i++) {
                                if (mNearByOfflineBeans.get(i).getDevice_sn().equals(name)) {
                                    isExist = true;
                                }
                            }
                            if (!isExist) {
                                mNearByOfflineBeans.add(offline_device_list.get(0));
                            }
                            // Each reply sets a fresh adapter over the same shared list and
                            // reattaches the click listener. The listener reads that same list, so
                            // positions match the rows shown.
                            NearByOfflineAdapter adapter = new NearByOfflineAdapter(mNearByOfflineBeans);
                            mLvOfflineDevice.setAdapter(adapter);
                            //设置监听
                            mLvOfflineDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    //表明可以被绑定
                                    if (mNearByOfflineBeans.get(position).getStatus().equals("0")) {
                                        // Choosing an unused lock fills the code field and moves
                                        // the cursor to the end. Binding still needs a click on
                                        // the bind button.
                                        mEtInputCode.setText(mNearByOfflineBeans.get(position).getDevice_sn());
                                        mEtInputCode.setSelection(mEtInputCode.length());
                                    } else {
                                        ToastUtil.showShort(mContext, "该单机锁已绑定");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(String error_code, String error_msg) {
                        ToastUtil.showShort(mContext, error_msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * eventBus 接收ble操作的执行结果
     */
    @Subscriber(tag = "com.syvania.ctp.event.BLE_NOTIFY")
    void onBleLockNotify(String eventBlue) {
        // The event is ignored unless the activity on top of AppManager's stack has the same
        // simple class name as this one. Results meant for another screen therefore produce no
        // toast here.
        Activity activity = AppManager.getAppManager().currentActivity();
        if (!activity.getClass().getSimpleName().equals(this.getClass().getSimpleName())) {
            return;
        }
        // The first two characters choose the error, so the string must be at least two characters
        // long. "E0…" gives 1 (wrong password), "E2…" gives 2, "E1…" keeps -1 and shows nothing,
        // and any other prefix gives 0.
        int errorCode = -1;
        switch (eventBlue.substring(0, 2)) {
            case "E0"://密码错误
                errorCode = 1;
                break;
            case "E1"://不提示
                break;
            case "E2"://锁操作失败
                errorCode = 2;
                break;
            default://蓝牙通信失败
                errorCode = 0;
                break;
        }
        switch (errorCode) {
            case 0 ://蓝牙通信失败
                ToastUtil.showShort(mContext, "绑定失败->蓝牙通信超时");
                // Of the three cases, only the communication failure also closes this screen.
                finish();
                break;
            case 1 ://密码错误
                ToastUtil.showShort(mContext, "绑定失败->密码错误");
                break;
            case 2 ://锁操作失败
                ToastUtil.showShort(mContext, "绑定失败->锁操作失败");
                break;
        }
    }

    /**
     * 结束绑定页
     */
    @Subscriber(tag = "finish_binding")
    private void finishThis(Object object) {
        // Closes this screen when any object is posted under the finish_binding tag.
        finish();
    }

    /**
     * 扫描二维码传回的接口
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //  处理扫描结果（在界面上显示）
        if (requestCode == 1 && resultCode == RESULT_OK) {//-1
            // The scanned text is read from the "result" extra, defaulting to empty.
            if (data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                //处理二维码数据
                String code = bundle.getString("result", "");
                //判断条件
                if (code.contains("icnctp") && code.contains("lock")) {
                    // Example: for "icnctp?lock=ABC&x=1", splitting on "?" gives two parts.
                    // Splitting "lock=ABC&x=1" on "&" gives "lock=ABC" and "x=1", and the key
                    // "lock" sets device_sn to "ABC".
                    String[] s1 = code.split("[?]");
                    if (s1.length == 2) {
                        String[] s2 = s1[1].split("&");
                        for (String s : s2) {
                            if (s.split("=")[0].equals("lock")) {
                                device_sn = s.split("=")[1];
                            }
                        }
                    }
                }
                // This line runs even when the text did not match. The field then shows the
                // earlier device_sn, or nothing if none was set yet.
                mEtInputCode.setText(device_sn);
                mEtInputCode.setSelection(mEtInputCode.getText().length());
            }
        }
    }

    /*========================================AdapterView========================================*/
    class NearByOfflineAdapter extends BaseAdapter {
        /**
         * Holds the activity's own list, not a copy, so additions there show on the next redraw.
         */
        List<NearByOfflineBean.DeviceListBean> mNearByOfflineBeans;

        NearByOfflineAdapter(List<NearByOfflineBean.DeviceListBean> offline_device_list) {
            mNearByOfflineBeans = offline_device_list;
        }

        @Override
        public int getCount() {
            return mNearByOfflineBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return mNearByOfflineBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is passed in. The holder stored as the
            // tag spares repeated view lookups when a row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_near_by_offline, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //设置值
            viewHolder.mTvDeviceSn.setText(mNearByOfflineBeans.get(position).getDevice_sn());
            viewHolder.mTvDeviceNo.setText(mNearByOfflineBeans.get(position).getStatus_show());

            String status = mNearByOfflineBeans.get(position).getStatus();
            // Status "1" or "2" is drawn in the accent colour; any other status is drawn in dark
            // grey.
            if (status.equals("1") || status.equals("2")) {
                viewHolder.mTvDeviceNo.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                viewHolder.mTvDeviceNo.setTextColor(Color.parseColor("#333333"));
            }

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_device_sn)
            TextView mTvDeviceSn;
            @BindView(R.id.tv_device_no)
            TextView mTvDeviceNo;

            ViewHolder(View view) {
                // ButterKnife fills the two text views through the generated holder binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
