package com.syvania.ctp.entity;

/**
 * 图片上传 img-upload 的回答（不包在 BaseModel 中）；name 为保存后的文件名
 */
public class UploadImgBean {

    private boolean success;
    private String name;

    public boolean isSuccess() {
        return success;
    }

    public String getName() {
        return name;
    }
}
