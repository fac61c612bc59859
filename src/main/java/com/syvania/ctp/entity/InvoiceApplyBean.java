/*
 * Declares an empty bean with no fields or methods, so instances carry no data beyond their type.
 */
package com.syvania.ctp.entity;

public class InvoiceApplyBean {
}
