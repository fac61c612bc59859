/*
 * Region list reply for province, city or area. Each ListBean carries only region_name, which
 * ListTextAdapter shows.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 省市区 app-api/get-address（gain_type province / city / area）
 */
public class CityBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String region_name;

        public String getRegion_name() {
            return region_name;
        }
    }
}
