/*
 * Holds the integer ids of bindable variables; `setVariable` and the field-change handlers compare
 * against them.
 */
package com.caltatro.abpassistant.me;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
