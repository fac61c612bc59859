/*
 * Drives a form for applying for a monthly parking rental. The user picks a rental kind from a
 * grid, then either fills in park, area, spot and plate through picker screens or types a spot
 * code for the 自有产权 kind. The grid's options come from a server config fetched in initViews. Every
 * choice is kept in shared fields (mName, rent_type, type, park_id, park_area_id, device_sn,
 * car_no), which onActivityResult fills from picker results with request codes 1 to 4. Each tile
 * tap, picker return and finished code triggers getDevicePrice, and the submit button runs
 * judgeNull, which checks the current kind's required fields before toApply posts them.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvania.ctp.R;
import com.syvania.ctp.adapter.MonthRentAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.ConfigGainBean;
import com.syvania.ctp.entity.DeviceListBean;
import com.syvania.ctp.entity.MonthlyPaymentApplyBean;
import com.syvania.ctp.entity.PriceDescBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.InputCodeView;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyMonthRentActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.gv_type)
    GridView mGvType;
    @BindView(R.id.tv_parking_name)
    TextView mTvParkingName;
    @BindView(R.id.tv_parking_area)
    TextView mTvParkingArea;
    @BindView(R.id.layout_park_area)
    RelativeLayout mLayoutParkArea;
    @BindView(R.id.tv_device)
    TextView mTvDevice;
    @BindView(R.id.layout_device)
    RelativeLayout mLayoutDevice;
    @BindView(R.id.tv_car_no)
    TextView mTvCarNo;
    @BindView(R.id.layout_car_no)
    RelativeLayout mLayoutCarNo;
    @BindView(R.id.input_code)
    InputCodeView mInputCode;
    @BindView(R.id.tv_price_desc)
    TextView mTvPriceDesc;
    @BindView(R.id.tv_report)
    SuperTextView mTvReport;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    @BindView(R.id.layout_month)
    LinearLayout mLayoutMonth;
    @BindView(R.id.layout_ziyou)
    LinearLayout mLayoutZiyou;
    private Context mContext;
    /**
     * Tile labels, indexed by grid position; getConfig replaces this list, so the label at a given
     * index depends on the server switch.
     */
    private List<String> mStrings = Arrays.asList("包月不固定", "包月固定", "自有产权");
    private MonthRentAdapter mMonthRentAdapter;
    /**
     * Index of the highlighted tile; it is handed to MonthRentAdapter and compared by init to tell
     * a new choice from a repeat tap.
     */
    private int mPosition =0;
    /**
     * rent_type is "2" for 包月不固定, "1" for 包月固定 and "" for 自有产权, and it is sent to the price
     * lookup; park_id, park_area_id, device_sn and car_no stay null until a picker, the code input
     * or init sets them.
     */
    private String park_name = "", park_id, park_area_id,mName="",rent_type="",device_sn,car_no;
    private List<DeviceListBean.DeviceList> mDevice_list = new ArrayList<>();//停车场对应的设备编号
    private int type=2;//停车类型，1车位，2停车场

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_month_rent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("申请月租");

        mScrollview.setVerticalScrollBarEnabled(false);
        mScrollview.setHorizontalScrollBarEnabled(false);

        // Lets the code entry take keyboard focus so the spot code for 自有产权 can be typed.
        mInputCode.setFocusable(true);
        mInputCode.setFocusableInTouchMode(true);

        // Asynchronous: until the config arrives, mName stays empty, so the parking pickers ignore
        // taps and judgeNull rejects a submit.
        getConfig();
        // The first tile of either config is a monthly kind, so the 自有产权 section starts hidden.
        mLayoutZiyou.setVisibility(View.GONE);

        mGvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // init must run before mPosition is updated, because it compares the tapped index
                // with the previous one to decide whether to wipe the earlier entries.
                init(position);
                mPosition = position;
                mName = mStrings.get(position);
                // Switches on the label rather than the index because the two-option config shifts
                // positions: with the switch off, position 0 is 包月固定 instead of 包月不固定.
                switch (mName) {
                    case "包月不固定":
                        rent_type="2";
                        type=2;
                        mLayoutZiyou.setVisibility(View.GONE);
                        mLayoutMonth.setVisibility(View.VISIBLE);
                        mLayoutDevice.setVisibility(View.GONE);
                        mLayoutCarNo.setVisibility(View.GONE);
                        break;
                    // Leaves the device and plate rows as init left them; onActivityResult reveals
                    // them step by step as park, area and spot are chosen.
                    case "包月固定":
                        rent_type="1";
                        type=2;
                        mLayoutZiyou.setVisibility(View.GONE);
                        mLayoutMonth.setVisibility(View.VISIBLE);
                        break;
                    // The spot code is typed in mLayoutZiyou, so every picker row is hidden, and
                    // type 1 marks the application as being for a spot.
                    case "自有产权":
                        rent_type="";
                        type=1;
                        mLayoutZiyou.setVisibility(View.VISIBLE);
                        mLayoutMonth.setVisibility(View.GONE);
                        mLayoutParkArea.setVisibility(View.GONE);
                        mLayoutDevice.setVisibility(View.GONE);
                        mLayoutCarNo.setVisibility(View.GONE);
                        break;
                }
                // A fresh adapter carries the new mPosition so the highlight moves to the tapped
                // tile.
                mMonthRentAdapter = new MonthRentAdapter(mContext, mStrings, mPosition);
                mGvType.setAdapter(mMonthRentAdapter);
                mMonthRentAdapter.setData();
                // Refetches the price because rent_type and possibly the cleared selections have
                // changed.
                getDevicePrice();
            }
        });

        mInputCode.setInputCallBack(new InputCodeView.InputCallBack() {
            @Override
            public void onInputting(int count) {

            }

            @Override
            public void onInputFinish(String str) {
                // The typed code fills device_sn, the same field a picked spot fills, and is what
                // judgeNull requires for 自有产权.
                device_sn=str;
                getDevicePrice();
            }
        });
    }

    /**
     * Loads the server config that decides whether 包月不固定 is offered. The switch value 1 gives
     * three options; any other value gives two. mName and rent_type follow the first (highlighted)
     * entry until a tile is tapped; type is 2 for both possible first entries.
     */
    private void getConfig() {
        RetrofitHelper.jsonApi().getConfigGain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<ConfigGainBean>() {
                    @Override
                    protected void onSuc(String msg, ConfigGainBean data) {
                        if (data.getConfig().getRent_park_switch() == 1) {
                            mStrings = Arrays.asList("包月不固定", "包月固定", "自有产权");
                        } else {
                            mStrings = Arrays.asList("包月固定", "自有产权");
                        }
                        // One column per option keeps all tiles on a single row.
                        mGvType.setNumColumns(mStrings.size());
                        mName = mStrings.get(0);
                        rent_type = mName.equals("包月不固定") ? "2" : "1";
                        // mPosition is normally still 0 here, so the first tile is highlighted; a
                        // tile tapped before the response keeps its index.
                        mMonthRentAdapter = new MonthRentAdapter(mContext, mStrings, mPosition);
                        mGvType.setAdapter(mMonthRentAdapter);
                    }

                    @Override
                    protected void onFail(String errCode, String errInfo) {
                        // On failure only a toast appears; mName stays empty, so the pickers and
                        // submit remain blocked.
                        ToastUtil.showShort(mContext, errInfo);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Clears every selection and hides the follow-up rows so that nothing picked under one kind
     * leaks into another kind's price lookup or submission; tapping the already highlighted tile
     * keeps them.
     */
    private void init(int position) {
        if (mPosition==position){
            return;
        }
        mTvDevice.setText("");
        device_sn="";
        // A new empty list rather than null, so judgeNull stops requiring a spot until
        // getDeviceList finds spots again.
        mDevice_list = new ArrayList<>();
        park_id="";
        car_no="";
        park_area_id="";
        mTvParkingName.setText("");
        mTvParkingArea.setText("");
        mLayoutParkArea.setVisibility(View.GONE);
        mLayoutDevice.setVisibility(View.GONE);
        mLayoutCarNo.setVisibility(View.GONE);
        mInputCode.clearResult();
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The first price request runs with the selections unset; mName may still be empty here,
        // which the success handler tolerates because equals on an empty string is simply false.
        getDevicePrice();
    }

    @OnClick({R.id.iv_header_back, R.id.tv_parking_name, R.id.tv_parking_area, R.id.tv_device, R.id.tv_car_no, R.id.tv_report})
    public void onClick(View view) {
        // One bundle serves whichever picker is launched; request codes 1 to 4 tell
        // onActivityResult which field came back.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_parking_name:
                // Ignored until the config has set a kind.
                if (TextUtils.isEmpty(mName)) {
                    return;
                }
                // The picker gets type 2 for 包月不固定 and 1 for 包月固定, matching rent_type; 自有产权 adds
                // no type.
                if (mName.equals("包月不固定")) {
                    bundle.putInt("type", 2);
                } else if (mName.equals("包月固定")) {
                    bundle.putInt("type", 1);
                }
                startActivityForResult(ParkSearchActivity.class, bundle, 1);
                break;
            case R.id.tv_parking_area:
                if (TextUtils.isEmpty(mName)) {
                    return;
                }
                // The area picker receives the chosen park by name, not by id.
                bundle.putString("park_name", park_name);
                if (mName.equals("包月不固定")) {
                    bundle.putInt("type", 2);
                } else if (mName.equals("包月固定")) {
                    bundle.putInt("type", 1);
                }
                startActivityForResult(ParkAreaListActivity.class, bundle, 2);
                break;
            case R.id.tv_device:
                // Passes the current park and area so the spot list can be scoped; either may
                // still be null or empty.
                bundle.putString("park_id",park_id);
                bundle.putString("park_area_id",park_area_id);
                startActivityForResult(DeviceListActivity.class, bundle, 3);
                break;
            case R.id.tv_car_no:
                bundle.putString("car_no",car_no);
                startActivityForResult(CarNoListActivity.class, bundle, 4);
                break;
            case R.id.tv_report:
                judgeNull();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one returning no extras changes no field, but the price is still
        // refetched at the end.
        if (data != null && data.getExtras() != null) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                this.park_name = data.getExtras().getString("park_name");
                this.park_id = data.getExtras().getString("park_id");
                // The park picker reports how many areas the park has: with areas the user picks
                // one next, and without them 包月固定 goes straight to fetching spots.
                int park_area_size = data.getExtras().getInt("park_area_size");

                if (park_area_size > 0) {
                    mLayoutParkArea.setVisibility(View.VISIBLE);
                }else {
                    mLayoutParkArea.setVisibility(View.GONE);
                    if (mName.equals("包月固定")) {
                        // Only 包月固定 binds a specific spot, so only it needs the spot list for a
                        // park without areas.
                        getDeviceList();
                    }
                }

                // For 包月不固定 the plate row opens as soon as a park is chosen; 包月固定 opens it only
                // after a spot is picked under request code 3.
                if (!mName.equals("包月固定")){
                    mLayoutCarNo.setVisibility(View.VISIBLE);
                }

                // A new park invalidates any area or spot chosen for the previous one.
                this.park_area_id = "";
                mTvParkingArea.setText("");
                this.device_sn = "";
                mTvDevice.setText("");
                mTvParkingName.setText(park_name);

            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                String park_area_name = data.getExtras().getString("park_area_name");
                this.park_area_id = data.getExtras().getString("park_area_id");
                mTvParkingArea.setText(park_area_name);
                // For 包月固定 the spot row opens once an area is set.
                if (mName.equals("包月固定")) {
                    mLayoutDevice.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 3 && resultCode == RESULT_OK) {
                // The picked spot fills the same device_sn that the price lookup and submission
                // read.
                this.device_sn = data.getExtras().getString("device_sn");
                mTvDevice.setText(device_sn);
                if (mName.equals("包月固定")) {
                    mLayoutCarNo.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 4 && resultCode == RESULT_OK) {
                this.car_no = data.getExtras().getString("car_no");
                mTvCarNo.setText(car_no);
            }
        }
        // Runs after every return so the price text follows the latest selections.
        getDevicePrice();
    }

    /**
     * Fetches the spots for the current park and area. The resulting list decides whether the spot
     * row appears and, in judgeNull, whether a spot is mandatory.
     */
    private void getDeviceList() {
        try {
            RetrofitHelper.jsonApi().getDeviceSearch(user_id, user_token, park_id, park_area_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseAction<DeviceListBean>() {
                        @Override
                        protected void onSuc(String msg, DeviceListBean data) {
                            // The list may be null; the check below treats null and empty alike by
                            // hiding the spot row.
                            mDevice_list = data.getDevice_list();
                            if (mDevice_list != null && mDevice_list.size() > 0) {
                                mLayoutDevice.setVisibility(View.VISIBLE);
                            }else {
                                mLayoutDevice.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onFail(String errCode, String errInfo) {
                            ToastUtil.showShort(mContext, errInfo);
                        }
                    }, new BaseThrowableAction() {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one toast for the first missing field and returns, and calls toApply only when every
     * check passes; car_no and park_area_id are not checked here.
     */
    private void judgeNull() {
        if (mPosition == -1 || TextUtils.isEmpty(mName)) {
            ToastUtil.showShort(mContext, "请选择车位类型");
            return;
        }

        if (mName.equals("包月固定") || mName.equals("包月不固定")) {
            if (TextUtils.isEmpty(park_id)) {
                ToastUtil.showShort(mContext, "请选择停车场");
                return;
            }
            // A spot is required only when getDeviceList found spots for the park, so 包月不固定, which
            // never fetches the list, needs only a park.
            if (mDevice_list != null && mDevice_list.size() > 0) {
                if (TextUtils.isEmpty(device_sn)) {
                    ToastUtil.showShort(mContext, "请选择车位");
                    return;
                }
            }
        }

        // For 自有产权 the typed code is the only requirement.
        if (mName.equals("自有产权")){
            if (TextUtils.isEmpty(device_sn)){
                ToastUtil.showShort(mContext, "请输入车位编号");
                return;
            }
        }

        toApply();
    }

    /**
     * type tells the server spot (1) or park (2); on success the server message is shown and the
     * screen closes, while on failure the form stays open for correction.
     */
    private void toApply() {
        RetrofitHelper.jsonApi().postMonthlyPaymentApply(user_id, user_token, device_sn, type, park_id, park_area_id, car_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<MonthlyPaymentApplyBean>() {
                    @Override
                    protected void onSuc(String msg, MonthlyPaymentApplyBean data) {
                        ToastUtil.showShort(mContext, msg);
                        finish();
                    }

                    @Override
                    protected void onFail(String errCode, String errInfo) {
                        ToastUtil.showShort(mContext, errInfo);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }

    /**
     * Sends whichever of device_sn, park_area_id, park_id and rent_type are set, so the price text
     * can change as each selection arrives; on success it replaces the previous text.
     */
    private void getDevicePrice() {
        RetrofitHelper.jsonApi().getRentPriceDesc(device_sn,park_area_id,park_id,rent_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<PriceDescBean>() {
                    @Override
                    protected void onSuc(String msg, PriceDescBean data) {
                        mTvPriceDesc.setText(data.getPrice_desc());
                        // For 自有产权 the plate row appears only once a typed code has been priced
                        // successfully; a failed lookup leaves it hidden.
                        if (mName.equals("自有产权") && !TextUtils.isEmpty(device_sn)){
                            mLayoutCarNo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected void onFail(String errCode, String errInfo) {
                        ToastUtil.showShort(mContext, errInfo);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
    }
}
