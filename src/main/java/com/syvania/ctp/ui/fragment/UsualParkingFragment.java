/*
 * Shows a pull-to-refresh list of parking devices gathered from one server call. On first load or
 * pull-down, getDeviceOften requests the user's devices off the main thread. It then flattens five
 * lists from the reply (berthlocks, underway, my, collect and used) into one shared list of common
 * entries, tags each entry with a type number, and hands the result to the adapter. An empty-state
 * label appears when that list ends up empty, and every result path closes the refresh indicator.
 */
package com.syvania.ctp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.UsualParkingAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseFragment;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceOftenBean;
import com.syvania.ctp.entity.UsualCommonBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常用Fragment
 *
 */

public class UsualParkingFragment extends BaseFragment {

    @BindView(R.id.recycler_parking)
    LRecyclerView mRecyclerParking;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;

    /**
     * Set true before every fetch in this class, so a successful reply clears the old entries
     * before adding new ones.
     */
    private boolean isRefresh;

    private UsualParkingAdapter mUsualParkingAdapter;
    /**
     * The one list the adapter shows; each fetch refills it in place rather than replacing it.
     */
    private List<UsualCommonBean> mUsualCommonBeans = new ArrayList<>();

    /**
     * These five fields are overwritten by the lists in each reply and are read only while
     * building the entries.
     */
    private List<DeviceOftenBean.DeviceListMyBean> mDevice_list_my = new ArrayList<>(); 					//常用我的车位
    private List<DeviceOftenBean.DeviceListCollectBean> mDevice_list_collect = new ArrayList<>(); 		//收藏我的车位
    private List<DeviceOftenBean.DeviceListUsedBean> mDevice_list_used = new ArrayList<>(); 			//        添加过的车位
    private List<DeviceOftenBean.DeviceListUnderWayBean> mDevice_list_underway = new ArrayList<>(); 	//        顺路车位
    private List<DeviceOftenBean.DeviceListBerthlockBean> mBerthlocks = new ArrayList<>(); 	//       地锁

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_usual_parking;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the divider, which needs a Context.
        mContext = context;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mUsualParkingAdapter = new UsualParkingAdapter(getActivity());
        mUsualParkingAdapter.setDataList(mUsualCommonBeans);
        // LRecyclerView takes the wrapping adapter rather than the item adapter directly.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mUsualParkingAdapter);
        mRecyclerParking.setAdapter(mLRecyclerViewAdapter);
        // A transparent divider, so it adds space between items without drawing anything; its
        // height and padding come from dimension resources.
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_10dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColorResource(android.R.color.transparent)
                .build();
        mRecyclerParking.setHasFixedSize(true);
        mRecyclerParking.addItemDecoration(divider);
        mRecyclerParking.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pulling down repeats the first load, marked as a refresh so the list is replaced rather
        // than appended to.
        mRecyclerParking.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getDeviceOften();
            }
        });

    }

    @Override
    protected void doBusiness() {
        isRefresh = true;
        getDeviceOften();
    }


    private void getDeviceOften() {
        // The request runs on an IO thread and the callbacks on the main thread because they
        // update views. The first action handles replies through onSuc and onFail, and the second
        // handles a thrown error.
        RetrofitHelper.jsonV2Api().berthlocksOften(CApp.getUserId_2(), CApp.getUserToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseAction<DeviceOftenBean>() {
            @Override
            protected void onSuc(String msg, DeviceOftenBean bean) {
                // The flag is reset here, so a later success without a new refresh would add to
                // the existing entries.
                if (isRefresh) {
                    mUsualCommonBeans.clear();
                    isRefresh = false;
                }
                mBerthlocks = bean.getBerthlocks();
                // A null or empty list in the reply is skipped and contributes no entries.
                if (mBerthlocks != null && mBerthlocks.size() > 0) {
                    for (int i = 0; i < mBerthlocks.size(); i++) {
                        UsualCommonBean usualCommonBean = new UsualCommonBean();
                        usualCommonBean.setDevice_id(mBerthlocks.get(i).getDevice_id());
                        usualCommonBean.setPark_name(mBerthlocks.get(i).getPark_name());
                        usualCommonBean.setDevice_sn(mBerthlocks.get(i).getDevice_sn());
                        usualCommonBean.setDevice_name(mBerthlocks.get(i).getDevice_name());
                        // The berthlock type goes into the device field, which the other lists
                        // fill from getDevice.
                        usualCommonBean.setDevice(mBerthlocks.get(i).getBerthlock_type());
                        usualCommonBean.setOpen_auth(mBerthlocks.get(i).getOpen_auth());
                        // Type numbers per source list: 1 for berthlocks and underway, 2 for my, 3
                        // for collect and 4 for used.
                        usualCommonBean.setType(1);
                        mUsualCommonBeans.add(usualCommonBean);
                    }
                }
                // Underway entries get no device name, unlike berthlock entries.
                mDevice_list_underway = bean.getDevice_list_underway();
                if (mDevice_list_underway != null && mDevice_list_underway.size() > 0) {
                    for (int i = 0; i < mDevice_list_underway.size(); i++) {
                        UsualCommonBean usualCommonBean = new UsualCommonBean();
                        usualCommonBean.setDevice_id(mDevice_list_underway.get(i).getDevice_id());
                        usualCommonBean.setPark_name(mDevice_list_underway.get(i).getPark_name());
                        usualCommonBean.setDevice_sn(mDevice_list_underway.get(i).getDevice_sn());
                        usualCommonBean.setDevice(mDevice_list_underway.get(i).getDevice());
                        usualCommonBean.setOpen_auth(mDevice_list_underway.get(i).getOpen_auth());
                        usualCommonBean.setType(1);
                        mUsualCommonBeans.add(usualCommonBean);
                    }
                }
                mDevice_list_my = bean.getDevice_list_my();
                if (mDevice_list_my != null && mDevice_list_my.size() > 0) {
                    for (int i = 0; i < mDevice_list_my.size(); i++) {
                        UsualCommonBean usualCommonBean = new UsualCommonBean();
                        usualCommonBean.setDevice_id(mDevice_list_my.get(i).getDevice_id());
                        usualCommonBean.setPark_name(mDevice_list_my.get(i).getPark_name());
                        usualCommonBean.setDevice_sn(mDevice_list_my.get(i).getDevice_sn());
                        usualCommonBean.setDevice(mDevice_list_my.get(i).getDevice());
                        usualCommonBean.setOpen_auth(mDevice_list_my.get(i).getOpen_auth());
                        usualCommonBean.setType(2);
                        mUsualCommonBeans.add(usualCommonBean);
                    }
                }
                mDevice_list_collect = bean.getDevice_list_collect();
                if (mDevice_list_collect != null && mDevice_list_collect.size() > 0) {
                    for (int i = 0; i < mDevice_list_collect.size(); i++) {
                        UsualCommonBean usualCommonBean = new UsualCommonBean();
                        usualCommonBean.setDevice_id(mDevice_list_collect.get(i).getDevice_id());
                        usualCommonBean.setPark_name(mDevice_list_collect.get(i).getPark_name());
                        usualCommonBean.setDevice_sn(mDevice_list_collect.get(i).getDevice_sn());
                        usualCommonBean.setDevice(mDevice_list_collect.get(i).getDevice());
                        usualCommonBean.setOpen_auth(mDevice_list_collect.get(i).getOpen_auth());
                        usualCommonBean.setType(3);
                        mUsualCommonBeans.add(usualCommonBean);
                    }
                }
                mDevice_list_used = bean.getDevice_list_used();
                if (mDevice_list_used != null && mDevice_list_used.size() > 0) {
                    for (int i = 0; i < mDevice_list_used.size(); i++) {
                        UsualCommonBean usualCommonBean = new UsualCommonBean();
                        usualCommonBean.setDevice_id(mDevice_list_used.get(i).getDevice_id());
                        usualCommonBean.setPark_name(mDevice_list_used.get(i).getPark_name());
                        usualCommonBean.setDevice_sn(mDevice_list_used.get(i).getDevice_sn());
                        usualCommonBean.setDevice(mDevice_list_used.get(i).getDevice());
                        usualCommonBean.setOpen_auth(mDevice_list_used.get(i).getOpen_auth());
                        usualCommonBean.setType(4);
                        mUsualCommonBeans.add(usualCommonBean);
                    }
                }
                // Entries keep the order of the source lists. With 2 berthlocks, 1 underway and 3
                // collected devices, the list holds 6 entries typed 1, 1, 1, 3, 3, 3, and the
                // empty label stays hidden.
                if (mUsualCommonBeans.size() > 0) {
                    mTvEmpty.setVisibility(View.GONE);
                } else {
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
                // The same list instance is passed again after being refilled.
                mUsualParkingAdapter.setDataList(mUsualCommonBeans);
                // Each of the three result paths ends with this call, so the pull-down indicator
                // is closed whether the request succeeded, failed or threw.
                mRecyclerParking.refreshComplete(0);
            }

            @Override
            protected void onFail(String code, String msg) {
                // A failure reply leaves the current entries on screen and only shows its message;
                // isRefresh stays true, so the next successful reply still clears them.
                ToastUtil.showShort(getActivity(), msg);
                mRecyclerParking.refreshComplete(0);
            }
        }, new BaseThrowableAction() {
            @Override
            public void call(Throwable throwable) {
                // The base action deals with the error first, and then the refresh is closed here.
                super.call(throwable);
                mRecyclerParking.refreshComplete(0);
            }
        });
    }


    @Override
    protected void destroyBusiness() {

    }


}
