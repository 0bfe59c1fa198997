/*
 * Sets the fragment's factory field to the given reference without checks, so each call replaces
 * the previous factory and a null passes through unchanged.
 */
package com.ralbelor.behalterinhalt.ui;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the one injected field of a TankFragment; DaggerAppComponent calls the static method
 * directly, so the field must stay visible from this package.
 */
public final class TankFragment_MembersInjector {

  public static void injectViewModelFactory(TankFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
