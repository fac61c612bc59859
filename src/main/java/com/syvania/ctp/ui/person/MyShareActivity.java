/*
 * Shows the user's shared parking: total earnings, the amount that can be withdrawn, and a list of
 * shared entries in a pull-to-refresh list. Each resume and each pull sets isRefresh and calls
 * getShare. Its response fills the totals, swaps in the server's list and hands it to the adapter.
 * A tap on a list entry opens the edit screen with that entry's ids. The header and text buttons
 * open web pages for money flow, withdrawal and rental requests.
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
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.ShareParkingAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.MyShareListBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * comment: 我的共享
 */

public class MyShareActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_can_withdraw)
    TextView mTvCanWithdraw;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_apply_month_rent)
    SuperTextView mTvApplyMonthRent;
    @BindView(R.id.recycler_share)
    LRecyclerView mRecyclerShare;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    /**
     * Kept for toasts, the divider builder and the layout manager, since code inside the anonymous
     * listeners cannot use `this` for the activity.
     */
    private Context mContext;
    /**
     * Backs both the adapter and the item-click lookup; getShare replaces it with the server's
     * list whenever that list is non-empty.
     */
    private List<MyShareListBean.ListBean> myShareListBeanList = new ArrayList<>();
    private ShareParkingAdapter mShareParkingAdapter;
    /**
     * Set by both onResume and the pull listener before getShare, and reset once the response has
     * cleared the old entries.
     */
    private boolean isRefresh;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的共享");
        mIvHeaderOption.setVisibility(View.VISIBLE);
        mIvHeaderOption.setImageResource(R.drawable.ic_member_add);
        mShareParkingAdapter = new ShareParkingAdapter(this);
        // The adapter starts with the empty list so the list view can be set up before the first
        // response arrives.
        mShareParkingAdapter.setDataList(myShareListBeanList);

        // The LRecyclerViewAdapter wraps the item adapter so the LRecyclerView can add its refresh
        // header and deliver item clicks.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mShareParkingAdapter);
        mRecyclerShare.setAdapter(lRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_1dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#E5E5E5"))
                .build();
        mRecyclerShare.setHasFixedSize(true);
        mRecyclerShare.addItemDecoration(divider);
        mRecyclerShare.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerShare.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks for the whole list again, so isRefresh makes the response clear the
                // current entries instead of adding to them.
                isRefresh = true;
                getShare();
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position is used to index myShareListBeanList, so this relies on the adapter
                // showing the same list the field holds.
                bundle.putString("device_id", myShareListBeanList.get(position).getDevice_id());
                bundle.putString("rent_id", myShareListBeanList.get(position).getRent_id());
                bundle.putString("share_days", myShareListBeanList.get(position).getShare_days());
                startActivity(EditShareParkingActivity.class, bundle);
            }
        });
    }

    @Override
    protected void doBusiness(Context context) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume so that changes made on the edit screen or on the web pages
        // appear when the user comes back.
        isRefresh = true;
        getShare();
    }

    private void getShare() {
        RetrofitHelper.jsonApi().getMyShareList(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<MyShareListBean>() {
                    @Override
                    protected void onSuc(String message, MyShareListBean bean) {
                        if (isRefresh) {
                            // Clearing empties the current list; a non-empty reply then replaces
                            // the field with the server's list, and an empty or null reply leaves
                            // the cleared list in place.
                            myShareListBeanList.clear();
                            isRefresh = false;
                        }
                        // A null list is treated like an empty one: the empty layout is shown and
                        // the list view is hidden.
                        if (bean.getList() != null && bean.getList().size() > 0) {
                            mLayoutEmpty.setVisibility(View.GONE);
                            mRecyclerShare.setVisibility(View.VISIBLE);
                            myShareListBeanList = bean.getList();
                        } else {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                            mRecyclerShare.setVisibility(View.GONE);
                        }
                        // The totals are set on every successful reply, including one with no
                        // entries.
                        mTvTotalMoney.setText(bean.getTotal_in());
                        mTvCanWithdraw.setText(bean.getTotal_surplus());
                        // The adapter is given the list again because the field may now point to a
                        // new list object from the reply.
                        mShareParkingAdapter.setDataList(myShareListBeanList);
                        // refreshComplete ends the refresh state; it is also called on failure and
                        // on error so the refresh header never stays open.
                        mRecyclerShare.refreshComplete(0);
                    }

                    @Override
                    protected void onFail(String errCode, String errMsg) {
                        ToastUtil.showShort(mContext, errMsg);
                        mRecyclerShare.refreshComplete(0);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // The base handler runs first and the list's refresh state is then ended,
                        // just as in the success and failure paths.
                        mRecyclerShare.refreshComplete(0);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.tv_detail, R.id.tv_apply_month_rent, R.id.iv_header_option, R.id.tv_withdraw})
    public void onClick(View view) {
        // One bundle serves every case; the back button never uses it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_detail:
                bundle.putString("param_title", "明细");
                // The money-flow page is titled "Details" and, like the other pages here, gets the
                // user's id and token as query parameters.
                bundle.putString("param_url", "https://www.parking-service.example/client/money-flow?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.tv_withdraw:
                bundle.putString("param_title", "提现申请");
                bundle.putString("param_url", "https://www.parking-service.example/client/withdraw-apply?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(WebViewActivity.class, bundle);
                break;
            // The header icon and the month-rent button fall through to the same rental page, and
            // no title is put in the bundle for it.
            case R.id.iv_header_option:
            case R.id.tv_apply_month_rent:
                bundle.putString("param_url", "https://www.parking-service.example/client/rent-list?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(WebViewActivity.class, bundle);
                break;

        }
    }
}
