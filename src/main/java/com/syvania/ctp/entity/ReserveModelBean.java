package com.syvania.ctp.entity;

/**
 * 保留车位选项 api-v2/berthlock-reserve-model（只声明了接口，没有读取）
 */
public class ReserveModelBean {
}
