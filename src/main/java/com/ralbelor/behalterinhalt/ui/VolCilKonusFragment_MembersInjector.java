/*
 * Hands the passed factory straight to the fragment's field without validation, so the final call
 * decides the value and a null goes in as it is.
 */
package com.ralbelor.behalterinhalt.ui;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the one injected field of a VolCilKonusFragment; DaggerAppComponent calls the static method
 * directly, so the field must stay visible from this package.
 */
public final class VolCilKonusFragment_MembersInjector {

  public static void injectViewModelFactory(VolCilKonusFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
