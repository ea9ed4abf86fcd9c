/*
 * Declares an empty model class with no fields or methods.
 */
package com.talrivel.leyikao.model;

public class SureOrderModel {}
