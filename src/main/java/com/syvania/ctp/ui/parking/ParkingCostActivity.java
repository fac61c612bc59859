/*
 * Shows the details of a parking order for a car that is leaving, and asks the user to confirm the
 * car has left its space. initParams stores the order id and this activity as the context,
 * initViews shows the header, and doBusiness starts getDetail. getDetail fetches the order info on
 * an IO thread and handles the reply on the main thread. Clicks from the bound views go through
 * onClick, which closes the screen or opens the confirmation dialog. getDetail and the click
 * handlers read mContext and order_id, so initParams must have run before them.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.OrderInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description : 出场停车详情
 */
public class ParkingCostActivity extends BaseActivity {
    /**
     * Bound by ParkingCostActivity_ViewBinding, so these view fields are non-null only between
     * binding and unbind.
     */
    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_suggest)
    SuperTextView mTvSuggest;
    @BindView(R.id.tv_finish)
    SuperTextView mTvFinish;



    /**
     * Holds this activity once initParams runs; it is used for the failure toast and the
     * confirmation dialog.
     */
    private Context mContext;
    /**
     * The order to load, read from the "order_id" launch parameter and passed unchanged to the
     * order-info request.
     */
    private String order_id;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_cost;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        // Bundle.getString returns null when there is no "order_id" entry, and getDetail would
        // then send that null as the order id.
        order_id = params.getString("order_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The back arrow is made visible here; its click reaches onClick, which finishes the
        // activity.
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("停车详情");
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The mContext parameter shadows the field only inside this method, and getDetail reads
        // the field set in initParams.
        getDetail();
    }

    private void getDetail() {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers the callbacks where views and toasts can be touched; user_id and user_token are
        // not declared in this class.
        RetrofitHelper.jsonApi().getDeviceOrderInfo(user_id,user_token,order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderInfoBean>() {
                    @Override
                    protected void onSuc(String code, OrderInfoBean bean) {

                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // A failed reply shows the message from the response as a short toast, and
                        // nothing else changes.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable e) {
                        // Errors thrown by the stream go to BaseThrowableAction's own handling
                        // with no extra work here.
                        super.call(e);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.iv_header_option, R.id.tv_suggest, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_finish:
                // The dialog is shown only while the activity is not finishing, because a dialog
                // cannot be attached to the window of an activity that is closing.
                if(!isFinishing()){
                    // The same listener gets clicks from both dialog option views and tells them
                    // apart by id.
                    DialogUtil.showDialog(mContext, R.drawable.ic_dialog_1, "确认车已经驾离车位？", 1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Both options close the dialog through
                                // DialogUtil.hideLoadingDialog.
                                case R.id.tv_dialog_option1:
                                    DialogUtil.hideLoadingDialog();
                                    break;
                                case R.id.tv_dialog_option2:
                                    DialogUtil.hideLoadingDialog();
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.tv_suggest:
                break;
        }
    }
}
