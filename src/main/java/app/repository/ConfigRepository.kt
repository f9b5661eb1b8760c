/*
 * The configuration repository type that SnowDropRepository holds and ConfigRepositoryFactory
 * supplies; callers use no member of it.
 */
package app.repository

interface ConfigRepository
