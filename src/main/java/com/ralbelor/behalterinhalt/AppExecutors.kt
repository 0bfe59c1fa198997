/*
 * Injected users share this one instance, so their disk tasks queue on one thread and run one at a
 * time, in the order they were submitted.
 */
package com.ralbelor.behalterinhalt

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Global executor pool for the whole application; disk work runs on one background thread.
 */
@Singleton
class AppExecutors @Inject constructor() {

    private val diskIO: Executor = Executors.newSingleThreadExecutor()

    fun diskIO(): Executor {
        return diskIO
    }
}
