package com.syvania.ctp.entity;

/**
 *机主编辑
 */
public class PrimaryEditBean {
}
