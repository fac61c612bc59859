/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.syvania.ctp.entity;

public class CarBindingBean {}
