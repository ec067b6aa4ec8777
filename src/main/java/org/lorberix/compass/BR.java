package org.lorberix.compass;

/**
 * Ids of the data binding variables declared in the app's layouts, in name order as the binding
 * classes and setVariable callers use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int errorMessage = 1;

  public static final int fragment = 2;

  public static final int isLoading = 3;

  public static final int question = 5;

  public static final int viewModel = 6;
}
