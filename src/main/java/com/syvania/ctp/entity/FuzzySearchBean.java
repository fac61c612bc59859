/*
 * Returns parks that match a fuzzy search. Each park carries its id, name, display address, two
 * price strings and a nested list of its areas. Each area repeats the same pair of price fields,
 * so prices can be shown per park or per area. All values are unparsed strings.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 停车场模糊搜索 app-api/park-fuzzy-search；price / price1 为月租价
 */
public class FuzzySearchBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String park_id;
        private String park_name;
        private String address_show;
        /**
         * Both prices stay strings, so any arithmetic or comparison needs parsing first, and null
         * is possible when a value is absent.
         */
        private String price;
        private String price1;
        /**
         * Null, not empty, when a park has no area data. Guard it before iterating.
         */
        private List<ParkAreaListBean> park_area_list;

        public String getPark_id() {
            return park_id;
        }

        public String getPark_name() {
            return park_name;
        }

        public String getAddress_show() {
            return address_show;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice1() {
            return price1;
        }

        public List<ParkAreaListBean> getPark_area_list() {
            return park_area_list;
        }

        /**
         * One area inside a park, with its own id, name and the same price and price1 pair as its
         * parent.
         */
        public static class ParkAreaListBean {

            private String park_area_id;
            private String park_area_name;
            private String price;
            private String price1;

            public String getPark_area_id() {
                return park_area_id;
            }

            public String getPark_area_name() {
                return park_area_name;
            }

            public String getPrice() {
                return price;
            }

            public String getPrice1() {
                return price1;
            }
        }
    }
}
