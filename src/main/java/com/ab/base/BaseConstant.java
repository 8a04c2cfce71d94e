package com.ab.base;

/**
 * 常量基类(应用的Constant继承它)
 */
public class BaseConstant {
}
