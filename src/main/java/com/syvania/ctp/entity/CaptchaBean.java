/*
 * Holds the single code field of the SMS captcha reply.
 */
package com.syvania.ctp.entity;

/**
 * 短信验证码 app-api/captcha-phone-get
 */
public class CaptchaBean {

    private String code;

    public String getCode() {
        return code;
    }
}
