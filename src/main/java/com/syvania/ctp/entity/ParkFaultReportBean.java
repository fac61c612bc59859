package com.syvania.ctp.entity;

/**
 *停车场故障上报
 */
public class ParkFaultReportBean {
}
