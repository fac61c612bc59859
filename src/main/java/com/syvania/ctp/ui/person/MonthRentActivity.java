/*
 * Lists the user's monthly parking rentals and rental applications, fetched from the server on
 * every resume and on every pull-to-refresh. getDeviceMonth requests both lists and merges them
 * into mCommonRentListBeans, tagging each row by its source. It hands the merged list to the
 * adapter and switches between the empty layout and the list layout by whether any rows came back.
 * Every outcome ends the refresh spinner: success, a failure message or a thrown error. The header
 * opens a detail page in WebViewActivity, and both apply buttons open ApplyMonthRentActivity.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.DeviceMonthRentAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CommonRentListBean;
import com.syvania.ctp.entity.DeviceListRentBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 月租车位
 */
public class MonthRentActivity extends BaseActivity {

    /**
     * Set to this activity in initParams and used for the adapter, the divider, the layout manager
     * and failure toasts.
     */
    private Context mContext;

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_apply_month_rent)
    SuperTextView mTvApplyMonthRent;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.tv_apply_month_rent1)
    SuperTextView mTvApplyMonthRent1;
    @BindView(R.id.layout_have_list)
    LinearLayout mLayoutHaveList;
    @BindView(R.id.recycler_monthly)
    LRecyclerView mRecyclerMonthly;

    private DeviceMonthRentAdapter mDeviceMonthRentAdapter;
    /**
     * Set to true by pull-to-refresh and reset to false by the next successful response.
     */
    private boolean isRefresh;
    /**
     * Hold the two parts of the latest response before they are merged into mCommonRentListBeans.
     */
    private List<DeviceListRentBean.RentListBean> mRentListBeans = new ArrayList<>();
    private List<DeviceListRentBean.RentApplyListBean> mRentApplyListBeans = new ArrayList<>();
    /**
     * Merged rows from both response lists; rent_type 1 marks a rental and rent_type 2 marks an
     * application.
     */
    private List<CommonRentListBean> mCommonRentListBeans=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_month_rent;
    }

    @Override
    protected void doBusiness(Context mContext) {
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("月租车位");
        mTvHeaderOption.setVisibility(View.VISIBLE);
        mTvHeaderOption.setText("明细");

        //RecyclerView
        mDeviceMonthRentAdapter = new DeviceMonthRentAdapter(mContext);
        // The list starts empty, and rows arrive only after getDeviceMonth succeeds.
        mDeviceMonthRentAdapter.setDataList(mCommonRentListBeans);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mDeviceMonthRentAdapter);
        mRecyclerMonthly.setAdapter(lRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_10dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#F8F7F7"))
                .build();
        mRecyclerMonthly.setHasFixedSize(true);
        mRecyclerMonthly.addItemDecoration(divider);
        mRecyclerMonthly.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh runs the same request that onResume runs.
        mRecyclerMonthly.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getDeviceMonth();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the list every time the screen comes back into view, for example
        // after returning from the apply or detail screen.
        getDeviceMonth();
    }

    private void getDeviceMonth() {
        // Sends the user id and token from CApp. The request runs on the IO scheduler and the
        // callbacks run on the main thread, so the handlers below can change views directly.
        RetrofitHelper.jsonApi().getDeviceListRent(CApp.getUserId_2(), CApp.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseAction<DeviceListRentBean>() {
                            @Override
                            protected void onSuc(String code, DeviceListRentBean bean) {
                                if (isRefresh) {
                                    mCommonRentListBeans.clear();
                                    isRefresh = false;
                                }
                                // The merged list is emptied on every success, so each resume or
                                // refresh replaces the rows instead of appending to them.
                                mCommonRentListBeans.clear();
                                mRentListBeans=bean.getRent_list();
                                mRentApplyListBeans=bean.getRent_apply_list();
                                
                                // Active rentals become rows with rent_type 1 and an empty
                                // rent_apply_id, and each carries its expiry_time.
                                for (int i=0;i<mRentListBeans.size();i++){
                                    CommonRentListBean commonRentListBean=new CommonRentListBean();
                                    commonRentListBean.setPark_name(mRentListBeans.get(i).getPark_name());
                                    commonRentListBean.setProvince(mRentListBeans.get(i).getProvince());
                                    commonRentListBean.setCity(mRentListBeans.get(i).getCity());
                                    commonRentListBean.setArea(mRentListBeans.get(i).getArea());
                                    commonRentListBean.setAddress(mRentListBeans.get(i).getAddress());
                                    commonRentListBean.setDevice_id(mRentListBeans.get(i).getDevice_id());
                                    commonRentListBean.setDevice_name(mRentListBeans.get(i).getDevice_name());
                                    commonRentListBean.setDevice_sn(mRentListBeans.get(i).getDevice_sn());
                                    commonRentListBean.setEffect_time(mRentListBeans.get(i).getEffect_time());
                                    commonRentListBean.setExpiry_time(mRentListBeans.get(i).getExpiry_time());
                                    commonRentListBean.setRent_auth(mRentListBeans.get(i).getRent_auth());
                                    commonRentListBean.setDesc(mRentListBeans.get(i).getDesc());
                                    commonRentListBean.setRent_apply_id("");
                                    commonRentListBean.setRent_id(mRentListBeans.get(i).getRent_id());
                                    commonRentListBean.setStatus(mRentListBeans.get(i).getStatus());
                                    commonRentListBean.setRent_type(1);
                                    commonRentListBean.setCar_no(mRentListBeans.get(i).getCar_no());
                                    mCommonRentListBeans.add(commonRentListBean);
                                }
                                
                                // Applications follow with rent_type 2 and their own
                                // rent_apply_id, and expire is copied instead of expiry_time. For
                                // example, 2 rentals and 1 application give 3 rows, and the first
                                // two are type 1.
                                for (int i=0;i<mRentApplyListBeans.size();i++){
                                    CommonRentListBean commonRentListBean=new CommonRentListBean();
                                    commonRentListBean.setPark_name(mRentApplyListBeans.get(i).getPark_name());
                                    commonRentListBean.setProvince(mRentApplyListBeans.get(i).getProvince());
                                    commonRentListBean.setCity(mRentApplyListBeans.get(i).getCity());
                                    commonRentListBean.setArea(mRentApplyListBeans.get(i).getArea());
                                    commonRentListBean.setAddress(mRentApplyListBeans.get(i).getAddress());
                                    commonRentListBean.setDevice_id(mRentApplyListBeans.get(i).getDevice_id());
                                    commonRentListBean.setDevice_name(mRentApplyListBeans.get(i).getDevice_name());
                                    commonRentListBean.setDevice_sn(mRentApplyListBeans.get(i).getDevice_sn());
                                    commonRentListBean.setEffect_time(mRentApplyListBeans.get(i).getEffect_time());
                                    commonRentListBean.setExpire(mRentApplyListBeans.get(i).getExpire());
                                    commonRentListBean.setRent_auth(mRentApplyListBeans.get(i).getRent_auth());
                                    commonRentListBean.setDesc(mRentApplyListBeans.get(i).getDesc());
                                    commonRentListBean.setRent_apply_id(mRentApplyListBeans.get(i).getRent_apply_id());
                                    commonRentListBean.setRent_id(mRentApplyListBeans.get(i).getRent_id());
                                    commonRentListBean.setStatus(mRentApplyListBeans.get(i).getStatus());
                                    commonRentListBean.setRent_type(2);
                                    commonRentListBean.setCar_no(mRentApplyListBeans.get(i).getCar_no());
                                    mCommonRentListBeans.add(commonRentListBean);
                                }
                                
                                mDeviceMonthRentAdapter.setDataList(mCommonRentListBeans);

                                // An empty merge shows layout_empty and hides the list layout; one
                                // or more rows do the reverse.
                                if (mCommonRentListBeans != null && mCommonRentListBeans.size() > 0) {
                                    mLayoutEmpty.setVisibility(View.GONE);
                                    mLayoutHaveList.setVisibility(View.VISIBLE);
                                } else {

                                    mLayoutEmpty.setVisibility(View.VISIBLE);
                                    mLayoutHaveList.setVisibility(View.GONE);
                                }

                                // Stops the spinner whether the load was started by
                                // pull-to-refresh or by onResume.
                                mRecyclerMonthly.refreshComplete(0);
                            }

                            @Override
                            protected void onFail(String code, String message) {
                                // A failure response leaves the previous rows and layouts as they
                                // were and only shows the server's message.
                                mRecyclerMonthly.refreshComplete(0);
                                ToastUtil.showShort(mContext, message);
                            }
                        },
                        new BaseThrowableAction() {
                            @Override
                            public void call(Throwable throwable) {
                                // The base action handles the error first. The spinner is then
                                // stopped so it does not keep spinning after an exception.
                                super.call(throwable);
                                mRecyclerMonthly.refreshComplete(0);
                            }
                        }
                );
    }

    @OnClick({R.id.iv_header_back, R.id.tv_header_option, R.id.tv_apply_month_rent,R.id.tv_apply_month_rent1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_option:
                //明细
                Bundle bundle = new Bundle();
                // Passes the header text and a page address that carries user_id and user_token as
                // query parameters. The keys are the same strings that MembersActivity declares as
                // PARAM_TITLE and PARAM_URL.
                bundle.putString("param_title", "明细");
                bundle.putString("param_url", "https://parking.example/client/my-monthly-rent?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_apply_month_rent:
            // Both apply buttons lead to the same application screen.
            case R.id.tv_apply_month_rent1:
                //月租申请
                startActivity(ApplyMonthRentActivity.class);
                break;
        }
    }
}
