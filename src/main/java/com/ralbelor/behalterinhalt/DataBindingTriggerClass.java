package com.ralbelor.behalterinhalt;

/**
 * Dummy class to trigger Data Binding compilation, generating classes inside "databinding" package.
 */
public class DataBindingTriggerClass {
}
