/*
 * Lets the user request an invoice. It loads invoice totals once on start, reloads the mailing
 * address on every resume, and on submit checks the form and posts the request. Address parts from
 * the last successful load and the type picked in a popup are kept in fields. judgeNull reads the
 * three text inputs into fields as well, so toApply sends whatever these fields hold at that
 * moment. Server replies arrive on the main thread: BaseAction splits a success (onSuc) from a
 * rejected request (onFail), and BaseThrowableAction receives transport errors. A successful
 * application opens the invoice list in a web page and closes this screen.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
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

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.InvoiceApplyBean;
import com.syvania.ctp.entity.MyInvoiceBean;
import com.syvania.ctp.entity.UserAddressBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.utils.common.KeyBoardUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.TakeInvoicePopWin;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyInvoiceActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;//左侧返回按钮
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;//标题
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;//右侧视图左侧可选的icon
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;//标题栏右侧文字按钮

    /**
     * Filled once by getMyInvoice with the totals, formatted to two decimals.
     */
    @BindView(R.id.tv_un_apply_money)
    TextView mTvUnApplyMoney;
    @BindView(R.id.tv_applied_money)
    TextView mTvAppliedMoney;
    @BindView(R.id.tv_express_money)
    TextView mTvExpressMoney;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_edit_address)
    ImageView mIvEditAddress;
    @BindView(R.id.layout_address)
    RelativeLayout mLayoutAddress;

    @BindView(R.id.et_input_money)
    EditText mEtInputMoney;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;

    @BindView(R.id.et_invoice_taitou)
    EditText mEtInvoiceTaitou;
    @BindView(R.id.et_invoice_nashuiren)
    EditText mEtInvoiceNashuiren;
    @BindView(R.id.tv_to_apply)
    SuperTextView mTvToApply;

    /**
     * The receiver fields are set only by getAddress when the server returns an address. They stay
     * null until then, and judgeNull reports a null value as a missing receiver.
     */
    private String name;//收货人
    private String phone;//收货人电话
    private String province;//省
    private String city;//市
    private String area;//区
    private String address;//详细地址

    /**
     * money, invoice_title and taxes_no are copied from the inputs in judgeNull.
     */
    private String money;//申请的金额
    /**
     * Holds "1" for company or "2" for person, set only by the type popup. It stays null until the
     * user picks one.
     */
    private String type;//企业或者个人
    private String taxes_no;//增值税号、纳税人识别号
    private String invoice_title;//发票抬头

    private Context mContext;
    /**
     * A new popup is built on every tap of the type field. The popup's own listener dismisses it
     * once a choice is made.
     */
    private TakeInvoicePopWin mTakeInvoicePopWin;

    @BindView(R.id.layout_invoice)
    LinearLayout mLayoutInvoice;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    protected void initParams(Bundle paramBundle1, Bundle paramBundle2) {
        // The activity itself serves as the context for toasts and keyboard calls.
        mContext = this;
    }

    @Override
    protected void initViews(Bundle paramBundle) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("申请发票");
        mTvHeaderOption.setText("发票列表");
        mTvHeaderOption.setVisibility(View.VISIBLE);
        // Hides the keyboard for the amount field so the screen opens without it.
        KeyBoardUtil.closeKeyboard(mEtInputMoney, mContext);
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Totals are loaded once per creation, unlike the address, which reloads on every resume.
        getMyInvoice();
    }

    // 获取申请发票数据
    private void getMyInvoice() {
        // The request runs on the io scheduler and its callbacks run on the main thread, so onSuc
        // can update views directly.
        RetrofitHelper.jsonApi().getMyInvoice(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<MyInvoiceBean>() {
                    @Override
                    protected void onSuc(String code, MyInvoiceBean bean) {
                        // The pattern "0.00" always shows two decimal places: 12.5 becomes "12.50"
                        // and 3 becomes "3.00".
                        DecimalFormat df = new DecimalFormat("0.00");
                        mTvUnApplyMoney.setText(String.format("可申请发票：%s元",df.format(bean.getK_money())));
                        mTvAppliedMoney.setText(String.format("已申请发票：%s元",df.format(bean.getY_money())));
                        mTvExpressMoney.setText(String.format("快递费：%s",df.format(bean.getExpress_money())));
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only defers to the base handler; no view changes here on a transport
                        // error.
                        super.call(throwable);
                    }
                });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume picks up an address added or edited in SendAddressActivity
        // once the user returns.
        super.onResume();
        //获取地址
        getAddress();
    }

    //获取邮寄地址
    private void getAddress() {
        RetrofitHelper.jsonApi().getMailingAddressGain(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserAddressBean>() {
                    @Override
                    protected void onSuc(String code, UserAddressBean bean) {
                        try {
                            // A null info means there is no saved address. The add-address prompt
                            // then replaces the address block, and the receiver fields are not
                            // changed.
                            if (bean.getInfo() != null) {
                                mTvAddAddress.setVisibility(View.GONE);
                                mLayoutAddress.setVisibility(View.VISIBLE);

                                name = bean.getInfo().getName();
                                phone = bean.getInfo().getPhone();
                                mTvName.setText(String.format("收货人：%s", name));
                                mTvPhone.setText(phone);

                                province = bean.getInfo().getProvince();
                                city = bean.getInfo().getCity();
                                area = bean.getInfo().getArea();
                                address = bean.getInfo().getAddress();
                                // The parts are joined with no separators: province A, city B,
                                // area C and address D show as "收货地址：ABCD".
                                mTvAddress.setText(String.format("收货地址：%s%s%s%s", province, city, area, address));
                            } else {
                                mLayoutAddress.setVisibility(View.GONE);
                                mTvAddAddress.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * One handler serves six views and tells them apart by id.
     */
    @OnClick({R.id.iv_header_back, R.id.tv_header_option, R.id.tv_invoice_type, R.id.tv_to_apply, R.id.iv_edit_address, R.id.tv_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back://返回
                finish();
                break;

            case R.id.tv_header_option://发票列表
                // Passes a title and a page address under the keys param_title and param_url. The
                // address carries user_id and user_token as query parameters.
                Bundle bundle = new Bundle();
                bundle.putString("param_title", "发票列表");
                bundle.putString("param_url", "https://www.invoice-portal.example/client/invoice-list?user_id=" + user_id + "&user_token=" + user_token);
                startActivity(WebViewActivity.class, bundle);
                break;

            case R.id.tv_to_apply://申请
                judgeNull();
                break;

            // Both the add prompt and the edit icon open the same address screen. Any change made
            // there is picked up by the reload in onResume.
            case R.id.tv_add_address:
            case R.id.iv_edit_address:
                startActivity(SendAddressActivity.class);
                break;

            case R.id.tv_invoice_type:
                // The listener receives the popup's option views. Any id other than tv_type1 and
                // tv_type2 leaves the popup open and type unchanged.
                mTakeInvoicePopWin = new TakeInvoicePopWin(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_type1:
                                type = "1";
                                mTvInvoiceType.setText("企业");
                                mTakeInvoicePopWin.dismiss();
                                break;

                            case R.id.tv_type2:
                                type = "2";
                                mTvInvoiceType.setText("个人");
                                mTakeInvoicePopWin.dismiss();
                                break;
                        }
                    }
                });
                // Anchored to the invoice layout and shown at the bottom of the window with no
                // offset.
                mTakeInvoicePopWin.showAtLocation(mLayoutInvoice, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //判空
    private void judgeNull() {
        // The inputs are copied into fields here so that toApply sends exactly the values that
        // were checked.
        money = mEtInputMoney.getText().toString();
        invoice_title = mEtInvoiceTaitou.getText().toString();
        taxes_no = mEtInvoiceNashuiren.getText().toString();
        // Checks run in a fixed order and stop at the first empty value, so only one toast shows.
        // For example, an empty amount with no type chosen reports only the amount.
        // TextUtils.isEmpty treats both null and "" as empty, so an unchosen type or an address
        // that never loaded also fails here.
        if (TextUtils.isEmpty(money)) {
            ToastUtil.showShort(mContext, "请输入申请的发票金额");
            return;
        } else if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "收货人不能为空");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "收货人手机不能为空");
            return;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(mContext, "收货人地址不能为空");
            return;
        } else if (TextUtils.isEmpty(type)) {
            ToastUtil.showShort(mContext, "请选择开具类型");
            return;
        } else if (TextUtils.isEmpty(invoice_title)) {
            ToastUtil.showShort(mContext, "发票抬头不能为空");
            return;
        } else if (TextUtils.isEmpty(taxes_no)) {
            ToastUtil.showShort(mContext, "纳税人识别号不能为空");
            return;
        }
        // Reached only when all seven checked values are non-empty.
        toApply();
    }

    //申请发票
    private void toApply() {
        // The button stays off while the application is under way, so it is sent once.
        mTvToApply.setEnabled(false);
        // The argument order must match postInvoiceApply's parameter list. Every value is a
        // String, so the compiler would not catch a swap.
        RetrofitHelper.jsonApi().postInvoiceApply(user_id, user_token, money, name, phone, province, city, area, address, type, invoice_title, taxes_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<InvoiceApplyBean>() {
                    @Override
                    protected void onSuc(String msg, InvoiceApplyBean bean) {
                        // On success, the first callback argument is shown directly as the toast
                        // text.
                        ToastUtil.showShort(mContext, msg);
                        Bundle bundle = new Bundle();
                        bundle.putString("param_title", "发票列表");
                        bundle.putString("param_url", "https://www.invoice-portal.example/client/invoice-list?user_id=" + user_id + "&user_token=" + user_token);
                        startActivity(WebViewActivity.class, bundle);
                        // Finishing after starting the list means Back from the list does not
                        // return to this form. The button stays disabled because the screen
                        // closes.
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        ToastUtil.showShort(mContext, message);
                        // Re-enabled on a rejected request so the user can correct the form and
                        // send it again.
                        mTvToApply.setEnabled(true);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Also re-enabled after a transport error, once the base handler has run.
                        mTvToApply.setEnabled(true);
                    }
                });
    }
}
