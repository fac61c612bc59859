/*
 * Shows the user's current parking orders in a pull-to-refresh list and handles the actions raised
 * from those rows. getOrders reloads on every resume, on pull-to-refresh and on the
 * "refresh_order" event, merging dues tagged type 1 ahead of visitors tagged type 2. EventBus
 * subscribers respond to row actions: confirming a lock close opens UnLockingV2Activity,
 * cancelling calls the relieve API, and paying fetches due info and then opens PayActivity. Each
 * network call runs on the io scheduler, delivers on the main thread, and uses the inherited
 * user_id and user_token.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.CurrentOrderAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BerthDeviceBean;
import com.syvania.ctp.entity.BerthlockDueInfoBean;
import com.syvania.ctp.entity.ParkingNowBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.PayActivity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.parking.UnlockActivity;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrentOrderActivity extends BaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.recycler_order)
    LRecyclerView mRecyclerOrder;

    private CurrentOrderAdapter mCurrentOrderAdapter;
    private Context mContext;

    /**
     * Handed to the adapter, and replaced with a fresh list on every successful load.
     */
    private List<ParkingNowBean.VisitorsBean> mCurrentOrderBeans = new ArrayList<>();
    /**
     * Set by pull-to-refresh and by the "refresh_order" event, and cleared after a successful load
     * or an exception.
     */
    private boolean isRefresh;
    /**
     * Read from the "isBack" extra, and decides what the back button does.
     */
    private boolean mIsBack;
    /**
     * Holds the payment number from the most recent "pay_info" response, which is also passed to
     * PayActivity.
     */
    private String pay_no;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_current_order;
    }

    @Override
    protected void initParams(Bundle args, Bundle savedInstanceState) {
        mContext = this;
        // A missing "isBack" key yields false, which makes back go to UnlockActivity.
        mIsBack = args.getBoolean("isBack");
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("当前订单");

        mCurrentOrderAdapter = new CurrentOrderAdapter(mContext);
        // The adapter starts out with the empty list, and rows only appear once getOrders succeeds
        // in onResume.
        mCurrentOrderAdapter.setDataList(mCurrentOrderBeans);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCurrentOrderAdapter);
        mRecyclerOrder.setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_padding_0dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#E5E5E5"))
                .build();
        mRecyclerOrder.setHasFixedSize(true);
        mRecyclerOrder.addItemDecoration(divider);
        mRecyclerOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // Every getOrders callback calls refreshComplete, so the pull indicator stops whether the
        // load succeeds, fails or throws.
        mRecyclerOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;

                getOrders();
            }
        });
    }

    @OnClick({R.id.iv_header_back})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_header_back) {
            // With isBack the screen just closes; otherwise it opens UnlockActivity with a
            // slide-in-from-left animation.
            if (mIsBack) {
                finish();
            } else {
                finish(false);
                startActivity(UnlockActivity.class);

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    /**
     * Same effect as pulling to refresh, triggered from elsewhere through the "refresh_order" tag.
     */
    @Subscriber(tag = "refresh_order")
    void refreshData(Object o) {
        isRefresh = true;

        getOrders();
    }

    /**
     * Asks for confirmation before closing the lock for the given row, and the isFinishing check
     * keeps the dialog from opening on a closing activity.
     */
    @Subscriber(tag = "finish_lock")
    void finishLock(final ParkingNowBean.VisitorsBean orderListBean) {
        if (!isFinishing()) {
            DialogUtil.showDialog(mContext, R.drawable.ic_dialog_1, "确认车已经驾离车位？", 1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = v.getId();
                    // The first option only dismisses the dialog, while the second also starts the
                    // close-lock screen.
                    if (i == R.id.tv_dialog_option1) {
                        DialogUtil.hideLoadingDialog();
                    } else if (i == R.id.tv_dialog_option2) {
                        DialogUtil.hideLoadingDialog();

                        Intent intentLocking = new Intent(mContext, UnLockingV2Activity.class);
                        Bundle orderBundle = new Bundle();
                        String device_sn = orderListBean.getDevice_sn();
                        orderBundle.putString("device_sn", device_sn);
                        orderBundle.putString("operate", "close");
                        // is_ble_scan is true exactly when CApp.checkExist does not know this
                        // device_sn, for example a lock not yet found by a scan.
                        if (!CApp.checkExist(device_sn)) {
                            orderBundle.putBoolean("is_ble_scan", true);
                        } else {
                            orderBundle.putBoolean("is_ble_scan", false);
                        }

                        intentLocking.putExtras(orderBundle);
                        mContext.startActivity(intentLocking);
                    }
                }
            });
        }
    }

    /**
     * Releases the row's occupancy by due id; on success it shows the server message and closes
     * this screen, and on failure it shows the second message.
     */
    @Subscriber(tag = "cancel_zhanyong")
    private void cancelZhanyong(ParkingNowBean.VisitorsBean visitorsBean) {
        RetrofitHelper.jsonV2Api().berthlockDueRelieve(user_id, user_token, visitorsBean.getDue_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<Object>() {
                    @Override
                    protected void onSuc(String msg, Object o) {
                        ToastUtil.showShort(mContext, msg);

                        finish();
                    }

                    @Override
                    protected void onFail(String msg, String msg1) {
                        ToastUtil.showShort(mContext, msg1);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Subscriber(tag = "pay_info")
    private void payInfo(ParkingNowBean.VisitorsBean visitorsBean) {
        // Only the due id from the event's row is used; the amounts shown on the payment screen
        // come from the server.
        final String due_id = visitorsBean.getDue_id();

        RetrofitHelper.jsonV2Api().berthlockDueInfo(user_id, user_token, due_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthlockDueInfoBean>() {
                    @Override
                    protected void onSuc(String msg, BerthlockDueInfoBean berthlockDueInfoBean) {
                        // When the response has no pay section nothing happens, and the user stays
                        // on this screen.
                        if (berthlockDueInfoBean.getPay() != null) {
                            pay_no = berthlockDueInfoBean.getPay().getPay_no();

                            Bundle mBundle = new Bundle();
                            // PayActivity receives type 2 along with the receivable amount, the
                            // pay number and the due id taken from the response's due section.
                            mBundle.putInt("type", 2);
                            mBundle.putString("money", berthlockDueInfoBean.getPay().getReceivable());
                            mBundle.putString("pay_no", pay_no);
                            mBundle.putString("due_id", berthlockDueInfoBean.getDue().getDue_id());
                            startActivity(PayActivity.class, mBundle);
                            finish(false);
                        }
                    }

                    @Override
                    protected void onFail(String msg, String msg1) {
                        ToastUtil.showShort(mContext, msg1);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Looks up berth locks by the BLE identifier and appends every returned lock to CApp's shared
     * list, but only when CApp.isAdd2Array accepts the first one.
     */
    private void getMacDevice(String macAddress) {
        RetrofitHelper.jsonV2Api().berthlocksBle(CApp.getUserId_2(), CApp.getUserToken(), macAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BerthDeviceBean>() {
                    @Override
                    protected void onSuc(String msg, BerthDeviceBean berthDeviceBean) {
                        List<BerthDeviceBean.BerthlocksBean> berthlocksBeanList
                                = berthDeviceBean.getBerthlocks();

                        // An empty or null result leaves the shared list unchanged.
                        if (berthlocksBeanList != null && berthlocksBeanList.size() > 0) {
                            if (CApp.isAdd2Array(berthlocksBeanList.get(0))) {
                                CApp.getmMacDeviceBeanArrayList().addAll(berthlocksBeanList);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, String msg1) {
                        ToastUtil.showShort(mContext, msg1);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    @Subscriber(tag = "com.syvania.ctp.event.BLE_FOUND")
    void onBleLockFound(String bluetooth) {
        // The payload must contain a comma, because the part after the first comma is used; for
        // example "x,CTP-A1" gives "CTP-A1" and then "A1" is looked up.
        String mac_address = bluetooth.split(",")[1];

        // Names without the "CTP-" prefix are ignored, and substring(4) drops exactly that prefix.
        if (mac_address.startsWith("CTP-")) {
            getMacDevice(mac_address.substring(4));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means returning from the pay or unlock screens shows the
        // current state.
        getOrders();
    }

    private void getOrders() {
        // Uses the last saved location, and falls back to "0.00" for either coordinate if none is
        // stored.
        String latitude = (String) SPUtil.get(mContext, "sp_latest_latitude", "0.00");
        String longitude = (String) SPUtil.get(mContext, "sp_latest_longitude", "0.00");

        RetrofitHelper.jsonV2Api().parkingNow(user_id, user_token, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkingNowBean>() {
                    @Override
                    protected void onSuc(String msg, ParkingNowBean parkingNowBean) {
                        // The old list is emptied on refresh, and a fresh list is built on every
                        // success, so entries never pile up across loads.
                        if (isRefresh) {
                            mCurrentOrderBeans.clear();

                            isRefresh = false;
                        }
                        mCurrentOrderBeans = new ArrayList<>();

                        // Dues come first, tagged type 1, and visitors follow, tagged type 2; for
                        // example two dues and one visitor give three rows typed 1, 1, 2.
                        List<ParkingNowBean.VisitorsBean> payOrders = parkingNowBean.getDues();
                        if (payOrders != null && payOrders.size() > 0) {
                            for (int i = 0; i < payOrders.size(); i++) {
                                ParkingNowBean.VisitorsBean payBean
                                        = payOrders.get(i);

                                payBean.setType(1);

                                mCurrentOrderBeans.add(payBean);
                            }
                        }

                        List<ParkingNowBean.VisitorsBean> freeOrders = parkingNowBean.getVisitors();
                        if (freeOrders != null && freeOrders.size() > 0) {
                            for (int i = 0; i < freeOrders.size(); i++) {
                                ParkingNowBean.VisitorsBean freeBean
                                        = freeOrders.get(i);

                                freeBean.setType(2);

                                mCurrentOrderBeans.add(freeBean);
                            }
                        }

                        // The adapter is pointed at the new list because the field now refers to a
                        // different instance than the one set in initViews.
                        mCurrentOrderAdapter.setDataList(mCurrentOrderBeans);
                        mRecyclerOrder.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String msg, String msg1) {
                        // On failure isRefresh is left set, so the next successful load still
                        // empties the old list first.
                        ToastUtil.showShort(mContext, msg1);
                        mRecyclerOrder.refreshComplete(0);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Clearing the flag here keeps a later resume from being treated as a
                        // refresh.
                        isRefresh = false;
                        mRecyclerOrder.refreshComplete(0);
                    }
                });
    }
}
