/*
 * An extension that matches an environment name against the EnvironmentUrls names.
 */
package app.localization

import java.util.Locale

/**
 * Whether this environment name is the prod or the retail staging environment.
 */
fun String.isProdOrStaging(): Boolean {
    // The name is lowercased with Locale.ROOT, so "PROD" returns true.
    return lowercase(Locale.ROOT) == EnvironmentUrls.prodUrl.first
        || lowercase(Locale.ROOT) == EnvironmentUrls.stagingRetailUrl.first
}
