/*
 * Shows the parking spaces for the park_id and park_area_id passed in the starting bundle. It
 * returns the chosen space's device_sn to the caller as RESULT_OK. The list loads once at start
 * and again on each pull-to-refresh. Each successful load replaces mDevice_list with the server's
 * list, passes it to the adapter, and shows the empty text when the list is null or empty. Every
 * outcome of a load ends the refresh state of the list view.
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
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.DeviceListAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceListBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*************************
 * 选择车位
 ************************/
public class DeviceListActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.recycler_device)
    LRecyclerView mRecyclerDevice;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private Context mContext;
    /**
     * Read from the starting bundle and sent unchanged with every device search. It is null if the
     * key is absent.
     */
    private String park_id;
    private String park_area_id;
    private DeviceListAdapter mDeviceListAdapter;
    /**
     * Replaced, not appended to, by each successful load. Item clicks index into the list stored
     * here at that moment.
     */
    private List<DeviceListBean.DeviceList> mDevice_list = new ArrayList<>();
    /**
     * Set by the pull-to-refresh listener and cleared only by a successful load.
     */
    private boolean isRefresh = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
        // parms must be non-null, or this line throws a NullPointerException.
        park_id =  parms.getString("park_id");
        park_area_id = parms.getString("park_area_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择车位");
        mDeviceListAdapter = new DeviceListAdapter(mContext);
        // Starts the adapter on the empty list, so nothing shows until the first load returns.
        mDeviceListAdapter.setDataList(mDevice_list);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mDeviceListAdapter);
        mRecyclerDevice.setAdapter(lRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_1dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#E5E5E5"))
                .build();
        mRecyclerDevice.setHasFixedSize(true);
        mRecyclerDevice.addItemDecoration(divider);
        mRecyclerDevice.setLayoutManager(new LinearLayoutManager(mContext));

        //下拉刷新
        mRecyclerDevice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                getDeviceList();
            }
        });

        //recyclerView item点击
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Reads the list stored by the latest load. The chosen space's device_sn goes back
                // to the caller in the result Intent.
                intent.putExtra("device_sn", mDevice_list.get(position).getDevice_sn());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        getDeviceList();
    }

    /**
     * 查询车位
     */
    private void getDeviceList(){
        RetrofitHelper.jsonApi().getDeviceSearch(user_id,user_token,park_id,park_area_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceListBean>() {
                    @Override
                    protected void onSuc(String tag,DeviceListBean bean) {
                        // On a refresh, the old list object, which the adapter also holds, is
                        // emptied before it is replaced.
                        if (isRefresh) {
                            if (mDevice_list != null) {
                                mDevice_list.clear();
                            }
                            isRefresh = false;
                        }
                        // The server's list may be null. The next check treats null and empty
                        // alike and shows the empty text for both.
                        mDevice_list = bean.getDevice_list();
                        if(mDevice_list != null && mDevice_list.size() > 0){
                            mTvEmpty.setVisibility(View.GONE);
                        }else{
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        mDeviceListAdapter.setDataList(mDevice_list);
                        // Ends the refresh state. The same call appears on the failure and error
                        // paths, so the refresh state never stays on.
                        mRecyclerDevice.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String tag,String msg) {
                        ToastUtil.showShort(mContext, msg);
                        // On failure the old list stays on screen, and isRefresh stays true until
                        // a later load succeeds.
                        mRecyclerDevice.refreshComplete(0);
                    }
                }, new BaseThrowableAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Errors end the refresh state as well, after the base action has handled
                        // the throwable.
                        mRecyclerDevice.refreshComplete(0);
                    }
                });
    }

    @OnClick({R.id.iv_header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back://返回
                // Leaves without setting a result, so the caller gets no device_sn.
                finish();
                break;
            default:
                break;
        }
    }
}
