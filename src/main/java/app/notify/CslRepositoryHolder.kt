/*
 * Wraps one DataRepository in a single read-only property named cslRepository.
 */
package app.notify

class CslRepositoryHolder(val cslRepository: app.investment2.DataRepository)
