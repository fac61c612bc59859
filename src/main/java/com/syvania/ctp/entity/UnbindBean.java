package com.syvania.ctp.entity;

/**
 *解除绑定地锁
 */
public class UnbindBean {
}
