/*
 * Collects a licence plate either by typing into one text field or by picking characters through a
 * TakeCarBindWin popup that fills one of two rows of character cells, then acts on it when the
 * header option is tapped. The two input paths exclude each other: typing clears both rows and the
 * picked characters, while a popup callback clears the text field and the other row. The picked
 * characters are joined into mInputValue, which wins over the typed text when the plate is read.
 * Depending on the launch flags, the plate is looked up as an order, handed back over EventBus, or
 * bound to the account through a network call.
 */
package com.syvania.ctp.ui.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CarBindingBean;
import com.syvania.ctp.entity.OrderQueryingBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.DoorOutDetailActivity;
import com.syvania.ctp.utils.common.KeyBoardUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.TakeCarBindWin;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 车辆信息添加与绑定，支持手动输入和键盘输入
 */
public class AddCarActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.layout_car_add)
    LinearLayout mLayoutCarAdd;
    @BindView(R.id.tv_car_num1)
    TextView mTvCarNum1;
    @BindView(R.id.tv_car_num2)
    TextView mTvCarNum2;
    @BindView(R.id.tv_car_num3)
    TextView mTvCarNum3;
    @BindView(R.id.tv_car_num4)
    TextView mTvCarNum4;
    @BindView(R.id.tv_car_num5)
    TextView mTvCarNum5;
    @BindView(R.id.tv_car_num6)
    TextView mTvCarNum6;
    @BindView(R.id.tv_car_num7)
    TextView mTvCarNum7;
    @BindView(R.id.layout_input_code)
    LinearLayout mLayoutInputCode;
    @BindView(R.id.tv_car_num11)
    TextView mTvCarNum11;
    @BindView(R.id.tv_car_num12)
    TextView mTvCarNum12;
    @BindView(R.id.layout_input_code1)
    LinearLayout mLayoutInputCode1;
    /**
     * The seven cells of the first row, in the order they are handed to the popup opened from
     * layout_input_code.
     */
    @BindViews({R.id.tv_car_num1, R.id.tv_car_num2, R.id.tv_car_num3,
            R.id.tv_car_num4, R.id.tv_car_num5, R.id.tv_car_num6, R.id.tv_car_num7})
    List<TextView> mTextViews;
    /**
     * The eight cells of the second row, handed to the popup opened from layout_input_code1;
     * tv_car_num13 to tv_car_num18 are reachable only through this list.
     */
    @BindViews({R.id.tv_car_num11, R.id.tv_car_num12, R.id.tv_car_num13, R.id.tv_car_num14,
            R.id.tv_car_num15, R.id.tv_car_num16, R.id.tv_car_num17, R.id.tv_car_num18})
    List<TextView> mTextViews1;
    private Context mContext;
    /**
     * When set and orderQuery is not, the option button hands the plate back over EventBus instead
     * of calling the server.
     */
    private boolean dontSave;
    /**
     * Switches the screen to lookup mode: title and option label change, and the option button
     * queries orders instead of saving.
     */
    private boolean orderQuery;
    /**
     * Passed on to the order query and to the next screen; empty when the launch bundle does not
     * supply it.
     */
    private String door_id;

    /**
     * Assigned in initParams to the most recently created screen. Cleared in onDestroy when it
     * still refers to that screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static AddCarActivity instance;

    @Override
    protected void onDestroy() {
        // A newer screen may already have replaced the reference, and clearing it unconditionally
        // would drop that one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initParams(Bundle parms, Bundle args) {
        mContext = this;
        instance = this;
        // Both flags default to false, so a launch without extras opens the plain add-and-save
        // screen.
        dontSave = parms.getBoolean("dontSave", false);
        orderQuery = parms.getBoolean("orderQuery", false);
        door_id = parms.getString("door_id", "");
    }

    @Override
    protected void initViews(Bundle view) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        if (orderQuery) {
            mTvHeaderTitle.setText("输入车牌");
            mTvHeaderOption.setText("查询");
        } else {
            mTvHeaderTitle.setText("车辆添加");
            mTvHeaderOption.setText("保存");
        }
        mTvHeaderOption.setVisibility(View.VISIBLE);
        // setFlags replaces every paint flag, so the underline is set first and anti-aliasing is
        // ORed back in afterwards; only the first two cells of each row get this styling.
        mTvCarNum1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCarNum1.getPaint().setFlags(mTvCarNum1.getPaint().getFlags() | Paint.ANTI_ALIAS_FLAG);
        mTvCarNum11.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCarNum11.getPaint().setFlags(mTvCarNum11.getPaint().getFlags() | Paint.ANTI_ALIAS_FLAG);
        mTvCarNum2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCarNum2.getPaint().setFlags(mTvCarNum2.getPaint().getFlags() | Paint.ANTI_ALIAS_FLAG);
        mTvCarNum12.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCarNum12.getPaint().setFlags(mTvCarNum12.getPaint().getFlags() | Paint.ANTI_ALIAS_FLAG);
        mEtCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text wipes both rows of cells and the picked characters, so a
                // later option tap falls back to the typed text because mInputValue is empty.
                // Deleting down to an empty field leaves the cells as they are.
                mCarNo = mEtCarNum.getText().toString();
                if (!TextUtils.isEmpty(mCarNo) && mCarNo.length() > 0) {
                    for (int i = 0; i < mTextViews.size(); i++) {
                        mTextViews.get(i).setText("");
                    }
                    for (int i = 0; i < mTextViews1.size(); i++) {
                        mTextViews1.get(i).setText("");
                    }
                    result.clear();
                    mInputValue = "";
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {

    }

    /**
     * Plate assembled from the popup's characters; it takes priority over the text field when the
     * option button is tapped.
     */
    private String mInputValue;
    private String mCarNo;
    /**
     * Characters picked through the popup; passed to each new popup and replaced by the list each
     * callback delivers.
     */
    private List<String> result = new ArrayList<>();

    @OnClick({R.id.iv_header_back, R.id.tv_header_option, R.id.et_car_num,
            R.id.layout_input_code, R.id.layout_input_code1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_car_num:
                // Shows the cursor again, since a popup's onClearOther hides it.
                mEtCarNum.setCursorVisible(true);
                break;
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_input_code:
                // A character in the second row's first cell means the current picks belong to the
                // other row, so they are dropped before this row's popup opens.
                if (!TextUtils.isEmpty(mTvCarNum11.getText().toString())) {
                    result.clear();
                }
                chooseCarNum();
                break;
            case R.id.layout_input_code1:
                // Mirrored check: characters left in the first row are dropped before the
                // second-row popup opens.
                if (!TextUtils.isEmpty(mTvCarNum1.getText().toString())) {
                    result.clear();
                }
                chooseCarNum1();
                break;
            case R.id.tv_header_option:
                // The popup value wins, and the text field is read only when nothing was picked;
                // e.g. mInputValue "" with typed text "AB123" gives mCarNo "AB123".
                if (TextUtils.isEmpty(mInputValue)) {
                    mCarNo = mEtCarNum.getText().toString();
                } else {
                    mCarNo = mInputValue;
                }
                // When both sources are empty, nothing is sent and only a toast is shown.
                if (TextUtils.isEmpty(mCarNo)) {
                    ToastUtil.showShort(mContext, "请输入正确的车牌号码");
                    return;
                }
                if (orderQuery) {
                    orderQuery(mCarNo);
                } else {
                    // No server call here: the plate is posted under the tag "intent_car_num" to
                    // any subscriber for it, and the screen closes.
                    if (dontSave) {
                        EventBus.getDefault().post(mCarNo, "intent_car_num");
                        finish();
                    } else {
                        toSave();
                    }
                }
                break;
        }
    }

    private void chooseCarNum() {
        KeyBoardUtil.closeKeyboard(mEtCarNum, mContext);
        // The popup gets the first row of cells, the current result list and the window width, and
        // is shown over the whole add layout.
        TakeCarBindWin mChooseCarNum = new TakeCarBindWin(mContext, mTextViews, result, Utils.getWindowWidth(this));
        mChooseCarNum.showAtLocation(mLayoutCarAdd, Gravity.NO_GRAVITY, 0, 0);
        mChooseCarNum.setOnTextChangeListener(new TakeCarBindWin.OnTextChangeListener() {
            @Override
            public void onCarNumChanged(List<String> result1) {
                mLayoutInputCode.setFocusable(true);
                // The callback's list replaces result and is concatenated in order into
                // mInputValue, e.g. ["A", "B", "1"] becomes "AB1"; an empty list gives "".
                result = result1;
                mInputValue = "";
                for (int i = 0; i < result.size(); i++) {
                    mInputValue = mInputValue + result.get(i);
                }
            }

            @Override
            public void onClearOther() {
                // Clears the typed plate and the second row so only this row's characters remain;
                // clearing the text fires afterTextChanged, but with empty text it wipes nothing.
                mEtCarNum.getText().clear();
                mEtCarNum.setCursorVisible(false);
                for (int i = 0; i < mTextViews1.size(); i++) {
                    mTextViews1.get(i).setText("");
                }
            }
        });
    }

    private void chooseCarNum1() {
        KeyBoardUtil.closeKeyboard(mEtCarNum, mContext);
        // Mirror of chooseCarNum for the eight-cell second row; the callback writes through
        // AddCarActivity.this because its parameter shadows the result field.
        TakeCarBindWin mChooseCarNum1 = new TakeCarBindWin(mContext, mTextViews1, result, Utils.getWindowWidth(this));
        mChooseCarNum1.showAtLocation(mLayoutCarAdd, Gravity.NO_GRAVITY, 0, 0);
        mChooseCarNum1.setOnTextChangeListener(new TakeCarBindWin.OnTextChangeListener() {
            @Override
            public void onCarNumChanged(List<String> result) {
                mLayoutInputCode1.setFocusable(true);
                AddCarActivity.this.result = result;
                AddCarActivity.this.mInputValue = "";
                for (int i = 0; i < AddCarActivity.this.result.size(); i++) {
                    AddCarActivity.this.mInputValue = AddCarActivity.this.mInputValue + AddCarActivity.this.result.get(i);
                }
            }

            @Override
            public void onClearOther() {
                mEtCarNum.getText().clear();
                mEtCarNum.setCursorVisible(false);
                for (int i = 0; i < mTextViews.size(); i++) {
                    mTextViews.get(i).setText("");
                }
            }
        });
    }

    /**
     * Looks up orders for the plate, sending it twice together with door_id, and routes by how
     * well the first match fits. The request runs on the io scheduler and the answer is handled on
     * the main thread.
     */
    private void orderQuery(final String mCarNum) {
        RetrofitHelper.jsonApi()
                .getOrderQuerying(mCarNum, "2", mCarNum, door_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderQueryingBean>() {

                    @Override
                    protected void onSuc(String msg, OrderQueryingBean bean) {
                        List<OrderQueryingBean.ListBean> list = bean.getList();
                        // A null or empty list leads nowhere and shows no message.
                        if (list != null && list.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("door_id", door_id);
                            // A first match whose similar_num equals the plate length, e.g. 7 for
                            // a seven-character plate, opens the exit detail for that visit and
                            // closes this screen. Any other count opens ChooseCarActivity with the
                            // plate, and this screen stays open.
                            if (list.get(0).getSimilar_num() == mCarNum.length()) {
                                bundle.putString("visit_id", list.get(0).getVisit_id());
                                bundle.putString("visitor_id", list.get(0).getVisitor_id());
                                bundle.putString("visitor_type", list.get(0).getVisitor_type());
                                startActivity(DoorOutDetailActivity.class, bundle);
                                AddCarActivity.this.finish();
                            } else {
                                bundle.putString("car_no", mCarNum);
                                startActivity(ChooseCarActivity.class, bundle);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // Failures show the server message and leave the screen open for another
                        // try.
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
     * Binds mCarNo using the user_id and user_token fields. On success the server message is shown
     * and the screen closes; on failure only the message is shown.
     */
    private void toSave() {
        RetrofitHelper.jsonApi()
                .postCarBinding(user_id, user_token, mCarNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CarBindingBean>() {
                    @Override
                    protected void onSuc(String msg, CarBindingBean bean) {
                        ToastUtil.showShort(mContext, msg);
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
