/*
 * The environment a build flavour targets; the production flavour says PROD.
 */
package com.zennotor.vcc.android.helpers

enum class FlavorEnvironmentType {
    NONE,
    PROD
}
