/*
 * Shows the user's bound cars, fetched with user_id and user_token, in a pull-to-refresh list, and
 * opens the add-car screen from the header. getCars is the only loader here: it runs on every
 * onResume, on each pull-down and when an EventBus string equal to "refresh_car_list" arrives, and
 * each trigger sets isRefresh first. A successful response replaces mListBeans, is handed to the
 * adapter and toggles the empty-state text. mCarsSubscription keeps only the newest request alive.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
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
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.CarListAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.BindCarBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Describe 绑定车辆列表
 */
public class CarListActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.recycler_cars)
    LRecyclerView mRecyclerCars;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;


    /**
     * Backing list for the adapter. It starts empty and each successful response replaces it
     * rather than filling it.
     */
    private List<BindCarBean.ListBean> mListBeans = new ArrayList<>();
    private CarListAdapter mCarListAdapter;
    private Context mContext;
    /**
     * Set before each load. The next success clears the old list and resets this flag to false.
     */
    private boolean isRefresh;
    /**
     * Handle of the newest getMyCarList request, kept so it can be cancelled on reload or on
     * destroy.
     */
    private Subscription mCarsSubscription;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_list;
    }

    @Override
    protected void initParams(Bundle intent, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("车辆列表");
        mIvHeaderOption.setImageResource(R.drawable.ic_member_add);
        mIvHeaderOption.setVisibility(View.VISIBLE);
        // The adapter starts on the empty mListBeans, so the list draws empty until the first
        // response arrives.
        mCarListAdapter = new CarListAdapter(mContext);
        mCarListAdapter.setDataList(mListBeans);
        // The recycler is given this wrapper, not CarListAdapter itself. Data updates still go
        // through mCarListAdapter.setDataList.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mCarListAdapter);
        mRecyclerCars.setAdapter(lRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_padding_0dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#E5E5E5"))
                .build();
        mRecyclerCars.setHasFixedSize(true);
        mRecyclerCars.addItemDecoration(divider);
        mRecyclerCars.setLayoutManager(new LinearLayoutManager(mContext));

        // A pull-down reloads the whole list rather than appending to it.
        mRecyclerCars.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                getCars();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    /**
     * Strings other than "refresh_car_list" are ignored. A match forces a full reload.
     */
    @Subscriber
    private void refreshList(String msg) {
        if (msg.equals("refresh_car_list")) {
            isRefresh = true;
            getCars();
        }
    }

    /**
     * Requests the user's cars on the io scheduler and handles the result on the main thread.
     * Success, server failure and a thrown error all end the pull-to-refresh with refreshComplete(0).
     * A request still under way is dropped when a new one starts or the screen closes.
     */
    private void getCars() {
        // The previous request is cancelled first, so two quick triggers, such as onResume
        // followed by a pull-down, cannot both deliver results.
        if (mCarsSubscription != null) {
            mCarsSubscription.unsubscribe();
        }
        mCarsSubscription = RetrofitHelper.jsonApi().getMyCarList(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BindCarBean>() {
                    @Override
                    protected void onSuc(String code, BindCarBean bean) {
                        if (isRefresh) {
                            mListBeans.clear();
                            isRefresh = false;
                        }
                        // The response list replaces mListBeans outright. A null list and an empty
                        // list both show the empty text below.
                        mListBeans = bean.getList();
                        if (mListBeans != null && mListBeans.size() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        // The adapter is pointed at the new list object because mListBeans no
                        // longer refers to the one it held.
                        mCarListAdapter.setDataList(mListBeans);
                        // All three outcomes call refreshComplete, so the pull-to-refresh header
                        // is stopped whether the load succeeds or fails.
                        mRecyclerCars.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // A server-reported failure leaves the current list and the empty-text
                        // state as they were.
                        ToastUtil.showShort(mContext, msg);
                        mRecyclerCars.refreshComplete(0);
                    }

                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable error) {
                        super.call(error);
                        mRecyclerCars.refreshComplete(0);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up cars added in AddCarActivity once the user comes
        // back.
        isRefresh = true;
        getCars();
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before super.onDestroy, so a late response does not reach the
        // views of a closed screen.
        if (mCarsSubscription != null) {
            mCarsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_header_back, R.id.iv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back://返回
                finish();
                break;
            case R.id.iv_header_option://添加车辆
                // Opens the add-car screen with no extras, unlike CarNoListActivity, which passes
                // dontSave.
                startActivity(AddCarActivity.class);
                break;
            default:
                break;
        }
    }


}
