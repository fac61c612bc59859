/*
 * Edits how one parking device is shared: which weekdays, a begin and end time, a free period and
 * an hourly price. initParams reads device_id, rent_id and a first share_days value, and initViews
 * ticks the day boxes from that value. doBusiness fetches the current settings for rent_id, fills
 * the fields, and ticks the days again when the server returns any. On save, the ticked boxes are
 * turned back into a day list, days and price are required, and everything is posted for
 * device_id; on success the server message is shown and the page closes. The day boxes are the
 * shared state: showDays writes them and checkedDays reads them, both by child position.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.DeviceShareSetBean;
import com.syvania.ctp.entity.MyShareInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * comment: 编辑共享车位：共享日期（周一至周日，以逗号分隔的 1–7）、时段、免费时长、每小时价格
 */
public class EditShareParkingActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_share_desc)
    TextView mTvShareDesc;
    @BindView(R.id.tv_pricing_desc)
    TextView mTvPricingDesc;
    @BindView(R.id.layout_days)
    LinearLayout mLayoutDays;
    @BindView(R.id.et_begin_time)
    EditText mEtBeginTime;
    @BindView(R.id.et_end_time)
    EditText mEtEndTime;
    @BindView(R.id.et_free_time)
    EditText mEtFreeTime;
    @BindView(R.id.et_money_hour)
    EditText mEtMoneyHour;

    /**
     * Set to this in initParams and used for toasts inside the network callbacks.
     */
    private Context mContext;
    /**
     * device_id identifies the device when saving and rent_id selects what is loaded; both default
     * to "".
     */
    private String device_id;
    private String rent_id;
    /**
     * Only seeds the day boxes until the server's answer replaces them.
     */
    private String share_days;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_share_parking;
    }

    @Override
    protected void initParams(Bundle parms, Bundle savedInstanceState) {
        mContext = this;
        device_id = parms.getString("device_id", "");
        rent_id = parms.getString("rent_id", "");
        share_days = parms.getString("share_days", "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("共享设置");
        showDays(share_days);
    }

    @Override
    protected void doBusiness(Context context) {
        // user_id and user_token are inherited fields. The request runs on the io scheduler and
        // its callbacks on the main thread, so onSuc can set views directly.
        RetrofitHelper.jsonApi().getMyShareInfo(user_id, user_token, rent_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<MyShareInfoBean>() {
                    @Override
                    protected void onSuc(String message, MyShareInfoBean info) {
                        mTvShareDesc.setText(info.getGongxiang_desc());
                        mTvPricingDesc.setText(info.getPricing_desc());
                        mEtBeginTime.setText(info.getShare_begin_time());
                        mEtEndTime.setText(info.getShare_end_time());
                        mEtFreeTime.setText(info.getFree_time());
                        mEtMoneyHour.setText(info.getMoney_hour());
                        // With recommend 5, min 2 and max 10 the hint reads "建议5元，2–10元"; it shows
                        // only while the price field is empty.
                        mEtMoneyHour.setHint(String.format("建议%s元，%s–%s元", info.getMoney_recommend(),
                                info.getMoney_min(), info.getMoney_max()));
                        // An empty day list from the server leaves the boxes as the bundle set
                        // them instead of clearing them all.
                        if (!TextUtils.isEmpty(info.getShare_days())) {
                            showDays(info.getShare_days());
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // On failure the fields keep whatever they held before.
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
     * The n-th check box of layout_days stands for weekday n (1 = 周一 … 7 = 周日).
     */
    private void showDays(String days) {
        // "1,3,7" ticks the first, third and seventh boxes and unticks the rest. "" splits to a
        // single empty entry that matches no box, so every box is cleared. Entries are compared as
        // exact strings, so " 3" would not tick box 3.
        List<String> checked = Arrays.asList(days.split(","));
        // Every child of layout_days is cast to CheckBox, so the layout must hold nothing but
        // check boxes.
        for (int i = 0; i < mLayoutDays.getChildCount(); i++) {
            ((CheckBox) mLayoutDays.getChildAt(i)).setChecked(checked.contains(String.valueOf(i + 1)));
        }
    }

    /**
     * Does the reverse of showDays and builds the list in box order: with boxes 2 and 5 ticked it
     * returns "2,5". With none ticked it returns "", which the save handler rejects.
     */
    private String checkedDays() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mLayoutDays.getChildCount(); i++) {
            if (((CheckBox) mLayoutDays.getChildAt(i)).isChecked()) {
                // A comma is added only before the second and later entries, so the list has no
                // leading or trailing comma.
                sb.append(sb.length() > 0 ? "," : "").append(i + 1);
            }
        }
        return sb.toString();
    }

    @OnClick({R.id.iv_header_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_save:
                String days = checkedDays();
                // The price is trimmed, so a field holding only spaces counts as empty.
                String money = mEtMoneyHour.getText().toString().trim();
                // Days are checked first, so when both are missing only the day message shows.
                if (TextUtils.isEmpty(days)) {
                    ToastUtil.showShort(mContext, "请选择共享日期");
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShort(mContext, "请输入每小时价格");
                    return;
                }
                // Begin time, end time and free time are not checked and may be sent empty.
                saveShare(days, money);
                break;
            default:
                break;
        }
    }

    private void saveShare(String days, String money) {
        // Argument order is user, token, device, days, begin time, end time, free time, price. The
        // three time fields are read at the moment of saving.
        RetrofitHelper.jsonApi().postDeviceShareSet(user_id, user_token, device_id, days,
                mEtBeginTime.getText().toString().trim(), mEtEndTime.getText().toString().trim(),
                mEtFreeTime.getText().toString().trim(), money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceShareSetBean>() {
                    @Override
                    protected void onSuc(String message, DeviceShareSetBean bean) {
                        ToastUtil.showShort(mContext, message);
                        // The page closes only on success; on failure the user stays on it with
                        // their edits.
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String msg) {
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
