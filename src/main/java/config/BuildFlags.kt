/*
 * Flags fixed when the app is built. This build is a release-type build: the server environment
 * it starts with cannot be switched, so the environment-switching module stays out.
 */
package config

object BuildFlags {
    const val environmentLocked: Boolean = true
}
