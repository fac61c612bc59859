/*
 * Shows the user's frequently used parking spaces as one pull-to-refresh list, built from a single
 * server call. Each onResume and each pull sets isRefresh and then calls getUsual, which runs the
 * request on an IO thread and handles the result on the main thread. A successful response merges
 * its three device lists into mUsualCommonBeans and hands that list to the adapter, with owned
 * devices first, then collected ones, then used ones. The refresh indicator is stopped whether the
 * call succeeds, fails or errors. The header's back arrow closes the screen and its text option
 * opens the add screen.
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
import com.syvania.ctp.adapter.UsualParkingMangAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.UsualCommonBean;
import com.syvania.ctp.entity.UsualParkingBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UsualParkingActivity extends BaseActivity {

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
    /**
     * Set to the activity itself in initParams, and it must be set before initViews runs, because
     * the adapter, the divider and the layout manager are all built from it.
     */
    private Context mContext;
    private UsualParkingMangAdapter mUsualParkingMangAdapter;
    /**
     * These three lists hold the lists from the latest response only. onSuc replaces these
     * references with the response's own lists, so their contents last only until the next
     * success.
     */
    private List<UsualParkingBean.DeviceListMyBean> device_list_my = new ArrayList<>();
    private List<UsualParkingBean.DeviceListCollectBean> device_list_collect = new ArrayList<>();
    private List<UsualParkingBean.DeviceListUsedBean> device_list_used = new ArrayList<>();
    /**
     * The merged rows the adapter shows, in the order owned, collected, used. The same instance is
     * passed to the adapter in initViews and again after each merge.
     */
    private List<UsualCommonBean> mUsualCommonBeans = new ArrayList<>();
    /**
     * Set true before each fetch. A successful response to a fetch started while this is true
     * clears the merged list before rebuilding it, then sets this back to false.
     */
    private boolean isRefresh;

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_usual_parking;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("常用车位");
        mTvHeaderOption.setVisibility(View.VISIBLE);
        mTvHeaderOption.setText("添加");

        mUsualParkingMangAdapter = new UsualParkingMangAdapter(mContext);

        // The list is attached while it is still empty, so no rows appear until the first
        // successful fetch fills it.
        mUsualParkingMangAdapter.setDataList(mUsualCommonBeans);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mUsualParkingMangAdapter);
        mRecyclerParking.setAdapter(lRecyclerViewAdapter);

        // The divider is 10dp tall with no padding, in a fixed colour, and separates the rows.
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_10dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#F7F7F7"))
                .build();

        mRecyclerParking.setHasFixedSize(true);
        mRecyclerParking.addItemDecoration(divider);
        mRecyclerParking.setLayoutManager(new LinearLayoutManager(mContext));
        // A pull repeats the fetch that onResume makes. Both paths set isRefresh first, so the
        // response clears the old rows instead of adding the new ones after them.
        mRecyclerParking.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getUsual();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, and not only once, reloads the list each time the screen comes back to
        // the front, for example after the add screen closes.
        isRefresh = true;
        getUsual();
    }

    private void getUsual() {
        // The flag is copied when the request starts, so the response is handled in the mode it
        // was started in, even if isRefresh changes before the response arrives.
        final boolean refresh = isRefresh;
        // The response is delivered on the main thread because every callback below touches views.
        RetrofitHelper.jsonApi().getDeviceListOften(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UsualParkingBean>() {
                    @Override
                    protected void onSuc(String code, UsualParkingBean mData) {
                        // On a refresh the rows are cleared and the flag is reset before merging.
                        // Without the clear, each reload would add a second copy of every row.
                        if (refresh) {
                            device_list_my.clear();
                            device_list_collect.clear();
                            device_list_used.clear();
                            mUsualCommonBeans.clear();
                            isRefresh = false;
                        }
                        // These assignments swap the field references for the response's lists, so
                        // of the clears above, only the clear of mUsualCommonBeans has a lasting
                        // effect.
                        device_list_my = mData.getDevice_list_my();
                        device_list_collect = mData.getDevice_list_collect();
                        device_list_used = mData.getDevice_list_used();

                        // Owned devices are copied field by field into common rows, with collect
                        // set to false.
                        for (int i = 0; i < device_list_my.size(); i++) {
                            UsualCommonBean usualCommonBean = new UsualCommonBean();
                            usualCommonBean.setDevice_id(device_list_my.get(i).getDevice_id());
                            usualCommonBean.setProvince(device_list_my.get(i).getProvince());
                            usualCommonBean.setCity(device_list_my.get(i).getCity());
                            usualCommonBean.setArea(device_list_my.get(i).getArea());
                            usualCommonBean.setAddress(device_list_my.get(i).getAddress());
                            usualCommonBean.setPark_name(device_list_my.get(i).getPark_name());
                            usualCommonBean.setDevice_sn(device_list_my.get(i).getDevice_sn());
                            usualCommonBean.setDevice(device_list_my.get(i).getDevice());
                            usualCommonBean.setDevice_show(device_list_my.get(i).getDevice_show());
                            usualCommonBean.setRent_auth(device_list_my.get(i).getRent_auth());
                            usualCommonBean.setCollect(false);
                            mUsualCommonBeans.add(usualCommonBean);
                        }


                        // Collected devices come next and are the only group marked collect true.
                        // For example, 2 owned, 1 collected and 0 used devices give 3 rows, and
                        // only index 2 has collect true.
                        for (int j = 0; j < device_list_collect.size(); j++) {
                            UsualCommonBean usualCommonBean = new UsualCommonBean();
                            usualCommonBean.setDevice_id(device_list_collect.get(j).getDevice_id());
                            usualCommonBean.setProvince(device_list_collect.get(j).getProvince());
                            usualCommonBean.setCity(device_list_collect.get(j).getCity());
                            usualCommonBean.setArea(device_list_collect.get(j).getArea());
                            usualCommonBean.setAddress(device_list_collect.get(j).getAddress());
                            usualCommonBean.setPark_name(device_list_collect.get(j).getPark_name());
                            usualCommonBean.setDevice_sn(device_list_collect.get(j).getDevice_sn());
                            usualCommonBean.setDevice(device_list_collect.get(j).getDevice());
                            usualCommonBean.setDevice_show(device_list_collect.get(j).getDevice_show());
                            usualCommonBean.setRent_auth(device_list_collect.get(j).getRent_auth());
                            usualCommonBean.setCollect(true);
                            mUsualCommonBeans.add(usualCommonBean);
                        }

                        // Used devices come last and are flagged like owned ones, so collect alone
                        // cannot tell these two groups apart.
                        for (int k = 0; k < device_list_used.size(); k++) {
                            UsualCommonBean usualCommonBean = new UsualCommonBean();
                            usualCommonBean.setDevice_id(device_list_used.get(k).getDevice_id());
                            usualCommonBean.setProvince(device_list_used.get(k).getProvince());
                            usualCommonBean.setCity(device_list_used.get(k).getCity());
                            usualCommonBean.setArea(device_list_used.get(k).getArea());
                            usualCommonBean.setAddress(device_list_used.get(k).getAddress());
                            usualCommonBean.setPark_name(device_list_used.get(k).getPark_name());
                            usualCommonBean.setDevice_sn(device_list_used.get(k).getDevice_sn());
                            usualCommonBean.setDevice(device_list_used.get(k).getDevice());
                            usualCommonBean.setDevice_show(device_list_used.get(k).getDevice_show());
                            usualCommonBean.setRent_auth(device_list_used.get(k).getRent_auth());
                            usualCommonBean.setCollect(false);
                            mUsualCommonBeans.add(usualCommonBean);
                        }

                        // The empty label is shown only when all three response lists were empty.
                        // In the example above, the 3 rows hide it.
                        if (null != mUsualCommonBeans && mUsualCommonBeans.size() > 0) {
                            mTvEmpty.setVisibility(View.GONE);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        mUsualParkingMangAdapter.setDataList(mUsualCommonBeans);
                        // This stops the pull indicator. onFail and the throwable handler make the
                        // same call, so the indicator stops however the request ends.
                        mRecyclerParking.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // A failure shows the server's message and leaves the rows already shown
                        // unchanged.
                        ToastUtil.showShort(mContext, msg);
                        mRecyclerParking.refreshComplete(0);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // The base handler deals with the error first, and then the indicator is
                        // stopped.
                        super.call(throwable);
                        mRecyclerParking.refreshComplete(0);
                    }
                });
    }


    /**
     * Both header controls share this handler, and the binding class attaches it to them through
     * debounced listeners.
     */
    @OnClick({R.id.iv_header_back, R.id.tv_header_option})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_option:
                startActivity(AddUsuaParkingActivity.class);
                break;
        }
    }
}
