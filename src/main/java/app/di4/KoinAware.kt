/*
 * Supplies implementers with the process-wide Koin instance from Koin's GlobalContext, and fails immediately
 * when no Koin application has been started.
 */
package app.di4

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinAware {
    val koin: Koin
        get() = GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
}
