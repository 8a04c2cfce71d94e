/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralano.changgou.model;

public class M_GoodsProperties {
}
