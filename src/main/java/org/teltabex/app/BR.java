/*
 * Integer ids of bindable properties; the binder mapper's name lookup uses the same numbers.
 */
package org.teltabex.app;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int prayContent = 2;

  public static final int tag = 3;

  public static final int title = 4;

  public static final int versionCode = 5;

  public static final int versionName = 6;
}
