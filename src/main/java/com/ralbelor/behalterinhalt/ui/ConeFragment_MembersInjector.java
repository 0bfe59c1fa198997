/*
 * Assigns the passed factory directly to the fragment's field without checks, so each call
 * overwrites the previous value and a null is kept as given.
 */
package com.ralbelor.behalterinhalt.ui;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the one injected field of a ConeFragment; DaggerAppComponent calls the static method
 * directly, so the field must stay visible from this package.
 */
public final class ConeFragment_MembersInjector {

  public static void injectViewModelFactory(ConeFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
