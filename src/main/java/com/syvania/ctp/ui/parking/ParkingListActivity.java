/*
 * Shows the devices of one parking lot as a pull-to-refresh list, with the lot given by the
 * park_id extra and the title by park_name. BaseActivity's hooks run in order: initParams reads
 * the extras, initViews builds the adapter chain and refresh listener, and doBusiness starts the
 * first load. Every load goes through getList, which puts the response's device list into the
 * adapter and shows or hides an empty-state label. A pull gesture or a "refresh_parking_list"
 * string posted on the event bus reloads the list.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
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
import com.syvania.ctp.adapter.ParkingAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.IndexParkBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkingListActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.recycler_parking)
    LRecyclerView mRecyclerParking;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private ParkingAdapter mParkingAdapter;
    private Context mContext;

    /**
     * Starts as an empty list so the adapter has data before the first response arrives. Each
     * successful load replaces this reference with the list from the response, which is then
     * handed to the adapter.
     */
    private List<IndexParkBean.DeviceListBean> mDevice_list = new ArrayList<>();
    /**
     * Set by the pull gesture and cleared only in onSuc, so it stays true after a failed or
     * errored load until a later load succeeds.
     */
    private boolean isRefresh;
    private String park_id, park_name;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_detail;
    }

    @Override
    protected void initParams(Bundle extras, Bundle savedInstanceState) {
        mContext = this;
        // Bundle.getString returns null for an absent key, so park_id would be sent to the request
        // as null.
        park_id = extras.getString("park_id");
        park_name = extras.getString("park_name");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText(park_name);

        mParkingAdapter = new ParkingAdapter(mContext);
        mParkingAdapter.setDataList(mDevice_list);

        // The LRecyclerView is given this wrapper rather than ParkingAdapter itself, so that it
        // can add its pull-to-refresh header around the rows.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mParkingAdapter);
        mRecyclerParking.setAdapter(lRecyclerViewAdapter);

        // Height and padding both use the same dimension and the colour is transparent, so no
        // visible line is drawn between rows.
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_padding_0dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColorResource(android.R.color.transparent)
                .build();

        mRecyclerParking.setHasFixedSize(true);
        //设置分割线
        mRecyclerParking.addItemDecoration(divider);
        mRecyclerParking.setLayoutManager(new LinearLayoutManager(mContext));
        // The flag is set before the reload so that onSuc can tell this load came from the
        // gesture.
        mRecyclerParking.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getList();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The initial load does not set isRefresh, but refreshComplete is still called on
        // whichever outcome arrives.
        getList();
    }

    /**
     * Each call fetches the whole device list again; there is no paging. A server failure shows
     * its message as a toast and stops the refresh indicator. A thrown error is passed to
     * BaseThrowableAction and also stops the refresh indicator.
     */
    private void getList() {
        RetrofitHelper.jsonApi().getParkInfoIndex(CApp.getUserId_2(), CApp.getUserToken(), park_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<IndexParkBean>() {
                    @Override
                    protected void onSuc(String msg, IndexParkBean bean) {
                        if (isRefresh) {
                            mDevice_list.clear();
                            isRefresh = false;
                        }

                        // The reference is replaced rather than filled in place, so the adapter
                        // must be handed the new list below.
                        mDevice_list = bean.getPark_info().getDevice_list();

                        // Example: a response with 0 devices makes tv_empty visible, and the
                        // adapter still receives that empty list, so old rows disappear.
                        if (mDevice_list.size() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }

                        mParkingAdapter.setDataList(mDevice_list);
                        // Success, onFail and the throwable handler each call refreshComplete, so
                        // whichever outcome arrives stops the refresh indicator.
                        mRecyclerParking.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // On failure the list and the empty label keep whatever the last
                        // successful load left.
                        ToastUtil.showShort(mContext, msg);
                        mRecyclerParking.refreshComplete(0);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mRecyclerParking.refreshComplete(0);
                    }
                });

    }


    @OnClick({R.id.iv_header_back, R.id.iv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            // The option icon is bound to this handler but its click does nothing.
            case R.id.iv_header_option:
                break;
        }
    }

    /**
     * Every String posted on the event bus reaches this method, and only the exact tag reloads the
     * list. This reload does not set isRefresh.
     */
    @Subscriber
    void refreshData(String refresh) {
        if (refresh.equals("refresh_parking_list")) {
            getList();
        }
    }

}
