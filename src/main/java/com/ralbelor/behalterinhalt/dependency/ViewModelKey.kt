package com.ralbelor.behalterinhalt.dependency

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass

/**
 * Dagger allows to map objects into a bundle by some key. In this case, we want to map the class
 * with type `Class<? extends ViewModel>` to the `ViewModel` provider. This will allow us to get
 * all the ViewModels mapped easily in our view model factory and not only act as
 * an instance factory, but also as an injectable instance provider.
 */
@MapKey
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
