package com.welrivel.desawargame;

/**
 * What the data-binding compiler would have made: the layouts declare no variables, so only _all
 * (a change of the whole object) exists.
 */
public class BR {
  /**
   * Id 0 stands for a change to every property at once. It is the only id, so nothing else can be
   * named.
   */
  public static final int _all = 0;
}
