/*
 * Shows a parking lot's details for the door id passed in, and lets the user create an entry order
 * there. The plate can be typed into a text field or picked through the TakeCarBindWin pop-up,
 * which fills eight one-character boxes. The two inputs clear each other: typing wipes the boxes
 * and the collected characters, and the pop-up's clear callback empties the text field. doBusiness
 * loads the lot info through getParkinginfoIn. The entry button posts postParkEnter, and a success
 * dialog closes the screen. Both choices in that dialog close it, and the first also posts
 * "FINISH_OPEN_GATE" on the event bus.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.content.Intent;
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
import com.syvania.ctp.entity.BindCarBean;
import com.syvania.ctp.entity.OrderAddParkingBean;
import com.syvania.ctp.entity.ParkingInfoBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.DialogScanUtil;
import com.syvania.ctp.utils.common.KeyBoardUtil;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.SuperTextView;
import com.syvania.ctp.widget.TakeCarBindWin;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoorInDetailActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.tv_park_name)
    TextView mTvParkName;
    @BindView(R.id.tv_park_area_name)
    TextView mTvParkAreaName;
    @BindView(R.id.tv_park_price)
    TextView mTvParkPrice;
    @BindView(R.id.tv_park_time)
    TextView mTvParkTime;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_to_bind_phone)
    SuperTextView mTvToBindPhone;
    @BindView(R.id.tv_to_park_in)
    SuperTextView mTvToParkIn;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.tv_car_num11)
    TextView mTvCarNum11;
    @BindView(R.id.tv_car_num12)
    TextView mTvCarNum12;
    @BindView(R.id.tv_car_num13)
    TextView mTvCarNum13;
    @BindView(R.id.tv_car_num14)
    TextView mTvCarNum14;
    @BindView(R.id.tv_car_num15)
    TextView mTvCarNum15;
    @BindView(R.id.tv_car_num16)
    TextView mTvCarNum16;
    @BindView(R.id.tv_car_num17)
    TextView mTvCarNum17;
    @BindView(R.id.tv_car_num18)
    TextView mTvCarNum18;
    @BindView(R.id.layout_input_code1)
    LinearLayout mLayoutInputCode1;
    @BindView(R.id.layout_detail)
    LinearLayout mLayoutDetail;

    /**
     * The same eight boxes as the single fields, in left-to-right order; this list is handed to
     * TakeCarBindWin, which fills them.
     */
    @BindViews({R.id.tv_car_num11, R.id.tv_car_num12, R.id.tv_car_num13, R.id.tv_car_num14, R.id.tv_car_num15,
            R.id.tv_car_num16, R.id.tv_car_num17, R.id.tv_car_num18})
    List<TextView> mTextViews;

    private Context mContext;
    /**
     * Read with no default, so it is null when the extra is missing; it is used for both the lot
     * lookup and the entry order.
     */
    private String door_id;
    /**
     * Holds the text field's latest content and is overwritten on every edit.
     */
    private String car_no;

    /**
     * Concatenation of result's characters, rebuilt whenever the pop-up reports a change.
     */
    private String mInputValue;
    /**
     * One entry per box character. It is shared with the pop-up when it opens and is replaced by
     * the list the pop-up reports back.
     */
    private List<String> result = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_door_detail;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
        door_id = params.getString("door_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("扫码入场");
        mTvCarNum11.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCarNum11.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        mTvCarNum11.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces the whole flag set, so this last call leaves the first box underlined
        // and anti-aliased.
        mTvCarNum11.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mEtCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                car_no = mEtCarNum.getText().toString();
                // Non-empty text clears the boxes, result and mInputValue, so a typed plate
                // replaces a picked one; empty text leaves them unchanged.
                if (!TextUtils.isEmpty(car_no) && car_no.length() > 0) {
                    //清空框
                    for (int i = 0; i < mTextViews.size(); i++) {
                        mTextViews.get(i).setText("");
                    }
                    result.clear();
                    mInputValue = "";
                }
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Only the lot info is requested at start; the order is created only when the user taps
        // the entry button.
        getDoorInfo(door_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getCarBind() {
        RetrofitHelper.jsonApi()
                .getMyCarList(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<BindCarBean>() {
                    @Override
                    protected void onSuc(String msg, final BindCarBean data) {
                        List<BindCarBean.ListBean> car_lists = data.getList();
                        if (car_lists != null && car_lists.size() > 0) {
                            car_no = car_lists.get(0).getCar_no();
                            mEtCarNum.setText(car_no);

                            if (car_no.length() >= 7) {
                                for (int i = 0; i < mTextViews.size() - 1; i++) {
                                    char currentValue = car_no.charAt(i);
                                    mTextViews.get(i).setText(String.valueOf(currentValue));
                                    result.add(String.valueOf(currentValue));
                                }
                            }
                            if (car_no.length() == 8) {
                                char currentValue = car_no.charAt(car_no.length() - 1);
                                mTextViews.get(mTextViews.size() - 1).setText(String.valueOf(currentValue));
                                result.add(String.valueOf(currentValue));
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable Throwable) {
                        super.call(Throwable);
                    }
                });
    }

    private void getDoorInfo(String door_id) {
        RetrofitHelper.jsonApi()
                .getParkinginfoIn(door_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ParkingInfoBean>() {
                    @Override
                    protected void onSuc(String msg, final ParkingInfoBean data) {
                        // The four lot fields come from data.getInfo(); the phone comes from the
                        // "sp_user_phone" preference and is shown as empty when none is saved.
                        mTvParkName.setText(data.getInfo().getPark_name());
                        mTvParkAreaName.setText(data.getInfo().getAddress_show());
                        mTvParkPrice.setText(data.getInfo().getPricing_desc());
                        mTvParkTime.setText(data.getInfo().getOpen_time());
                        String phone = (String) SPUtil.get(mContext, "sp_user_phone", "");
                        mTvPhoneNum.setText(phone);
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        // Server-side failures show the returned message, while transport errors
                        // go to BaseThrowableAction's default handling.
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable Throwable) {
                        super.call(Throwable);
                    }
                });
    }


    @OnClick({R.id.iv_header_back, R.id.tv_to_bind_phone, R.id.tv_to_park_in, R.id.layout_input_code1})
    public void onClick(View view) {
        // An empty bundle is passed to BindPhoneActivity, and the reply comes back in
        // onActivityResult under request code 1.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_to_bind_phone:
                startActivityForResult(BindPhoneActivity.class, bundle, 1);
                break;
            case R.id.layout_input_code1:
                chooseCarNum1();
                break;
            case R.id.tv_to_park_in:
                createOrder();
                break;
        }
    }

    private void chooseCarNum1() {
        // The soft keyboard is closed before the pop-up opens, and the pop-up is sized to the
        // window width and placed at the detail layout's origin.
        KeyBoardUtil.closeKeyboard(mEtCarNum, mContext);
        TakeCarBindWin takeCarSearchPop = new TakeCarBindWin(mContext, mTextViews, result, Utils.getWindowWidth(this));
        takeCarSearchPop.showAtLocation(mLayoutDetail, Gravity.NO_GRAVITY, 0, 0);
        takeCarSearchPop.setOnTextChangeListener(new TakeCarBindWin.OnTextChangeListener() {
            @Override
            public void onCarNumChanged(List<String> result1) {
                mLayoutInputCode1.setFocusable(true);
                result = result1;
                mInputValue = "";
                for (int i = 0; i < result.size(); i++) {
                    mInputValue += result.get(i);
                }
            }

            @Override
            public void onClearOther() {
                // Clearing the field fires afterTextChanged with empty text, which leaves result
                // untouched because that branch runs only for non-empty text.
                mEtCarNum.getText().clear();
                mEtCarNum.setCursorVisible(false);
                for (int i = 0; i < mTextViews.size(); i++) {
                    mTextViews.get(i).setText("");
                }
            }
        });
    }

    private void createOrder() {
        RetrofitHelper.jsonApi()
                .postParkEnter(user_id,"1",user_token,door_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<OrderAddParkingBean>() {
                    @Override
                    protected void onSuc(String msg, final OrderAddParkingBean data) {
                        DialogScanUtil.showDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Option 1 hides the dialog, posts "FINISH_OPEN_GATE" and
                                // finishes; option 2 only hides and finishes, so either choice
                                // leaves the screen.
                                switch (view.getId()) {
                                    case R.id.tv_dialog_option1:
                                        DialogScanUtil.hideLoadingDialog();
                                        EventBus.getDefault().post("FINISH_OPEN_GATE");
                                        finish();
                                        break;
                                    case R.id.tv_dialog_option2:
                                        DialogScanUtil.hideLoadingDialog();
                                        finish();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    protected void onFail(String code, String msg) {
                        ToastUtil.showShort(mContext, msg);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable Throwable) {
                        super.call(Throwable);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from BindPhoneActivity (request 1) shows the "bind_phone" extra in
        // the phone field; a missing extras bundle leaves the field as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String bind_phone = data.getExtras().getString("bind_phone");
                mTvPhoneNum.setText(bind_phone);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data.getExtras() != null) {
                String bind_car = data.getExtras().getString("bind_car");
                mTvPhoneNum.setText(bind_car);
            }
        }
    }
}
