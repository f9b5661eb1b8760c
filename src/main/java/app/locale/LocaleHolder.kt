/*
 * Gives the app one process-wide PlatformLocales, so all callers share its cache and lock.
 */
package app.locale

/**
 * Holds the shared [PlatformLocales] instance.
 */
object LocaleHolder {
    val platformLocales: PlatformLocales = PlatformLocales()
}
