/*
 * List adapter for the user's bound car plates, showing each plate with an unbind button and a
 * pair of primary and secondary markers. Tapping a marker sends a primary-edit request, and on
 * success only that row's icons and primary_status change. Tapping unbind opens a confirmation
 * dialog; confirming posts the unbinding request with the saved user id and token, and on success
 * posts the "refresh_car_list" event on the event bus instead of changing the list here.
 */
package com.syvania.ctp.adapter;

import android.content.Context;
import android.view.View;

import com.syvania.ctp.CApp;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.base.ListBaseAdapter;
import com.syvania.ctp.base.SuperViewHolder;
import com.syvania.ctp.entity.BindCarBean;
import com.syvania.ctp.entity.CarUnbindingBean;
import com.syvania.ctp.entity.PrimaryEditBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarListAdapter extends ListBaseAdapter<BindCarBean.ListBean> {

    public CarListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_car_list;
    }

    /**
     * Holders are recycled, so both marker icons are reset to unchecked before the one matching
     * primary_status is checked.
     */
    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        holder.setText(R.id.tv_car_num, mDataList.get(position).getCar_no());
        holder.getView(R.id.tv_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toUnbind(mDataList.get(position).getCar_no());
            }
        });
        int primary_status = mDataList.get(position).getPrimary_status();
        holder.setGlideImgResId(R.id.iv_zhu_bind, R.drawable.ic_car_unchecked);
        holder.setGlideImgResId(R.id.iv_ci_bind, R.drawable.ic_car_unchecked);

        // primary_status 1 checks the primary marker; any other value, not only 0, checks the
        // secondary marker.
        if (primary_status == 1) {
            //1：主绑车牌
            holder.setGlideImgResId(R.id.iv_zhu_bind, R.drawable.ic_car_checked);
        } else {
            //0：次绑车牌
            holder.setGlideImgResId(R.id.iv_ci_bind, R.drawable.ic_car_checked);
        }
        // The click listeners capture the position from bind time and read mDataList at that
        // position when clicked.
        holder.getView(R.id.layout_zhu_bang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toEdit(mDataList.get(position).getCar_no(), 1, holder, position);
            }
        });
        holder.getView(R.id.layout_ci_bang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toEdit(mDataList.get(position).getCar_no(), 0, holder, position);
            }
        });
    }

    /**
     * 修改主次绑关系
     *
     * @param carNo    车牌
     * @param status 状态
     */
    private void toEdit(String carNo, final int status, final SuperViewHolder holder, final int position) {
        // status is 1 for the primary marker and 0 for the secondary, matching the values onSuc
        // writes back to primary_status.
        RetrofitHelper.jsonApi().postPrimaryEdit(CApp.getUserId_2(), CApp.getUserToken(), carNo, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<PrimaryEditBean>() {
                    @Override
                    protected void onSuc(String message, PrimaryEditBean primaryEditBean) {
                        // Changes the views only after the server accepts the edit, so a failed
                        // request leaves the row as it was and only shows the server message.
                        if (status == 1) {
                            holder.setGlideImgResId(R.id.iv_zhu_bind, R.drawable.ic_car_checked);
                            holder.setGlideImgResId(R.id.iv_ci_bind, R.drawable.ic_car_unchecked);
                            mDataList.get(position).setPrimary_status(1);
                        } else {
                            holder.setGlideImgResId(R.id.iv_zhu_bind, R.drawable.ic_car_unchecked);
                            holder.setGlideImgResId(R.id.iv_ci_bind, R.drawable.ic_car_checked);
                            mDataList.get(position).setPrimary_status(0);
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }
                });
    }

    /**
     * Asks for confirmation first; the unbinding request is sent only from the second dialog
     * option.
     */
    private void toUnbind(final String car_no) {
        DialogUtil.showDialog(mContext, R.drawable.ic_dialog_4, "确认解绑吗？",
                8, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            // The first option only closes the dialog; the second closes it and
                            // then sends the request.
                            case R.id.tv_dialog_option1:
                                DialogUtil.hideLoadingDialog();
                                break;
                            case R.id.tv_dialog_option2:
                                DialogUtil.hideLoadingDialog();
                                //解绑
                                RetrofitHelper.jsonApi().postCarUnbinding(CApp.getUserId_2(), CApp.getUserToken(), car_no)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseAction<CarUnbindingBean>() {
                                            @Override
                                            protected void onSuc(String message, CarUnbindingBean o) {
                                                ToastUtil.showShort(mContext, message);
                                                // The plate is not removed from mDataList here;
                                                // whatever subscribes to "refresh_car_list" has to
                                                // reload the list.
                                                EventBus.getDefault().post("refresh_car_list");
                                            }

                                            @Override
                                            protected void onFail(String code, String message) {
                                                ToastUtil.showShort(mContext, message);
                                            }
                                        }, new BaseThrowableAction() {
                                            @Override
                                            public void call(Throwable e) {
                                                super.call(e);
                                            }
                                        });
                                break;
                        }
                    }
                });
    }
}
