/*
 * Runs enabled when the flag is on, otherwise disabled (when given).
 */
package config

import feature.FeatureFlag

fun whenFeatureEnabled(flag: FeatureFlag, enabled: () -> Unit, disabled: (() -> Unit)?) {
    if (flag.isEnabled) enabled() else disabled?.invoke()
}
