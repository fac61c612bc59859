/*
 * Empty class with no fields or methods, only the implicit default constructor.
 */
package com.syvania.ctp.entity;

public class CouponGivingBean {
}
