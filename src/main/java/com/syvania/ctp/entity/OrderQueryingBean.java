/*
 * Carries a list of visit records, each a ListBean of six strings and one int, through plain
 * getters and setters with no logic. The list is null until setList runs. getList returns the
 * stored list itself, so changes made through it show up in the bean.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class OrderQueryingBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * enter_time and order_time are strings, so ordering records by time needs parsing first.
         * This type does not sort or compare its records.
         */
        private String visit_id;
        private String park_id;
        private String visitor_id;
        private String visitor_type;
        private String enter_time;
        private String order_time;
        /**
         * similar_num is a primitive int, so a value that was never set reads as 0. That cannot be
         * told apart from a real count of 0.
         */
        private int similar_num;

        public String getVisit_id() {
            return visit_id;
        }

        public void setVisit_id(String visit_id) {
            this.visit_id = visit_id;
        }

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getVisitor_id() {
            return visitor_id;
        }

        public void setVisitor_id(String visitor_id) {
            this.visitor_id = visitor_id;
        }

        public String getVisitor_type() {
            return visitor_type;
        }

        public void setVisitor_type(String visitor_type) {
            this.visitor_type = visitor_type;
        }

        public String getEnter_time() {
            return enter_time;
        }

        public void setEnter_time(String enter_time) {
            this.enter_time = enter_time;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public int getSimilar_num() {
            return similar_num;
        }

        public void setSimilar_num(int similar_num) {
            this.similar_num = similar_num;
        }
    }
}
