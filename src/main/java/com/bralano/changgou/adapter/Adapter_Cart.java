package com.bralano.changgou.adapter;

/**
 * Has no fields or methods yet.
 */
public class Adapter_Cart {
}
