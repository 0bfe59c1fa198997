package com.ralbelor.behalterinhalt.dependency

/**
 * Marker interface for fragments and activity which require dependency injection
 */
interface Injectable
