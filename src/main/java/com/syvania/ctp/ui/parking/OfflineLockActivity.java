/*
 * Shows the user's standalone lock devices in a list and lets each row open, close or unbind its
 * device. On every resume, a logged-in user's rows are fetched by getList, flattened from two
 * server lists into OfflineDeviceBean rows, written as JSON to an internal file and shown; without
 * login the rows are read back from that file instead. Row taps and the open and close buttons
 * first check that Bluetooth is on, then pass the device serial and password to another activity.
 * The activity and its adapter share one row list, so replacing the list also needs a new adapter.
 */
package com.syvania.ctp.ui.parking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceStandaloneBean;
import com.syvania.ctp.entity.OfflineDeviceBean;
import com.syvania.ctp.entity.UnbindBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.ListViewForScrollView;
import com.syvania.ctp.widget.SuperTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The header and list fields below are filled by OfflineLockActivity_ViewBinding and must be bound
 * before initViews reads them.
 */
public class OfflineLockActivity extends BaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_offline_device)
    ListViewForScrollView mLvOfflineDevice;
    /**
     * Replaced, not just refreshed, when onResume loads the cache file, because each adapter keeps
     * the list it was built with.
     */
    private OfflineDeviceAdapter mOfflineDeviceAdapter;
    private Context mContext;
    /**
     * Rows shown by the adapter; getList clears and refills this same list, while the cache path
     * assigns a new one. The row click handler reads this field at tap time.
     */
    private List<OfflineDeviceBean> mOfflineDeviceBeans = new ArrayList<>();
    /**
     * JSON cache in the app's internal files directory, written by saveFile and read by onResume
     * when no user is logged in.
     */
    private static final String FILE_NAME = "offline_devices.txt";
    /**
     * Row type for entries from the server's me_list; the adapter draws these with the red user
     * icon, and TYPE_MAIN rows from fe_list with the gray one.
     */
    public final static int TYPE_LOGIN = 1;
    public final static int TYPE_MAIN = 2;

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        // Kept so the anonymous listeners and the adapter can use the activity as their Context.
        mContext = this;
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_offline_lock;
    }

    /**
     * Sets up the header and attaches the adapter to the still-empty list; the rows arrive later
     * from onResume.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("单机车位锁");
        mOfflineDeviceAdapter = new OfflineDeviceAdapter(mOfflineDeviceBeans);
        mLvOfflineDevice.setAdapter(mOfflineDeviceAdapter);
        // Tapping a row opens its lock, the same as pressing that row's open button.
        mLvOfflineDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With Bluetooth off only the dialog appears; option 1 just hides it, option 2
                // hides it and asks to turn Bluetooth on, and the user must tap the row again
                // afterwards.
                if (!Utils.isBleOpen(mContext)) {
                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_dialog_option1:
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    DialogUtil.hideLoadingDialog();
                                    Utils.openBle(mContext);
                                    break;
                            }
                        }
                    });
                    return;
                }
                // position indexes the activity's list field, which lines up with the adapter's
                // rows as long as both refer to the same list.
                openLock(mOfflineDeviceBeans.get(position).getDevice_sn(), mOfflineDeviceBeans.get(position).getDevice_psw());
            }
        });
    }

    /**
     * Reloads the rows each time the activity returns to the front, so they follow the current
     * login state and the latest server data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Logged-in users get server data, which also rewrites the cache; otherwise the last
        // cached list is shown.
        if (CApp.getInstance().isLogin()) {
            getList();
        } else {
            File file = new File(getFilesDir(), FILE_NAME);
            // With no cache file the list is left as it was, which is empty on a first visit.
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    // The whole file is read in one call, into a buffer sized by available(),
                    // which for a local file is its remaining length.
                    int length = in.available();
                    byte[] buffer = new byte[length];
                    in.read(buffer);
                    String res = EncodingUtils.getString(buffer, "UTF-8");
                    // The cache holds a JSON array of OfflineDeviceBean as written by getList; a
                    // parse failure is caught below and leaves the previous list in place.
                    mOfflineDeviceBeans = new Gson().fromJson(res, new TypeToken<List<OfflineDeviceBean>>() {
                    }.getType());
                    // The old adapter still points at the old list, so a new one is set for the
                    // view to show the loaded rows.
                    mOfflineDeviceAdapter = new OfflineDeviceAdapter(mOfflineDeviceBeans);
                    mLvOfflineDevice.setAdapter(mOfflineDeviceAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests the account's devices on an IO thread and handles the reply on the main thread,
     * where the shared list and the adapter may be touched. A success rebuilds the list, saves it
     * and refreshes the view; a failure code shows the server message.
     */
    private void getList() {
        RetrofitHelper.jsonApi()
                .getDeviceStandalone(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceStandaloneBean>() {
                    @Override
                    protected void onSuc(String retMsg, DeviceStandaloneBean deviceStandaloneBean) {
                        // Cleared in place so the adapter, which holds this same list, sees the
                        // new rows after notifyDataSetChanged.
                        mOfflineDeviceBeans.clear();
                        List<DeviceStandaloneBean.MeListBean> me_list = deviceStandaloneBean.getMe_list();
                        // A null or empty me_list adds nothing, and fe_list is still processed.
                        if (me_list != null && me_list.size() > 0) {
                            // Entries are copied in order, me_list first; for example two me_list
                            // entries and one fe_list entry give rows 0 and 1 as TYPE_LOGIN and
                            // row 2 as TYPE_MAIN.
                            for (int i = 0; i < me_list.size(); i++) {
                                OfflineDeviceBean offlineDeviceBean = new OfflineDeviceBean();
                                offlineDeviceBean.setDevice_id(me_list.get(i).getDevice_id());
                                offlineDeviceBean.setDevice_psw(me_list.get(i).getDevice_psw());
                                offlineDeviceBean.setDevice_sn(me_list.get(i).getDevice_sn());
                                offlineDeviceBean.setDevice_memo(me_list.get(i).getDevice_memo());
                                offlineDeviceBean.setType(TYPE_LOGIN);
                                mOfflineDeviceBeans.add(offlineDeviceBean);
                            }
                        }
                        List<DeviceStandaloneBean.MeListBean> fe_list = deviceStandaloneBean.getFe_list();
                        if (fe_list != null && fe_list.size() > 0) {
                            for (int i = 0; i < fe_list.size(); i++) {
                                OfflineDeviceBean offlineDeviceBean = new OfflineDeviceBean();
                                offlineDeviceBean.setDevice_id(fe_list.get(i).getDevice_id());
                                offlineDeviceBean.setDevice_psw(fe_list.get(i).getDevice_psw());
                                offlineDeviceBean.setDevice_sn(fe_list.get(i).getDevice_sn());
                                offlineDeviceBean.setDevice_memo(fe_list.get(i).getDevice_memo());
                                offlineDeviceBean.setType(TYPE_MAIN);
                                mOfflineDeviceBeans.add(offlineDeviceBean);
                            }
                        }

                        // The cache is rewritten on every success, even when both lists are empty,
                        // so a later logged-out visit shows the rows from the last server reply.
                        String json = new Gson().toJson(mOfflineDeviceBeans);
                        saveFile(json);
                        // Must come after the refill, because the adapter reads the size and items
                        // straight from the list.
                        mOfflineDeviceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String retCode, String retMsg) {
                        ToastUtil.showShort(mContext, retMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(final Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Overwrites the cache file with the given JSON; any exception is printed and otherwise
     * ignored.
     */
    private void saveFile(String json_msg) {
        File file = new File(getFilesDir(), FILE_NAME);

        try (OutputStream output = new FileOutputStream(file)) {
            output.write(json_msg.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the header back icon, the header option text and the bind button. Both bind entries
     * need a login and Bluetooth: without login they open LoginActivity, and with Bluetooth off
     * they show the same dialog as a row tap.
     */
    @OnClick({R.id.iv_header_back, R.id.tv_header_option, R.id.tv_bind_chewei})
    public void onClick(View view) {

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_bind_chewei:
            case R.id.tv_header_option:
                if (CApp.getInstance().isLogin()) {
                    if (!Utils.isBleOpen(mContext)) {
                        DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogUtil.hideLoadingDialog();
                                        Utils.openBle(mContext);
                                        break;
                                }
                            }
                        });
                        return;
                    }
                    // The bundle is empty here, so BindingParkingActivity gets no extras from this
                    // screen.
                    startActivity(BindingParkingActivity.class, bundle);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Asks the server to unbind the device; on success it shows the message and calls getList,
     * which refreshes both the rows and the cache.
     */
    private void unbind(String device_id) {
        RetrofitHelper.jsonApi()
                .postDeviceStandalonUnbind(user_id, user_token, device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UnbindBean>() {
                    @Override
                    protected void onSuc(String retMsg, UnbindBean unbindBean) {
                        ToastUtil.showShort(mContext, retMsg);
                        getList();
                    }

                    @Override
                    protected void onFail(String retCode, String retMsg) {
                        ToastUtil.showShort(mContext, retMsg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(final Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Starts UnLockingOfflineActivity with the serial, the password and is_ble_scan, which is true
     * exactly when CApp.checkExist returns false for that serial.
     */
    private void openLock(String device_sn, String pwd) {
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", device_sn);
        bundle.putString("pwd", pwd);
        if (!CApp.checkExist(device_sn)) {
            bundle.putBoolean("is_ble_scan", true);
        } else {
            bundle.putBoolean("is_ble_scan", false);
        }
        startActivity(UnLockingOfflineActivity.class, bundle);
    }

    /**
     * Same extras and is_ble_scan rule as openLock, but starts CloseOfflineActivity.
     */
    private void closeLock(String device_sn, String pwd) {
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", device_sn);
        bundle.putString("pwd", pwd);
        if (!CApp.checkExist(device_sn)) {
            bundle.putBoolean("is_ble_scan", true);
        } else {
            bundle.putBoolean("is_ble_scan", false);
        }
        startActivity(CloseOfflineActivity.class, bundle);
    }

    /**
     * Inner rather than static so getView can reach the activity's mContext, openLock, closeLock,
     * unbind and startActivity.
     */
    class OfflineDeviceAdapter extends BaseAdapter {
        /**
         * Shadows the activity field and is the list given at construction; the activity must
         * either change this list in place or replace it together with the adapter.
         */
        private List<OfflineDeviceBean> mOfflineDeviceBeans;

        OfflineDeviceAdapter(List<OfflineDeviceBean> offlineDeviceBeans) {
            mOfflineDeviceBeans = offlineDeviceBeans;
        }

        @Override
        public int getCount() {
            return mOfflineDeviceBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return mOfflineDeviceBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, since rows carry no stable key here.
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, hence the SuppressLint; the holder is stored as the
                // tag so recycled views skip the lookups.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_offline_device, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTvDeviceNum.setText(String.format("车位锁编码：%s", mOfflineDeviceBeans.get(position).getDevice_sn()));
            holder.mTvDeviceName.setText(mOfflineDeviceBeans.get(position).getDevice_memo());
            // TYPE_LOGIN rows get the red icon, and every other type, including TYPE_MAIN, gets
            // the gray one.
            if (mOfflineDeviceBeans.get(position).getType() == TYPE_LOGIN) {
                holder.mIvUserIcon.setImageResource(R.drawable.ic_user_red);
            } else {
                holder.mIvUserIcon.setImageResource(R.drawable.ic_user_gray);
            }
            // Close button: the same Bluetooth check as a row tap, then closeLock for this row.
            holder.mTvLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isBleOpen(mContext)) {
                        DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogUtil.hideLoadingDialog();
                                        Utils.openBle(mContext);
                                        break;
                                }
                            }
                        });
                        return;
                    }
                    closeLock(mOfflineDeviceBeans.get(position).getDevice_sn(), mOfflineDeviceBeans.get(position).getDevice_psw());
                }
            });

            // Open button: same check, then openLock, matching a tap on the row itself.
            holder.mTvUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isBleOpen(mContext)) {
                        DialogUtil.showDialog(mContext, R.drawable.ic_dialog_3, "请开启蓝牙", 3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogUtil.hideLoadingDialog();
                                        Utils.openBle(mContext);
                                        break;
                                }
                            }
                        });
                        return;
                    }
                    openLock(mOfflineDeviceBeans.get(position).getDevice_sn(), mOfflineDeviceBeans.get(position).getDevice_psw());
                }
            });
            // Unbinding needs a login; without one the user is sent to LoginActivity.
            holder.mTvUnbind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CApp.getInstance().isLogin()) {
                        // The id is read before the dialog opens, so a confirmed unbind targets
                        // the tapped row even if the list is reloaded meanwhile.
                        final String device_id = mOfflineDeviceBeans.get(position).getDevice_id();
                        DialogUtil.showDialog(mContext, R.drawable.ic_dialog_4, "确认是否解绑？", 8, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogUtil.hideLoadingDialog();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogUtil.hideLoadingDialog();
                                        unbind(device_id);
                                        break;
                                }
                            }
                        });
                    } else {
                        startActivity(LoginActivity.class, new Bundle());
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds one row's widgets so they are looked up once per inflated view.
         */
        class ViewHolder {
            @BindView(R.id.tv_device_num)
            TextView mTvDeviceNum;
            @BindView(R.id.tv_unlock)
            SuperTextView mTvUnlock;
            @BindView(R.id.tv_unbind)
            SuperTextView mTvUnbind;
            @BindView(R.id.tv_lock)
            SuperTextView mTvLock;
            @BindView(R.id.iv_user_icon)
            ImageView mIvUserIcon;
            @BindView(R.id.tv_device_name)
            TextView mTvDeviceName;

            ViewHolder(View view) {
                // Fills the fields through
                // OfflineLockActivity$OfflineDeviceAdapter$ViewHolder_ViewBinding, which throws if
                // any of the six ids is missing from the row.
                ButterKnife.bind(this, view);
            }
        }
    }
}
