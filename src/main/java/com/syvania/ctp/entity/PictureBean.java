/*
 * Describes one picture slot in the error and fault forms. Only url can be read back; id and
 * selected are stored by the constructor but have no getters.
 */
package com.syvania.ctp.entity;

/**
 * 报错/故障页的一张图片；url 为 "default" 的一项是添加按钮
 */
public class PictureBean {

    private String id;
    private String url;
    private boolean selected;

    public PictureBean(String id, String url, boolean selected) {
        this.id = id;
        this.url = url;
        this.selected = selected;
    }

    /**
     * Compare with "default" through equals, not ==.
     */
    public String getUrl() {
        return url;
    }
}
