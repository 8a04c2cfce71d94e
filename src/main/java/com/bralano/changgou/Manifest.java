/*
 * Holds the app's custom permission name as a string constant.
 */
package com.bralano.changgou;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.bralano.changgou.permission.JPUSH_MESSAGE";
  }
}
