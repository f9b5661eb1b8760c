/*
 * Supplies implementers with the process-wide Koin instance from KoinHolder, and fails immediately
 * when no Koin application has been started.
 */
package app.di4

import app.koincontext.KoinHolder
import org.koin.core.Koin

interface KoinAware {
    val koin: Koin
        get() = KoinHolder.koin
            ?: error("KoinApplication has not been started")
}
