package com.ralbelor.behalterinhalt;

/**
 * Bindable variable ids; InnerBrLookup in DataBinderMapperImpl maps these numbers back to names.
 */
public class BR {
  public static final int _all = 0;

  public static final int calc = 1;

  public static final int group = 2;
}
