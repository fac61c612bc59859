/*
 * Screen that collects an installation request (contact name, phone, device count, province, city,
 * area and detailed address), checks that each is filled, then posts it through RetrofitHelper and
 * closes on success. When the views are set up, a province/city/area tree is read from an assets
 * JSON file into three index-aligned lists. Those lists feed a three-level OptionsPickerView, and
 * picking once sets all three region fields. getPCA is a second route to the regions: it fetches
 * one level from the server and rebuilds a popup list whose item click fetches the next level,
 * province to city to area.
 */
package com.syvania.ctp.ui.person;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.ListTextAdapter;
import com.syvania.ctp.base.BaseAction;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.base.BaseThrowableAction;
import com.syvania.ctp.entity.CityBean;
import com.syvania.ctp.entity.DeviceInstallApplyBean;
import com.syvania.ctp.entity.JsonBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.utils.common.JsonFileReader;
import com.syvania.ctp.utils.common.ToastUtil;
import com.syvania.ctp.utils.common.Utils;
import com.syvania.ctp.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplyDeiceActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.et_contact_people)
    EditText mEtContactPeople;
    @BindView(R.id.et_contact_phone)
    EditText mEtContactPhone;
    @BindView(R.id.et_device_count)
    EditText mEtDeviceCount;
    @BindView(R.id.et_device_address)
    EditText mEtDeviceAddress;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.layout_province)
    RelativeLayout mLayoutProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.layout_city)
    RelativeLayout mLayoutCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.tv_report)
    SuperTextView mTvReport;
    /**
     * Set to this activity in initParams and used for toasts, inflation and dp conversion.
     */
    private Context mContext;
    private PopupWindow mProWindow;
    /**
     * Shared by initProvince, initCity and initAreas; each one replaces it, so it always holds the
     * adapter of whichever popup was built last.
     */
    private ListTextAdapter mMProvinceAdapter;
    /**
     * name, phone, device_num and address are read from the edit texts only inside judgeNull, just
     * before validation.
     */
    private String name;
    private String phone;
    private String device_num;
    private String address;
    /**
     * Replaced as whole lists by getPCA results; a popup item's position indexes straight into the
     * matching list.
     */
    private List<CityBean.ListBean> mProvinces = new ArrayList<>();
    private List<CityBean.ListBean> mCitys = new ArrayList<>();
    private List<CityBean.ListBean> mAreas = new ArrayList<>();
    private PopupWindow mCityWindow;
    private PopupWindow mAreaWindow;
    /**
     * Set either by the picker or by a popup click, and null until then, which judgeNull treats as
     * empty.
     */
    private String province;
    private String city;
    private String area;
    /**
     * options1Items holds the provinces. options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(c) holds the area names of city c in province i. The picker
     * depends on these indices lining up.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void doBusiness(Context mContext) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_apply_deice;
    }

    @Override
    protected void initParams(Bundle intentBundle, Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle localContext) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("申请车位安装");
        // Fills the three option lists here, so they are ready before any region row can be
        // tapped.
        initJsonData();
    }

    private void initJsonData() {//解析数据

        String JsonData = JsonFileReader.getJson(this, "province_data.json");//获取assets目录下的json文件数据

        // If parsing fails part-way, only the provinces read so far are kept; with none, the loops
        // below add nothing and the picker gets empty lists.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // City names and their area lists are appended in the same order, so each province's city
        // list and its area list have equal size. For example, a province with cities A (3 areas)
        // and B (no areas) yields [A, B] and [[a1, a2, a3], [""]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加空字符串，保持三个选项长度一致
                    if (jsonBean.get(i).getCityList().get(c).getArea() == null
                            || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                        // If B is picked, area becomes "", which judgeNull rejects with the 请选择区
                        // toast.
                        City_AreaList.add("");
                    } else {
                        City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                    }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Each array element is turned back into text and mapped onto JsonBean by Gson. A non-object
     * element makes optJSONObject return null, so toString throws; the catch then ends the loop,
     * and elements after it are lost.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * informId is the parent region's name (the chosen province or city); gain_type chooses which
     * list is replaced and which popup is rebuilt. The request runs on the io scheduler, and its
     * results are handled on the main thread, where views may be touched.
     */
    private void getPCA(String informId, final String gain_type) {
        RetrofitHelper.jsonApi().getGetAddress(informId, gain_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<CityBean>() {
                    @Override
                    protected void onSuc(String message, CityBean cityBean) {
                        // Any other gain_type falls through the switch and the result is dropped.
                        switch (gain_type){
                            case "province":
                                mProvinces = cityBean.getList();
                                initProvince();
                                break;
                            case "city":
                                mCitys = cityBean.getList();
                                initCity();
                                break;
                            case "area":
                                mAreas = cityBean.getList();
                                initAreas();
                                break;
                        }

                    }

                    @Override
                    protected void onFail(String code, String message) {
                        // Only the server message is shown; the region lists keep their previous
                        // contents.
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
     * Each call makes a new window and adapter from the current mProvinces. Width is one third of
     * the window width minus a margin: with a window width of 1080 and dip2px returning 45, (1080
     * - 45) / 3 = 345 after integer division.
     */
    private void initProvince() {
        int deviceWidth = Utils.getWindowWidth(this);
        int margin = Utils.dip2px(mContext, 15);
        int width = deviceWidth - margin;
        mProWindow = new PopupWindow(width / 3, Utils.dip2px(mContext, 180));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contextView = inflater.inflate(R.layout.pop_listview, null);
        ListView listView = contextView.findViewById(R.id.lv_text);
        mMProvinceAdapter = new ListTextAdapter(mContext, mProvinces, 0);
        listView.setAdapter(mMProvinceAdapter);
        mProWindow.setOutsideTouchable(true);
        mProWindow.setTouchable(true);
        mProWindow.setContentView(contextView);
        mProWindow.setFocusable(true);
        // An ARGB colour with alpha 0xb0 (176 of 255), which is a mostly opaque black behind the
        // list.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mProWindow.setBackgroundDrawable(dw);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes mProvinces, which is the same list the adapter was
                // built from. Choosing a province sends that name to fetch its cities; city and
                // area keep any earlier values until they are chosen again.
                province = mProvinces.get(i).getRegion_name();
                mTvProvince.setText(province);
                mProWindow.dismiss();
                getPCA(province, "city");
            }
        });
    }

    private void initCity() {
        int deviceWidth = Utils.getWindowWidth(this);
        int margin = Utils.dip2px(mContext, 15);
        int width = deviceWidth - margin;
        mCityWindow = new PopupWindow(width / 3, Utils.dip2px(mContext, 180));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contextView = inflater.inflate(R.layout.pop_listview, null);
        ListView listView = contextView.findViewById(R.id.lv_text);
        mMProvinceAdapter = new ListTextAdapter(mContext, mCitys, 0);
        listView.setAdapter(mMProvinceAdapter);
        mCityWindow.setOutsideTouchable(true);
        mCityWindow.setTouchable(true);
        mCityWindow.setContentView(contextView);
        mCityWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mCityWindow.setBackgroundDrawable(dw);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The same chaining one level down: the chosen city's name requests its areas, and
                // the reply rebuilds the area popup.
                city = mCitys.get(i).getRegion_name();
                mTvCity.setText(city);
                mCityWindow.dismiss();
                getPCA(city, "area");
            }
        });
    }

    private void initAreas() {
        int deviceWidth = Utils.getWindowWidth(this);
        int margin = Utils.dip2px(mContext, 15);
        int width = deviceWidth - margin;
        mAreaWindow = new PopupWindow(width / 3, Utils.dip2px(mContext, 180));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contextView = inflater.inflate(R.layout.pop_listview, null);
        ListView listView = contextView.findViewById(R.id.lv_text);
        mMProvinceAdapter = new ListTextAdapter(mContext, mAreas, 0);
        listView.setAdapter(mMProvinceAdapter);
        mAreaWindow.setOutsideTouchable(true);
        mAreaWindow.setTouchable(true);
        mAreaWindow.setContentView(contextView);
        mAreaWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mAreaWindow.setBackgroundDrawable(dw);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Area is the last level, so no further request is made.
                area = mAreas.get(i).getRegion_name();
                mTvArea.setText(area);
                mAreaWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_header_back, R.id.layout_province, R.id.layout_city, R.id.layout_area, R.id.tv_report})
    public void onClick(View view) {
        // All three region rows open the same picker, because one selection there sets province,
        // city and area together.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.layout_province:
                /**
                 * 三级联动：省、市、地区分别由 options1Items、options2Items、options3Items 持有
                 * */
                showPickerView();
                break;
            case R.id.layout_city:
                showPickerView();
                break;
            case R.id.layout_area:
                showPickerView();
                break;
            case R.id.tv_report:
                judgeNull();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // options1, options2 and options3 are column positions. The nested get calls work only
        // because initJsonData keeps the three lists aligned by index.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ApplyDeiceActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                area = options3Items.get(options1).get(options2).get(options3);
                String tx = province + city + area;
                mTvProvince.setText(province);
                mTvCity.setText(city);
                mTvArea.setText(area);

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
                .setTextColorCenter(Color.parseColor("#3A3A3A"))
                .setContentTextSize(16)
                .setOutSideCancelable(true)
                .setCyclic(true, false, false)
                .build();

        // The lists are passed again each time a new picker is built, so it always shows the data
        // initJsonData loaded.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * Checks run in a fixed order, and the first empty value shows its toast and stops the method.
     * The request is sent only when all seven values are non-empty. TextUtils.isEmpty only rejects
     * null or zero length, so text made only of spaces passes.
     */
    private void judgeNull() {
        name = mEtContactPeople.getText().toString();
        phone = mEtContactPhone.getText().toString();
        device_num = mEtDeviceCount.getText().toString();
        address = mEtDeviceAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(mContext, "请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(device_num)) {
            ToastUtil.showShort(mContext, "请输入安装车位数量");
            return;
        }
        // These three come from the picker or the popups, not from the text views, so clearing
        // mTvProvince by hand would not clear province.
        if (TextUtils.isEmpty(province)) {
            ToastUtil.showShort(mContext, "请选择省");
            return;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtil.showShort(mContext, "请选择市");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.showShort(mContext, "请选择区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(mContext, "请输入详细地址");
            return;
        }

        // On success the server message is shown and the screen closes. On a server-side failure
        // only the message is shown and the form stays as it is. Transport errors go to
        // BaseThrowableAction.
        RetrofitHelper.jsonApi().postDeviceInstallApply(user_id,user_token,name,phone,device_num,province,city,area,address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseAction<DeviceInstallApplyBean>() {
                    @Override
                    protected void onSuc(String message, DeviceInstallApplyBean deviceInstallApplyBean) {
                        ToastUtil.showShort(mContext,message);
                        finish();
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


}
