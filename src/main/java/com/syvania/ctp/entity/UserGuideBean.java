/*
 * Groups user guide articles: each group has a title, a logo and a list of child articles. Each
 * article carries a title, url and id.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 用户指南 app-api/user-guide：分组与其中的文章
 */
public class UserGuideBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String logo;
        /**
         * Null, not empty, for a group without articles.
         */
        private List<ChildBean> child;

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * One article. user_guide_id is a string, so compare it as text.
         */
        public static class ChildBean {

            private String title;
            private String url;
            private String user_guide_id;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getUser_guide_id() {
                return user_guide_id;
            }
        }
    }
}
