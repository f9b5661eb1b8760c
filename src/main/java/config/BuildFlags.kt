/*
 * Flags fixed when the app is built. This build is a release-type build: the server environment
 * it starts with cannot be switched, so the environment-switching module stays out.
 */
package config

object BuildFlags {
    const val environmentLocked: Boolean = true
    // Release-build values of the build type flags.
    const val staging: Boolean = false
    const val prerelease: Boolean = false
    const val beta: Boolean = false
    const val analyticsEnabled: Boolean = false
}
