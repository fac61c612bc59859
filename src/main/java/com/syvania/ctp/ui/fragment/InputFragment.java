/*
 * Manual entry screen for unlocking a berth lock. The user types a device code or picks a nearby
 * lock, and unlock sends the code through chained network calls. getberthlockInfo reads the device
 * type and passes type "1" to berthlockDue and type "2" to berthlockClosePay. Each builds a Bundle
 * and opens UnLockingV2Activity or a fee payment activity. BLE_FOUND events feed getMacDevice,
 * which collects locks in CApp's shared list that also backs the list view.
 */
package com.syvania.ctp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.NearByAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseFragment;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthDeviceBean;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.entity.BerthlockInfo;
import com.syvania.ctp.helper.DeviceHelper;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.FeePay1V2Activity;
import com.syvania.ctp.ui.parking.FeePayV2Activity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.InputCodeView;
import com.syvania.ctp.widget.SuperTextView;

import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手动输入
 */
public class InputFragment extends BaseFragment {
    @BindView(R.id.iv_turn_light)
    ImageView mIvTurnLight;
    @BindView(R.id.input_code)
    InputCodeView mInputCode;
    @BindView(R.id.tv_unlock)
    SuperTextView mTvUnlock;


    @BindView(R.id.lv_locks)
    ListView mLvLocks;
    /**
     * Rebuilt on every nearby-lock response, each time over CApp's shared list.
     */
    private NearByAdapter mNearByAdapter;

