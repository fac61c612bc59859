/*
 * Lets the user pick a city from a list built from the bundled city.json asset, and reports the
 * choice over EventBus. doBusiness reads the asset and keeps entries whose keys match reCity. It
 * turns the names into CityListBean items tagged with a first pinyin letter, sorts them and shows
 * them through CityAdapter, with the SideBar jumping to a letter's first row. Meanwhile initViews
 * starts an AMap location client whose first successful fix fills the current-city label. Tapping
 * a row posts a CityChooseEvent and finishes, and onDestroy releases the location client.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.CityAdapter;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.entity.CityListBean;
import com.syvania.ctp.receiver.CityChooseEvent;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.PinyinUtils;
import com.syvania.ctp.widget.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

public class CityListActivity extends BaseActivity {

    @BindView(R.id.iv_header_back)
    ImageView mIvHeaderBack;
    @BindView(R.id.iv_header_option)
    ImageView mIvHeaderOption;
    @BindView(R.id.tv_header_option)
    TextView mTvHeaderOption;
    @BindView(R.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R.id.lv_city)
    ListView mLvCity;
    @BindView(R.id.sideBar)
    SideBar mSideBar;
    @BindView(R.id.dialog)
    TextView mDialog;
    @BindView(R.id.tv_current_city)
    TextView mTvCurrentCity;
    private List<CityListBean> mCities = new ArrayList<>();
    /**
     * Keeps only six-digit keys whose last two digits are zero. "110100" matches, while "110101"
     * and "11010" do not.
     */
    private Pattern reCity = Pattern.compile("^[0-9]{4}0{2}$");
    private List<String> tempCities = new ArrayList<>();

    private CityAdapter mCityAdapter;

    /**
     * Lets only the first successful fix update the label, because the client keeps reporting at
     * the configured interval. onDestroy sets it back to true.
     */
    private boolean isFirst = true;

    private AMapLocationClientOption locationOption = new AMapLocationClientOption();//声明AMapLocationClientOption对象
    private AMapLocationClient locationClient = null;//声明定位对象

    AMapLocationListener locationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            // An error code of 0 marks a successful fix. A failure is only logged and leaves the
            // label unchanged.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                if (isFirst){
                    isFirst=false;
                    mTvCurrentCity.setText(aMapLocation.getCity());
                }
            } else {
                LUtil.d("定位失败");
            }

        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initParams(Bundle params, Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mIvHeaderBack.setVisibility(View.VISIBLE);
        mTvHeaderTitle.setText("选择城市");
        startLocation();

        mLvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from mCities, so the clicked position indexes the same
                // bean the row shows.
                EventBus.getDefault().post(new CityChooseEvent(mCities.get(position)));
                finish();
            }
        });


    }


    private void startLocation() {
        initLocation();

        // initLocation must run first because it creates both the client and the option object
        // applied here.
        locationClient.setLocationOption(locationOption);//给定位客户端对象设置定位参数
        locationClient.startLocation();//启动定位
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this);//初始化定位
        locationOption = new AMapLocationClientOption();//初始化定位参数
        locationClient.setLocationListener(locationListener);//设置定位监听
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        // 1000 * 10 = 10000 ms between fixes.
        locationOption.setInterval(1000 * 10);
    }

    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            if (null != locationClient) {
                locationClient.stopLocation();
            }
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void doBusiness(Context mContext) {
        // Parses the flat JSON object by hand. For {"110100": "Alpha", "110101": "Beta"}, removing
        // spaces, quotes and the outer braces leaves 110100:Alpha,110101:Beta. That splits into
        // two key:name pairs, and only Alpha is kept because only its key matches reCity.
        String jsons = getFromAssets();
        jsons = jsons.replace(" ", "");
        jsons = jsons.replace("\"", "");
        jsons = jsons.substring(1, jsons.length() - 1);
        String[] ww = jsons.split(",");
        for (int i = 0; i < ww.length; i++) {
            String[] ss = ww[i].split(":");
            if (reCity.matcher(ss[0]).matches()) {
                tempCities.add(ss[1]);
            }
        }

        mCities = formatList(tempCities);
        // The SideBar shows the touched letter in mDialog.
        mSideBar.setTextView(mDialog);
        mCityAdapter = new CityAdapter(this, mCities);
        mLvCity.setAdapter(mCityAdapter);


        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mCityAdapter.getPositionForSection(s.charAt(0));
                // -1 means no city starts with the touched letter, so the list stays where it is.
                if (position != -1) {
                    mLvCity.setSelection(position);
                }
            }
        });
    }


    private List<CityListBean> formatList(List<String> tempCities) {
        // Replaces the mCities field as well as returning it, so the caller's assignment stores
        // the same list again.
        mCities = new ArrayList<>();
        for (int i = 0; i < tempCities.size(); i++) {
            CityListBean cityFriend = new CityListBean();
            cityFriend.setName(tempCities.get(i));
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPinyinFirstLetter(tempCities.get(i));
            String sortString = pinyin.toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                cityFriend.setFirstLetter(sortString);
            } else {
                cityFriend.setFirstLetter("#");
            }
            mCities.add(cityFriend);
        }
        //根据拼音将list集合进行字母顺序排序
        Collections.sort(mCities);
        return mCities;
    }


    public String getFromAssets() {
        AssetManager asset = getAssets();
        // Reads city.json line by line and joins the lines with no separator. Try-with-resources
        // closes both streams, and an IOException is printed and yields the empty string.
        try (InputStream is = asset.open("city.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }


    @OnClick(R.id.iv_header_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client and drops both references. isFirst is reset so a later fix
        // would update the label again.
        destroyLocation();
        isFirst=true;
    }
}
