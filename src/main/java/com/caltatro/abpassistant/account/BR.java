/*
 * Declares two public int constants, _all set to 0 and viewModel set to 1.
 */
package com.caltatro.abpassistant.account;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
