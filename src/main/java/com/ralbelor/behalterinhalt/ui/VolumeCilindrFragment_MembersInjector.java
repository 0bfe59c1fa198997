/*
 * Places the given view model factory directly in the fragment's field without any check, so
 * repeated calls overwrite it and a null argument is stored as it is.
 */
package com.ralbelor.behalterinhalt.ui;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the one injected field of a VolumeCilindrFragment; DaggerAppComponent calls the static method
 * directly, so the field must stay visible from this package.
 */
public final class VolumeCilindrFragment_MembersInjector {

  public static void injectViewModelFactory(VolumeCilindrFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