    public InputFragment() {

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The position indexes CApp's shared list directly, which matches the rows because that
        // list is the adapter's data. Picking a row fills the input with that lock's device
        // serial.
        mLvLocks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mInputCode.setText(((BerthDeviceBean.BerthlocksBean) CApp.getmMacDeviceBeanArrayList().get(position)).getDevice_sn());
            }
        });
        // Empties CApp's app-wide list on view creation, so locks collected on an earlier visit do
        // not reappear.
        CApp.getmMacDeviceBeanArrayList().clear();

        mInputCode.setInputCallBack(new InputCodeView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {

            }

            @Override
            public void onInputting(int count) {
            }
        });
    }

    @OnClick(R.id.tv_unlock)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unlock:
                String result = mInputCode.getResult();
                // Codes shorter than 10 characters never reach the network. For example,
                // "123456789" (9 characters) shows the toast and returns.
                if (TextUtils.isEmpty(result) || result.length() < 10) {
                    ToastUtil.showShort(getActivity(), "请输入10位有效编码");
                    return;
                }
                getberthlockInfo(result);
                break;
        }
    }

    private void getberthlockInfo(String device_sn) {
        // The call runs on the io scheduler and delivers on the main thread, so the callbacks can
        // touch views and start activities directly.
        RetrofitHelper.jsonV2Api()
                .berthlockInfo(device_sn, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockInfo>() {

                    @Override
                    protected void onSuc(String message, BerthlockInfo bean) {
                        // The server can report success without an info block. In that case its
                        // message is shown and nothing opens.
                        if(bean.getInfo()==null) {
                            ToastUtil.showShort(getActivity(), message);
                            return;
                        }
                        String device_type=bean.getInfo().getDevice_type();
                        // Type "1" goes to the due-fee check and type "2" to the close-payment
                        // check. Any other type ends here with nothing shown.
                        if("1".equals(device_type)){
                            berthlockDue(device_sn,bean.getInfo().getDevice_name());
                        }else if("2".equals(device_type)){
                            berthlockClosePay(device_sn);
                        }
                    }


                    @Override
                    protected void onFail(String message, String reason) {
                        // onFail shows the server's reason, while thrown errors go to the
                        // BaseThrowableAction instead.
                        ToastUtil.showShort(getActivity(), reason);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    private void berthlockDue(String  device_sn,String device_name) {
        // Sends the logged-in user's id and token with the serial, and null as the last argument.
        RetrofitHelper.jsonV2Api()
                .berthlockDue(CApp.getUserId_2(),CApp.getUserToken(),device_sn,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockDueBean>() {

                    @Override
                    protected void onSuc(String message, BerthlockDueBean bean) {
                        Bundle mbundle=new Bundle();
                        mbundle.putString("device_sn",device_sn);
                        mbundle.putString("device_name",device_name);
                        mbundle.putString("pay_money",bean.getPay_money());
                        // isBerthlock=false and operate="open" are set before the branch, so both
                        // target activities receive them.
                        mbundle.putBoolean("isBerthlock",false);
                        mbundle.putString("operate","open");
                        // is_ble_scan is the inverse of CApp.checkExist(device_sn).
                        if(!CApp.checkExist(device_sn)){
                            mbundle.putBoolean("is_ble_scan",true);
                        }else{
                            mbundle.putBoolean("is_ble_scan",false);
                        }

                        // An empty pay_no opens UnLockingV2Activity directly. Otherwise pay_no and
                        // due_id are added and FeePayV2Activity opens.
                        if(TextUtils.isEmpty(bean.getPay_no())){
                            startActivity(UnLockingV2Activity.class,mbundle);
                        }else{
                            mbundle.putString("pay_no",bean.getPay_no());
                            mbundle.putString("due_id",bean.getDue_id());
                            startActivity(FeePayV2Activity.class,mbundle);
                        }
                    }

                    @Override
                    protected void onFail(String message, String reason) {
                        ToastUtil.showShort(getActivity(), reason);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    private void berthlockClosePay(String device_sn) {
        RetrofitHelper.jsonV2Api()
                .berthlockClosePay(CApp.getUserId_2(),CApp.getUserToken(),device_sn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockClosePayBean>() {

                    @Override
                    protected void onSuc(String message, BerthlockClosePayBean bean) {
                        Bundle mbundle=new Bundle();
                        mbundle.putString("device_sn",device_sn);
                        // Unlike the berthlockDue path, this one sets isBerthlock to true.
                        mbundle.putBoolean("isBerthlock",true);
                        // A pay_no here opens FeePay1V2Activity with only due_id added. That
                        // branch sets neither is_ble_scan nor operate.
                        if(!TextUtils.isEmpty(bean.getPay_no())){//有关闭订单
                            mbundle.putString("due_id",bean.getDue_id());
                            startActivity(FeePay1V2Activity.class,mbundle);
                        }else{
                            if(!CApp.checkExist(device_sn)){
                                mbundle.putBoolean("is_ble_scan",true);
                            }else{
                                mbundle.putBoolean("is_ble_scan",false);
                            }
                            // Only this branch passes operate="close" to UnLockingV2Activity.
                            mbundle.putString("operate","close");
                            startActivity(UnLockingV2Activity.class,mbundle);
                        }

                    }

                    @Override
                    protected void onFail(String message, String reason) {
                        ToastUtil.showShort(getActivity(), reason);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @OnClick(R.id.iv_turn_light)
    public void toggleFlashLight() {
        // Same toggle as on the scan screen: the helper's state picks the call, and the icon
        // changes only when the matching torch event arrives.
        if (DeviceHelper.defaultCamera().isTorchOn()) {
            DeviceHelper.defaultCamera().torchOff(getActivity());
        } else {
            DeviceHelper.defaultCamera().torchOn(getActivity());
        }
    }

    @Subscriber(tag = "hide_soft")
    public void hideSoft(Object msg) {
        mInputCode.hideSoft();
    }

    @Subscriber(tag = "com.syvania.ctp.event.TORCH_ON")
    public void handleTorchOn(Object msg) {
        mIvTurnLight.setImageResource(R.drawable.ic_turn_on);
    }

    @Subscriber(tag = "com.syvania.ctp.event.TORCH_FF")
    public void handleTorchOff(Object msg) {
        mIvTurnLight.setImageResource(R.drawable.ic_turn_off);
    }

    /**
     * The payload is comma-separated, and only a second field starting with "CTP-" is used. For
     * "x,CTP-12345", the serial "12345" is looked up.
     */
    @Subscriber(tag= "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String mac) {
        String[] macSpiltArray=mac.split(",");
        if(macSpiltArray[1].startsWith("CTP-")){
            String deviceSN = macSpiltArray[1].substring(4);
            getMacDevice(deviceSN);
        }
    }

    private void getMacDevice(String mac) {
        RetrofitHelper.jsonV2Api()
                .berthlocksBle(CApp.getUserId_2(), CApp.getUserToken(),mac)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthDeviceBean>() {
                    @Override
                    protected void onSuc(String message, BerthDeviceBean bean) {
                        List<BerthDeviceBean.BerthlocksBean> berthlocksBeans=bean.getBerthlocks();
                        // The first returned lock decides, through CApp.isAdd2Array, whether the
                        // whole returned list is appended. A null or empty list adds nothing.
                        if(berthlocksBeans!=null){
                            if(berthlocksBeans.size()>0){
                                if(CApp.isAdd2Array(berthlocksBeans.get(0))){
                                    CApp.getmMacDeviceBeanArrayList().addAll(berthlocksBeans);
                                }
                            }
                        }

                        // The adapter is rebuilt and set on every successful response, even when
                        // nothing was added, so the list shows CApp's current contents.
                        mNearByAdapter=new NearByAdapter(getActivity(),CApp.getmMacDeviceBeanArrayList());
                        mLvLocks.setAdapter(mNearByAdapter);
                        mNearByAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String message, String reason) {
                        ToastUtil.showShort(getActivity(), reason);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_input;
    }
}
