/*
 * Integer ids for data-binding variables: zero stands for all variables and one names viewModel.
 */
package com.caltatro.abpassistant.monitoring;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
