/*
 * Models one province for a three-level region picker. Each city inside it lists its district
 * names as plain strings.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 省市区三级数据（assets/province_data.json 中的一个省份）：name 为省名，city 为该省的城市，
 * 每个城市的 area 为其下的区县名
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * The getter is named getCityList while the field is city, so code that relies on bean-style
     * property names sees cityList.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * 省份选择器显示的文字
     */
    public String getPickerViewText() {
        // Returns the same value as getName(). This is the text the picker shows for the province.
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
