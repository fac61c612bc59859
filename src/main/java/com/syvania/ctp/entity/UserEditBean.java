package com.syvania.ctp.entity;

/**
 *用户编辑
 */
public class UserEditBean {
}
