/*
 * Mutable event wrapper around one CityListBean, given at construction and readable or replaceable
 * through the getter and setter pair.
 */
package com.syvania.ctp.receiver;

import com.syvania.ctp.entity.CityListBean;

public class CityChooseEvent {

    private CityListBean mCityListBean;

    public CityChooseEvent(CityListBean cityListBean) {
        mCityListBean = cityListBean;
    }

    public CityListBean getCityListBean() {
        return mCityListBean;
    }

    public void setCityListBean(CityListBean cityListBean) {
        mCityListBean = cityListBean;
    }
}
