/*
 * Lets the user pick a place from AMap POI search results and returns its address and coordinates
 * to the caller. On start it asks for a single high-accuracy location fix, used only to fill in
 * the city label and city code. doBusiness runs a first search within 5000 metres of the
 * coordinates passed in the launch bundle. Each text change searches again within the current city
 * code, and a city chosen through CityListActivity arrives as a CityChooseEvent and starts a
 * city-wide search. onPoiSearched shows a result only when it answers the latest query, and a list
 * tap returns that item and finishes.
 */
package com.syvania.ctp.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.syvania.ctp.R;
import com.syvania.ctp.adapter.PoiSearchAdapter;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.receiver.CityChooseEvent;
import com.syvania.ctp.utils.common.LUtil;
import com.syvania.ctp.utils.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.lv_poi)
    ListView mLvPoi;
    @BindView(R.id.tv_city)
    TextView mTvCity;

    private Context mContext;
    /**
     * Replaced whole by each accepted search result; list taps index into it by position, so it
     * must match the adapter currently set on mLvPoi.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Holds the most recent query; onPoiSearched compares each incoming result against it so that
     * results for superseded queries, such as earlier keystrokes, are dropped.
     */
    private PoiSearch.Query query;
    /**
     * Read from the launch bundle; getDouble yields 0.0 for a missing key, which would centre the
     * first search at 0,0.
     */
    private double mLoc_lat;
    private double mLoc_lon;
    /**
     * Lets only the first non-null fix set the city label and cityCode, so a later fix cannot
     * overwrite a city the user has chosen.
     */
    private boolean isFirst = true;
    /**
     * Null until the location fix or a city choice sets it, so a keyword typed before then is
     * searched with a null city.
     */
    private String cityCode;

    @Override
    protected void initParams(Bundle data, Bundle resData) {
        mContext = this;
        mLoc_lat = data.getDouble("loc_lat");
        mLoc_lon = data.getDouble("loc_lon");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Location runs asynchronously, so the city label fills in some time after the views are
        // shown.
        startLocation();
        //点击搜索结果事件
        mLvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies province, city, district, title, latitude and longitude of the tapped
                // item at position i into the result extras; the coordinates go in as doubles.
                Intent intent = new Intent();
                intent.putExtra("addr_province", poiItems.get(i).getProvinceName());//省份
                intent.putExtra("addr_city", poiItems.get(i).getCityName());//城市
                intent.putExtra("addr_area", poiItems.get(i).getAdName());//区域
                intent.putExtra("addr_street", poiItems.get(i).getTitle());//街道
                intent.putExtra("addr_latitude", poiItems.get(i).getLatLonPoint().getLatitude());//纬度
                intent.putExtra("addr_longitude", poiItems.get(i).getLatLonPoint().getLongitude());//经度

                // The result is set before finish so the caller receives RESULT_OK together with
                // the address extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * initLocation has to run first because it creates locationClient and the option that the next
     * two calls use.
     */
    private void startLocation() {
        initLocation();
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Replaced by a fresh instance in initLocation; destroyLocation sets both this and the client
     * to null.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private AMapLocationClient locationClient = null;
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix is only logged, and the city label keeps its previous text.
            if (amapLocation != null) {
                if (isFirst) {
                    isFirst = false;
                    String city = amapLocation.getCity();
                    cityCode = amapLocation.getCityCode();
                    mTvCity.setText(city);
                }
            } else {
                LUtil.d("定位失败");
            }
        }
    };

    /**
     * With once-location set, the client delivers a single fix and then stops by itself.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setOnceLocation(true);// 设置获取数据只一次，可更改

    }

    /**
     * Does nothing when the client is null; otherwise it releases the client and drops both
     * references so the listener is not reached after the activity is gone.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            if (null != locationClient) {
                locationClient.stopLocation();
            }
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void doBusiness(final Context mContext) {
        // The first search has an empty keyword and an empty city, limited to a 5000-metre circle
        // around the launch coordinates.
        doSearchQuery("", new LatLonPoint(mLoc_lat, mLoc_lon), "", false);
    }

    /**
     * The city label opens CityListActivity; the chosen city comes back through the getChooseCity
     * event, not as an activity result.
     */
    @OnClick({R.id.tv_city, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                startActivity(CityListActivity.class, new Bundle());
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only rCode 1000 is processed; any other code is dropped silently and the current list
        // stays on screen.
        if (rCode == 1000) {
            if (result.getQuery().equals(query)) {// 是否是同一条
                poiItems = result.getPois();
                // An empty or null result still replaces the adapter so that old rows disappear,
                // and a toast then reports that nothing was found.
                if (poiItems != null && poiItems.size() > 0) {
                    PoiSearchAdapter poiSearchAdapter = new PoiSearchAdapter(
                            getApplicationContext(), poiItems);
                    mLvPoi.setAdapter(poiSearchAdapter);
                } else {
                    PoiSearchAdapter poiSearchAdapter = new PoiSearchAdapter(
                            getApplicationContext(), poiItems);
                    mLvPoi.setAdapter(poiSearchAdapter);
                    poiSearchAdapter.notifyDataSetChanged();
                    ToastUtil.showShort(mContext, "没有找到相关数据");
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onSearchChanged() {
        // Every keystroke starts a new unbounded search limited to the current cityCode; answers
        // that arrive late are filtered out by the query check in onPoiSearched.
        doSearchQuery(mEtSearch.getText().toString(), null, cityCode, false);
    }

    /**
     * With isCity true the keyword is dropped and the whole city is searched by the pipe-separated
     * category types; otherwise content is the keyword. setCityLimit(true) restricts results to
     * cityCode, and only page 0 with up to 30 items is fetched.
     */
    protected void doSearchQuery(String content, LatLonPoint latLonPoint, String cityCode, boolean isCity) {
        if (isCity) {
            query = new PoiSearch.Query("", "餐饮服务|商务住宅|生活服务|交通设施服务", cityCode);
        } else {
            query = new PoiSearch.Query(content, "餐饮服务|商务住宅|生活服务|交通设施服务", cityCode);
        }
        //设置每页最多返回多少条poi item
        query.setCityLimit(true);
        query.setPageSize(30);
        //设置查第一页
        query.setPageNum(0);
        // A new PoiSearch is built for each call, and this activity receives its results.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // A bound is added only when a point is given, which is only the first search from
        // doBusiness; keyword and city searches pass null.
        if (latLonPoint != null) {
            //设置搜索区域为以latlonpoint为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
        }
        //异步搜索
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        // The location client is released before the base class tears down the activity.
        destroyLocation();
        super.onDestroy();
    }

    /**
     * Runs on a posted CityChooseEvent; the city name serves as both cityCode and label text, and
     * then a city-wide search is run.
     */
    @Subscriber
    private void getChooseCity(CityChooseEvent event) {
        cityCode = event.getCityListBean().getName();
        mTvCity.setText(event.getCityListBean().getName());
        doSearchQuery(event.getCityListBean().getName(), null, event.getCityListBean().getName(), true);
    }
}
