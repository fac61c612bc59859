/*
 * Shows one coupon batch for giving away and sends the gift to the server. initParams reads the
 * batch id and amount from the launch bundle, initViews shows the amount and loads a QR image for
 * that batch, and doBusiness fetches the batch rule, which fills the range and expiry labels and
 * stores the expiry list used by the time picker. Picking parks through ParkSearchActivity sets
 * park_ids, and a later ChooseDueTimeEvent sends park_ids with the chosen expiry. Confirm checks
 * the account and count fields and posts the gift, closing the screen on success.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CouponGiveSetBean;
import com.syvania.ctp.entity.CouponGivingBean;
import com.syvania.ctp.entity.CouponRuleBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.receiver.ChooseDueTimeEvent;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.TakeWheelPopWin;

import java.util.List;

import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GiveCouponActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_send_money)
    TextView mTvSendMoney;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.layout_fanwei)
    RelativeLayout mLayoutFanwei;
    @BindView(R.id.layout_time)
    RelativeLayout mLayoutTime;
    @BindView(R.id.tv_confirm_give)
    SuperTextView mTvConfirmGive;
    @BindView(R.id.tv_use_fanwei)
    TextView mTvUseFanwei;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.layout_detail)
    LinearLayout mLayoutDetail;
    @BindView(R.id.iv_coupon_qrcode)
    ImageView mIvCouponQrcode;

    /**
     * Set only from the park search result, and sent unchanged by toUpdate; it stays null until
     * that result arrives.
     */
    private String park_ids;
    /**
     * Filled by getRule's success callback and handed to TakeWheelPopWin; it is null until the
     * rule request succeeds.
     */
    private List<CouponRuleBean.ExpireListBean> mExpire_list;
    /**
     * Together with num, set by judgeNull just before toPost reads it.
     */
    private String phone;
    private int num;
    private String coupon_batch;
    private String money;
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_give_coupon;
    }

    @Override
    protected void initParams(Bundle bundle, Bundle savedInstanceState) {
        // Kept as a field so the Rx callbacks and toasts can use the activity as their Context;
        // initViews depends on it being set here first.
        mContext=this;
        // coupon_batch keys every request and the QR image, while money is only displayed.
        coupon_batch = bundle.getString("coupon_batch");
        money =bundle.getString("money");
    }

    @Override
    protected void initViews(Bundle bundle) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("赠送");

        // For example, money "20" shows as ¥20, and a missing value would show as ¥null.
        mTvSendMoney.setText(String.format("¥%s",money));
        // The QR image URL carries coupon_batch as a query parameter, so each batch gets its own
        // image.
        Glide.with(mContext).load("http://www.parking-service.example/qr-coupon?coupon_batch=" + coupon_batch).into(mIvCouponQrcode);

    }

    @Override
    protected void doBusiness(Context mContext) {
        getRule();
    }

    private void getRule() {
        // The request runs on the io scheduler and the callbacks run on the main thread, so onSuc
        // and onFail can update views directly.
        RetrofitHelper.jsonApi()
                .getCouponGive(user_id, user_token, coupon_batch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CouponRuleBean>() {
                    @Override
                    protected void onSuc(String message, CouponRuleBean rule_datas) {
                        // The server's display strings go straight into the labels, and the raw
                        // expire list is kept for the picker.
                        mTvUseFanwei.setText(rule_datas.getPark_show());
                        mExpire_list = rule_datas.getExpire_list();

                        mTvTime.setText(rule_datas.getExpire_show());

                    }

                    @Override
                    protected void onFail(String result, String msg) {
                        // On failure the server message is toasted and the labels keep their
                        // layout text.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

    }

    @OnClick({R.id.iv_header_back, R.id.iv_header_option, R.id.layout_fanwei, R.id.layout_time,R.id.tv_confirm_give})
    public void onClick(View view) {
        // A bundle is created on every click, but only the park range branch fills and uses it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_fanwei:
                // Tells ParkSearchActivity to hide prices; request code 1 is matched again in
                // onActivityResult.
                bundle.putBoolean("hidePrice", true);
                startActivityForResult(ParkSearchActivity.class, bundle, 1);
                break;
            case R.id.layout_time:
                // Each click builds a new picker from the current mExpire_list and centres it over
                // the detail layout.
                TakeWheelPopWin takeWheelPopWin = new TakeWheelPopWin(mContext, mExpire_list);
                takeWheelPopWin.showAtLocation(mLayoutDetail, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_confirm_give:
                judgeNull();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The range changes only for request code 1 with RESULT_OK and extras; cancelling leaves
        // park_ids and the label as they were.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    park_ids = data.getExtras().getString("park_id");
                    String park_names = data.getExtras().getString("park_name");
                    mTvUseFanwei.setText(park_names);
                }
            }
        }
    }

    /**
     * Called by the event bus when a ChooseDueTimeEvent is posted; the label changes at once,
     * before the server answers.
     */
    @Subscriber
    private void chooseTime(ChooseDueTimeEvent event) {
        mTvTime.setText(event.getExpire_show());
        toUpdate(event.getExpire());
    }

    /**
     * 提交过期时间
     *
     * @param expire
     */
    private void toUpdate(int expire) {
        // Sends the current park_ids with the chosen expire value; the success body is empty, so
        // nothing on screen changes afterwards.
        RetrofitHelper.jsonApi()
                .postCouponGiveSet(user_id, user_token, coupon_batch,park_ids, expire)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CouponGiveSetBean>() {
                    @Override
                    protected void onSuc(String message, CouponGiveSetBean giveset_data) {

                    }

                    @Override
                    protected void onFail(String result, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * 判断是否为空
     */
    private void judgeNull() {
        phone = mEtAccount.getText().toString();
        String number = mEtCount.getText().toString();

        // Integer.valueOf rejects empty text, letters and values beyond int range, such as "abc"
        // or "99999999999"; each of these shows the format toast and stops here.
        try {
            num = Integer.valueOf(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtil.showShort(mContext, "请输入正确格式的数量");
            return;
        }
        // The count is checked before the account, so when both fields are bad only the count
        // message appears.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入对方账号");
            return;
        }
        // Zero and negative numbers such as "-3" parse without error and are rejected here with
        // the same format message.
        if (num <= 0) {
            ToastUtil.showShort(mContext, "请输入正确格式的数量");
            return;
        }

        toPost();
    }

    private void toPost() {
        // Sends the phone and num values judgeNull has just set; on success it toasts the server
        // message and closes the screen.
        RetrofitHelper.jsonApi()
                .postCouponGiving(user_id, user_token, coupon_batch, phone, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CouponGivingBean>() {
                    @Override
                    protected void onSuc(String message, CouponGivingBean coupon_giving_data) {
                        ToastUtil.showShort(mContext,message);
                        finish();
                    }

                    @Override
                    protected void onFail(String result, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }


}
