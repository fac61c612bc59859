/*
 * Lets the user pick one bound car by plate number and hands that plate back to the screen that
 * opened this one. doBusiness loads the list once, and a pull-down reloads it. Rows are drawn by
 * the inner CarNoListAdapter, which shares mPos with the activity to track the checked row.
 * Confirming with a row checked returns that row's plate either as an EventBus post tagged
 * "book_device" or as a RESULT_OK result with extra "car_no", depending on the isEventBus launch
 * extra. A plate posted with tag "intent_car_num" takes the same exit without any row being
 * chosen.
 */
package com.syvania.ctp.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.BindCarBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Describe 车牌号列表
 */
public class CarNoListActivity extends BaseActivity {


    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.recycler_car_no)
    LRecyclerView mRecyclerCarNo;
    @BindView(R.id.tv_add_car_no)
    SuperTextView mTvAddCarNo;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.tv_confirm_car_no)
    SuperTextView mTvConfirmCarNo;
    @BindView(R.id.sv_view)
    ScrollView mScrollView;

    private Context mContext;
    //车牌号列表
    private List<BindCarBean.ListBean> carNoList = new ArrayList<>();
    private CarNoListAdapter mCarNoListAdapter;
    /**
     * Set by a pull-down. The next success clears the list and resets this flag.
     */
    private boolean isRefresh = false;
    //选中车辆的位置
    private int mPos = -1;
    //车牌号
    private String car_no;
    //是否通过EventBus方式传递值 (false：否 true:是)
    private boolean isEventBus;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_no_list;
    }

    @Override
    protected void initParams(Bundle intent, Bundle savedInstanceState) {
        mContext = this;
        // With no extras, the plate goes back through setResult. car_no names a plate to show as
        // checked when the list first draws.
        isEventBus = intent.getBoolean("isEventBus", false);
        car_no = intent.getString("car_no", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择车牌");
        mIvHeaderOption.setImageResource(R.drawable.ic_member_add);
        // The header add icon stays hidden, and adding goes through the tv_add_car_no and
        // tv_add_car_no1 controls instead.
        mIvHeaderOption.setVisibility(View.GONE);
        mCarNoListAdapter = new CarNoListAdapter(mContext);
        mCarNoListAdapter.setDataList(carNoList);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mCarNoListAdapter);
        mRecyclerCarNo.setAdapter(lRecyclerViewAdapter);
        // Rows are spaced by the recyclerview_divider_height_10dp dimension rather than by a
        // zero-height line.
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.recyclerview_divider_height_10dp)
                .setPadding(R.dimen.recyclerview_divider_padding_0dp)
                .setColor(Color.parseColor("#E5E5E5"))
                .build();
        mRecyclerCarNo.setHasFixedSize(true);
        mRecyclerCarNo.addItemDecoration(divider);
        mRecyclerCarNo.setLayoutManager(new LinearLayoutManager(mContext));

        // A pull-down reloads the full list, and the previous selection is dropped when the
        // response arrives.
        mRecyclerCarNo.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                getCars();
            }
        });
    }


    /**
     * 获取用户车辆
     */
    private void getCars() {
        RetrofitHelper.jsonApi().getMyCarList(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BindCarBean>() {
                    @Override
                    protected void onSuc(String code, BindCarBean bean) {
                        if (isRefresh) {
                            carNoList.clear();
                            isRefresh = false;
                        }
                        carNoList = bean.getList();
                        // The old selection is discarded because a position in the new list may
                        // hold a different car. Binding a row that matches car_no can set it
                        // again.
                        mPos = -1;
                        // The data fields are already updated at this point. Only the view work is
                        // skipped once the bindings have cleared mRecyclerCarNo.
                        if (mRecyclerCarNo == null) {
                            return;
                        }
                        // For an empty or null list, the empty layout shows, and the confirm
                        // button and mScrollView are hidden.
                        if (carNoList != null && carNoList.size() > 0) {
                            mLayoutEmpty.setVisibility(View.GONE);
                            mTvConfirmCarNo.setVisibility(View.VISIBLE);
                            mScrollView.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutEmpty.setVisibility(View.VISIBLE);
                            mTvConfirmCarNo.setVisibility(View.GONE);
                            mScrollView.setVisibility(View.GONE);
                        }
                        // The adapter gets the new list object, since carNoList no longer refers
                        // to the one it was given.
                        mCarNoListAdapter.setDataList(carNoList);
                        if (mRecyclerCarNo != null) {
                            mRecyclerCarNo.refreshComplete(0);
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // On failure the current list and selection stay as they were.
                        ToastUtil.showShort(mContext, msg);
                        if (mRecyclerCarNo != null) {
                            mRecyclerCarNo.refreshComplete(0);
                        }
                    }

                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable error) {
                        super.call(error);
                        if (mRecyclerCarNo != null) {
                            mRecyclerCarNo.refreshComplete(0);
                        }
                    }
                });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The list loads once when the screen is set up. This file has no reload on resume and no
        // EventBus trigger for reloading.
        getCars();
    }

    @OnClick({R.id.iv_header_back, R.id.iv_header_option, R.id.tv_add_car_no, R.id.tv_confirm_car_no, R.id.tv_add_car_no1})
    public void onClick(View view) {
        // Only the add branch puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back://返回
                finish();
                break;
            case R.id.iv_header_option://添加车辆
            case R.id.tv_add_car_no://添加车辆
            case R.id.tv_add_car_no1://添加车辆
                // All three add controls share this branch and pass dontSave as true to
                // AddCarActivity.
                bundle.putBoolean("dontSave", true);
                startActivity(AddCarActivity.class, bundle);
                break;
            case R.id.tv_confirm_car_no://确认车牌号
                // An mPos of -1 means no row is checked: nothing has been tapped and no bound row
                // matched the car_no extra.
                if (mPos == -1) {
                    ToastUtil.showShort(mContext, "请选择车牌号");
                    return;
                }
                // Either way the screen finishes. The EventBus route sets no activity result,
                // while the other route sends RESULT_OK with extra "car_no".
                if (isEventBus) {
                    EventBus.getDefault().post(carNoList.get(mPos).getCar_no(), "book_device");
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("car_no", carNoList.get(mPos).getCar_no());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns a plate posted with tag "intent_car_num" by the same route as a confirmed row,
     * bypassing the list selection.
     */
    @Subscriber(tag = "intent_car_num")
    private void getCarNum(String car_no) {
        // Exceptions are printed and swallowed. If one occurs before finish, the screen stays
        // open.
        try {
            if (isEventBus) {
                EventBus.getDefault().post(car_no, "book_device");
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("car_no", car_no);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * An inner class, so rows can read and write the activity's mPos and compare plates with its
     * car_no.
     */
    class CarNoListAdapter extends ListBaseAdapter<BindCarBean.ListBean> {

        CarNoListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_car_no_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            holder.setText(R.id.tv_car_no, String.format("车牌号：%s", mDataList.get(position).getCar_no()));
            // Tapping the check icon makes this row the selection and calls notifyDataSetChanged,
            // so rows redraw against the new mPos.
            holder.getView(R.id.iv_checked).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPos = position;
                    notifyDataSetChanged();
                }
            });
            // A row is checked if it was tapped or, while no row is selected, if its plate equals
            // the car_no passed in.
            // Binding such a row also moves mPos to it, so a preselected plate can be confirmed
            // without a tap.
            if (mPos != position && (mPos != -1 || !car_no.equals(mDataList.get(position).getCar_no()))) {
                // Example: with mPos at -1 and car_no "A1", a row whose plate is "B2" lands here
                // unchecked, while the "A1" row takes the else branch. Once mPos is 2, every row
                // except position 2 lands here.
                holder.setGlideImgResId(R.id.iv_checked, R.drawable.ic_common_uncheck);
            } else {
                // Setting mPos during binding makes the first bound matching row the selection.
                // Later rows with the same plate then fail the mPos check and stay unchecked.
                mPos = position;
                holder.setGlideImgResId(R.id.iv_checked, R.drawable.ic_common_checked);
            }
        }

    }
}
