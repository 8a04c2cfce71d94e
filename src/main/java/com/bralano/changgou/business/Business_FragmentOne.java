package com.bralano.changgou.business;

/**
 * 逻辑
 *
 */
public class Business_FragmentOne {
}
