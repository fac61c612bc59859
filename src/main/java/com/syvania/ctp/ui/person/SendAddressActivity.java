/*
 * Form for editing a user's mailing address, with a three-level province, city and area picker.
 * initViews reads province_data.json through JsonFileReader and builds three parallel lists for
 * the picker, in which index i of options2Items and options3Items belongs to province i of
 * options1Items. doBusiness then requests the stored address and fills the form on the main
 * thread. Picking a region overwrites the province, city and area fields. The save button checks
 * the inputs before posting them with the user's id and token; the server's message is shown, and
 * the screen closes only on success.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.JsonBean;
import com.syvania.ctp.entity.MailingAddressBean;
import com.syvania.ctp.entity.UserAddressBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.JsonFileReader;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 寄送地址，进入时先查看原先有没有邮寄地址，有的话回填。
 */
public class SendAddressActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_save)
    SuperTextView mTvSave;

    private Context mContext;
    /**
     * Provinces parsed from the JSON file; each one's picker text becomes the saved province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * City names for each province, aligned by index with options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names for each city of each province; a city without areas holds one empty string, so
     * every level has at least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String name;
    private String phone;
    /**
     * Set either from the stored address or from the picker; judgeNull checks only this one of the
     * three region fields.
     */
    private String province;
    private String city;
    private String area;
    private String address;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_send_address;
    }

    @Override
    protected void initParams(Bundle savedInstanceState, Bundle outStates) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("寄送地址");
        // The lists are built once here, and showPickerView reuses them each time it opens.
        initJsonData();
    }

    private void initJsonData() {
        // If the file can't be parsed, parseData returns whatever it managed to read, possibly an
        // empty list, and the picker then has no provinces.
        String jsonData = JsonFileReader.getJson(this, "province_data.json");
        ArrayList<JsonBean> jsonBean = parseData(jsonData);//用Gson 转成实体
        // options1Items is replaced while options2Items and options3Items are appended to, so this
        // must run only once per activity to keep the indices aligned.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // For example, a city with area null or [] gets [""], so picking it yields
                    // area "" and the region text is just province plus city.
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            /*添加城市数据*/
            options2Items.add(cityList);

            /*添加地区数据*/
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Parses each array element separately with Gson into a JsonBean; any exception stops the loop
     * and returns the entries parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // A null or non-array string throws here and leaves detail empty.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, so toString
                // throws and parsing stops at that element.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void doBusiness(Context mContext) {
        getAddress();
    }

    /**
     * 获取地址
     */
    private void getAddress() {
        // The request runs on an io thread and its callbacks run on the main thread, because onSuc
        // writes to views.
        RetrofitHelper.jsonApi().getMailingAddressGain(user_id, user_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<UserAddressBean>() {
                    @Override
                    protected void onSuc(String success, UserAddressBean entity) {
                        try {
                            // With no stored address (null info), the form stays empty and
                            // province stays null, so saving asks for a region first.
                            if (entity.getInfo() != null) {
                                province = entity.getInfo().getProvince();
                                city = entity.getInfo().getCity();
                                area = entity.getInfo().getArea();
                                // The three parts are joined without a separator; for example,
                                // province A, city B and area C show as "ABC".
                                mTvRegion.setText(String.format("%s%s%s", province, city, area));
                                mEtName.setText(entity.getInfo().getName());
                                // Puts the cursor after the prefilled name.
                                mEtName.setSelection(mEtName.length());
                                mEtPhone.setText(entity.getInfo().getPhone());
                                mEtAddressDetail.setText(entity.getInfo().getAddress());
                            }
                        } catch (Exception e) {
                            // An exception while filling is printed, and the fields not yet
                            // reached stay as they were.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(String code, String error) {
                        // On a server-side failure its message is shown and the form stays
                        // unfilled.
                        ToastUtil.showShort(mContext, error);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and other errors go unchanged to the shared handler.
                        super.call(throwable);
                    }
                });
    }

    @OnClick({R.id.iv_header_back, R.id.tv_region, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_region:
                showPickerView();
                break;
            case R.id.tv_save:
                judgeNull();
                break;
            default:
                break;
        }
    }

    /**
     * 显示地址选择器
     */
    private void showPickerView() {
        //省市区三级联动
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(SendAddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // The three indices address the parallel lists; for example, (2,0,1) gives
                // province 2's first city and that city's second area.
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                // Only the label is built from the concatenation; toSaveAddress sends the separate
                // fields.
                String tx = province + city + area;
                mTvRegion.setText(tx);
            }
        })
                .setTitleText("选择区域")
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setTitleColor(Color.parseColor("#4A4A4A"))
                .setSubmitText("确认")
                .setCancelColor(Color.parseColor("#9B9B9B"))
                .setSubmitColor(Color.parseColor("#EB6918"))
                .setTextColorOut(Color.parseColor("#A9A9A9"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.parseColor("#3A3A3A"))//设置选中项文字颜色
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .setCyclic(true, false, false)
                .build();
        //三级选择器
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // A new picker is built on each tap, and the setCyclic flags make only the province column
        // wrap around.
        pvOptions.show();
    }

    /**
     * 点击保存判空
     */
    private void judgeNull() {
        // The text fields are read at save time, while the region values were already set by the
        // server load or the picker.
        name = mEtName.getText().toString();
        phone = mEtPhone.getText().toString();
        address = mEtAddressDetail.getText().toString();
        // Checks run in form order and stop at the first missing value, so one tap shows one
        // toast; empty means null or zero length, so whitespace counts as filled.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入手机号");
            return;
        }
        // Stands for the whole region: city and area are not checked, and area may be the empty
        // placeholder.
        if (TextUtils.isEmpty(province)) {
            ToastUtil.showShort(mContext, "请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(mContext, "请输入详细地址");
            return;
        }
        toSaveAddress();
    }

    /**
     * 提交地址
     */
    private void toSaveAddress() {
        // Sends the values judgeNull just checked together with user_id and user_token, with the
        // network work on io and the callbacks on the main thread.
        RetrofitHelper.jsonApi().postMailingAddressEdit(user_id, user_token, "",
                name, phone, province, city, area, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<MailingAddressBean>() {
                    @Override
                    protected void onSuc(String msg, MailingAddressBean entity) {
                        // The server's message is shown and the screen closes only when the save
                        // succeeded; on failure the form stays open for another try.
                        ToastUtil.showShort(mContext, msg);
                        finish();
                    }

                    @Override
                    protected void onFail(String code, String error) {
                        ToastUtil.showShort(mContext, error);
                    }
                }, new BaseThrowableAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors go to the shared handler and the screen stays open.
                        super.call(throwable);
                    }
                });
    }
}
