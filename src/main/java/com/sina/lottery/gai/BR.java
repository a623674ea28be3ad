/*
 * Integer ids for bindable variables; 0 stands for all of them.
 */
package com.sina.lottery.gai;

public class BR {
  public static final int _all = 0;

  public static final int match = 1;

  public static final int numberBean = 2;

  public static final int pdt = 3;
}
