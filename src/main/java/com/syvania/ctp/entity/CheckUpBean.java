/*
 * Reply of the update check. It holds a numeric version_code, a display version_name, the APK file
 * name and download URL, a description and the force flag, each with a getter and a setter.
 */
package com.syvania.ctp.entity;

/**
 * 检查更新 app-api/android-version
 */
public class CheckUpBean {

    /**
     * An int, so it can be compared numerically with the installed version code, unlike the text
     * version_name.
     */
    private int version_code;
    private String version_name;
    private String apk_name;
    private String apk_url;
    private String desc;
    private int is_force;//1：强制更新

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }
}
