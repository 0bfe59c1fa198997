/*
 * Writes the supplied factory into the fragment's field as it is, with no check, so the value from
 * the last call stays and a null is accepted.
 */
package com.ralbelor.behalterinhalt.ui;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the one injected field of a SpherFragment; DaggerAppComponent calls the static method
 * directly, so the field must stay visible from this package.
 */
public final class SpherFragment_MembersInjector {

  public static void injectViewModelFactory(SpherFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
