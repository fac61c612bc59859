/*
 * Wallet screen that shows the user's balance and deposit and opens seven related screens.
 * doBusiness does no work. Instead getUserInfo runs on every onResume: it fetches the user record
 * on the io scheduler and writes the two formatted amounts on the main thread. onClick maps each
 * row to one activity and finishes the screen on the back icon.
 */
package com.syvania.ctp.ui.person;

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
import com.syvania.ctp.entity.UserInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * comment: 我的钱包：余额、押金，以及优惠券、月租、发票、共享车位、提现的入口
 */
public class UserMoneyActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;

    /**
     * Set to this in initParams and used by the failure toast.
     */
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_money;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("我的钱包");
    }

    /**
     * Left empty because loading happens in onResume, which also runs when the screen is first
     * shown.
     */
    @Override
    protected void doBusiness(Context context) {

    }

    /**
     * Balance and deposit are read again on every resume, so a recharge or refund made on the
     * screens opened from here shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    private void getUserInfo() {
        // user_id and user_token are inherited fields.
        RetrofitHelper.jsonApi().getUserInfo(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserInfoBean>() {
                    @Override
                    protected void onSuc(String message, UserInfoBean bean) {
                        // The balance string goes through Double.valueOf, then Utils.formatMoney,
                        // then gets the "¥" prefix. Double.valueOf throws on a null or non-numeric
                        // string, so the server has to send a number. Utils here is the app's own
                        // common Utils.
                        mTvBalance.setText(String.format("¥%s", Utils.formatMoney(Double.valueOf(bean.getUser_info().getBalance()))));
                        // The deposit goes through the same parse, format and prefix steps as the
                        // balance.
                        mTvDeposit.setText(String.format("¥%s", Utils.formatMoney(Double.valueOf(bean.getUser_info().getDeposit()))));
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // On failure the amounts keep their last values.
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
     * Eight ids share one handler, and the switch on the view id picks the target screen.
     */
    @OnClick({R.id.iv_header_back, R.id.layout_balance, R.id.layout_deposit, R.id.layout_coupon,
            R.id.layout_month_rent, R.id.layout_invoice, R.id.layout_share, R.id.layout_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_balance:
                // Each row opens its screen with no extras. Returning from it triggers onResume,
                // which reloads both amounts.
                startActivity(MyBalanceActivity.class);
                break;
            case R.id.layout_deposit:
                startActivity(MyDepositActivity.class);
                break;
            case R.id.layout_coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.layout_month_rent:
                startActivity(MonthRentActivity.class);
                break;
            case R.id.layout_invoice:
                startActivity(ApplyInvoiceActivity.class);
                break;
            case R.id.layout_share:
                startActivity(MyShareActivity.class);
                break;
            case R.id.layout_withdraw:
                startActivity(WithDrawActivity.class);
                break;
            default:
                break;
        }
    }
}
